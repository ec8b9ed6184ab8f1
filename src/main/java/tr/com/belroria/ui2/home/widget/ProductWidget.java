/*
 * A home screen section showing a title and a horizontal pager of the products carried by one
 * HomeContent. The constructor inflates the layout into this view, sets the title and calls
 * bindProducts, which installs a new ProductPagerAdapter. That adapter passes the content's
 * getTrack value to each item, and a null model gives an empty pager.
 */
package tr.com.belroria.ui2.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.HomeContent;
import tr.com.belroria.ui2.home.widget.adapter.ProductPagerAdapter;
import tr.com.belroria.widget.FYTextView;

@SuppressLint("ViewConstructor")
public class ProductWidget extends LinearLayout {

    private Context context;

    FYTextView titleView;
    ViewPager pager;



    public ProductWidget(Context context, String title, HomeContent model) {
        super(context);

        this.context = context;

        String infalInflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(infalInflater);
        li.inflate(R.layout.widget_home_product, this);

        titleView = findViewById(R.id.tvWidgetHomeProductTitle);
        pager = findViewById(R.id.vpWidgetHomeProductPager);

        titleView.setText(title);
        bindProducts(model);

    }

    public void bindProducts(HomeContent  model){
        ProductPagerAdapter adapter = new ProductPagerAdapter(context, model);
        pager.setAdapter(adapter);
    }
}
