/*
 * Supplies the tutorial pager with one TutorialFragment per entry in the given list, in list
 * order, and reports the list size as the page count.
 */
package tr.com.belroria.ui2.tutorial.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import tr.com.belroria.ui2.tutorial.TutorialFragment;
import tr.com.belroria.ui2.tutorial.model.TutorialPage;

public class TutorialPagerAdapter extends FragmentPagerAdapter {

    ArrayList<TutorialPage> pages;

    public TutorialPagerAdapter(FragmentManager fm, ArrayList<TutorialPage> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it holds no fragment for the position yet; position must
        // be below getCount() or get throws.
        return TutorialFragment.newInstance(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
