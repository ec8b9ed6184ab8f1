/*
 * Shows a swipeable tutorial of three pages, each a title string and a drawable, and moves to the
 * home screen when the user taps a skip button that appears only on the last page. onCreate fills
 * the page list and hands it to TutorialPagerAdapter. It then attaches a circle indicator to the
 * same pager and registers a listener that shows or hides the button. The @BindView fields must
 * already be set by the time onCreate uses them after super.onCreate. Tapping the button saves a
 * preference flag, starts HomeActivity and finishes this activity.
 */
package tr.com.belroria.ui2.tutorial;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.tutorial.adapter.TutorialPagerAdapter;
import tr.com.belroria.ui2.tutorial.model.TutorialPage;
import tr.com.belroria.util.Preferences;

public class TutorialActivity extends KDBaseActivity {

    @BindView(R.id.vpTutorialPager)
    ViewPager vpTutorialPager;
    @BindView(R.id.cpiTutorialImageIndicator)
    CirclePageIndicator cpiTutorialImageIndicator;
    @BindView(R.id.btnTutorialSkip)
    Button btnTutorialSkip;

    /**
     * The pager shows pages in the order they are added here. The adapter keeps this same list
     * object, not a copy, so later changes to it change what the pager reports.
     */
    ArrayList<TutorialPage> pages = new ArrayList<>();

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_NONE";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pages.add(new TutorialPage(getString(R.string.tutorialPage2), R.drawable.kurye_img));
        pages.add(new TutorialPage(getString(R.string.tutorialPage3), R.drawable.canlidestek_img));
        pages.add(new TutorialPage(getString(R.string.tutorialPage4), R.drawable.kampanya_img));

        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager(), pages);
        vpTutorialPager.setAdapter(adapter);
        // A limit equal to the page count keeps every other page attached, so with three pages
        // none is torn down while swiping.
        vpTutorialPager.setOffscreenPageLimit(pages.size());
        cpiTutorialImageIndicator.setViewPager(vpTutorialPager);
        // Hidden at start because the pager opens on position 0; only the listener below changes
        // the button afterwards.
        btnTutorialSkip.setVisibility(View.INVISIBLE);

        vpTutorialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // With three pages, getCount() - 1 is 2, so positions 0 and 1 hide the button and
            // position 2 shows it; swiping back from the last page hides it again.
            @Override
            public void onPageSelected(int position) {
                // The skip button is only shown on the last page
                if (position != vpTutorialPager.getAdapter().getCount() - 1){
                    btnTutorialSkip.setVisibility(View.INVISIBLE);
                } else {
                    btnTutorialSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tutorial;
    }

    @OnClick(R.id.btnTutorialSkip)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnTutorialSkip:
                // The flag is stored before HomeActivity starts, so it is already saved when the
                // next screen opens.
                Preferences.saveBoolean("KEY_TUTORIAL", true);

                startActivityTop(HomeActivity.class);
                // finish() removes the tutorial from the back stack, so pressing Back on the home
                // screen does not return here.
                finish();

                break;
        }
    }
}
