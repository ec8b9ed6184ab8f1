/*
 * Builds one row for a shake product list: it inflates its layout into itself, looks up its child
 * views once, then fills them through bind. Because bind can be called again with another product,
 * a recycled row can show a new item without being inflated again. Brand name and brand logo come
 * from AppSession by brand id. Tapping the add button opens ProductDetailActivity for the bound
 * product.
 */
package tr.com.belroria.ui2.shake.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;

public class ShakeProductItemView extends LinearLayout {

    private Context context;

    FYTextView brandView, priceView, subtitleView, nameView;
    FYButton addButton;

    ImageView productLogo, brandLogo;

    public ShakeProductItemView(final Context context, final Product product) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_shake_product_list_item, this);

        brandView = (FYTextView) findViewById(R.id.tvShakeListItemBrand);
        priceView = (FYTextView) findViewById(R.id.tvShakeListItemPrice);
        subtitleView = (FYTextView) findViewById(R.id.tvShakeListItemSubTitle);
        nameView = (FYTextView) findViewById(R.id.tvShakeListItemProductName);

        addButton = (FYButton) findViewById(R.id.btnShakeListItemAdd);
        productLogo = (ImageView) findViewById(R.id.ivShakeListItemProductLogo);
        brandLogo = (ImageView) findViewById(R.id.ivShakeListItemBrandLogo);

        // Binding in the constructor means a newly created view is already filled in when it is
        // returned.
        bind(product);
    }

    public void bind(final Product product) {
        nameView.setText(product.getName());
        // Brand text and both logos are looked up in AppSession by brand id. findBrand is
        // dereferenced directly, so it must return an entry for every brand id shown.
        brandView.setText(AppSession.getInstance().findBrandName(product.getBrandId()));
        subtitleView.setText(product.getSummary());
        priceView.setText(CommonUtils.formatPrice(product.getPrice()));

        // Only the first image of the product is loaded, with the large logo as a placeholder. A
        // product with a null or empty image list shows the brand image directly.
        if (product.getImages() != null && product.getImages().size() > 0) {

            Picasso.with(context).load(product.getImages().get(0)).placeholder(R.drawable.logo_big_belroria).into(productLogo, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // falls back to the brand logo
                    Picasso.with(context).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(productLogo);
                }
            });
        }  else {
            Picasso.with(context).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(productLogo);
        }
        // The brand logo view always shows the brand image, whether or not the product has images.
        Picasso.with(context).load(AppSession.getInstance().findBrand(product.getBrandId()).getImage()).into(brandLogo);

        // A new listener replaces the previous one on every bind, so after recycling a tap always
        // opens the product currently shown. The extra "FROM_" carries "FROM_SHAKE" along with the
        // Product.
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ProductDetailActivity.class);

                intent.putExtra("FROM_", "FROM_SHAKE");
                intent.putExtra("product", product);
                context.startActivity(intent);
            }
        });
    }
}
