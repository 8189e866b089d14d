/*
 * Activity base that adds swipe-to-close on top of BaseFragmentActivity: onCreate attaches a
 * SwipeBackLayout through SwipeBackHelper, configures it, and registers itself as swipe listener
 * plus a SwipeBackCallback that asks isSwipeConsumed whether a touch may start a swipe. When a
 * swipe completes, onSwipeFinished finishes the activity with no transition, first making the
 * window translucent on API 26 to 28. Back handling searches fragments from the top down for a
 * KeyEventHandler. Hooks such as isSwipeTouchEnabled, isTransparentOverlay and
 * isBackPressIntercepted return fixed defaults that subclasses can override.
 */
package tv.yixia.tube.base.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import framework.android.common.base.keyboard.SoftKeyboardHelper;
import app.util2.CollectionUtils;

import java.util.List;

import tv.yixia.tbcommonview.swipeback.SwipeBackHelper;
import tv.yixia.tbcommonview.swipeback.SwipeBackLayout;
import tv.yixia.tbcommonview.swipeback.SwipeBackListener;
import tv.yixia.tube.async.TranslucentUtils;
import tv.yixia.tube.statusbar.StatusBarUtils;
import tv.yixia.tube.base.fragment.KeyEventHandler;

public class SwipeBackActivity extends BaseFragmentActivity implements SwipeBackListener, SoftKeyboardHelper.SoftKeyboardStateListener {

    private SoftKeyboardHelper softKeyboardHelper;

    /**
     * 是否开启左滑退出的功能
     */
    public void setSwipeBackEnabled(boolean enabled){
        // Does nothing when getSwipeBackLayout returns null.
        SwipeBackLayout layout = SwipeBackHelper.getSwipeBackLayout(this);
        if(layout != null){
            layout.setEnabled(enabled);
        }
    }

    /**
     * 开始滑动，修改窗口属性和页面透明状态
     */
    @Override
    public void onSwipeStart() {
        if (needsOrientationFix()) {
            TranslucentUtils.makeTranslucent(this);
        }
    }

    @Override
    public void finish() {
        // Detaches before super.finish; onDestroy and the default back path call detach as well.
        SwipeBackHelper.detach(this);
        super.finish();
    }

    public boolean needsOrientationFix(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
    }

    @Override
    public void onBackPressed() {
        boolean hasIntercepted = false;
        if (fragmentManager != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (!CollectionUtils.isEmpty(fragmentList)) {
                Fragment fragment = fragmentList.get(fragmentList.size() - 1);
                // index counts back from the end: with three fragments, get(2), then get(1), then
                // get(0) are read; at index 4 the bound check fails and the loop stops on the
                // bottom fragment, which the instanceof check below rejects if it is not a
                // handler.
                int index = 1;
                // 从后往前查找可处理返回键的Fragment
                while (!(fragment instanceof KeyEventHandler)) {
                    index++;
                    if (fragmentList.size() - index >= 0) {
                        fragment = fragmentList.get(fragmentList.size() - index);
                    } else {
                        break;
                    }
                }
                if (fragment instanceof KeyEventHandler) {
                    hasIntercepted = ((KeyEventHandler) fragment).onBackPressed(); // 拦截返回键
                }
            }
        }
        if (!hasIntercepted) {
            try {
                // Detached just before default back handling; when isBackPressIntercepted blocks
                // it, the swipe stays attached.
                if (!isBackPressIntercepted()) {
                    SwipeBackHelper.detach(this);
                    super.onBackPressed();
                }
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Returning false lets SwipeBackCallback.canSwipe allow every touch; an override returning
     * true for an event blocks the swipe for it.
     */
    public boolean isSwipeConsumed(MotionEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBarColor(this, Color.parseColor("#FFFFFF"));
        // attach must come first: the layout is read right after and configured without the null
        // check that setSwipeBackEnabled makes.
        SwipeBackHelper.attach(this);
        SwipeBackLayout swipeBackLayout = SwipeBackHelper.getSwipeBackLayout(this);
        swipeBackLayout.setTouchEnabled(isSwipeTouchEnabled()); // true时，任何情况均可返回
        // 0x99000000 is ARGB black at alpha 0x99; a transparent overlay turns the shadow off.
        swipeBackLayout.setShadowColor(isTransparentOverlay() ? Color.TRANSPARENT : 0x99000000);
        swipeBackLayout.setScrimAlpha(0.5f);
        swipeBackLayout.setSwipeThreshold(0.5f);
        swipeBackLayout.setSwipeListener(this);
        swipeBackLayout.setEdgeOnly(true);
        swipeBackLayout.setAnimationDuration(300);
        swipeBackLayout.setSwipeCallback(new SwipeBackCallback(this));
    }

    public boolean isSwipeTouchEnabled(){
        return true;
    }

    protected boolean isTransparentOverlay(){
        return false;
    }

    public boolean isBackPressIntercepted() {
        return false;
    }

    @Override
    protected void onDestroy() {
        SwipeBackHelper.detach(this);
        if (softKeyboardHelper != null) {
            softKeyboardHelper.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * 左滑有效距离
     */
    @Override
    public void onScroll(float offset, int orientation) {
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The keyboard helper is created once, on the first setContentView(View) call;
        // setContentView with a layout id does not pass through this override, which is why
        // onDestroy checks it for null.
        if (softKeyboardHelper == null) {
            softKeyboardHelper = new SoftKeyboardHelper(this);
            softKeyboardHelper.addListener(this);
        }
    }

    @Override
    public void onSwipeFinished() {
        // The isFinishing guard keeps finish from running again on an activity already closing;
        // overridePendingTransition(0, 0) removes the default exit animation after the swipe.
        if (!isFinishing()) {
            if (needsOrientationFix()) {
                TranslucentUtils.makeTranslucent(this);
            }
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {

    }

    @Override
    public void onSoftKeyboardClosed() {

    }
}
