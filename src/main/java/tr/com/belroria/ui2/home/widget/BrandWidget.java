/*
 * A home screen section with a title above a horizontally paged row of brands. The constructor
 * inflates its layout, sets the title and passes the list to bindBrands, which installs a new
 * BrandPagerAdapter. Calling bindBrands again replaces every page, and a null list leaves the
 * pager empty.
 */
package tr.com.belroria.ui2.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.ui2.home.widget.adapter.BrandPagerAdapter;
import tr.com.belroria.widget.FYTextView;

@SuppressLint("ViewConstructor")
public class BrandWidget extends LinearLayout{

    private Context context;

    FYTextView titleView;
    ViewPager pager;



    public BrandWidget(Context context, String title, ArrayList<Brand2> list) {
        super(context);

        this.context = context;

        String infalInflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(infalInflater);
        // Inflating with this as the root attaches the layout's views as children, which is why
        // findViewById works on the next lines.
        li.inflate(R.layout.widget_home_brand, this);

        titleView = findViewById(R.id.tvWidgetHomeBrandTitle);
        pager = findViewById(R.id.vpWidgetHomeBrandPager);

        titleView.setText(title);

        bindBrands(list);

    }

    public void bindBrands(ArrayList<Brand2> list){
        BrandPagerAdapter adapter = new BrandPagerAdapter(context, list);
        pager.setAdapter(adapter);
    }
}
