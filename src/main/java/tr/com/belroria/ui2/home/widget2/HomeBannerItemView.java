/*
 * Inflates one home-screen campaign banner: it loads the image URL with Picasso, shows the title
 * and subtitle, and sizes the image height from the banner's own width and height. Tapping the
 * view opens a CampaignInfoSheet for that banner on the hosting activity's fragment manager.
 */
package tr.com.belroria.ui2.home.widget2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tr.com.belroria.R;
import tr.com.belroria.log.Logger;
import tr.com.belroria.remote.model.HomeBannerItem;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.campaign.CampaignInfoSheet;
import tr.com.belroria.util.CommonUtils;

public class HomeBannerItemView extends LinearLayout {
    private Context context;
    ImageView ivHomeBannerImage;
    TextView tvHomeBannerTitle;
    TextView tvHomeBannerSubtext;

    public HomeBannerItemView(Context context, final HomeBannerItem bannerItem) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.cv_home_banner_item, this);
        ivHomeBannerImage = (ImageView) findViewById(R.id.ivHomeBannerImage);
        tvHomeBannerTitle = (TextView) findViewById(R.id.tvHomeBannerTitle);
        tvHomeBannerSubtext = (TextView) findViewById(R.id.tvHomeBannerSubtext);
        bind(bannerItem);
    }

    public void bind(final HomeBannerItem bannerItem) {
        Picasso.with(context).load(bannerItem.getUrl()).into(ivHomeBannerImage);
        ViewGroup.LayoutParams imgParams = ivHomeBannerImage.getLayoutParams();
        tvHomeBannerTitle.setText(bannerItem.getTitle());
        tvHomeBannerSubtext.setText(bannerItem.getSubtitle());
        // Example: a 1080 px screen gives 972. At a density where 20 dp is 60 px, the usable width
        // is 912, and a 600×300 banner gets height 912*300/600 = 456. Multiplying before the
        // integer division keeps the result from rounding to zero. A banner width of 0 would
        // throw.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        width = (int) (width * 0.9);
        // Keep the banner image's aspect ratio at the available width
        imgParams.height = ( width - CommonUtils.dpToPx(context, 20.0F)) * bannerItem.getHeight() / bannerItem.getWidth();
        ivHomeBannerImage.setLayoutParams(imgParams);
        // The stored context is cast to KDBaseActivity. The view must therefore be built with that
        // activity as its context, or the tap fails with a ClassCastException.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logError(bannerItem);
                CampaignInfoSheet campaignSheet = CampaignInfoSheet.newInstance(bannerItem);
                campaignSheet.show(((KDBaseActivity)context).getSupportFragmentManager(),campaignSheet.getTag());
            }
        });
    }
}
