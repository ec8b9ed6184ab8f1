/*
 * Shows one order-template product as a row. The constructor inflates the row layout into this
 * view, looks up its child views and passes the cart model to bind. bind fills in the texts and
 * image and wires the remove button. Removal is confirmed in a yes/no dialog; the model is then
 * dropped from the session's order settings and the owner's ItemRemovedListener is told, so the
 * owner can redraw.
 */
package tr.com.belroria.ui2.ordertemplate.productlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;

/**
 * Lint's ViewConstructor check is silenced because the only constructor takes a model and a
 * listener, so this view is built from code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class OrderTemplateProductView extends LinearLayout {


	ImageView brandLogo;
	FYTextView subTitleView;
	FYTextView productNameView;
	FYTextView priceView;
	FYButton removeButton;

	/**
	 * Kept for the Picasso loads and string lookups made later inside the image and click
	 * callbacks.
	 */
	private Context context;

	public OrderTemplateProductView(Context context, final SCartModel model, final ItemRemovedListener listener) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated children to this layout, which is what lets
		// the findViewById calls below find them.
		inflater.inflate(R.layout.cv_order_template_product_list_item, this);

		brandLogo = (ImageView) findViewById(R.id.ivOTempProductListItemBrandLogo);
		subTitleView = (FYTextView) findViewById(R.id.tvOTempProductListItemSubTitle);
		productNameView = (FYTextView) findViewById(R.id.tvOTempProductListItemProductName);
		priceView = (FYTextView) findViewById(R.id.tvOTempProductListItemPrice);
		removeButton = (FYButton) findViewById(R.id.btnOTempProductListItemRemove);

		bind(model, listener);
	}

	/**
	 * Can be called again to reuse the row: each call resets the texts, starts a new image load
	 * and replaces the remove button's click listener.
	 */
	public void bind(final SCartModel model, final ItemRemovedListener listener) {
		productNameView.setText(model.getItem().getName());
		subTitleView.setText(model.getItem().getSummary());
		priceView.setText(CommonUtils.formatPrice(model.getItem().getPrice()));
		// With at least one image, the first is shown with the big logo as placeholder. Otherwise,
		// or when that load fails, the brand's image from the session is loaded instead.
		if (model.getItem().getImages().size() > 0) {
			Picasso.with(context).load(model.getItem().getImages().get(0)).placeholder(R.drawable.logo_big_belroria).into(brandLogo, new Callback() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onError() {
					// fall back to the brand logo
					Picasso.with(context).load(AppSession.getInstance().findBrand(model.getItem().getBrandId()).getImage()).into(brandLogo);
				}
			});
		} else {
			Picasso.with(context).load(AppSession.getInstance().findBrand(model.getItem().getBrandId()).getImage()).into(brandLogo);
		}

		removeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				UiMessages.showTwoButtonDialog(
						"",
						String.format(getContext().getString(R.string.sureRemoveTheItemFromOrderTemplate), model.getItem().getName()),
						context.getString(R.string.no), null, context.getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The product is removed before the callback, so the listener
								// already sees the updated order settings.
								AppSession.getInstance().getOrderSettings().removeProduct(model);
								listener.onRemoved();
							}
						}
				);


			}
		});


	}

	public interface ItemRemovedListener {
		void onRemoved();
	}
}
