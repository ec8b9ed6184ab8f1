/*
 * A pager adapter for home banner campaigns. The constructor turns each HomeBannerItem into a page
 * view through CampaignItemFactory and keeps the list, so pages are created once and reused.
 * instantiateItem adds the stored view for a position and returns it as the key, and destroyItem
 * removes it. isViewFromObject compares identity, and a null list gives zero pages.
 */
package tr.com.belroria.ui2.home.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tr.com.belroria.remote.model.HomeBannerItem;
import tr.com.belroria.ui2.home.widget2.HomeBannerItemView;

public class CampaignPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    private CampaignItemFactory itemFactory;

    public CampaignPagerAdapter(Context context, ArrayList<HomeBannerItem> list) {

        itemFactory = new CampaignItemFactory(context);

        views = new ArrayList<>();

        if (list != null) {
            for (HomeBannerItem item : list) {
                views.add(itemFactory.createView(item));
            }
        }

    }

    @Override
    public float getPageWidth(int position) {
        // A width of 0.9 leaves a tenth of the pager free to show the next banner.
        return 0.9f;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {

        View view = views.get(position);
        ((ViewPager) container).addView(view);

        return view;

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }


    private class CampaignItemFactory {

        public Context context;

        public CampaignItemFactory(Context context) {
            this.context = context;
        }

        public View createView(HomeBannerItem item) {

            LinearLayout root = new LinearLayout(context);

            HomeBannerItemView itemView = new HomeBannerItemView(context, item);
            root.addView(itemView);

            // The cast holds because addView gave the child LinearLayout parameters when it had
            // none. Setting both sizes to MATCH_PARENT before the first layout pass makes the
            // banner fill its wrapper page.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();

            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;

            return root;
        }

    }

}
