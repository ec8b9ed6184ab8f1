/*
 * Builds the pages of a ViewPager from a list of Banner objects. The constructor creates every
 * card up front through the inner factory and stores them in order. The PagerAdapter callbacks
 * then attach and detach those prebuilt views by position. Each card loads its banner image with
 * Picasso and, when the banner has a content URL, opens WebViewActivity on a tap.
 */
package tr.com.belroria.ui2.home.backup.campaign;

import android.content.Context;
import android.content.Intent;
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

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Banner;
import tr.com.belroria.ui2.home.WebViewActivity;

public class CampaignPagerAdapter extends PagerAdapter {

    /**
     * Holds one prebuilt card per banner, in list order; the page index equals the list index.
     */
    private ArrayList<View> cardViews;
    private CampaignCardFactory cardFactory;

    /**
     * A null campaign list gives an adapter with zero pages.
     */
    public CampaignPagerAdapter(Context context, ArrayList<Banner> campaigns) {

        cardFactory = new CampaignCardFactory(context);
        cardViews = new ArrayList<>();
        if (campaigns != null) {
            for (Banner content : campaigns) {
                cardViews.add(cardFactory.createCard(content));
            }
        }
    }

    /**
     * Each page takes 80% of the pager's width. For example, a 1000 px pager shows an 800 px card
     * and leaves 200 px for part of the next card.
     */
    @Override
    public float getPageWidth(int position) {
        return 0.8f;
    }

    @Override
    public int getCount() {
        return cardViews.size();
    }

    /**
     * instantiateItem returns the view itself as the page key, so comparing identity is enough
     * here.
     */
    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == (View) obj;
    }

    /**
     * The same stored view is reused each time. This works only because destroyItem removes it
     * from the pager, since a view that still has a parent cannot be added again.
     */
    @Override
    public Object instantiateItem(View v, int position) {
        View view = cardViews.get(position);
        ((ViewPager) v).addView(view);
        return view;
    }

    @Override
    public void destroyItem(View v, int position, Object obj) {
        ((ViewPager) v).removeView((View) obj);
    }

    /**
     * An inner class, so it can use the context passed to the adapter for building views, loading
     * images and starting activities.
     */
    private class CampaignCardFactory {
        public Context context;

        public CampaignCardFactory(Context context) {
            this.context = context;
        }

        public View createCard(final Banner banner) {
            CardView cardView = new CardView(context);

            LinearLayout parent = new LinearLayout(context);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setFocusable(false);
            imageView.setFocusableInTouchMode(false);

            // A banner without a content URL gets no click listener, so tapping its image does
            // nothing.
            if (banner.getContentUrl() != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", banner.getTitle());
                        intent.putExtra("contentUrl", banner.getContentUrl());
                        context.startActivity(intent);
                    }
                });
            }

            // Picasso loads the image asynchronously, so the card appears first with its pink
            // background and the image fills in once it has been fetched.
            Picasso.with(context)
                    .load(banner.getUrl())
                    .into(imageView);

            parent.addView(imageView);
            cardView.addView(parent);

            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_logo));

            return cardView;
        }
    }
}
