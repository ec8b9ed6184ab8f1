/*
 * Shows a horizontally paged set of image cards, one per URL, for a ViewPager. The constructor
 * builds every card up front through the inner factory, and each card starts its own Picasso image
 * load. The pager then attaches and detaches these ready-made views by position, and uses each
 * view itself as the key for its page.
 */
package tr.com.belroria.ui2.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageCarouselAdapter extends PagerAdapter {

    /**
     * One card per URL, in the order given, so a page's position equals its index here. The list
     * is filled once and never changes afterwards.
     */
    private ArrayList<View> cardViews;
    private CardViewFactory cardFactory;


    public ImageCarouselAdapter(Context context, ArrayList<String> urls) {
        cardFactory = new CardViewFactory(context);
        cardViews = new ArrayList<>();
        // A null URL list leaves the list empty, so getCount returns 0 and the pager shows no
        // pages.
        if (urls != null) {
            for (String url : urls) {
                cardViews.add(cardFactory.createCard(url));
            }
        }
    }

    @Override
    public int getCount() {
        return cardViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so a page matches only its own
        // view.
        return view == (View) o;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Views are reused rather than rebuilt: destroyItem only detaches the card, so a later
        // call for the same position adds the same object back. That works only while the card has
        // no parent at that moment.
        View view = cardViews.get(position);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    private class CardViewFactory {
        public Context context;

        public CardViewFactory(Context context) {
            this.context = context;
        }

        public View createCard(String imageURL) {

            // Initialize a new CardView
            CardView card = new CardView(context);

            LinearLayout insideLayout = new LinearLayout(context);
            insideLayout.setOrientation(LinearLayout.VERTICAL);
            insideLayout.setGravity(Gravity.CENTER);

            ImageView image = new ImageView(context);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setFocusable(false);
            image.setFocusableInTouchMode(false);
            // Picasso loads the image asynchronously, so the card is returned and can be shown
            // before its picture arrives.
            Picasso.with(context).load(imageURL).into(image);
            insideLayout.addView(image);

            // Set the CardView layout params
            card.addView(insideLayout);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            card.setLayoutParams(params);
            // CardView takes padding, elevation and radius in pixels, not density-independent
            // units.
            card.setContentPadding(2, 1, 2, 1);

            // Set CardView elevation and corner radius
            card.setMaxCardElevation(5);
            card.setCardElevation(9);
            card.setRadius(30);

            // Return the CardView
            return card;
        }

    }
}
