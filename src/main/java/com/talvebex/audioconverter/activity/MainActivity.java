/*
 * Builds the launcher's three-page ViewPager and the row of three TextView tabs above it. Tab i
 * moves the pager to page i. Every page change, whether from a tab click or a swipe, recolors the
 * tabs through the page-change listener, so the pager alone decides which tab is highlighted.
 * Results of activities started from here are forwarded to each HomeFragment.
 */
package com.talvebex.audioconverter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.fragment.HomeFragment;
import com.talvebex.audioconverter.fragment.SetFragment;
import com.talvebex.audioconverter.fragment.ToolFragment;
import com.talvebex.audioconverter.utils.getWindows;

/**
 * The launcher: pages the home, saved-files and settings fragments under a tab bar. The pager
 * tells each fragment through setUserVisibleHint when it is the page shown.
 */
public class MainActivity extends FragmentActivity {
    ViewPager pager;
    TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android only accepts requestWindowFeature before
        // any content is added.
        new getWindows(this);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.main_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // getCount is 3, so the fallback branch only ever gets position 2. This order must
                // match the order of the tabs array below.
                if (position == 0) {
                    return new HomeFragment();
                }
                return position == 1 ? new ToolFragment() : new SetFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // The array index is the page number: a click on tabs[i] shows page i, and showTab(i)
        // whitens tabs[i].
        tabs = new TextView[]{findViewById(R.id.main_home), findViewById(R.id.main_tool), findViewById(R.id.main_set)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i per pass, so each anonymous listener keeps its own page rather
            // than the loop variable.
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setCurrentItem(page);
                }
            });
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // The listener only reacts to changes, so the first tab is colored here by hand.
        showTab(0);
    }

    private void showTab(int page) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == page ? Color.WHITE : 0xFF90CAF9);
        }
    }

    /**
     * HomeFragment opens the media picker from this activity, so the picker's result arrives here
     * and is handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the manager holds is checked, and only HomeFragment instances receive the
        // result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
