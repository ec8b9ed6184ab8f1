/*
 * Compact brand row view that inflates the list-item layout into itself and caches its child views
 * in the constructor. bind fills in the name, logo, minimum order amount and delivery time. The
 * adapter calls bind again each time it recycles the row for another brand.
 */
package tr.com.belroria.ui2.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Brand2;

/**
 * Lacks the standard view constructors, so this view is built in code only and cannot be inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
public class BrandListItemView extends LinearLayout {

    ImageView logoView;

    TextView subTitleView;

    TextView rateCountView;

    TextView brandNameView;

    TextView deliveryTimeView;

    TextView minOrderPriceView;
    private Context context;

    public BrandListItemView(Context context, Brand2 brand){
        super(context);
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_brand_list_item, this);
        logoView = (ImageView) findViewById(R.id.ivNearByBrandLogo);
        subTitleView = (TextView) findViewById(R.id.tvNearBySubTitle);
        rateCountView = (TextView) findViewById(R.id.tvNearByRateCount);
        brandNameView = (TextView) findViewById(R.id.tvNearByBrandName);
        deliveryTimeView = (TextView) findViewById(R.id.tvNearByAverageDeliveryTime);
        minOrderPriceView = (TextView) findViewById(R.id.tvNearByMinOrderPrice);
        bind(brand);
    }

    public void bind(Brand2 brand) {
        brandNameView.setText(brand.getName());
        // Picasso loads the logo asynchronously. A later load into the same ImageView on a
        // recycled row replaces the earlier request.
        Picasso.with(context).load(brand.getImage()).into(logoView);
        minOrderPriceView.setText(brand.getMinimumDeliveryAmountText());
        deliveryTimeView.setText(brand.getDeliveryTimeText());
    }
}
