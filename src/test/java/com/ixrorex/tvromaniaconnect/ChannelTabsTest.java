/*
 * Robolectric tests that drive the app through Launch. They cover the launcher's tabs and pages,
 * GeneraleFragment under a host that does or does not listen for list interactions, and the test2
 * screen's layout. Each test starts activities on its own Launch and advances looper time with
 * run, so page changes settle before the assertions.
 */
package com.ixrorex.tvromaniaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixrorex.tvromaniaconnect.TabActivities.GeneraleFragment;
import com.ixrorex.tvromaniaconnect.TabActivities.test2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel tabs, the general list, and the test2 screen. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTabsTest {

    final Launch device = new Launch();

    /** The grid that a fragment shows. */
    static RecyclerView grid(Fragment fragment) {
        // Every grid is looked up under the id recycleview_alex and must use a two-column
        // GridLayoutManager. Any other manager makes the cast throw ClassCastException.
        RecyclerView grid = fragment.getView().findViewById(R.id.recycleview_alex);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        return grid;
    }

    @Test
    public void launcherShowsTheTabsOverTheirPages() throws Exception {
        Activity main = device.start(Launch.app().getPackageManager().getLaunchIntentForPackage(Launch.app().getPackageName()));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.pager);
        String[] labels = {"Știri", "Divertisment", "Sport", "Filme", "Documentare", "Muzică", "Religioase", "Desene animate"};
        // Expected item counts per tab, in label order; for example, index 2, Sport, expects 13
        // cells.
        int[] channels = {8, 9, 13, 18, 17, 6, 3, 10};
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText().toString());
            // Selecting the tab must move the pager to the same index, through the tab-selected
            // listener that MainActivity registers.
            tabs.getTabAt(i).select();
            // 100 ms of looper time lets the page change and the fragment attach run before the
            // checks.
            device.run(100);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(labels[i], channels[i], grid(page).getAdapter().getItemCount());
        }
        // The reverse direction: turning the pager must select the matching tab through the
        // page-change listener.
        pager.setCurrentItem(2);
        device.run(100);
        assertEquals(2, tabs.getSelectedTabPosition());
        View cell = grid((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getChildAt(0);
        // The first Sport cell shows only the name EUROSPORT 1, and its first child, the logo, has
        // a drawable.
        assertEquals(Arrays.asList("EUROSPORT 1"), Launch.texts(cell));
        assertTrue(((ImageView) ((ViewGroup) cell).getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void generalListNeedsAListeningHost() throws Exception {
        FragmentActivity main = (FragmentActivity) device.start(new Intent(Launch.app(), MainActivity.class));
        GeneraleFragment general = new GeneraleFragment();
        // commitNow attaches the fragment synchronously, so its view and grid exist on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, general).commitNow();
        assertEquals(28, grid(general).getAdapter().getItemCount());

        FragmentActivity other = (FragmentActivity) device.start(new Intent(Launch.app(), test2.class));
        // test2 does not implement the listener, so attaching the fragment there must fail inside
        // commitNow with a message ending in the interface's name.
        RuntimeException refused = assertThrows(RuntimeException.class, () -> other.getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, new GeneraleFragment()).commitNow());
        assertTrue(refused.getMessage().endsWith("must implement OnListFragmentInteractionListener"));
    }

    @Test
    public void test2ShowsItsLayout() throws Exception {
        Activity test2 = device.start(new Intent(Launch.app(), test2.class));
        ViewGroup content = test2.findViewById(android.R.id.content);
        // test2's content holds exactly one root view, a plain FrameLayout.
        assertEquals(1, content.getChildCount());
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }
}
