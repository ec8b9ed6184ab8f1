/*
 * A home screen section listing previous orders in a horizontal pager, with a title and a see-all
 * link. The constructor inflates the layout into this view, looks up the three children and calls
 * bindOrders. bindOrders makes the see-all link open the full order list and installs a new
 * PreviousOrderPagerAdapter built from the list. A null list yields an empty pager.
 */
package tr.com.belroria.ui2.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.PreviousOrder;
import tr.com.belroria.ui2.home.widget.adapter.PreviousOrderPagerAdapter;
import tr.com.belroria.ui2.myaccount.MyOrderListActivity;
import tr.com.belroria.widget.FYTextView;

@SuppressLint("ViewConstructor")
public class PreviousOrderWidget extends LinearLayout{

    private Context context;

    FYTextView titleView;
    FYTextView seeAllView;

    ViewPager pager;

    public PreviousOrderWidget(Context context, String title, ArrayList<PreviousOrder> list) {
        super(context);

        this.context = context;

        String infalInflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(infalInflater);
        li.inflate(R.layout.widget_home_previous_order, this);

        titleView = findViewById(R.id.tvWidgetHomePrevOrderTitle);
        seeAllView = findViewById(R.id.tvWidgetHomePrevOrderSeeAll);
        pager = findViewById(R.id.vpWidgetHomePrevOrderPager);

        titleView.setText(title);

        bindOrders(list);

    }

    public void bindOrders(ArrayList<PreviousOrder> list){
        // The listener is set on every bindOrders call, replacing the previous one. It starts the
        // order list screen from the context the widget was built with.
        seeAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MyOrderListActivity.class));
            }
        });

        PreviousOrderPagerAdapter adapter = new PreviousOrderPagerAdapter(context, list);
        pager.setAdapter(adapter);
    }
}
