/*
 * Hosts the three bottom-navigation tabs, each backed by a fragment shown in its own container,
 * and remembers the selected tab when the activity is recreated. onCreate reads any saved tab
 * label and registers the tabs, marking the one that matches as selected. It then shows the
 * fragment for the item the navigation view reports as current. Tab clicks come back through
 * TabClickListener into switchTab. A second back press within 2.5 seconds clears caches and lets
 * the activity exit.
 */
package tv.yixia.tube;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import app.util2.IntentUtils;
import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.base.activity.BaseFragmentActivity;
import tv.yixia.tube.base.activity.SwipeBackActivity;
import tv.yixia.tube.base.fragment.BaseFragment;
import tv.yixia.tube.model.HomeHotRecommendPresent;
import tv.yixia.tube.ui.HomeFragment;
import tv.yixia.tube.ui.HotCateFragment;
import tv.yixia.tube.ui.MineFragment;
import tv.yixia.tube.upgrade.UpgradeDialog;
import tv.yixia.tube.view.MainCustomBottomNav;

public class MainActivity extends SwipeBackActivity {
    private MainCustomBottomNav bottomNav;
    /**
     * Starts as "home", is replaced from saved state in onCreate, and is updated in switchTab.
     * TabClickListener compares clicks against it to detect a reselect.
     */
    String currentTab = "home";
    private FragmentManager tabFragmentManager;
    private MainCustomBottomNav.ICustomItemOnClickListener tabClickListener = new TabClickListener(this);
    private UpgradeDialog startupChecker;

    private long lastBackPressTime;

    @Override
    public boolean isBackPressIntercepted() {
        // Returning true swallows the press and starts the window. For example, with presses at 0
        // ms and 1800 ms, the second gives 1800 < 2500, so caches are cleared and false lets
        // normal back handling run.
        long time = System.currentTimeMillis() - lastBackPressTime;
        if (time < 2500L) {
            HomeHotRecommendPresent.clearCache();
            ImageLoader2.getInstance().clearMemory(AppContext.getContext());
            return false;
        }
        lastBackPressTime = System.currentTimeMillis();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tb_main_activity);
        setSwipeBackEnabled(false);
        bottomNav = findViewById(R.id.tb_common_nav_view);
        bottomNav.setOnClickListener(tabClickListener);
        // This has to run before addTab, because each item's selected flag is computed from
        // currentTab.
        if (savedInstanceState != null) {
            currentTab = IntentUtils.getStringExtra(savedInstanceState, "current_tab", "home");
        }
        addTab("home", HomeFragment.class, R.drawable.tb_common_home_selector, R.id.tb_main_root_container_1);
        addTab("hot", HotCateFragment.class, R.drawable.tb_common_movie_selector, R.id.tb_main_root_container_2);
        addTab("mine", MineFragment.class, R.drawable.tb_common_me_selector, R.id.tb_main_root_container_3);
        switchTab(bottomNav.getCurrentSelect(), false);
        startupChecker = new UpgradeDialog();
        startupChecker.checkUpgrade(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (startupChecker != null) {
            startupChecker.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // An empty label is not stored, so on restore onCreate uses its "home" default.
        if (!TextUtils.isEmpty(currentTab))
            outState.putString("current_tab", currentTab);
        super.onSaveInstanceState(outState);
    }

    /**
     * The label also serves as the fragment key for showFragment and removeFragment. containerId
     * is kept as the bean's tag and passed on to showFragment.
     */
    private void addTab(String label, Class<? extends BaseFragment> fragmentClass, int iconResId, int containerId) {
        final MainCustomBottomNav.CustomItemBean bean = new MainCustomBottomNav.CustomItemBean();
        bean.iconResId = iconResId;
        bean.tag = containerId;
        bean.label = label;
        bean.selected = TextUtils.equals(currentTab, label);
        bean.targetClass = fragmentClass;
        bottomNav.addItem(this, bean);
    }

    void switchTab(MainCustomBottomNav.CustomItemBean currentTabBean, boolean reselected) {
        if (currentTabBean != null) {
            if (tabFragmentManager == null) {
                tabFragmentManager = getSupportFragmentManager();
            }
            // A different label first removes the old tab's fragment. On a reselect nothing is
            // removed, and showFragment is called again with the same key.
            if (!TextUtils.equals(currentTabBean.label, currentTab)) {
                BaseFragmentActivity.removeFragment(tabFragmentManager, currentTab);
            }
            currentTab = currentTabBean.label;
            BaseFragmentActivity.showFragment(tabFragmentManager, currentTabBean.targetClass, currentTabBean.tag, currentTab);
        }
    }
}
