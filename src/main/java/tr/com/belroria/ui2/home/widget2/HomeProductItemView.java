/*
 * Inflates one product card for the home screen, showing name, summary, formatted price and the
 * first product image. Tapping the card root starts ProductDetailActivity with the product and the
 * caller-supplied fromValue, passed under the "product" and "FROM_" extras. The constructor finds
 * all views before calling bind, and bind relies on them being set.
 */
package tr.com.belroria.ui2.home.widget2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.log.Logger;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.widget.FYTextView;

public class HomeProductItemView extends LinearLayout {
    FYTextView tvProductItemCellName;
    FYTextView tvProductItemCellInfo;
    FYTextView tvProductItemCellPrice;
    ImageView ivProductItemCellLogo;
    CardView cvProductItemCellRoot;
    private Context context;

    public HomeProductItemView(Context context, final Product product, final String fromValue) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.cv_home_widget_product_item, this);
        tvProductItemCellName = (FYTextView) findViewById(R.id.tvProductItemCellName);
        tvProductItemCellInfo = (FYTextView) findViewById(R.id.tvProductItemCellInfo);
        tvProductItemCellPrice = (FYTextView) findViewById(R.id.tvProductItemCellPrice);
        ivProductItemCellLogo = (ImageView) findViewById(R.id.ivProductItemCellLogo);
        cvProductItemCellRoot = (CardView) findViewById(R.id.cvProductItemCellRoot);
        bind(product, fromValue);
    }

    public void bind(final Product product, final String fromValue) {
        tvProductItemCellName.setText(product.getName());
        tvProductItemCellInfo.setText(product.getSummary());
        tvProductItemCellPrice.setText(CommonUtils.formatPrice(product.getPrice()));
        // Only the first image is used. A missing or empty image list throws here, the exception
        // is logged, and the rest of bind still runs, so the card keeps its text and click
        // handling.
        try {
            Picasso.with(context).load(product.getImages().get(0)).into(ivProductItemCellLogo);
        } catch (Exception e) {
            Logger.logException(e);
        }
        // The listener is on the CardView, not on this LinearLayout, so taps outside the card root
        // do not open the detail screen.
        cvProductItemCellRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("product", product);
                intent.putExtra("FROM_", fromValue);
                context.startActivity(intent);
            }
        });
    }
}
