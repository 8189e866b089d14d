package tv.yixia.tbcommonview.tablayout.listener;

/**
 * 切换监听
 */

public interface TabSelectListener {
    /**
     * 点击Tab
     *
     * @param position 下标
     */
    void onTabSelected(int position);

    /**
     * Tab未选中状态
     *
     * @param position 下标
     */
    void onTabUnselected(int position);
}
