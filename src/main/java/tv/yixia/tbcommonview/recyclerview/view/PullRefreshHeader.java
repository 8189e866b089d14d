/*
 * Pull-to-refresh header that grows as it is pulled, picks a drawable frame from the pull
 * distance, and loops a loading drawable while refreshing. The HeaderCallback methods are its
 * entry points: onPull for each move, onRelease for the lift, and startRefresh to enter the
 * finished state. Visible height is stored in the container's layout params as a height plus a
 * zero or negative top margin; setVisibleHeight writes it and getVisibleHeight reads it back.
 * After a refresh finishes, a tip's text grows, and then HeaderAnimEndListener and HideHeaderTask
 * collapse the header, coordinated through hidePending and hideRunnable.
 */
package tv.yixia.tbcommonview.recyclerview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kg.v1.skin.SkinChangeHelper;

import org.qcode.qskinloader.SkinManager;

import tv.yixia.tbcommonview.PullBezier2View;
import tv.yixia.tbcommonview.recyclerview.callback.HeaderCallback;
import tv.yixia.tube.resource.ColorRes;
import tv.yixia.tube.resource.DimenRes;
import tv.yixia.tube.resource.DrawableRes;
import tv.yixia.tube.resource.IdRes;
import tv.yixia.tube.resource.LayoutRes;
import tv.yixia.tube.resource.StringIds;
import video.yixia.tv.lab.system.UIUtils;

/**
 * 统一定刷新框头
 */
public class PullRefreshHeader extends LinearLayout implements HeaderCallback {

    /**
     * Holds a STATE_ value. STATE_NORMAL and STATE_PULL are both 0, so every comparison treats
     * them as one state.
     */
    private int state = STATE_NORMAL;

    private static final int STATE_NORMAL = 0;

    /**
     * Root of the inflated layout; its params carry the visible height.
     */
    private FrameLayout headerContainer;
    /**
     * 下拉头
     */
    protected FrameLayout headLayout;
    /**
     * 控件位置
     */
    protected LinearLayout refreshLayout;
    /**
     * 刷新提示控件
     */
    private TextView tipText;

    /**
     * Shows a pull frame from frameIds while dragging, and the looping AnimationDrawable while
     * refreshing.
     */
    private ImageView cycleImage;

    protected TextView updateTipView;

    private AnimationDrawable animDrawable;
    /**
     * 是否在动画刷新状态
     */
    private boolean animRunning;
    /**
     * 拉取的下方
     */
    protected PullBezier2View pullBezier;
    /**
     * 记录点击点的坐标
     */
    private float touchX;

    private ValueAnimator frameAnimator;
    /**
     * Created once in animateToHeight and reused for every height change.
     */
    private ValueAnimator heightAnimator;

    public PullRefreshHeader(Context context) {
        super(context);
        initView();
    }

    /**
     * 重置加载刷新
     */
    final void resetLoadingAnim() {
        // Unlike stopLoadingAnim, this stops the drawable whatever animRunning says, and it also
        // hides headLayout.
        if (cycleImage.getDrawable() instanceof AnimationDrawable) {
            animDrawable = (AnimationDrawable) cycleImage.getDrawable();
            if (animDrawable != null) {
                animDrawable.stop();
            }
            ViewCompat.setLayerType(cycleImage, View.LAYER_TYPE_NONE, null);
        }
        animRunning = false;
        //如果显示则隐藏
        if (headLayout.getVisibility() == View.VISIBLE) {
            headLayout.setVisibility(View.INVISIBLE);
        }
    }

    private int currentFrame;

    /**
     * 25 frames, indexed 0 to 24 by updateLoadingFrame.
     */
    private int[] frameIds = {DrawableRes.kg_pull_refresh_0000, DrawableRes.kg_pull_refresh_0001,
            DrawableRes.kg_pull_refresh_0002, DrawableRes.kg_pull_refresh_0003,
            DrawableRes.kg_pull_refresh_0004, DrawableRes.kg_pull_refresh_0005,
            DrawableRes.kg_pull_refresh_0006, DrawableRes.kg_pull_refresh_0007,
            DrawableRes.kg_pull_refresh_0008, DrawableRes.kg_pull_refresh_0009,
            DrawableRes.kg_pull_refresh_0010, DrawableRes.kg_pull_refresh_0011,
            DrawableRes.kg_pull_refresh_0012, DrawableRes.kg_pull_refresh_0013,
            DrawableRes.kg_pull_refresh_0014, DrawableRes.kg_pull_refresh_0015,
            DrawableRes.kg_pull_refresh_0016, DrawableRes.kg_pull_refresh_0017,
            DrawableRes.kg_pull_refresh_0018, DrawableRes.kg_pull_refresh_0019,
            DrawableRes.kg_pull_refresh_0020, DrawableRes.kg_pull_refresh_0021,
            DrawableRes.kg_pull_refresh_0022, DrawableRes.kg_pull_refresh_0023,
            DrawableRes.kg_pull_refresh_0024};

    private int pixelStep = -1;

    private void updateLoadingFrame() {
        // Frame 24 is used until pullOffset passes pullThreshold; after that the index drops by
        // one for every pixelStep/12 pixels, and it becomes 10 once past headerHeight. With
        // pixelStep 18 and pullOffset 9 px beyond the threshold, steps = floor(9 * 12 / 18) = 6,
        // which gives frame 18.
        int total = 12;
        int index = total + total;
        if (pullOffset > headerHeight) {
            index = 10;
        } else if (pullOffset > pullThreshold) {
            if (pixelStep == -1) {
                pixelStep = UIUtils.dip2px(getContext(), 6);
            }
            int steps = (int) Math.floor((pullOffset - pullThreshold) * total / pixelStep);
            index = index - steps;
        }
        int frameResId = frameIds[index];
        // The currentFrame check avoids reloading the same image on every move.
        if (frameResId > 0 && currentFrame != frameResId) {
            cycleImage.setImageResource(frameResId);
            currentFrame = frameResId;
        }
    }

    private void startLoadingAnim() {
        // The guard stops repeated calls from restarting the drawable. animRunning becomes true
        // only if the skinned src is an AnimationDrawable; otherwise a later call tries again.
        if (animRunning) {
            return;
        }
        if (headLayout.getVisibility() != View.VISIBLE) {
            headLayout.setVisibility(View.VISIBLE);
        }
        //加载动画
        SkinManager.with(cycleImage).setViewAttrs("src", DrawableRes.pull_down_refreshing_anim_dmodel).applySkin(false);
        if (cycleImage.getDrawable() instanceof AnimationDrawable) {
            animDrawable = (AnimationDrawable) cycleImage.getDrawable();
            // The hardware layer is kept only while the drawable runs; both stop paths set
            // LAYER_TYPE_NONE again.
            ViewCompat.setLayerType(cycleImage, View.LAYER_TYPE_HARDWARE, null);
            if (animDrawable != null) {
                animDrawable.start();
            }
            animRunning = true;
        }
    }

    final void stopLoadingAnim() {
        // Does nothing unless startLoadingAnim succeeded, and unlike resetLoadingAnim it leaves
        // headLayout visible.
        if (!animRunning) {
            return;
        }
        if (cycleImage.getDrawable() instanceof AnimationDrawable) {
            animDrawable = (AnimationDrawable) cycleImage.getDrawable();
            if (animDrawable != null) {
                animDrawable.stop();
            }
            ViewCompat.setLayerType(cycleImage, View.LAYER_TYPE_NONE, null);
        }
        animRunning = false;
    }

    /**
     * 设置下拉提示文字
     */
    private void setPullRefreshStateTip(String pullTip) {
        if (tipText != null) {
            if (pullTip == null) {
                pullTip = "";
            }
            tipText.setText(pullTip);
        }
    }

    /**
     * The order is relied on: values below STATE_REFRESHING take the drag paths in onPull,
     * setVisibleHeight and onRelease.
     */
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_REFRESHED = 3;

    /**
     * 设置动画不同状态
     */
    private void setState(int stateType) {
        // Side effects run only on a real change. setState(STATE_PULL) from normal therefore does
        // nothing, and setState(STATE_NORMAL) from another state runs the STATE_PULL branch.
        if (stateType == state) {
            return;
        }
        switch (stateType) {
            case STATE_PULL:
                setPullRefreshStateTip(pullTip);
                resetLoadingAnim();//重置动画
                stopLoadingAnim();//停止动画
                break;
            case STATE_RELEASE:
                if (state != STATE_RELEASE) {
                    setPullRefreshStateTip(releaseTip);
                }
                break;
            case STATE_REFRESHING:
                pullBezier.setVisibility(View.INVISIBLE);
                setPullRefreshStateTip(refreshingTip);
                // resetLoadingAnim clears animRunning first, so startLoadingAnim's guard lets the
                // drawable start fresh.
                resetLoadingAnim();
                startLoadingAnim();//开始加载动画
                break;
            case STATE_REFRESHED:
                // Shows refreshTip and starts the 2-to-15 dip text animation; that animation's end
                // listener then collapses the header.
                setPullRefreshStateTip(releaseTip);
                finishRefresh(true, false);
                break;
        }
        // The state is written after the branch, so code called from the branch still sees the old
        // state.
        this.state = stateType;
    }

    /**
     * 自定义headview高度
     */
    final void setVisibleHeight(int height) {
        // Heights below 0 are clamped. Below headerHeight, the container keeps headerHeight and a
        // negative top margin shifts it up: with headerHeight 150, height 100 gives topMargin -50,
        // while height 200 sets the height to 200 with margin 0.
        if (height < 0)
            height = 0;
        final LayoutParams lp = (LayoutParams) headerContainer.getLayoutParams();
        int extraHeight = height - headerHeight;
        if (extraHeight >= 0) {
            lp.height = height;
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.height = headerHeight;
            lp.setMargins(0, extraHeight, 0, 0);
        }
        headerContainer.setLayoutParams(lp);
        // While not refreshing, headLayout is lifted by half of the height it does not fill, and
        // the bezier takes the full height. For example, height 200 with headLayout 80 px tall
        // gives bottomMargin 60 and a bezier height of 200.
        if (state < STATE_REFRESHING) {
            ViewGroup.MarginLayoutParams refreshParams = (ViewGroup.MarginLayoutParams) headLayout.getLayoutParams();
            int spareHeight = (Math.abs(height) - headLayout.getHeight());
            refreshParams.bottomMargin = spareHeight < 0 ? 0 : spareHeight >> 1;
            headLayout.setLayoutParams(refreshParams);//更新
            //设置贝塞尔曲线放大点
            pullBezier.setAssistPoint((int) touchX);
            ViewGroup.LayoutParams bezierParams = pullBezier.getLayoutParams();
            bezierParams.height = height;
            if (bezierParams.height > 0) {
                pullBezier.onVisibilityChanged(pullBezier, VISIBLE);
            }
            pullBezier.setLayoutParams(bezierParams);//更新贝塞尔布局高度
        } else {
            //刷新中
            if (state == STATE_REFRESHING) {
                pullBezier.setVisibility(View.INVISIBLE);
            }
            ViewGroup.MarginLayoutParams refreshParams = (ViewGroup.MarginLayoutParams) headLayout.getLayoutParams();
            refreshParams.bottomMargin = 0;
            headLayout.setLayoutParams(refreshParams);//更新
        }
        // Collapsing to 0 after completion goes through setState back to normal, which resets the
        // tip and the loading image. This is how animateToHeight(0) ends a finished refresh.
        if (height == 0 && state == STATE_REFRESHED) {
            setState(STATE_NORMAL);
        }
    }

    /**
     * 清除动画
     */
    public void cancelAnimations() {
        // Cancelling fires each end listener: the height one snaps to its target, and the text one
        // may post hideRunnable. resetHeader runs after both, so it overrides the snapped height
        // and removes any hide task just posted.
        if (frameAnimator != null && frameAnimator.isRunning()) {
            frameAnimator.cancel();
        }
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
        //重置
        resetHeader();
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    /**
     * 重置头部状态
     */
    public void resetHeader() {
        // STATE_REFRESHED makes setVisibleHeight(0) take the non-pulling branch and then move to
        // STATE_NORMAL through setState, resetting the tip and animation.
        state = STATE_REFRESHED;
        // Set before the cancels below, so a hide task posted by the text animation's end callback
        // finds it true and does nothing.
        hidePending = true;
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
        if (frameAnimator != null && frameAnimator.isRunning()) {
            frameAnimator.cancel();
        }
        setVisibleHeight(0);
        setUpdataTipTxVisible(View.INVISIBLE);
    }

    /**
     * Overridable layout. initView casts its root to FrameLayout and looks up fixed ids in it, so
     * a replacement layout needs both.
     */
    protected int getHeaderLayoutId() {
        return LayoutRes.bb_listview_header_v2;
    }

    /**
     * 获取头部高度
     */
    @Override
    public int getHeaderMeasuredHeight() {
        return headerHeight;
    }

    /**
     * 获取面的状态
     */
    public int getState() {
        return state;
    }

    /**
     * 头布局高度
     */
    int headerHeight;
    /**
     * 开始切换帧的高度阈值
     */
    private float pullThreshold;

    /**
     * 得到放手以后的高度
     * 使用当前控件中的高度+当前的topMargin
     */
    @Override
    public int getVisibleHeight() {
        // Adds the container height to its top margin. Right after initView the height is
        // WRAP_CONTENT and the margin is -headerHeight, which gives 0; with headerHeight 150 and
        // margin -50 the result is 100.
        LayoutParams lp = (LayoutParams) headerContainer.getLayoutParams();
        int visibleHeight = 0;
        if (lp.topMargin >= 0) {
            // A non-positive height (WRAP_CONTENT, MATCH_PARENT or 0) is overwritten in the live
            // params with headerHeight, without requesting a layout.
            if (lp.height <= 0) {
                lp.height = headerHeight;
            }
            visibleHeight = lp.height + lp.topMargin;
        } else {
            int containerHeight = lp.height > 0 ? lp.height : headerHeight;
            visibleHeight = containerHeight + lp.topMargin;
        }
        return visibleHeight;
    }

    /**
     * These three are loaded in initView. refreshTip stays null until setRefreshTip, and every
     * reader shows null as empty text.
     */
    private String pullTip;
    private String releaseTip;
    private String refreshingTip;
    private String refreshTip;

    /**
     * 更新显示提示
     */
    public void setRefreshTip(String tipStr) {
        this.refreshTip = tipStr;
    }

    @Override
    public void setTouchXPosition(float touchX) {
        setUserTouchXPosition(touchX);
    }

    /**
     * tip提醒
     */
    protected void setUpdataTipTxVisible(int visiblity) {
        if (null == updateTipView) {
            return;
        }
        updateTipView.setVisibility(visiblity);
        //皮肤颜色处理
        boolean defaultMode = SkinChangeHelper.getInstance().isDefaultMode();
        // The background is chosen again from the skin mode on every call, so a skin switch shows
        // up the next time visibility is set.
        int bgColorRes = defaultMode ? ColorRes.theme_page_bg_FAFAFA_dmodel : ColorRes.theme_page_bg_FAFAFA_night;
        updateTipView.setBackgroundResource(bgColorRes);
    }

    @Override
    public void setListView(View view) {
        //do nothing
    }

    /**
     * 设置用户的点击坐标
     */
    public void setUserTouchXPosition(float x) {
        touchX = x;
    }

    /**
     * 切换到刷新完成状态
     */
    @Override
    public void startRefresh() {
        // Goes through setState, so the tip grows; the header then collapses at once if it is
        // taller than headerHeight, or otherwise after 1500 ms.
        setState(STATE_REFRESHED);
    }

    protected void initView() {
        //对布局进行初始化
        headerContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(getHeaderLayoutId(), null);
        // The layout was inflated with a null root, so these params are the container's only ones.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(headerContainer, lp);
        setGravity(Gravity.BOTTOM);

        headLayout = findViewById(IdRes.bb_refresh_head_ly);
        refreshLayout = findViewById(IdRes.refresh_layout);
        tipText = findViewById(IdRes.pull_to_refresh_text);
        cycleImage = headLayout.findViewById(IdRes.pull_down_refresh_cycle_img);
        updateTipView = findViewById(IdRes.update_tip_tx);
        pullBezier = findViewById(IdRes.pull_ellipse_view);

        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every height comparison in this class measures against this full measured height.
        headerHeight = getMeasuredHeight();

        // Shifting the container up by its full height starts the header at visible height 0; the
        // params are edited in place before any layout.
        LayoutParams lpHeader = (LayoutParams) headerContainer.getLayoutParams();
        //整体偏移高度
        lpHeader.setMargins(0, -headerHeight, 0, 0);

        headLayout.measure(0, 0);
        pullThreshold = headerHeight - getResources().getDimension(DimenRes.tb_dimen_6);
        Context context = getContext();
        //语言文字
        pullTip = context.getResources().getString(StringIds.pull_to_refresh);
        releaseTip = context.getResources().getString(StringIds.release_to_refresh);
        refreshingTip = context.getResources().getString(StringIds.refreshing);
        tipText.setText(pullTip);//默认文案展示
        //更新提示 大小
        int[] refreshLayoutSize = UIUtils.measureView(refreshLayout);
        // Index 1 of UIUtils.measureView's result sets both the bezier's minimum full-color height
        // and the update tip's height.
        pullBezier.setMiniFullColorHeight(refreshLayoutSize[1]);
        ViewGroup.LayoutParams tipParams = updateTipView.getLayoutParams();
        if (tipParams != null) {
            tipParams.height = refreshLayoutSize[1];
            tipHeight = refreshLayoutSize[1];
            updateTipView.setLayoutParams(tipParams);
        }
    }

    private int tipHeight;

    private AnimatorListenerAdapter endListener;
    private AnimatorListenerAdapterInner innerEndListener;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Created by HeaderAnimEndListener and reused. Package access lets that listener post it and
     * lets the cancel paths here remove it.
     */
    Runnable hideRunnable;

    public void setReleaseState() {
        // Writes the state directly, skipping setState's side effects; only the tip text changes.
        if (state != STATE_RELEASE) {
            state = STATE_RELEASE;
            setPullRefreshStateTip(releaseTip);//设置文字提示
        }
    }

    public void setPullState() {
        // Because STATE_PULL equals STATE_NORMAL, this changes nothing from normal, not even the
        // tip text.
        if (state != STATE_PULL) {
            state = STATE_PULL;
            setPullRefreshStateTip(pullTip);//设置文字提示
        }
    }

    /**
     * 设置header可视化效果
     */
    public class AnimatorListenerAdapterInner extends AnimatorListenerAdapter {
        private int targetHeight;

        public void setTargetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
        }

        /**
         * Runs on cancel as well as on finish, snapping the height exactly to the target.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            setVisibleHeight(targetHeight);
        }
    }

    private void animateToHeight(int targetHeight) {
        // Cancelling fires the end listener, which snaps to the old target, so the new run starts
        // from there. The null checks attach each listener once, so reuse does not stack them.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
        if (heightAnimator == null) {
            heightAnimator = new ValueAnimator();
        }
        if (innerEndListener == null) {
            innerEndListener = new AnimatorListenerAdapterInner();
            heightAnimator.addListener(innerEndListener);
        }
        if (updateListener == null) {
            updateListener = new HeaderHeightUpdater(this);
            heightAnimator.addUpdateListener(updateListener);
        }
        heightAnimator.setIntValues(getVisibleHeight(), targetHeight);
        //时间大小/ms
        heightAnimator.setDuration(300);
        // Stored before start so that the end callback uses this run's target.
        innerEndListener.setTargetHeight(targetHeight);
        heightAnimator.start();
    }

    /**
     * header下拉的处理
     */
    @Override
    public boolean onPull(float distance, float direction, boolean animate, long duration) {
        //隐藏动画处理
        if (getVisibleHeight() <= 0) {
            // A fully hidden header reports non-positive moves as not consumed.
            if (distance <= 0) {
                return false;
            }
        }
        // While a height or text animation runs, moves are consumed but ignored.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            return true;
        }
        if (frameAnimator != null && frameAnimator.isRunning()) {
            return true;
        }
        //对刷新完成处理
        if (state == STATE_REFRESHED) {
            // After completion, a header still taller than headerHeight swallows moves. Otherwise
            // the hide is cancelled, the tip is hidden and the state goes back to normal, so the
            // pull starts over.
            if (getVisibleHeight() > headerHeight) {
                return true;
            }
            hidePending = true;//隐藏
            if (hideRunnable != null) {
                removeCallbacks(hideRunnable);//移除
            }
            updateTipView.setText(refreshTip == null ? "" : refreshTip);
            setUpdataTipTxVisible(View.GONE);
            state = STATE_NORMAL;//跳转正常模式
        }
        //更新高度
        if (animate) {
            //算出高度
            int newVisibleHeight = (int) distance + getVisibleHeight();
            //动画
            animateToHeight(newVisibleHeight);//高度更新
        } else {
            //更新可视高度
            int newVisibleHeight = (int) distance + getVisibleHeight();
            //更新
            setVisibleHeight(newVisibleHeight);
            //尖距离
            pullOffset = headerContainer.getTop() + headerHeight;
        }
        // pullOffset is set only on the non-animated path, from the container's top as of the last
        // layout. This block handles only states below refreshing: it shows the bezier and
        // restores the loading image, picks a frame, and sets the tip by whether headerHeight is
        // reached.
        if (state <= STATE_RELEASE) {//未拖动或者拖动文案更改状态
            //显示贝塞尔布局
            UIUtils.setViewVisibility(pullBezier, VISIBLE);
            //设置管理
            if (headLayout.getVisibility() != VISIBLE) {
                headLayout.setVisibility(View.VISIBLE);
                stopLoadingAnim();//停止加载动画
            }
            updateTipView.setText(refreshTip == null ? "" : refreshTip);
            //使用隐藏头提示
            setUpdataTipTxVisible(View.GONE);
            // With no hide pending, a queued hide task is removed so it cannot collapse the header
            // during the drag.
            if (!hidePending) {
                hidePending = false;
                if (hideRunnable != null) {
                    removeCallbacks(hideRunnable);
                }
            }
            //调整帧
            updateLoadingFrame();
            int currentLoadingY = getVisibleHeight();
            // Example with headerHeight 150: visible 160 gives the release tip, while visible 140
            // gives the pull tip.
            if (currentLoadingY >= headerHeight) {
                setReleaseState();//释放
            } else {
                setPullState();//拉伸
            }
            return true;
        } else if (state == STATE_REFRESHED) {
            if (updateTipView.getVisibility() == View.VISIBLE) {
                resetHeader();
                return true;
            }
        }
        // Reached while refreshing: the height has still changed above, but the move is reported
        // as not consumed.
        return false;
    }

    private int pullOffset;
    boolean hidePending = true;

    /**
     * 松手处理，进入刷新状态时返回true
     */
    @Override
    public boolean onRelease() {
        // Example with headerHeight 150: releasing at 180 while pulling starts refreshing, settles
        // to 150 and returns true. Releasing at 120 resets to normal and collapses to 0. At 120
        // while refreshing, nothing moves.
        int currentHeight = getVisibleHeight();
        boolean refreshStarted = false;
        if (getVisibleHeight() > headerHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshStarted = true;
        }
        if (state == STATE_REFRESHING && currentHeight > headerHeight) {
            animateToHeight(headerHeight);
        }
        if (state != STATE_REFRESHING) {
            // Assigned directly rather than through setState, so no tip or drawable reset runs
            // here.
            state = STATE_NORMAL;
            animateToHeight(0);
        }
        return refreshStarted;
    }

    /**
     * 加载完成
     */
    final void finishRefresh(boolean canFinishFrameAnim, boolean checkVisible) {
        // HeaderAnimEndListener and HideHeaderTask call this with (false, true) to collapse with
        // animation; setState's finished branch calls it with (true, false) to start the tip.
        if (canFinishFrameAnim) {
            updateTipView.setText(refreshTip == null ? "" : refreshTip);
            setUpdataTipTxVisible(View.VISIBLE);
            startFrameAnimation(300);//开启动画
        } else {
            //隐藏文案
            setUpdataTipTxVisible(View.GONE);
            stopLoadingAnim();
            if (checkVisible) {
                animateToHeight(0);
            } else {
                setVisibleHeight(0);
            }
        }
    }

    /**
     * 提示文字大小动画
     */
    protected void startFrameAnimation(int duration) {
        // Cancelling fires HeaderAnimEndListener's end callback, which may collapse the header or
        // post a hide task before the restart. The end listener is attached only when the animator
        // is created, so it is registered once.
        if (frameAnimator != null && frameAnimator.isRunning()) {
            frameAnimator.cancel();
        }
        if (frameAnimator == null) {
            frameAnimator = ValueAnimator.ofFloat(2, 15);
            frameAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            frameAnimator.addUpdateListener(new HeaderTextSizeUpdater(this));
            if (endListener == null) {
                endListener = new HeaderAnimEndListener(this);
            }
            frameAnimator.addListener(endListener);
        }
        frameAnimator.setDuration(duration);
        frameAnimator.start();
    }

    @Override
    public View getHeaderView() {
        return this;
    }
}
