/*
 * Forwards each bottom-navigation click to MainActivity.switchTab, flagging it as a reselect when
 * the clicked label equals the activity's current tab.
 */
package tv.yixia.tube;

import android.text.TextUtils;

import tv.yixia.tube.view.MainCustomBottomNav;

class TabClickListener implements MainCustomBottomNav.ICustomItemOnClickListener {

    final MainActivity activity;

    TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MainCustomBottomNav.CustomItem item) {
        activity.switchTab(item.bean, TextUtils.equals(item.bean.label, activity.currentTab));
    }
}
