/*
 * Builds a two-page tab screen: page 0 is a FilterListFragment and page 1 an EffectListFragment,
 * served to the ViewPager by the inner TabAdapter. onCreateView stores the pager, tab strip and
 * cancel button, and onViewCreated then wires them together, so onCreateView must run first. Tab
 * taps and the cancel button are not handled here. Each is posted on EventBus2, as a
 * PageSwitchEvent carrying the tab index or as a bare EffectClickEvent, for whatever subscribes
 * elsewhere.
 */
package com.aliyun.demo.effects.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.demo.eventbus.EventBus2;
import com.aliyun.demo.eventbus.event.EffectClickEvent;
import com.aliyun.demo.eventbus.event.PageSwitchEvent;
import com.aliyun.demo.editor.R;
import com.aliyun.demo.effects.control.BaseEffectFragment;
import com.aliyun.quview.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FilterTabsFragment extends BaseEffectFragment implements View.OnClickListener,
        PagerSlidingTabStrip.OnTabClickListener {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ImageView cancelButton;

    public static FilterTabsFragment newInstance() {
        FilterTabsFragment fragment = new FilterTabsFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    public void onTabClick(int i) {
        // Only indexes 0 and 1 post an event, and the event carries the same number. Any other
        // index is ignored, which matches the two pages built in onViewCreated.
        switch (i) {
            case 0:
                EventBus2.getDefault().post(new PageSwitchEvent(0));
                break;
            case 1:
                EventBus2.getDefault().post(new PageSwitchEvent(1));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The cancel button is the only view this fragment registers as a click source, so any
        // click arriving here becomes one EffectClickEvent.
        EventBus2.getDefault().post(new EffectClickEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.aliyun_svideo_layout_filter_container, container, false);
        viewPager = (ViewPager)view.findViewById(R.id.aliyun_svideo_filter_content_container);
        tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.aliyun_svideo_filter_content_container_indicator);
        cancelButton = (ImageView) view.findViewById(R.id.aliyun_svideo_btn_cancel);
        cancelButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order of the list fixes the page positions, and both getPageTitle and onTabClick
        // assume filter at 0 and effect at 1.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(new FilterListFragment());
        list.add(new EffectListFragment());
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager(),list));
        tabStrip.setTextColorResource(R.color.aliyun_svideo_tab_text_color_selector);
        tabStrip.setTabViewId(R.layout.aliyun_svideo_layout_tab_top);
        // The adapter and the tab styling are already in place when the strip is bound to the
        // pager.
        tabStrip.setViewPager(viewPager);
        tabStrip.setTabClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    private class TabAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public TabAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero pages instead of failing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the page order set in onViewCreated, and any position past 1 gets an
            // empty title.
            switch (position) {
                case 0:
                    return getString(R.string.aliyun_svideo_filter);
                case 1:
                    return getString(R.string.aliyun_svideo_effect);
                default:
                    return "";
            }
        }
    }

}
