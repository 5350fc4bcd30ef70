/*
 * Shows a two-page tab screen. onCreate keeps the host activity as a MainActivity. onCreateView
 * inflates the layout and binds the tab strip and the pager from it. onViewCreated then adds the
 * tabs, builds a pager adapter sized by the tab count, and links the two views both ways: choosing
 * a tab moves the pager, and scrolling the pager moves the tab indicator.
 */
package com.dorririo.rojmel.fragment;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.utils.CustomTabLayout;

/**
 * Hosts two tabs, the cash source and the bank sources, each backed by a page in the ViewPager;
 * the tab count passed to the adapter must match the cases handled in getItem.
 */
public class SourceMasterFragment extends Fragment {
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    View view;
    MainActivity activity;


    public static SourceMasterFragment newInstance() {
        return new SourceMasterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view field outlives the view hierarchy, so an earlier view is first detached from
        // whatever parent it still has before a new one is inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // If inflation throws, the stack trace is printed and the previous value of view is
        // returned, which is null the first time.
        try {
            view = inflater.inflate(R.layout.fragment_category, container, false);
            // Binding happens here, before returning, so tabLayout and viewPager are set by the
            // time onViewCreated runs.
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both tabs must be added before the adapter is built, because its page count is read from
        // getTabCount (2 here). Tab 0 is cash and tab 1 is bank, matching the cases in getItem.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.cashsource)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.banksource)));

        // The child manager owns the pages, so they come and go with this screen.
        ViewPagerAdapter adapter=new ViewPagerAdapter(getChildFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map one to one onto page indexes.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset makes the indicator snap to the whole page position instead of
                // sliding with the drag. setScrollPosition does not select the tab, so the tab
                // listener above does not feed back into the pager.
                tabLayout.setScrollPosition(position, 0f, true);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        ViewPagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        /**
         * The state adapter calls this whenever a page has to be created again, so each call
         * builds a fresh fragment instead of reusing one.
         */
        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    CashSourceFragment cf1=CashSourceFragment.newInstance();
                    return cf1;
                case 1:
                    BankSourceFragment cf2=BankSourceFragment.newInstance();
                    return cf2;

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // The count is fixed when the adapter is built; tabs added later do not change the
            // number of pages.
            return mNumOfTabs;
        }
    }
}
