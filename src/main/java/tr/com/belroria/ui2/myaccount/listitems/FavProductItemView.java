/*
 * Shows one favourite product as a list row with name, summary, price and first image. The remove
 * button posts a DeleteFavProdEvent on the app's EventBus and leaves the removal to its
 * subscribers. The add button opens ProductDetailActivity for the product, marked as coming from
 * favourites. bind can be called again to reuse the row for another product, and it replaces both
 * click listeners.
 */
package tr.com.belroria.ui2.myaccount.listitems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.bus.EventBus;
import tr.com.belroria.ui2.myaccount.event.DeleteFavProdEvent;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;

@SuppressLint("ViewConstructor")
public class FavProductItemView extends LinearLayout {

    /**
     * Kept for image loading and for starting the detail activity from the click handlers.
     */
    private Context context;

    ImageView brandLogo;
    FYTextView brandNameText;
    FYTextView subtitleText;
    FYTextView priceText;
    FYButton addButton;
    FYButton removeButton;

    public FavProductItemView(Context context, final Product product) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_my_fav_product_list_item, this);

        brandLogo = (ImageView) findViewById(R.id.ivMyFavProductListItemBrandLogo);
        subtitleText = (FYTextView) findViewById(R.id.tvMyFavProductListItemSubTitle);
        brandNameText = (FYTextView) findViewById(R.id.tvMyFavProductListItemBrandName);
        priceText = (FYTextView) findViewById(R.id.tvMyFavProductListItemPrice);
        addButton = (FYButton) findViewById(R.id.btnMyFavProductListItemAdd);
        removeButton = (FYButton) findViewById(R.id.btnMyFavProductListItemRemove);

        bind(product);
    }

    public void bind(final Product product) {
        brandNameText.setText(product.getName());
        subtitleText.setText(product.getSummary());
        // The raw price is shown followed by the lira sign, with no further formatting.
        priceText.setText(product.getPrice() + " ₺");
        // Only the first image is loaded. With no images, the logo keeps whatever the view last
        // showed.
        if (product.getImages().size() > 0) {
            Picasso.with(context).load(product.getImages().get(0)).into(brandLogo);
        }

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the event is posted; this view does not remove itself from the list.
                EventBus.getInstance().post(new DeleteFavProdEvent(product));
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The FROM_ extra tells the detail screen the product was opened from favourites.
                intent.putExtra("FROM_", "FROM_FAVORITE");
                intent.putExtra("product", product);
                context.startActivity(intent);
            }
        });

    }

}
