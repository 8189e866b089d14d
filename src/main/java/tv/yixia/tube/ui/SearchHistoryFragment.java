/*
 * Lists saved search keywords from the local database, with load-more on and pull-to-refresh off.
 * The presenter's loadLocal turns pageToken into a page number for SearchHistory.queryPage, and
 * SearchHistoryLoadCallback hands the cards back. SearchFragment sets itself here so that keyword
 * taps can start a search.
 */
package tv.yixia.tube.ui;

import android.view.View;

import java.util.Map;

import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.base.card.CardEventListener;
import tv.yixia.tube.db.SearchHistory;
import tv.yixia.tube.model.AbsCommonListDataPresent;
import tv.yixia.tube.model2.ItemList;
import tv.yixia.tube.model2.ServerDataResult;

public class SearchHistoryFragment extends BaseListFragment {

    /**
     * Null until setSearchFragment runs. SearchHistoryClickHandler checks it before searching.
     */
    SearchFragment searchFragment;

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    /**
     * Called by SearchFragment.performSearch. Clearing pageToken to null makes loadLocal read page
     * 0 of the reloaded list.
     */
    public void startRefresh() {
        refreshing = false;
        loadingMore = false;
        pageToken = null;
        cardAdapter.reset();
        requestData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected CardEventListener createCardEventListener() {
        return new SearchHistoryClickHandler(this, getActivity());
    }

    public void setSearchFragment(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    protected SimpleListDataPresent createPresenter() {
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
            private SearchHistoryLoadCallback loadCallback;

            @Override
            public void loadLocal() {
                loadCallback = new SearchHistoryLoadCallback(this);
                String token = SearchHistoryFragment.this.pageToken;
                // A null token reads page 0; otherwise the token is parsed as the page number, so
                // "3" reads page 3.
                SearchHistory.queryPage(loadCallback, token == null ? 0 : Integer.valueOf(token));
            }
        };
    }

}
