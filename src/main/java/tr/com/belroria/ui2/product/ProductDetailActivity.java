/*
 * Shows the product passed in the intent. The user picks a quantity from 1 to 99 and optional
 * modifiers, then adds the product either to the shopping cart or to the order template, depending
 * on the "FROM_" extra. onCreate fills the fixed fields and fires two requests, one for the
 * product's modifiers and one for its brand details. Both answers arrive in onResponseReceived,
 * matched by tag. The modifiers answer fills productOptions, which updatePrice, updateSubtitle and
 * the add-to-basket handler read. The brand details answer sends the product-view analytics event
 * and sets categoryName, which the add-to-cart event reuses later.
 */
package tr.com.belroria.ui2.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.HashMap;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.DeleteFavoriteProductRequest;
import tr.com.belroria.api.request.GetBrandDetailsRequest;
import tr.com.belroria.api.request.GetProductModifiersRequest;
import tr.com.belroria.api.request.PutFavoriteProductRequest;
import tr.com.belroria.response.GetBrandDetailsResponse;
import tr.com.belroria.response.GetProductModifiersResponse;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;
import tr.com.belroria.ui2.ordertemplate.OrderTemplateSettingsActivity;
import tr.com.belroria.ui2.product.dialog.ProductImageGalleryDialog;
import tr.com.belroria.ui2.product.dialog.ProductOptionsDialog;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;

public class ProductDetailActivity extends KDBaseActivity implements ResponseListener {

	/**
	 * Read from the "product" serializable extra in onCreate; every later step uses it without a
	 * null check.
	 */
	private Product product;
	/**
	 * Count chosen with the plus and minus buttons, kept between minQuantity and maxQuantity
	 * inclusive.
	 */
	private int quantity = 1;
	private final int minQuantity = 1;
	private final int maxQuantity = 99;

	@BindView(R.id.ivProductDetailProductImage)
	ImageView ivProductDetailProductImage;

	@BindView(R.id.tvProductDetailSubTitle)
	FYTextView tvProductDetailSubTitle;

	@BindView(R.id.tvProductDetailProductName)
	FYTextView tvProductDetailProductName;

	@BindView(R.id.cbProductDetailFav)
	CheckBox cbProductDetailFav;

	@BindView(R.id.ibProductDetailShare)
	ImageButton ibProductDetailShare;

	@BindView(R.id.tvProductDetailPrice)
	FYTextView tvProductDetailPrice;

	@BindView(R.id.tvProductDetailDeliveryTime)
	FYTextView tvProductDetailDeliveryTime;

	@BindView(R.id.btnProductDetailAddToBasket)
	FYButton btnProductDetailAddToBasket;

	@BindView(R.id.btnProductDetailIncrease)
	FYButton btnProductDetailIncrease;

	@BindView(R.id.tvProductDetailQuantity)
	FYTextView tvProductDetailQuantity;

	@BindView(R.id.btnProductDetailDecrease)
	FYButton btnProductDetailDecrease;

	@BindView(R.id.btnProductDetailOptions)
	FYButton btnProductDetailOptions;


	/**
	 * Each product screen has its own. It stays null until the modifiers response arrives, and
	 * until then the options button ignores taps.
	 */
	public ArrayList<ProductModifier> productOptions;

	/**
	 * True only when the source extra equals "FROM_ORDER_TEMPLATE", ignoring case. It selects the
	 * button label and the add-to-basket path.
	 */
	private boolean fromOrderTemplate;
	/**
	 * Never null after onCreate, which the equalsIgnoreCase calls in the click handler and the
	 * analytics code depend on.
	 */
	private String source;

	/**
	 * Set only in onPrepareOptionsMenu, although onResume also reads it.
	 */
	private FYTextView basketBadge;

	/**
	 * Stays null until a brand details answer contains a group whose id matches the product's
	 * group id.
	 */
	private String categoryName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		source = getIntent().getStringExtra("FROM_");
		// A missing extra becomes "Not Set". This leaves fromOrderTemplate false, and the value is
		// sent unchanged as the analytics Method.
		if (source != null) {
			fromOrderTemplate = source.equalsIgnoreCase("FROM_ORDER_TEMPLATE");
		} else {
			source = "Not Set";
		}

		toolbar.setTitle(R.string.product_detail_title);

		product = (Product) getIntent().getSerializableExtra("product");

		tvProductDetailProductName.setText(product.getName());

		tvProductDetailPrice.setText(CommonUtils.formatPrice(product.getPrice()));

		if (product.getImages() != null && product.getImages().size() > 0) {
			Picasso.with(this).load(product.getImages().get(0)).placeholder(R.drawable.logo_big_belroria).into(ivProductDetailProductImage, new Callback() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onError() {
					// fall back to the brand logo
					Picasso.with(ProductDetailActivity.this).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(ivProductDetailProductImage);
				}
			});

		} else {
			Picasso.with(this).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(ivProductDetailProductImage);
		}

		tvProductDetailDeliveryTime.setText(AppSession.getInstance().findBrand(product.getBrandId()).getDeliveryTimeText());

		// Until this answer arrives, productOptions is null and the options button does nothing.
		ApiRequest request = new ApiRequest(new GetProductModifiersRequest(product.getId()), this);
		ApiClient.getInstance().execute(request);

		tvProductDetailQuantity.setText(String.valueOf(quantity));

		// Listeners
		cbProductDetailFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Without a login the authentication screen opens and the box is flipped back. The
				// listener is detached around setChecked so the revert does not re-enter this
				// method and send a request.
				if (!AppSession.getInstance().isLoggedIn()) {
					startActivityTop(AuthenticationTypeActivity.class);
					buttonView.setOnCheckedChangeListener(null);
					buttonView.setChecked(!isChecked);
					buttonView.setOnCheckedChangeListener(this);
					return;
				}
				// Checked adds the product to favourites and unchecked removes it. Neither answer
				// is handled, so the box keeps its new state whatever the server returns.
				if (isChecked) {
					PutFavoriteProductRequest putFavoriteRequest = new PutFavoriteProductRequest(product.getId());
					ApiRequest request = new ApiRequest(putFavoriteRequest, ProductDetailActivity.this);
					ApiClient.getInstance().execute(request);
				} else {
					DeleteFavoriteProductRequest deleteFavoriteRequest = new DeleteFavoriteProductRequest(product.getId());
					ApiRequest request = new ApiRequest(deleteFavoriteRequest, ProductDetailActivity.this);
					ApiClient.getInstance().execute(request);
				}
			}
		});

		if (fromOrderTemplate) {
			btnProductDetailAddToBasket.setText(R.string.orderTemplateSaveProdcutAsOrderTemplateItem);
		} else {
			btnProductDetailAddToBasket.setText(R.string.addToChart);
		}


		// brand details supply the category name for analytics
		GetBrandDetailsRequest brandDetailsRequest = new GetBrandDetailsRequest(product.getBrandId());
		ApiRequest brandDetailsApiRequest = new ApiRequest(brandDetailsRequest, this);
		ApiClient.getInstance().execute(brandDetailsApiRequest);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_product_detail;
	}

	@Override
	public String getNavigationType() {
		return "NAVIGATION_TYPE_TOOLBAR";
	}

	@OnClick({R.id.ivProductDetailProductImage, R.id.ibProductDetailShare, R.id.btnProductDetailIncrease, R.id.btnProductDetailDecrease, R.id.btnProductDetailOptions, R.id.btnProductDetailAddToBasket})
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ivProductDetailProductImage: {
				// The gallery opens only when the product has images; otherwise the tap does
				// nothing.
				if (product.getImages() != null && product.getImages().size() > 0) {
					ProductImageGalleryDialog d = new ProductImageGalleryDialog(this, product.getImages());
					d.show();
				}

				break;
			}
			case R.id.ibProductDetailShare: {
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(android.content.Intent.EXTRA_SUBJECT, "foodapp");
				share.putExtra(android.content.Intent.EXTRA_TEXT, AppSession.getInstance().findBrandName(product.getBrandId()) + " " + product.getName() + "\n\n http://www.foodapp.example");

				// The text carries the brand and product names, and the first image URL, when
				// there is one, is attached as the stream extra.
				if (product.getImages() != null && product.getImages().size() > 0) {
					Uri uriToImage = Uri.parse(product.getImages().get(0));
					share.putExtra(Intent.EXTRA_STREAM, uriToImage);
				}

				startActivity(Intent.createChooser(share, getString(R.string.shareOption)));

				break;
			}
			case R.id.btnProductDetailIncrease: {
				// Stops at maxQuantity: from 98 one tap gives 99, and at 99 further taps are
				// ignored.
				if (quantity <= maxQuantity - 1) {
					quantity++;
					tvProductDetailQuantity.setText(String.valueOf(quantity));
					updatePrice();
				}
				break;
			}
			case R.id.btnProductDetailDecrease: {

				// Never drops below minQuantity, so at 1 a tap does nothing.
				if (quantity > minQuantity) {
					quantity--;
					tvProductDetailQuantity.setText(String.valueOf(quantity));
					updatePrice();
				}
				break;
			}
			case R.id.btnProductDetailOptions: {
				// Price and subtitle are recomputed when the dialog closes, so they reflect
				// whatever choices the dialog left in productOptions.
				if (productOptions != null) {
					ProductOptionsDialog d = new ProductOptionsDialog(this, productOptions);
					d.show();
					d.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							updatePrice();
							updateSubtitle();
						}
					});
				}
				break;
			}
			case R.id.btnProductDetailAddToBasket: {
				final SCartModel cartItem = new SCartModel();
				// Without a modifiers answer, the item gets an empty list rather than null.
				ArrayList<ProductModifier> options = productOptions != null ? productOptions : new ArrayList<ProductModifier>();
				cartItem.setItem(product);
				// priceWithOptions holds the price of one unit, and the quantity is stored
				// separately. updatePrice, by contrast, multiplies the two for the label.
				cartItem.setPriceWithOptions(ModifierUtils.calculateTotal(product.getPrice(), options));
				cartItem.setQuantityToBuy(quantity);
				cartItem.setModifierList(options);//modifiers added

				// On the order-template path the item goes to the order settings and a
				// three-choice dialog stays open. On the cart path the activity finishes at once
				// after a toast.
				if (fromOrderTemplate) {
					AppSession.getInstance().getOrderSettings().addProduct(cartItem);
					final AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.product_added_to_order_template);
					builder.setMessage(null);
					builder.setPositiveButton(R.string.addProductSameBrand, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					// Clears the stack back to the restaurant list for the order's address, in
					// order-template mode, so the user can pick another brand.
					builder.setNegativeButton(R.string.addProductDifferentBrand, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							Intent intent = new Intent(ProductDetailActivity.this, RestaurantListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("addressId", AppSession.getInstance().getOrderSettings().getAddress().getId());
							intent.putExtra("isOrderTemplate", true);
							ProductDetailActivity.this.startActivity(intent);
							finish();
						}
					});
					builder.setNeutralButton(R.string.addProductGoToSettings, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startActivityTop(OrderTemplateSettingsActivity.class);
						}
					});
					builder.create().show();
				} else {
					// The shake flag is set only when the source is "FROM_SHAKE", ignoring case.
					cartItem.setShake(source.equalsIgnoreCase("FROM_SHAKE"));
					ShoppingCart.getInstance().addItem(cartItem, false);
					UiMessages.showLongToast(getString(R.string.product_added_to_cart));
					finish();
				}


				// The add-to-cart event is sent on both paths, after the dialog is shown or finish
				// is called. Item Category is null if the brand details have not arrived yet.
				AdjustEvent adjustEvent = new AdjustEvent("ADJUST_ADD_TO_CART_EVENT_TOKEN");
				adjustEvent.addPartnerParameter("Item Name", product.getName());
				adjustEvent.addPartnerParameter("Item Id", product.getId());
				adjustEvent.addPartnerParameter("Item Quantity", String.valueOf(quantity));
				adjustEvent.addPartnerParameter("Price", CommonUtils.formatDecimal(product.getPrice()));
				adjustEvent.addPartnerParameter("Restaurant Id", product.getBrandId());
				adjustEvent.addPartnerParameter("Restaurant Name", AppSession.getInstance().findBrandName(product.getBrandId()));
				// Known sources map to fixed Method labels; any other source, "Not Set" included,
				// is sent as it is.
				if (source.equalsIgnoreCase("FROM_ORDER_TEMPLATE")) {
					adjustEvent.addPartnerParameter("Method", "Tek Tuş Sipariş");
				} else if (source.equalsIgnoreCase("FROM_SHAKE")) {
					adjustEvent.addPartnerParameter("Method", "Salla Seçelim");
				} else if (source.equalsIgnoreCase("FROM_NORMAL")) {
					adjustEvent.addPartnerParameter("Method", "Normal");
				} else if (source.equalsIgnoreCase("FROM_FAVORITE")) {
					adjustEvent.addPartnerParameter("Method", "Favorite List");
				} else {
					adjustEvent.addPartnerParameter("Method", source);
				}


				adjustEvent.addPartnerParameter("Item Category Id", product.getProductGroupId());
				adjustEvent.addPartnerParameter("Item Category", categoryName);


				Adjust.trackEvent(adjustEvent);
				break;
			}

		}
	}

	/**
	 * Shows the unit total from ModifierUtils times the quantity. For example, a unit total of
	 * 12.5 with quantity 4 is shown as 50.0, formatted by CommonUtils.
	 */
	private void updatePrice() {
		tvProductDetailPrice.setText(CommonUtils.formatPrice(
				ModifierUtils.calculateTotal(
						product.getPrice(), productOptions != null ? productOptions : new ArrayList<ProductModifier>()) * quantity));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.basket_option_menu, menu);
		return true;
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is prepared. The badge shows the cart count and is hidden at
		// zero. Taps on the icon, the layout and the ripple frame are routed to
		// onOptionsItemSelected, because a custom action view does not forward its own clicks to
		// the menu.
		final MenuItem basketMenuItem = menu.findItem(R.id.action_basket);

		RelativeLayout basketBadgeLayout = (RelativeLayout) basketMenuItem.getActionView();
		basketBadge = (FYTextView) basketBadgeLayout.findViewById(R.id.basketBadgeCounter);

		FrameLayout basketBadgeLayoutRipple = (FrameLayout) basketBadgeLayout.findViewById(R.id.flBasketBadgeRipple);

		basketBadge.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
		basketBadge.setVisibility((ShoppingCart.getInstance().getItemCount() > 0 ? View.VISIBLE : View.GONE));

		ImageView sample = (ImageView) basketBadgeLayout.findViewById(R.id.ivBasketBadge);
		sample.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOptionsItemSelected(basketMenuItem);
			}
		});

		basketBadgeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOptionsItemSelected(basketMenuItem);
			}
		});
		basketBadgeLayoutRipple.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOptionsItemSelected(basketMenuItem);
			}
		});


		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge when returning from other screens. If the menu has not been prepared
		// yet, basketBadge is null and the resulting exception is only logged.
		try {
			basketBadge.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
			basketBadge.setVisibility((ShoppingCart.getInstance().getItemCount() > 0 ? View.VISIBLE : View.GONE));
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	//-------------------LISTENERS----------------------//
	@Override
	public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
		// Responses are routed by tag, compared ignoring case; the two favourite tags are matched
		// only to be ignored.
		if (tag.equalsIgnoreCase("customer/product/getProductModifiers-1.0")) {
			GetProductModifiersResponse modifiersResponse = (GetProductModifiersResponse) response;
			productOptions = modifiersResponse.getData();
			// A null or empty list hides the options button. Otherwise the list is reset through
			// ModifierUtils, and the subtitle and price are redrawn from it.
			if (productOptions == null || productOptions.size() == 0) {
				btnProductDetailOptions.setVisibility(View.GONE);
			} else {
				ModifierUtils.resetModifiers(productOptions);
				updateSubtitle();
				updatePrice();
			}
		} else if (tag.equalsIgnoreCase("customer/product/putFavoriteProduct-1.0")) {
			// nothing to do
		} else if (tag.equalsIgnoreCase("customer/product/deleteFavoriteProduct-1.0")) {
			// nothing to do
		} else if (tag.equalsIgnoreCase("customer/product/getBrandDetails-1.0")) {
			GetBrandDetailsResponse brandDetailsResponse = (GetBrandDetailsResponse) response;

			//SEND ANALYTICS EVENT
			try {
				AdjustEvent adjustEvent = new AdjustEvent("ADJUST_PRODUCT_VIEW_EVENT_TOKEN");
				adjustEvent.addPartnerParameter("Item Name", product.getName());
				adjustEvent.addPartnerParameter("Item Id", product.getId());
				adjustEvent.addPartnerParameter("Price", CommonUtils.formatDecimal(product.getPrice()));
				adjustEvent.addPartnerParameter("Restaurant Id", product.getBrandId());
				adjustEvent.addPartnerParameter("Restaurant Name", AppSession.getInstance().findBrandName(product.getBrandId()));
				if (source.equalsIgnoreCase("FROM_ORDER_TEMPLATE")) {
					adjustEvent.addPartnerParameter("Method", "Tek Tuş Sipariş");
				} else if (source.equalsIgnoreCase("FROM_SHAKE")) {
					adjustEvent.addPartnerParameter("Method", "Salla Seçelim");
				} else if (source.equalsIgnoreCase("FROM_NORMAL")) {
					adjustEvent.addPartnerParameter("Method", "Normal");
				} else if (source.equalsIgnoreCase("FROM_FAVORITE")) {
					adjustEvent.addPartnerParameter("Method", "Favorite List");
				} else {
					adjustEvent.addPartnerParameter("Method", source);
				}
				adjustEvent.addPartnerParameter("Item Category Id", product.getProductGroupId());
				// Every group whose id matches the product's group id, ignoring case, sets
				// categoryName and the Item Category parameter. With no match, neither is set.
				for (int i = 0; i < brandDetailsResponse.getData().getProductGroups().size(); i++) {
					if (brandDetailsResponse.getData().getProductGroups().get(i).getId().equalsIgnoreCase(product.getProductGroupId())) {
						categoryName = brandDetailsResponse.getData().getProductGroups().get(i).getName();
						adjustEvent.addPartnerParameter("Item Category", categoryName);
					}
				}

				Adjust.trackEvent(adjustEvent);

				// The product is also tagged with Insider, and the category found above is stored
				// as a user attribute, possibly null.
				Insider.Instance.tagProduct(product.getId());
				Insider.Instance.tagEvent(this,"urun_visited");


				HashMap<String, Object> attributes = new HashMap<String, Object>();
				attributes.put("last_visited_main_category", categoryName);
				Insider.Instance.setUserAttributes(attributes);

			} catch (Exception e) {
				Logger.logException(e);
			}

		}
	}

	/**
	 * Network and parse errors are ignored. productOptions then stays null, leaving the options
	 * button inert, and categoryName stays unset.
	 */
	@Override
	public void onNetworkErrorReceived(String tag, String message) {
	}

	@Override
	public void onParseErrorReceived(String tag, String message) {
	}

	/**
	 * The subtitle is rebuilt from the current modifier choices by ModifierUtils.
	 */
	private void updateSubtitle() {
		tvProductDetailSubTitle.setText(ModifierUtils.describeModifiers(productOptions));
	}
}
