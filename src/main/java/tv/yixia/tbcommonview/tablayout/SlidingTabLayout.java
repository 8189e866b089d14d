/*
 * Builds one tab view per adapter page in a horizontal LinearLayout inside this scroll view, and
 * follows the pager as its OnPageChangeListener. onPageScrolled records the current page and
 * offset, scrolls that tab toward the middle and redraws; onDraw uses the recorded pair to slide
 * the indicator from one tab to the next. onPageSelected only recolours the titles. setViewPager
 * must come before notifyDataSetChanged, which reads the pager's adapter; styling is read once
 * from XML attributes in the constructor.
 */
package tv.yixia.tbcommonview.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.yixia.tube.resource.ColorRes;
import tv.yixia.tube.resource.IdRes;
import tv.yixia.tube.resource.LayoutRes;
import tv.yixia.tube.resource.StyleableIds;

/**
 * A row of tabs over a ViewPager, one per page, titled by the adapter's getPageTitle. A tap on a
 * tab shows its page; paging moves the indicator under the tabs and scrolls the current tab into
 * view.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Page and offset from the last onPageScrolled, or the pager's current item with offset 0
     * after a rebuild; onDraw reads both.
     */
    private int currentTab;
    private float currentOffset;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    private final int indicatorColor;
    private final float indicatorHeight;
    private final float indicatorWidth;
    private final float indicatorCornerRadius;
    private final int underlineColor;
    private final float underlineHeight;
    private final int textSelectColor;
    private final int textUnselectColor;
    private final float textSize;
    private final int tabPadding;
    private final boolean tabSpaceEqual;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to at least this view's width, which the equal-share tab weights
        // need to fill the row.
        setFillViewport(true);
        // Ensures onDraw runs; the underline and indicator are painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SlidingTabLayout);
        indicatorColor = a.getColor(StyleableIds.SlidingTabLayout_tl_indicator_color, getResources().getColor(ColorRes.default_tab_select));
        indicatorHeight = a.getDimension(StyleableIds.SlidingTabLayout_tl_indicator_height, 2 * dp);
        // -1 by default: a negative width makes the indicator follow the tab widths, while 0 or
        // more gives a fixed width centred on them.
        indicatorWidth = a.getDimension(StyleableIds.SlidingTabLayout_tl_indicator_width, -1);
        indicatorCornerRadius = a.getDimension(StyleableIds.SlidingTabLayout_tl_indicator_corner_radius, 0);
        underlineColor = a.getColor(StyleableIds.SlidingTabLayout_tl_underline_color, 0);
        underlineHeight = a.getDimension(StyleableIds.SlidingTabLayout_tl_underline_height, 0);
        textSelectColor = a.getColor(StyleableIds.SlidingTabLayout_tl_textSelectColor, getResources().getColor(ColorRes.default_tab_select));
        textUnselectColor = a.getColor(StyleableIds.SlidingTabLayout_tl_textUnselectColor, getResources().getColor(ColorRes.tb_color_999999));
        // Defaults are 14sp of text in pixels (42 at a scaled density of 3) and 12dp of padding,
        // truncated to an int.
        textSize = a.getDimension(StyleableIds.SlidingTabLayout_tl_textsize, 14 * getResources().getDisplayMetrics().scaledDensity);
        tabPadding = (int) a.getDimension(StyleableIds.SlidingTabLayout_tl_tab_padding, 12 * dp);
        tabSpaceEqual = a.getBoolean(StyleableIds.SlidingTabLayout_tl_tab_space_equal, false);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing before adding keeps a second call with the same pager from registering this
        // listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Fails with a NullPointerException on the next line if setViewPager has not been called,
        // since viewPager is still null.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = inflate(getContext(), LayoutRes.tb_common_layout_tab, null);
            TextView title = tab.findViewById(IdRes.tv_tab_title);
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SlidingTabLayout.this.viewPager.getCurrentItem() != position) {
                        SlidingTabLayout.this.viewPager.setCurrentItem(position);
                    }
                }
            });
            // With tabSpaceEqual every tab gets weight 1 and width 0, so all share the row
            // equally; otherwise each is as wide as its title and padding.
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        currentTab = viewPager.getCurrentItem();
        currentOffset = 0;
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            ((TextView) tab.findViewById(IdRes.tv_tab_title)).setTextColor(i == position ? textSelectColor : textUnselectColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // keeps the current tab (with its share of the way to the next) in the middle
            int tabWidth = tab.getWidth();
            // Example: tab left 300, width 200, offset 0.5, this view 1000 wide gives 300 + 100 −
            // 400 = 0. A result outside the scroll range is clamped by
            // HorizontalScrollView.scrollTo.
            int target = tab.getLeft() + (int) (positionOffset * tabWidth) - (getWidth() - tabWidth) / 2;
            scrollTo(target, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only titles and selected states change here; the indicator already follows
        // onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        if (underlineHeight > 0) {
            paint.setColor(underlineColor);
            // The underline spans the whole tab container along the bottom edge.
            canvas.drawRect(getPaddingLeft(), height - underlineHeight, tabsContainer.getWidth() + getPaddingLeft(), height, paint);
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // With no tab at currentTab, no indicator is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View nextTab = tabsContainer.getChildAt(currentTab + 1);
        if (currentOffset > 0 && nextTab != null) {
            // Each edge moves toward the next tab's matching edge by the offset: tabs at 0–200 and
            // 200–360 with offset 0.25 give 50–240.
            left += currentOffset * (nextTab.getLeft() - left);
            right += currentOffset * (nextTab.getRight() - right);
        }
        if (indicatorWidth >= 0) {
            // Fixed width: that 50–240 span with an indicator width of 40 centres on 145, giving
            // 125–165.
            float middle = (left + right) / 2;
            left = middle - indicatorWidth / 2;
            right = middle + indicatorWidth / 2;
        }
        // The padding shift keeps the indicator under the tabs, and its bottom lies on this view's
        // bottom edge.
        indicatorRect.set(left + getPaddingLeft(), height - indicatorHeight, right + getPaddingLeft(), height);
        paint.setColor(indicatorColor);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, paint);
    }
}
