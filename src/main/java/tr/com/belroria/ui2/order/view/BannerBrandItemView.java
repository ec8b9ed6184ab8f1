/*
 * Row view that inflates the banner-style brand layout into itself and looks up its child views
 * once in the constructor. It fills them through bind, which the adapter also calls when it reuses
 * the row. bind sets the name, loads the cover and logo with Picasso, joins the kitchen text with
 * the minimum amount, and sizes the banner from the screen width.
 */
package tr.com.belroria.ui2.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.log.Logger;

/**
 * Only a (Context, Brand2) constructor exists, so this view can only be created in code, not
 * inflated from XML. The annotation silences that lint check.
 */
@SuppressLint("ViewConstructor")
public class BannerBrandItemView extends LinearLayout {

    ImageView bannerView;

    ImageView brandLogoView;

    TextView subTextView;

    TextView brandNameView;

    TextView deliveryTimeView;
    private Context context;

    public BannerBrandItemView(Context context, Brand2 brand){
        super(context);
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_brand_list_with_banner_item, this);
        bannerView = (ImageView) findViewById(R.id.ivBLWBannerImage);
        brandLogoView = (ImageView) findViewById(R.id.ivBLWBannerBrandLogo);
        subTextView = (TextView) findViewById(R.id.tvBLWBannerSubText);
        brandNameView = (TextView) findViewById(R.id.tvBLWBannerBrandName);
        deliveryTimeView = (TextView) findViewById(R.id.tvBLWBannerDeliveryTime);
        bind(brand);
    }

    public void bind(Brand2 brand) {
        brandNameView.setText(brand.getName());
        Picasso.with(context).load(brand.getCover()).into(bannerView);
        Picasso.with(context).load(brand.getImage()).into(brandLogoView);
        // The text reads kitchen display, then "/ Min. ", then the amount text, with no space
        // before the slash.
        subTextView.setText(brand.getKitchenDisplay() + "/ Min. " + brand.getMinimumDeliveryAmountText());
        deliveryTimeView.setText(brand.getDeliveryTimeLabel());

        // Banner resmin boyutlandırılması
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // On a 1080-pixel-wide screen, width is 1026 and the banner height is 584, because 1026 *
        // 0.57 = 584.82 is truncated.
        int width = (int) (screenWidth * 0.95);
        Logger.logError("w: ", width);

        params.height = (int) (width * 0.57);
        Logger.logError("n H: ", params.height);

        // Setting the params again makes the banner request a layout pass with the new height.
        bannerView.setLayoutParams(params);
    }
}
