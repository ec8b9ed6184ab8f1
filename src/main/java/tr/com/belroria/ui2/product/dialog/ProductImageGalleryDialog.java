/*
 * Builds a title-less dialog that shows a swipeable image carousel with a page-dot indicator,
 * sized relative to the screen. The constructor does everything in one order: it sets the layout,
 * looks up the root, indicator and pager views, resizes the root, then attaches an adapter built
 * from the given image list and links the indicator to the pager.
 */
package tr.com.belroria.ui2.product.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.ui2.product.adapter.ImageCarouselAdapter;

public class ProductImageGalleryDialog extends Dialog {

    Context context;

    RelativeLayout galleryRoot;

    CirclePageIndicator pageIndicator;

    ViewPager pager;

    public ProductImageGalleryDialog(Context context, ArrayList<String> imageGallery) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_product_image_gallery);
        // A transparent window background means only the inflated layout shows, not the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        galleryRoot = (RelativeLayout) findViewById(R.id.rlImageGalleryRoot);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.cpiImageGalleryIndicator);
        pager = (ViewPager) findViewById(R.id.vpImageGalleryPager);

        // The root is 95% of screen width and 3/7 of screen height in integer pixels; a 1080x1920
        // display gives 1026 by 822 (5760 / 7, truncated).
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (context.getResources().getDisplayMetrics().widthPixels * 95) / 100,
                (context.getResources().getDisplayMetrics().heightPixels * 3) / 7
        );
        galleryRoot.setLayoutParams(params);

        ImageCarouselAdapter imageCarouselAdapter = new ImageCarouselAdapter(getContext(), imageGallery);
        pager.setAdapter(imageCarouselAdapter);
        // The offscreen limit equals the page count, so each image page stays built while the user
        // swipes.
        pager.setOffscreenPageLimit(imageCarouselAdapter.getCount());
        pager.setPageMargin(20);
        // The indicator takes its page count from the pager's adapter, so this has to come after
        // setAdapter.
        pageIndicator.setViewPager(pager);
    }
}
