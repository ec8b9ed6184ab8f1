/*
 * A pager adapter over a fixed list of brand item views, built once in the constructor by a small
 * factory. Each page is the same prebuilt view: instantiateItem adds it to the pager and returns
 * it as the page key, and destroyItem removes it. isViewFromObject compares by identity. A null
 * list gives zero pages.
 */
package tr.com.belroria.ui2.home.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.ui2.home.widget2.HomeBrandItemView;

public class BrandPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    private BrandItemFactory itemFactory;

    public BrandPagerAdapter(Context context, ArrayList<Brand2> list) {

        itemFactory = new BrandItemFactory(context);
        views = new ArrayList<>();

        if (list != null) {
            for (Brand2 item : list) {
                views.add(itemFactory.createView(item));
            }
        }
    }


    @Override
    public float getPageWidth(int position) {
        // Each page takes 90% of the pager's width, so part of the next brand stays visible.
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
        // Views are kept for the adapter's lifetime, so re-adding a page after destroyItem reuses
        // the same instance with its state.
        View view = views.get(position);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    private class BrandItemFactory{

        public Context context;

        public BrandItemFactory(Context context) {
            this.context = context;
        }

        public View createView(Brand2 item){
            return new HomeBrandItemView(context, item);
        }

    }

}
