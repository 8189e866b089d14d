/*
 * Three-column grid of cards that loads only once the page becomes visible, because auto-load is
 * turned off. It keeps a Category read from the fragment arguments or saved state, and saves it
 * again under the same key. Loading follows BaseListFragment, except that the presenter is also
 * told whether each request is a refresh.
 */
package tv.yixia.tube.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import tv.yixia.tbcommonview.CommonTipsView;
import tv.yixia.tbcommonview.recyclerview.LGridLayoutManager;
import tv.yixia.tbcommonview.recyclerview.decoration.GridSpaceDecoration;
import tv.yixia.tube.R;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.model.HomeHotRecommendPresent;
import tv.yixia.tube.model2.Category;

/**
 * 热门栏目
 */
public class HotFragment extends BaseListFragment {

    /**
     * Restored in onCreate and saved in onSaveInstanceState.
     */
    private Category cate;

    /**
     * Repeats the base load steps, but first passes the refreshing flag to the presenter so that
     * it knows whether this request starts a refresh.
     */
    @Override
    protected void requestData(){
        needLoadOnVisible = false;
        pendingLoad = false;
        if (tipsView != null && cardAdapter != null && cardAdapter.isEmpty()) {
            tipsView.showTip(CommonTipsView.TipType.LoadingTip);
        }
        if (!isLocalOnly() && presenter != null) {
            presenter.setRefreshing(refreshing);
            presenter.startLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments take precedence: when they are present, saved state is ignored and cateKey is
        // read from the arguments.
        if (arguments != null) {
            savedInstanceState = arguments;
        }
        if (savedInstanceState != null) {
            Parcelable keyCate = savedInstanceState.getParcelable("cateKey");
            // Anything stored under the key that is not a Category leaves cate null.
            if (keyCate != null && keyCate instanceof Category) {
                cate = (Category) keyCate;
            }
        }
    }

    /**
     * Stored under the key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (cate != null) {
            outState.putParcelable("cateKey", cate);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Gaps of tb_dimen_3 between columns and tb_dimen_10 between rows, drawn in a transparent
        // color.
        GridSpaceDecoration.Builder cfg = new GridSpaceDecoration.Builder(getContext());
        cfg.setHorizontalSpace(R.dimen.tb_dimen_3);
        cfg.setVerticalSpace(R.dimen.tb_dimen_10);
        cfg.setColor(R.color.tb_transparent);
        return cfg.build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three cards per row.
        LGridLayoutManager gridLayoutManager = new LGridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return gridLayoutManager;
    }

    @Override
    protected SimpleListDataPresent createPresenter() {
        return new HomeHotRecommendPresent(context, this);
    }

    /**
     * Because lazy loading is on by default, this makes setUserVisibleHint the trigger for the
     * first load.
     */
    @Override
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tb_main_hot_fragment;
    }

}
