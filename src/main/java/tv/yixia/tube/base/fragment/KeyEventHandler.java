package tv.yixia.tube.base.fragment;

import android.view.KeyEvent;

import tv.yixia.tube.base.BaseView;

/**
 * The return values follow the rule noted below: true means consumed.
 */
public interface KeyEventHandler extends BaseView {

    /**
     * <pre>
     * 返回值：
     * true 消费事件，不让外部进行处理
     * false 不消费事件，由外部自行处理
     * </pre>
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * <pre>
     * 返回值：
     * true 消费事件，不让外部进行处理
     * false 不消费事件，由外部自行处理
     * </pre>
     */
    boolean onBackPressed();
}
