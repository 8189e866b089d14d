/*
 * Links SwipeBackLayout's touch checks to the activity: a swipe may start unless isSwipeConsumed
 * claims the event, and no event is ever intercepted.
 */
package tv.yixia.tube.base.activity;

import android.view.MotionEvent;

import tv.yixia.tbcommonview.swipeback.SwipeBackLayout;

class SwipeBackCallback implements SwipeBackLayout.ISwipe{
    final SwipeBackActivity activity;

    SwipeBackCallback(SwipeBackActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean canSwipe(MotionEvent event) {
        return !activity.isSwipeConsumed(event);
    }

    @Override
    public boolean isSwipeIntercepted(MotionEvent event) {
        return false;
    }
}
