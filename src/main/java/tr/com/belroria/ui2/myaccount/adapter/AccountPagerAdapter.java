/*
 * Supplies the two account tabs to a view pager. Position 0 is MyAccountTabFragment and position 1
 * is MyProfileTabFragment, each titled from a string resource. getCount fixes the page count at 2,
 * so the pager asks only for those two positions.
 */
package tr.com.belroria.ui2.myaccount.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import tr.com.belroria.R;
import tr.com.belroria.ui2.myaccount.MyAccountTabFragment;
import tr.com.belroria.ui2.myaccount.MyProfileTabFragment;

public class AccountPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used only to resolve the tab titles.
     */
    private final Context context;


    public AccountPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {


        // FragmentPagerAdapter calls this only when a page's fragment is not already held by the
        // FragmentManager, so each call creates a new instance.
        if (position == 0) {

            return MyAccountTabFragment.newInstance();

        } else if (position == 1) {

           return MyProfileTabFragment.newInstance();

        } else{

            // A null is returned for any position other than 0 or 1, which getCount keeps the
            // pager from asking for.
            return null;
        }
    }

    @Override
    public int getCount() {
        return 2; // only two tabs
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 and 1 get an empty title.
        return position == 0 ? context.getString(R.string.myaccount_page_title) :
                position == 1 ? context.getString(R.string.myaccount_myprofile) : "";
    }

}
