/*
 * Displays one shopping cart entry and lets the user change its quantity, remove it or edit its
 * options, writing each change back to the shared cart. The constructor inflates the layout and
 * finds the views once; bind then fills them from the entry and installs fresh click listeners.
 * Every change handler edits the entry, saves the cart, calls bind again to redraw this row and
 * posts an event on the bus for listeners elsewhere. Removal posts a different event type from the
 * quantity and option changes.
 */
package tr.com.belroria.ui2.shoppingcart.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.bus.EventBus;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.product.dialog.ProductOptionsDialog;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.ui2.shoppingcart.event.CartEvent;
import tr.com.belroria.ui2.shoppingcart.event.CartEventFlag;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;

@SuppressLint("ViewConstructor")
public class CartItemView extends LinearLayout {

    private Context context;

    FYTextView nameView;
    FYTextView quantityView;
    FYTextView minValueView;
    FYTextView brandView;
    FYTextView totalPriceView;
    ImageView imageView;
    FYTextView modifiersView;
    FYButton increaseButton;
    FYButton decreaseButton;
    ImageButton deleteButton;

    public CartItemView(Context context, final SCartModel item) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_shoppingcart_item, this);
        nameView = (FYTextView) findViewById(R.id.tvShoppingItemItemName);
        quantityView = (FYTextView) findViewById(R.id.tvShoppingItemQuantity);
        minValueView = (FYTextView) findViewById(R.id.tvShoppingItemMinValue);
        brandView = (FYTextView) findViewById(R.id.tvShoppingItemBrandName);
        totalPriceView = (FYTextView) findViewById(R.id.tvShoppingItemTotalPrice);
        imageView = (ImageView) findViewById(R.id.ivShoppingItemProductImage);
        modifiersView = (FYTextView) findViewById(R.id.tvShoppingItemItemModifiers);
        increaseButton = (FYButton) findViewById(R.id.btnShoppingItemIncrease);
        decreaseButton = (FYButton) findViewById(R.id.btnShoppingItemDecrease);
        deleteButton = (ImageButton) findViewById(R.id.ibShoppingItemDelete);
        bind(item);
    }

    /**
     * bind can run many times on the same view. Each call replaces the earlier click listeners and
     * reloads the image, so the handlers always close over the entry passed last.
     */
    public void bind(final SCartModel item) {
        // With no product images, the brand's image is loaded instead. A failed brand lookup is
        // caught and logged, and no image load is started.
        if (item.getItem().getImages() == null || item.getItem().getImages().size() <= 0)
            try {
                Picasso.with(context)
                        .load(AppSession.getInstance().findBrand(item.getItem().getBrandId()).getImage())
                        .into(imageView);
            } catch (Exception e) {
                Logger.logException(e);
            }
        else {
            // Otherwise the first product image loads with a placeholder drawable, and if that
            // load fails the error callback falls back to the brand image.
            Picasso.with(context)
                    .load(item.getItem().getImages().get(0))
                    .placeholder(R.drawable.logo_big_belroria)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            try {
                                Picasso.with(context)
                                        .load(AppSession.getInstance().findBrand(item.getItem().getBrandId()).getImage())
                                        .into(imageView);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    });
        }
        // Brand name and minimum delivery text share one try block, so a failed brand lookup can
        // leave the minimum text unchanged after the name is already set.
        try {
            brandView.setText(AppSession.getInstance().findBrandName(item.getItem().getBrandId()));
            minValueView.setText(AppSession.getInstance().findBrand(item.getItem().getBrandId()).getMinimumDeliveryAmountText());
        } catch (Exception e) {
            Logger.logException(e);
        }
        nameView.setText(item.getItem().getName());
        quantityView.setText(String.valueOf(item.getQuantityToBuy()));
        // The row total is the per-unit price including options times the quantity; for example
        // 12.5 times 3 gives 37.5 before formatting.
        totalPriceView.setText(String.valueOf(CommonUtils.formatPrice(item.getPriceWithOptions() * item.getQuantityToBuy())));

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logError("        ibShoppingItemDelete");
                UiMessages.showTwoButtonDialog("", String.format(getContext().getString(R.string.sureRemoveTheItemFromBasketQuestion)
                        , item.getItem().getName()), context.getString(R.string.no), null, context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the yes button removes the entry; the no button is given no
                        // listener.
                        ShoppingCart.getInstance().removeItem(item);
                        EventBus.getInstance().post(new CartEventFlag());
                    }
                });
            }
        });
        decreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1 here; removing the entry goes through the
                // delete button instead.
                if (item.getQuantityToBuy() > 1) {
                    item.setQuantityToBuy(item.getQuantityToBuy() - 1);
                    ShoppingCart.getInstance().saveData();
                    bind(item);
                    EventBus.getInstance().post(new CartEvent());
                }
            }
        });

        increaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int toBuy = item.getQuantityToBuy();
                // The cap is 99: at 98 one more tap gives 99, and at 99 the tap returns without
                // any change.
                if(toBuy>98)
                    return;
                item.setQuantityToBuy(item.getQuantityToBuy() + 1);
                ShoppingCart.getInstance().saveData();
                bind(item);
                EventBus.getInstance().post(new CartEvent());
            }
        });

        modifiersView.setText(ModifierUtils.describeModifiers(item.getModifierList()));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries without modifiers ignore row taps, since there are no options to edit.
                if (item.getModifierList() == null || item.getModifierList().size() <= 0)
                    return;

                ProductOptionsDialog optionsDialog = new ProductOptionsDialog(context, item.getModifierList());
                optionsDialog.show();

                // On dismiss, the per-unit price is recomputed from the product's base price and
                // the current modifier list. The cart is then saved, the row redrawn and a cart
                // event posted.
                optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialogInterface) {
                        item.setPriceWithOptions(ModifierUtils.calculateTotal(item.getItem().getPrice(), item.getModifierList()));
                        ShoppingCart.getInstance().saveData();
                        bind(item);
                        EventBus.getInstance().post(new CartEvent());
                    }
                });
            }
        });
        // The delete button is hidden when the product id matches the sample product's id,
        // compared ignoring case, so that entry cannot be removed from this row.
        deleteButton.setVisibility(item.getItem().getId().equalsIgnoreCase(AppSession.getInstance().parseSampleProduct().getId()) ? GONE : VISIBLE);
    }
}
