package tv.yixia.tbcommonview.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import tv.yixia.tbcommonview.recyclerview.callback.LoadMoreListener;
import tv.yixia.tbcommonview.recyclerview.callback.NetworkErrorListener;
import tv.yixia.tbcommonview.recyclerview.callback.RefreshListener;
import tv.yixia.tbcommonview.recyclerview.view.LoadingFooter;
import tv.yixia.tbcommonview.recyclerview.view.PullRefreshHeader;
import tv.yixia.tube.resource.StyleableIds;

/**
 * A list with pull-to-refresh at the top (PullRefreshHeader) and a load-more footer at the end
 * (LoadingFooter). Its adapter is an LRecyclerViewAdapter, which gets the header and footer rows.
 * A pull released past the header's height calls the RefreshListener's onRefresh; the
 * list coming to rest on its last row calls the LoadMoreListener; refreshComplete ends either.
 */
public class LRecyclerView extends RecyclerView {

    private final PullRefreshHeader header;
    private final LoadingFooter footer;

    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;

    private boolean pullRefreshEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;

    // finger travel is divided by this before the header grows
    private float dragRate;
    private int maxPullHeight;
    private float lastY = -1;

    private int refreshStyle;
    private int loadMoreStyle;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.BBRecyclerView);
        dragRate = a.getFloat(StyleableIds.BBRecyclerView_damp_height, 2f);
        pullRefreshEnabled = a.getBoolean(StyleableIds.BBRecyclerView_enable_pull_refresh, true);
        loadMoreEnabled = a.getBoolean(StyleableIds.BBRecyclerView_enable_load_more, true);
        maxPullHeight = a.getDimensionPixelSize(StyleableIds.BBRecyclerView_max_pull_height, 0);
        a.recycle();
        header = new PullRefreshHeader(context);
        header.setListView(this);
        footer = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setHeaderView(header.getHeaderView());
            ((LRecyclerViewAdapter) adapter).setFooterView(footer.getFootView());
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                header.setTouchXPosition(ev.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (ev.getRawY() - lastY) / dragRate;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    if (maxPullHeight > 0 && header.getVisibleHeight() + deltaY > maxPullHeight) {
                        deltaY = maxPullHeight - header.getVisibleHeight();
                    }
                    header.setTouchXPosition(ev.getX());
                    if (header.onPull(deltaY, deltaY, false, 0) && header.getVisibleHeight() > 0) {
                        // the header takes the move; the list stays where it is
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && header.getVisibleHeight() > 0 && header.onRelease() && !refreshing) {
                    refreshing = true;
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The header row is laid out at the top of the list (when folded it has no height, so
     * canScrollVertically cannot tell).
     */
    private boolean isOnTop() {
        return header.getParent() != null && header.getTop() >= 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || !loadMoreEnabled
                || loadingMore || refreshing || noMore || getAdapter() == null) {
            return;
        }
        if (getLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            loadingMore = true;
            footer.setLoading();
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Ends the refresh (the header shows its finished state and folds away) or the load-more (the
     * footer goes back to idle, or stays at "no more").
     */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            header.startRefresh();
        }
        if (loadingMore) {
            loadingMore = false;
            if (!noMore) {
                footer.setNormal();
            }
        }
    }

    public boolean isPullRefreshing() {
        return refreshing;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        if (noMore) {
            footer.setNoMore();
        } else {
            footer.setNormal();
        }
    }

    /**
     * Shows (or clears) the "no more" footer, fading it in when animate is set.
     */
    public void showNoMore(boolean noMore, boolean animate) {
        setNoMore(noMore);
        if (noMore && animate) {
            footer.setAlpha(0f);
            footer.animate().alpha(1f).setDuration(300).start();
        }
    }

    /**
     * Shows the network-error footer; a tap on it shows "loading" and calls
     * listener.onNetworkErrorClick(), which loads the page again.
     */
    public void setOnNetWorkErrorListener(final NetworkErrorListener listener) {
        footer.setNetworkError();
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                footer.setOnClickListener(null);
                loadingMore = true;
                footer.setLoading();
                listener.onNetworkErrorClick();
            }
        });
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            footer.setNormal();
        }
    }

    public void setFootViewVisibile(int visibility) {
        footer.setVisibility(visibility);
    }

    /**
     * Texts for the loading, "no more" and network-error footers; null or empty keeps the current
     * one.
     */
    public void setFooterTexts(String loading, String noMore, String netError) {
        footer.setTexts(loading, noMore, netError);
    }

    /**
     * Colour resources of the footer's progress indicator, its text and its background.
     */
    public void setIndicatorColors(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        footer.setColors(getResources().getColor(indicatorColorRes), getResources().getColor(hintColorRes),
                getResources().getColor(backgroundColorRes));
    }

    public void setProgressStyles(int refreshStyle, int loadMoreStyle) {
        this.refreshStyle = refreshStyle;
        this.loadMoreStyle = loadMoreStyle;
    }

    public void setRefreshTip(String tip) {
        header.setRefreshTip(tip);
    }

    public int getFirstVisibleItemPosition() {
        return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    }

    public int getLastVisibleItemPosition() {
        return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * Stops the header's animations and drops the listeners.
     */
    public void release() {
        header.cancelAnimations();
        refreshListener = null;
        loadMoreListener = null;
        footer.setOnClickListener(null);
    }
}
