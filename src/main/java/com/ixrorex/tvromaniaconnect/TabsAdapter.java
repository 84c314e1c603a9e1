/*
 * Supplies the fragments for a tabbed pager. Each position from 0 to 7 maps to a newly built
 * category fragment, and the page count is whatever the caller passed in.
 * FragmentStatePagerAdapter calls getItem when a page needs a fragment and has no saved state, so
 * the switch builds a new instance each time.
 */
package com.ixrorex.tvromaniaconnect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixrorex.tvromaniaconnect.TabActivities.DeseneAnimateFragment;
import com.ixrorex.tvromaniaconnect.TabActivities.DivertismentFragment;
import com.ixrorex.tvromaniaconnect.TabActivities.DocumentareFragment;
import com.ixrorex.tvromaniaconnect.TabActivities.FilmeFragment;
import com.ixrorex.tvromaniaconnect.TabActivities.MuzicaFragment;
import com.ixrorex.tvromaniaconnect.TabActivities.ReligioaseFragment;
import com.ixrorex.tvromaniaconnect.TabActivities.SportFragment;
import com.ixrorex.tvromaniaconnect.TabActivities.StiriFragment;

public class TabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Must not exceed 8, the number of positions getItem handles; a higher count reaches the
     * default branch, which returns null.
     */
    int mNumOfTabs;

    //Constructor of the Tabs Adapter class to get fragment manager and number of tabs.
    public TabsAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    //You can add your new tab here.
    @Override
    public Fragment getItem(int position) {
        // The case order fixes the page order, so the caller's tab titles must be listed in the
        // same order.
        switch (position) {
            case 0:
                return new StiriFragment();
            case 1:
                return new DivertismentFragment();
            case 2:
                return new SportFragment();
            case 3:
                return new FilmeFragment();
            case 4:
                return new DocumentareFragment();
            case 5:
                return new MuzicaFragment();
            case 6:
                return new ReligioaseFragment();
            case 7:
                return new DeseneAnimateFragment();

            default:
                return null;
        }
    }

    //The count of number of tabs
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
