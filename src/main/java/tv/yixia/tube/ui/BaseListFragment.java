/*
 * Shared base for card lists fed by a SimpleListDataPresent: subclasses supply the presenter,
 * layout and hooks, and this class drives loading, paging and tip display. Pull-to-refresh goes
 * through onRefresh and startRefresh, and scroll-to-end goes through onLoadMore and loadMore; both
 * end in requestData, which asks the presenter to load. Results come back through showData into
 * showListData. It uses the refreshing and loadingMore flags set beforehand to decide between
 * replacing and appending cards, and then records the page token. The first load starts from
 * onViewCreated, or, for lazy lists without auto-load, from setUserVisibleHint, with pendingLoad
 * covering visibility that arrives before the view exists.
 */
package tv.yixia.tube.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.net.ConnectivityUtils;
import app.util2.CollectionUtils;
import tv.yixia.component.third.image.ImageLoader2;
import tv.yixia.tbcommonview.CommonTipsView;
import tv.yixia.tbcommonview.ToastUtils;
import tv.yixia.tbcommonview.recyclerview.LLinearLayoutManager;
import tv.yixia.tbcommonview.recyclerview.LRecyclerView;
import tv.yixia.tbcommonview.recyclerview.LRecyclerViewAdapter;
import tv.yixia.tbcommonview.recyclerview.callback.NetworkErrorListener;
import tv.yixia.tbcommonview.recyclerview.callback.LoadMoreListener;
import tv.yixia.tbcommonview.recyclerview.callback.RefreshListener;
import tv.yixia.tbcommonview.recyclerview.view.ListViewCallback;
import tv.yixia.tube.R;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.base.card.BaseCardAdapter;
import tv.yixia.tube.base.card.CardEventListener;
import tv.yixia.tube.base.fragment.PresenterFragment;
import tv.yixia.tube.card.CardAdapter;
import tv.yixia.tube.card.CardEventHandler;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardViewFactory;
import tv.yixia.tube.model2.ItemList;

/**
 * Registers itself with the list view as the refresh, load-more and network-error listener, with
 * the tips view as its tip callback, and with the presenter as the view that receives results.
 */
public abstract class BaseListFragment extends PresenterFragment<SimpleListDataPresent> implements RefreshListener, NetworkErrorListener,
        LoadMoreListener, CommonTipsView.TipCallback, ListViewCallback, SimpleListDataPresent.SimpleListView<ItemList> {

    /**
     * Static, so it holds the simple name of whichever subclass last ran onCreate, shared by all
     * instances.
     */
    protected static String TAG;

    /**
     * Built lazily by createCardAdapter and handed to the card adapter; onDestroyView calls its
     * onDestroy.
     */
    protected CardEventListener cardEventListener;

    /**
     * Created once in onCreate and kept, with its cards, for as long as the fragment object lives,
     * including across view recreation.
     */
    protected BaseCardAdapter cardAdapter;

    /**
     * Wraps cardAdapter; this wrapper is what the list view receives in onViewCreated.
     */
    private LRecyclerViewAdapter listAdapter;

    protected LRecyclerView recyclerView;

    protected CommonTipsView tipsView;

    //数据是否已销毁，界面不可见
    protected boolean destroyed = false;

    /**
     * Read by setUserVisibleHint to choose between loading now and deferring through pendingLoad.
     */
    protected boolean viewCreated = false;

    //下拉刷新标识
    protected boolean refreshing = false;

    //滚动到底部刷新标识
    protected boolean loadingMore = false;

    /**
     * Token from the last non-empty result. An empty or null token ends paging: showListData then
     * shows the no-more footer, and onNetworkErrorClick only marks the end.
     */
    protected String pageToken;

    /**
     * True until the first requestData. setUserVisibleHint loads only while it holds, so becoming
     * visible again does not reload the list.
     */
    protected boolean needLoadOnVisible = true;

    /**
     * Set when the fragment becomes visible before its view exists. The view setup in
     * onViewCreated then performs the load.
     */
    protected boolean pendingLoad = false;

    /**
     * When true, a refresh appends its cards instead of replacing the list, and an empty refresh
     * keeps the cards already shown.
     */
    private boolean keepCardsOnRefresh = false;

    private String refreshTip = "";

    private String errorTip = "";

    private ScrollImageListener scrollImageListener;

    /**
     * The flags are set before requestData so that showListData handles the response as a refresh
     * rather than as an append.
     */
    private void startRefresh() {
        onRefreshStart();
        refreshing = true;
        loadingMore = false;
        // Clearing the cards first is opt-in through needsClearCache. When it happens, requestData
        // finds an empty adapter and shows the loading tip.
        if (needsClearCache() && cardAdapter != null) {
            cardAdapter.clearData();
        }
        // No-more is reset because a refresh restarts paging. The list stays disabled until one of
        // showListData's refresh branches enables it again.
        if (recyclerView != null) {
            recyclerView.setNoMore(false);
            recyclerView.setEnabled(false);
        }
        requestData();
    }

    /**
     * Marks the next result as an append to the current cards.
     */
    private void loadMore(boolean auto) {
        refreshing = false;
        loadingMore = true;
        requestData();
    }

    /**
     * Reads the list view's pull state, not the refreshing flag, so it is false while no list view
     * is bound.
     */
    public boolean isRefreshing() {
        return recyclerView != null && recyclerView.isPullRefreshing();
    }

    public boolean isLocalOnly() {
        return false;
    }

    /**
     * Single entry point for every load. Clearing both flags stops the visibility path and the
     * view-creation path from starting another initial load. Local-only subclasses skip the
     * presenter and only get the tip.
     */
    protected void requestData() {
        needLoadOnVisible = false;
        pendingLoad = false;
        // The loading tip covers the screen only when no cards are shown; otherwise the list's own
        // progress indicator is enough.
        if (tipsView != null && cardAdapter != null && cardAdapter.isEmpty()) {
            tipsView.showTip(CommonTipsView.TipType.LoadingTip);
        }
        if (!isLocalOnly() && presenter != null) {
            presenter.startLoading();
        }
    }

    public void showEmptyTip() {
        if (tipsView != null) {
            tipsView.showTip(CommonTipsView.TipType.SimpleTextTip, getResources().getString(R.string.bb_list_empty));
        }
    }

    /**
     * The tip type depends on whether the device has a network at this moment, so the retry tip
     * can tell offline apart from other failures.
     */
    public void showNetworkErrorTip() {
        if (!ConnectivityUtils.isNetworkAvailable(AppContext.getContext())) {
            tipsView.showTip(CommonTipsView.TipType.NO_Net_Retry);
        } else {
            tipsView.showTip(CommonTipsView.TipType.Retry);
        }
    }

    /**
     * Shows the end-of-list footer without animation, through setRefreshComplete.
     */
    public void loadComplete() {
        setRefreshComplete(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
    }

    @Override
    public void onDestroyView() {
        // Set first so that results arriving after teardown are dropped by showListData, and
        // network-error clicks and refreshes do nothing.
        destroyed = true;
        try {
            // Lifts any pause that ScrollImageListener left in place if the view goes away
            // mid-scroll; loader errors are ignored.
            ImageLoader2.getInstance().resume(getContext());
        } catch (Throwable ingore) {
        }
        if (cardEventListener != null) {
            cardEventListener.onDestroy();
        }
        // onCreateView keeps the root view, so a later onViewCreated configures this same list
        // view again.
        if (recyclerView != null) {
            recyclerView.release();
        }
        super.onDestroyView();
    }

    /**
     * Subclasses that override this call super first so that the list and tips views are bound.
     */
    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.tb_lst_view);
        tipsView = view.findViewById(R.id.tb_tips_ly);
        tipsView.setStyle(true);
    }

    /**
     * TAG is set before super.onCreate runs. The adapter is built only when absent, so it and its
     * cards persist across calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        if (cardAdapter == null) {
            cardAdapter = createCardAdapter();
            listAdapter = new LRecyclerViewAdapter(cardAdapter);
        }
    }

    /**
     * Ignored while a pull-to-refresh is showing, so an append cannot overlap a refresh.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing()) {
            loadMore(false);
        }
    }

    /**
     * Retry from a failed append. With cards shown and no page token left, it only marks the end.
     * With a token, it requests the next page. With no cards, it also loads as an append.
     */
    @Override
    public void onNetworkErrorClick() {
        if (destroyed) {
            return;
        }
        if (cardAdapter != null && !cardAdapter.isEmpty()) {
            if (TextUtils.isEmpty(getPageToken())) {
                loadComplete();
            } else {
                loadMore(false);
            }
        } else {
            loadMore(false);
        }
    }

    @Override
    public void onRetry() {
        requestData();
    }

    /**
     * Only lazy lists without auto-load start from visibility. For example, HotFragment turns
     * auto-load off: if it is shown after onViewCreated it loads at once, and if it is shown
     * before, pendingLoad is set and onViewCreated loads instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLazyLoadEnabled() && !isAutoLoadEnabled()) {
            if (isVisibleToUser) {
                if (viewCreated){
                    if (needLoadOnVisible) {
                        needLoadOnVisible = false;
                        requestData();
                    }
                }else{
                    if (needLoadOnVisible) {
                        pendingLoad = true;
                    }
                }
            }
        }
    }


    /**
     * Shows the list's no-more footer; it is called whenever the page token runs out.
     */
    public void setRefreshComplete(boolean animation) {
        if (recyclerView != null) {
            recyclerView.showNoMore(true, animation);
        }
    }

    protected CardEventListener createCardEventListener() {
        return new CardEventHandler(getActivity());
    }

    /**
     * The card event listener is created on first use, so an overridden createCardEventListener is
     * what the adapter receives.
     */
    public BaseCardAdapter createCardAdapter() {
        if (cardEventListener == null) {
            cardEventListener = createCardEventListener();
        }
        return new CardAdapter(getContext(), cardEventListener, CardViewFactory.getInstance());
    }

    /**
     * Default vertical list; HotFragment replaces it with a three-column grid.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * Returning null means onViewCreated adds no decoration.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public String getErrorTip() {
        return errorTip;
    }

    protected String getPageToken() {
        return pageToken;
    }

    public String getRefreshTip() {
        return refreshTip;
    }


    /**
     * The root view is inflated once and reused, so the views found in initView stay the same
     * after view recreation. destroyed is reset so results are handled again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        destroyed = false;
        if (rootView == null) {
            rootView = View.inflate(getContext(), getLayoutId(), null);
        }
        return rootView;
    }

    /**
     * A null item list counts as a failed load and goes through showError.
     */
    @Override
    public void showData(ItemList data) {
        if (data.items != null) {
            showListData(data);
        } else {
            showError("data err");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        recyclerView.setLayoutManager(createLayoutManager());
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration(), 0);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setIndicatorColors(R.color.tb_color_A2A3A5,
                R.color.tb_color_A2A3A5, R.color.tb_white_color);
        recyclerView.setAdapter(listAdapter);
        onListReady();
        recyclerView.setPullRefreshEnabled(isPullRefreshEnabled());
        recyclerView.setLoadMoreEnabled(isLoadMoreEnabled());
        recyclerView.setFootViewVisibile(getFootViewVisibility());
        recyclerView.setFooterTexts(null, getFooterText(getContext()), null);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        // The view setup runs again when a cached root view is handed back, so the last listener
        // is taken off first.
        recyclerView.removeOnScrollListener(scrollImageListener);
        scrollImageListener = new ScrollImageListener(this);
        recyclerView.addOnScrollListener(scrollImageListener);
        if (tipsView != null) {
            tipsView.setTipCallback(this);
        }
        recyclerView.setProgressStyles(14, 1);
        recyclerView.setIndicatorColors(R.color.tb_color_A2A3A5, R.color.tb_color_A2A3A5, R.color.tb_transparent);
        // Initial load for auto-loading lists, or one deferred by setUserVisibleHint, and only when
        // no cards are shown yet.
        if (isLazyLoadEnabled() && (isAutoLoadEnabled() || pendingLoad)) {
            if (cardAdapter != null && cardAdapter.isEmpty()) {
                requestData();
            }
        }
    }

    /**
     * Falls back to an empty string when no context is attached.
     */
    protected String getFooterText(Context ctx) {
        if (ctx == null) {
            return "";
        } else {
            return ctx.getResources().getString(R.string.bb_list_footer_end);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bb_simple_list_view;
    }

    /**
     * Runs a full refresh only while isAdded() holds and the fragment is not destroyed.
     */
    @Override
    public void onRefresh() {
        if (!isAdded()) {
            return;
        }
        if (destroyed) {
            return;
        } else {
            startRefresh();
        }
    }

    @Override
    public void onTipClicked() {

    }

    /**
     * Errors are sent into showListData with a fresh ItemList; its failure branch runs when the
     * list's items are null.
     */
    @Override
    public void showError(String err) {
        showListData(new ItemList());
    }


    protected void onListReady() {

    }

    protected void onRefreshFinished() {

    }

    protected void onLoadMoreFinished() {

    }

    protected void onLoadFinished() {

    }

    /**
     * Together with isAutoLoadEnabled, this picks the first-load path: when both are true the load
     * starts in onViewCreated, and with auto-load off it waits for visibility.
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected boolean isAutoLoadEnabled() {
        return true;
    }

    public boolean needsClearCache() {
        return false;
    }

    protected void onRefreshStart() {

    }

    protected int getFootViewVisibility() {
        return View.VISIBLE;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    protected void onDataPrepared(List<CardItem> datas) {
    }

    public String getFooterErrorText() {
        return "";
    }

    /**
     * Core result handler with three outcomes: a non-empty list (cards replaced on refresh,
     * appended otherwise), a non-null empty list (no more data) and a null list (failure). Each
     * path ends the list view's progress with refreshComplete and calls the matching finish hook.
     */
    protected void showListData(ItemList result) {

        // Drops results that arrive after onDestroyView or while the fragment is detached.
        if (destroyed || !isAdded()) {
            return;
        }
        if (tipsView != null) {
            tipsView.showTip(CommonTipsView.TipType.HideTip);
        }
        final List<CardItem> datas = result.items;
        onDataPrepared(datas);
        if (CollectionUtils.isEmpty(datas)) {
            // A non-null empty list is an empty page. The pending operation is closed; if no cards
            // remain, the empty tip shows, otherwise the end-of-list footer.
            if (datas != null) {
                if (refreshing) {
                    refreshing = false;
                    recyclerView.setEnabled(true);
                    // An empty refresh result removes the old cards unless keepCardsOnRefresh is
                    // set.
                    if (!keepCardsOnRefresh) {
                        cardAdapter.clearData();
                    }
                    recyclerView.refreshComplete(cardAdapter.getDataCount());
                    onLoadFinished();
                }
                // After a refresh, loadingMore is false, so the else branch runs too, and
                // onRefreshFinished follows onLoadFinished.
                if (loadingMore) {
                    loadingMore = false;
                    recyclerView.refreshComplete(cardAdapter.getDataCount());
                    onLoadMoreFinished();
                } else {
                    recyclerView.refreshComplete(cardAdapter.getDataCount());
                    onRefreshFinished();
                }
                if (cardAdapter.isEmpty()) {
                    showEmptyTip();
                } else {
                    setRefreshComplete(true);
                }
                return;
            }
            // A null list is a failure. isLoadMore records that an append failed, so the footer's
            // retry can be routed to onNetworkErrorClick.
            boolean isLoadMore = false;
            if (refreshing) {
                refreshing = false;
                recyclerView.setEnabled(true);
                recyclerView.setRefreshTip(getRefreshTip());
                recyclerView.refreshComplete(cardAdapter.getDataCount());
                onLoadFinished();
            } else if (loadingMore) {
                loadingMore = false;
                recyclerView.refreshComplete(cardAdapter.getDataCount());
                isLoadMore = true;
            } else {
                recyclerView.refreshComplete(cardAdapter.getDataCount());
            }
            // With no cards the full-screen retry tip shows. With cards, the error appears only as
            // a toast and as footer text, and the list stays visible.
            if (cardAdapter.isEmpty()) {
                showNetworkErrorTip();
            } else {
                if (!TextUtils.isEmpty(getErrorTip())) {
                    ToastUtils.showToast(getErrorTip());
                }
                recyclerView.setFooterTexts(null, getFooterText(getContext()),
                        getFooterErrorText());
                if (isLoadMore) {
                    recyclerView.setOnNetWorkErrorListener(this);
                }
            }
            return;
        }
        // The token is saved before the cards are applied, so getPageToken below reflects this
        // page and the next request sends it.
        pageToken = result.token;
        if (refreshing) {
            refreshing = false;
            recyclerView.setEnabled(true);
            // Example: with five cards shown and keepCardsOnRefresh off, a refresh returning three
            // cards replaces them, leaving three. With it on, the three are passed to addCards
            // with true.
            if (keepCardsOnRefresh) {
                cardAdapter.addCards(datas, true);
            } else {
                cardAdapter.setData(datas);
            }
            recyclerView.setRefreshTip(getRefreshTip());
            recyclerView.refreshComplete(datas.size());
            // An empty token means this refresh returned the only page, so the no-more footer
            // shows at once, without animation.
            if (TextUtils.isEmpty(getPageToken())) {
                loadComplete();
            }
            onLoadFinished();
            // Returning here skips the animated end check below, which applies only to appends.
            return;
        } else if (loadingMore) {
            loadingMore = false;
            cardAdapter.addCards(datas, false);
            recyclerView.refreshComplete(datas.size());
            onLoadMoreFinished();
        } else {
            cardAdapter.addCards(datas, false);
            recyclerView.refreshComplete(datas.size());
            onRefreshFinished();
        }
        // When an append exhausts the token, the no-more footer shows with animation.
        if (TextUtils.isEmpty(getPageToken())) {
            setRefreshComplete(true);
        }
    }
}
