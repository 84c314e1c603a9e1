/*
 * Builds the launcher screen. It adds one tab for each entry of the tab_labels string array, then
 * sets a ViewPager whose adapter gets the tab count. Two listeners tie the pager and the tabs
 * together both ways, so swiping a page selects its tab and selecting a tab turns the pager.
 * List-item interactions from hosted fragments are accepted and ignored.
 */
package com.ixrorex.tvromaniaconnect;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixrorex.tvromaniaconnect.dummy.DummyContent;

/**
 * Launcher: the channel categories as tabs over a ViewPager of TabsAdapter's pages.
 */
public class MainActivity extends AppCompatActivity implements ItemFragment.OnListFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The labels follow TabsAdapter's page order.
        for (String label : getResources().getStringArray(R.array.tab_labels))
            tabLayout.addTab(tabLayout.newTab().setText(label));

        ViewPager viewPager = findViewById(R.id.pager);
        // The count is read after the loop, so the adapter gets exactly one page per label.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {
    }
}
