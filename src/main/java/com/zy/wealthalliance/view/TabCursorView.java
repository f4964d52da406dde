/*
 * Draws a bar whose horizontal position follows a ViewPager's scroll, and keeps a TabLayout and
 * that pager selecting the same index in both directions. The pager's scroll callback stores the
 * page index and fraction and redraws; its page-selected callback selects the matching tab, and
 * the tab listener moves the pager. Each direction checks whether the other side is already there,
 * so the two listeners never bounce back and forth. Either setup method may be called first, and
 * drawing falls back to the pager's page count when the tab layout has no tabs.
 */
package com.zy.wealthalliance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zy.wealthalliance.R;

/**
 * The cursor line under a TabLayout's tabs. It follows the ViewPager as it scrolls, keeps the
 * selected tab in step with the page, and turns a tab tap into a page change.
 */
public class TabCursorView extends View {
    private final Paint paint = new Paint();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index of the page at the left edge of the scroll; with offset it places the cursor.
     */
    private int position;
    /**
     * Fraction from 0 to 1 of the way from page position to the next one.
     */
    private float offset;

    public TabCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.theme_color));
        paint.setAntiAlias(true);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When the pager is already on this page (the tab was selected by selectTab from
                // the pager), nothing is set, which ends the round trip.
                if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        invalidate();
    }

    /**
     * Starts at the pager's current page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Reads the current page, so a pager that is not on page 0 draws the cursor under the
        // right tab before any scroll happens.
        position = viewPager.getCurrentItem();
        offset = 0;
        selectTab(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a drag or settle, so the cursor slides continuously
                // instead of jumping when the page is selected.
                position = pagePosition;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pagePosition) {
                selectTab(pagePosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        invalidate();
    }

    private void selectTab(int index) {
        // Indexes past the last tab are ignored; this covers a pager with more pages than the
        // layout has tabs, or a call before setupWithTabLayout.
        if (tabLayout != null && index < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            // Skipping an already selected tab avoids firing onTabSelected again.
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
    }

    /**
     * Prefers the number of tabs and uses the adapter's page count only when no tabs exist; 0
     * means nothing is drawn.
     */
    private int tabCount() {
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            return tabLayout.getTabCount();
        }
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        }
        return 0;
    }

    /**
     * The cursor is half a tab wide, centred under its tab.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabCount();
        if (count == 0) {
            return;
        }
        // Example: width 400 with 4 tabs gives cell 100; position 1 and offset 0.5 give left 150 +
        // 25 = 175, so the bar spans 175 to 225 and covers the full view height.
        float cell = (float) getWidth() / count;
        float left = cell * (position + offset) + cell / 4;
        canvas.drawRect(left, 0, left + cell / 2, getHeight(), paint);
    }
}
