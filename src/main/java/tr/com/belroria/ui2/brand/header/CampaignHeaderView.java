/*
 * Builds the header shown above the brand's product list. It inflates its layout into itself and
 * exposes the banner pager, its root, the group spinner button and the page indicator as public
 * fields for the owning screen to fill. It also sizes the pager root to half the screen width.
 */
package tr.com.belroria.ui2.brand.header;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.viewpagerindicator.CirclePageIndicator;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;

public class CampaignHeaderView extends LinearLayout {

    public ViewPager campaignPager;
    public RelativeLayout campaignPagerRoot;
    public FYButton productGroupSpinner;
    public CirclePageIndicator campaignIndicator;

    /**
     * The height is written into the inflated root's existing layout params. For example, a 1080
     * px wide screen gives a 540 px tall banner area.
     */
    public CampaignHeaderView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_brand_detail_product_headerview, this);
        campaignPager = (ViewPager) findViewById(R.id.vpBrandDetailCampaignPager);
        campaignPagerRoot = (RelativeLayout) findViewById(R.id.rlBrandDetailCampaignPagerRoot);
        productGroupSpinner = (FYButton) findViewById(R.id.btnBrandDetailProductGroupSpinner);
        campaignIndicator = (CirclePageIndicator) findViewById(R.id.cpiBrandDetailCampaignIndicator);

        // Campaign banners use a 2:1 aspect ratio based on screen width
        campaignPagerRoot.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 2;
    }

}
