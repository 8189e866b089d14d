/*
 * Wraps the support ViewPager so that paging can be switched off, and so that an exception thrown
 * by the base touch handling is swallowed rather than passed on.
 */
package tv.yixia.tbcommonview.viewpager;

import android.support.v4.view.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动，并吞掉触摸处理中抛出的异常
 */
public class FixedViewPager extends ViewPager {

    /**
     * When true, both touch callbacks return false without reaching the base class, so the pager
     * neither intercepts nor consumes swipes.
     */
    private boolean noScroll = false;

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else {
            // If the base handling throws, the result is false and the gesture is left to the
            // children.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
