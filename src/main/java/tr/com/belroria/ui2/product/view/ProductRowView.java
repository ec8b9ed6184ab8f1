/*
 * Shows one product as a plain row with its name, summary, formatted price and an image, and no
 * button. The constructor inflates the layout, finds the views and calls bind. The image uses the
 * product's first image with a placeholder. The brand logo is used instead when the product has no
 * images or when that first image fails to load.
 */
package tr.com.belroria.ui2.product.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.util.CommonUtils;

public class ProductRowView extends LinearLayout {

    ImageView logo;
    TextView subtitle;
    TextView name;
    TextView price;

    private Context context;

    public ProductRowView(Context context, final Product product) {
        super(context);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_product_item_row_v3, this);

        logo = (ImageView) findViewById(R.id.ivProductItemCellLogo);
        subtitle = (TextView) findViewById(R.id.tvProductItemCellSubTitle);
        name = (TextView) findViewById(R.id.tvProductItemCellName);
        price = (TextView) findViewById(R.id.tvProductItemCellPrice);

        // The views are found before bind runs, because bind writes into them.
        bind(product);
    }

    /**
     * Can be called again with another product to reuse the row. It replaces the texts and starts
     * a new image request into the same ImageView.
     */
    public void bind(final Product product) {
        name.setText(product.getName());
        subtitle.setText(product.getSummary());
        price.setText(CommonUtils.formatPrice(product.getPrice()));
        // With images, the first URL is passed on. With none, the logo URL of the brand entry for
        // the product's brand is used, so findBrand must return an entry for that brand.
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

    }
}
