/*
 * Shows one product as a list item with its name, summary, formatted price and an image. Its
 * button opens ProductDetailActivity. The constructor inflates the layout, finds the child views
 * and then calls bind, which fills them for a product. If the product has images, the first one is
 * loaded with a placeholder. When that load fails, or when the product has no images, the brand
 * logo is loaded instead.
 */
package tr.com.belroria.ui2.product.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;

public class ProductListItemView extends LinearLayout {

    ImageView logo;
    FYTextView subtitle;
    FYTextView name;
    FYTextView price;
    FYButton addButton;

    private Context context;

    public ProductListItemView(Context context, final Product product, final boolean fromOrderTemplate) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_generic_product_list_item, this);

        logo = (ImageView) findViewById(R.id.ivProductListItemBrandLogo);
        subtitle = (FYTextView) findViewById(R.id.tvProductListItemSubTitle);
        name = (FYTextView) findViewById(R.id.tvProductListItemProductName);
        price = (FYTextView) findViewById(R.id.tvProductListItemPrice);
        addButton = (FYButton) findViewById(R.id.btnProductListItemAdd);

        bind(product, fromOrderTemplate);
    }

    /**
     * Can be called again to reuse this view for another product. It replaces the texts, starts a
     * new image request into the same ImageView and sets a new click listener.
     */
    public void bind(final Product product, final boolean fromOrderTemplate) {
        name.setText(product.getName());
        subtitle.setText(product.getSummary());
        price.setText(CommonUtils.formatPrice(product.getPrice()));
        // When the product has images, the first image URL is passed on. Otherwise the logo URL
        // comes from the brand entry for the product's brand, so findBrand must return one for
        // that brand.
        if (product.getImages().size() > 0)
            Picasso.with(context).load(product.getImages().get(0)).placeholder(R.drawable.logo_big_belroria).into(logo, new Callback() {
                @Override
                public void onSuccess() {}

                @Override
                public void onError() {
                    // When the product image fails to load, the brand logo replaces the
                    // placeholder.
                    Picasso.with(context).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(logo);
                }
            });
        else
            Picasso.with(context).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(logo);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The product is carried as an intent extra, so Product must be a type that
                // putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("product", product);
                // The FROM_ extra tells the detail screen whether it was opened from an order
                // template or from the normal flow.
                intent.putExtra("FROM_", (fromOrderTemplate) ? "FROM_ORDER_TEMPLATE" : "FROM_NORMAL");
                context.startActivity(intent);
            }
        });
    }
}
