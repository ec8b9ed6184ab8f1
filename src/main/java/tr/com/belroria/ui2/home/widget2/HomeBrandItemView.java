/*
 * Inflates one brand card for the home screen: the cover and logo images are loaded by URL with
 * Picasso, and the kitchen, minimum amount and delivery-time label are filled in. The cover height
 * is fixed from the screen width. Tapping the card starts BrandDetailActivity_v3 with the brand id
 * as the "brandId" extra.
 */
package tr.com.belroria.ui2.home.widget2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.ui2.brand.v3.BrandDetailActivity_v3;

public class HomeBrandItemView extends LinearLayout {

    private Context context;
    ImageView ivHomeBrandImage;
    ImageView ivHomeBrandBrandLogo;
    TextView tvHomeBrandSubText;
    TextView tvHomeBrandBrandName;
    TextView tvHomeBrandDeliveryTime;

    public HomeBrandItemView(Context context, final Brand2 brand) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.cv_home_widget_brand_item, this);
        ivHomeBrandImage = (ImageView) findViewById(R.id.ivHomeBrandImage);
        ivHomeBrandBrandLogo = (ImageView) findViewById(R.id.ivHomeBrandBrandLogo);
        tvHomeBrandSubText = (TextView) findViewById(R.id.tvHomeBrandSubText);
        tvHomeBrandBrandName = (TextView) findViewById(R.id.tvHomeBrandBrandName);
        tvHomeBrandDeliveryTime = (TextView) findViewById(R.id.tvHomeBrandDeliveryTime);
        bind(brand);
    }

    public void bind(final Brand2 brand) {
        tvHomeBrandBrandName.setText(brand.getName());
        Picasso.with(context).load(brand.getCover()).into(ivHomeBrandImage);
        Picasso.with(context).load(brand.getImage()).into(ivHomeBrandBrandLogo);
        // Joins the kitchen display and minimum amount text, e.g. "Pizza" and "20 TL" give "Pizza/
        // Min. 20 TL".
        tvHomeBrandSubText.setText(brand.getKitchenDisplay()+"/ Min. "+brand.getMinimumDeliveryAmountText());
        tvHomeBrandDeliveryTime.setText(brand.getDeliveryTimeLabel());
        final ViewGroup.LayoutParams params = ivHomeBrandImage.getLayoutParams();
        // Only the height is forced; the width comes from the layout. On a 1080 px screen the
        // width is 1026 and the cover height is (int)(1026*0.57) = 584.
        final int imageWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);
        final int imageHeight = (int) (imageWidth * 0.57);
        params.height = imageHeight;
        ivHomeBrandImage.setLayoutParams(params);
        // The brand is captured at bind time, so calling bind again installs a new listener for
        // the new brand.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrandDetailActivity_v3.class);
                intent.putExtra("brandId", brand.getId());
                context.startActivity(intent);
            }
        });
    }
}
