/*
 * A pager adapter that builds one product item view per product of a HomeContent, passing each
 * view the content's getTrack value. Views are created once in the constructor and reused.
 * instantiateItem attaches the stored view for a position and returns it as its own key, and
 * destroyItem detaches it. A null content gives zero pages.
 */
package tr.com.belroria.ui2.home.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import tr.com.belroria.remote.model.HomeContent;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.ui2.home.widget2.HomeProductItemView;

public class ProductPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private HomeContent content;
    private ProductItemFactory itemFactory;

    public ProductPagerAdapter(Context context, HomeContent content) {

        // content must be stored before the loop, because the factory reads content.getTrack() for
        // every view it creates.
        this.content = content;
        itemFactory = new ProductItemFactory(context);
        views = new ArrayList<>();

        if (content != null) {
            for (Product item : this.content.getProducts()) {
                views.add(itemFactory.createView(item));
            }
        }
    }


    @Override
    public float getPageWidth(int position) {
        // Each page spans 90% of the pager width, so the next product shows at the edge.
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

    private class ProductItemFactory {

        public Context context;

        public ProductItemFactory(Context context) {
            this.context = context;
        }

        public View createView(Product item) {
            return new HomeProductItemView(context, item, content.getTrack());
        }

    }

}
