/*
 * Lists the locally stored play history page by page, with load-more on and pull-to-refresh off.
 * The presenter's loadLocal reads the page number from pageToken and queries PlayHistory, and
 * PlayRecordLoadCallback turns the rows into cards and hands them back to this fragment. The
 * fragment is registered as a PlayHistory change listener while its view exists, and each change
 * restarts the list from the first page. Card clicks go to PlayRecordClickHandler, which deletes
 * single records.
 */
package tv.yixia.tube.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

import tv.yixia.tbcommonview.CommonTipsView;
import tv.yixia.tbcommonview.recyclerview.LLinearLayoutManager;
import tv.yixia.tbcommonview.recyclerview.decoration.DividerDecoration;
import tv.yixia.tube.R;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.base.card.CardEventListener;
import tv.yixia.tube.db.PlayHistory;
import tv.yixia.tube.model.AbsCommonListDataPresent;
import tv.yixia.tube.model2.ItemList;
import tv.yixia.tube.model2.ServerDataResult;

public class PlayRecordFragment extends BaseListFragment implements PlayHistory.IPlayRecordChangeCall {
    @Override
    protected int getLayoutId() {
        return R.layout.tb_play_record_fragment;
    }

    @Override
    public void showEmptyTip() {
        if (tipsView != null) {
            tipsView.showTip(CommonTipsView.TipType.SimpleTextTip, getResources().getString(R.string.bb_search_no_play_record));
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Drops the listener registered in initView, so later history changes no longer call
        // restart on this fragment.
        PlayHistory.removeListener(this);
        super.onDestroyView();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paired with removeListener in onDestroyView.
        PlayHistory.addListener(this);
    }

    /**
     * Restarts from the first page: the token is cleared and the adapter reset before the
     * request.
     */
    public void restart() {
        // Sets the base list's paging flags before reloading. With pageToken null, loadLocal asks
        // for page 0.
        refreshing = false;
        loadingMore = true;
        pageToken = null;
        cardAdapter.reset();
        requestData();
    }

    @Override
    public void onPlayRecordChanged() {
        restart();
    }

    @Override
    protected CardEventListener createCardEventListener() {
        return new PlayRecordClickHandler(PlayRecordFragment.this, getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerDecoration.Builder builder = new DividerDecoration.Builder(getContext());
        builder.setRightSpacing(R.dimen.tb_dimen_2);
        builder.setLeftSpacing(R.dimen.tb_dimen_2);
        builder.setBottomSpacing(R.dimen.tb_dimen_2);
        builder.setBackgroundColor(R.color.tb_transparent);
        return builder.build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected SimpleListDataPresent createPresenter() {
        // The network hooks return null because this list is filled from the local database
        // through loadLocal instead.
        return new AbsCommonListDataPresent<ItemList, String>(getContext(), this) {
            @Override
            public String getUrl() {
                return null;
            }

            @Override
            public Map<String, Object> getParams() {
                return null;
            }

            @Override
            protected ItemList parseResult(ServerDataResult dataResult) {
                return null;
            }

            // Kept here: the query holds the callback only weakly.
            private PlayRecordLoadCallback recordLoadCallback;

            @Override
            public void loadLocal() {
                // Each load puts a fresh callback in the field and replaces the previous one,
                // which keeps the current callback reachable while its query runs.
                recordLoadCallback = new PlayRecordLoadCallback(this, PlayRecordFragment.this);
                String token = PlayRecordFragment.this.pageToken;
                // The token holds a page index as text: null maps to page 0, and a token of "2"
                // reads page 2, with 20 as the requested page size.
                PlayHistory.queryPage(recordLoadCallback, token == null ? 0 : Integer.valueOf(token), 20);
            }
        };
    }
}
