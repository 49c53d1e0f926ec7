/* Stand-in for Aliyun's view library (com.aliyun.quview), not served: one tab per page of a ViewPager, each made
 * from a tab layout whose TextView shows the page title. */
package com.aliyun.quview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends LinearLayout {
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private int textColorResource;
    private int tabViewId;
    private OnTabClickListener tabClickListener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTextColorResource(int colorResource) {
        textColorResource = colorResource;
    }

    public void setTabViewId(int layout) {
        tabViewId = layout;
    }

    public void setTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(tabViewId, this, false);
            TextView title = tab instanceof TextView ? (TextView) tab : tab.findViewById(android.R.id.text1);
            title.setText(pager.getAdapter().getPageTitle(i));
            if (textColorResource != 0) {
                title.setTextColor(getResources().getColorStateList(textColorResource));
            }
            int position = i;
            tab.setOnClickListener(v -> {
                pager.setCurrentItem(position);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(i == position);
                }
            }
        });
        if (getChildCount() > 0) {
            getChildAt(pager.getCurrentItem()).setSelected(true);
        }
    }
}
