/*
 * Category tabs screen: it loads a list of categories through HotCateDataPresent and shows one
 * pager page per category under a sliding tab strip. Loading starts in onViewCreated, with the
 * loading tip already shown by initView. showData replaces the tip with the pager, while showError
 * or an empty list shows a retry tip whose retry restarts the same load. The search view added to
 * the action bar opens the menu screen.
 */
package tv.yixia.tube.ui;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import app.net.ConnectivityUtils;
import app.util2.CollectionUtils;
import tv.yixia.tbcommonview.CommonTipsView;
import tv.yixia.tbcommonview.SimpleCommonActionBar;
import tv.yixia.tbcommonview.tablayout.SlidingTabLayout;
import tv.yixia.tbcommonview.viewpager.FixedViewPager;
import tv.yixia.tube.R;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.async.ClickThrottle;
import tv.yixia.tube.base.fragment.PresenterFragment;
import tv.yixia.tube.category.CategoryPagerAdapter;
import tv.yixia.tube.report.BitFlags;
import tv.yixia.tube.model.HotCateDataPresent;
import tv.yixia.tube.model2.Category;
import tv.yixia.tube.navigation.Navigator;

/**
 * 热门分类
 */
public class HotCateFragment extends PresenterFragment<HotCateDataPresent> implements SimpleListDataPresent.SimpleListView<List<Category>>,
        View.OnClickListener,
        CommonTipsView.TipCallback {

    private SimpleCommonActionBar actionBar;

    private SlidingTabLayout tabLayout;

    private FixedViewPager viewPager;

    /**
     * Built on the first non-empty result and reused; later results replace its pages.
     */
    private CategoryPagerAdapter pagerAdapter;

    private CommonTipsView tipsView;

    @Override
    protected void initView(View view) {
        actionBar = view.findViewById(R.id.tb_common_actionbar_view);
        tabLayout = view.findViewById(R.id.tb_hot_cate_tab_view);
        viewPager = view.findViewById(R.id.tb_viewpager);
        tipsView = view.findViewById(R.id.tb_common_tip_view);
        // The search view is inflated here and attached as the action bar's right menu; onClick
        // handles its clicks.
        View rightMenuView = View.inflate(context, R.layout.tb_search_ly, null);
        actionBar.addRightMenu(rightMenuView);
        rightMenuView.setOnClickListener(this);
        tipsView.setTipCallback(this);
        tipsView.showTip(CommonTipsView.TipType.LoadingTip);
        tipsView.setStyle(true);
    }

    /**
     * Retry shows the loading tip again before restarting the presenter, so the tip reflects the
     * new attempt.
     */
    @Override
    public void onRetry() {
        if (tipsView != null) {
            tipsView.showTip(CommonTipsView.TipType.LoadingTip);
        }
        if (presenter != null) {
            presenter.startLoading();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickThrottle flags as fast double clicks are ignored.
        if (!ClickThrottle.isFastDoubleClick()) {
            // Acts only when the clicked view's id is tb_search_img.
            if (view.getId() == R.id.tb_search_img) {
                Navigator.openMenuFragment(getContext(), BitFlags.FROM_HOT);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.startLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tb_main_hot_home_fragment;
    }

    @Override
    protected HotCateDataPresent createPresenter() {
        // Returns the existing presenter when one is already set, so repeated calls share a single
        // instance.
        if (presenter == null) {
            presenter = new HotCateDataPresent(context, this);
        }
        return presenter;
    }

    @Override
    public void showError(String err) {
        if (tipsView != null) {
            // Chooses the no-network retry tip when the device is offline, and the plain retry tip
            // otherwise.
            if (!ConnectivityUtils.isNetworkAvailable(AppContext.getContext())) {
                tipsView.showTip(CommonTipsView.TipType.NO_Net_Retry);
            } else {
                tipsView.showTip(CommonTipsView.TipType.Retry);
            }
        }
    }

    @Override
    public void showData(List<Category> data) {
        if (!CollectionUtils.isEmpty(data)) {
            if (pagerAdapter == null) {
                pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
            }
            // The pager adapter is set and the tabs are bound again on each result, so the tab
            // strip matches the new pages.
            pagerAdapter.setCategories(pagerAdapter.buildCatePages(data));
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            if (tipsView != null) {
                tipsView.showTip(CommonTipsView.TipType.HideTip);
            }
        } else {
            // A null or empty list is handled like a failed load.
            showError("data empty!");
        }
    }

    @Override
    public void onTipClicked() {

    }
}
