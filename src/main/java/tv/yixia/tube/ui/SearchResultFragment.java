/*
 * Shows server search results for one keyword as Search_Result_Movie cards, with pull-to-refresh
 * off. The keyword comes from the "data" argument, or from saved state when the argument is
 * missing or empty, and is saved back under the same key. The presenter sends the keyword, plus
 * the page token when it is non-empty, to ApiUrls.searchListUrl, and parseResult takes the next
 * token from the server's paged data. searchKeyword swaps the keyword and restarts the list from
 * the first page.
 */
package tv.yixia.tube.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.yixia.tbcommonview.CommonTipsView;
import tv.yixia.tbcommonview.recyclerview.decoration.DividerDecoration;
import tv.yixia.tube.R;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.model.AbsCommonListDataPresent;
import tv.yixia.tube.model2.ItemList;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;

public class SearchResultFragment extends BaseListFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.tb_search_result_fragment;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public void showEmptyTip() {
        if (tipsView != null) {
            tipsView.showTip(CommonTipsView.TipType.SimpleTextTip, getResources().getString(R.string.bb_search_no_result), R.mipmap.tb_search_no_result_icon, null);
        }
    }

    /**
     * Unset until onCreate reads it. searchKeyword replaces it for an already added fragment.
     */
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // An absent "data" entry yields "" rather than null.
            keyword = args.getString("data", "");
        }
        // Saved state is consulted only when the arguments gave no keyword.
        if (TextUtils.isEmpty(keyword)) {
            if (savedInstanceState != null) {
                keyword = savedInstanceState.getString("data", "");
            }
        }
    }

    /**
     * Restarts the search. The token is set to "" so getParams sends none, the adapter and the
     * list's no-more state are reset and a loading tip is shown.
     */
    public void restart() {
        refreshing = false;
        loadingMore = false;
        pageToken = "";
        cardAdapter.reset();
        recyclerView.setNoMore(false);
        tipsView.showTip(CommonTipsView.TipType.LoadingTip);
        requestData();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stored under "data", the same key onCreate reads the keyword from.
        bundle.putString("data", keyword);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerDecoration.Builder builder = new DividerDecoration.Builder(getContext());
        builder.setTopSpacing(R.dimen.tb_dimen_20);
        builder.setRightSpacing(R.dimen.tb_dimen_20);
        builder.setBottomSpacing(R.dimen.tb_dimen_20);
        builder.setBackgroundColor(R.color.tb_transparent);
        return builder.build();
    }

    @Override
    protected SimpleListDataPresent createPresenter() {
        return new AbsCommonListDataPresent<ItemList, VideoData>(getContext(), this) {
            @Override
            public Map<String, Object> getParams() {
                Map<String, Object> params = new HashMap<>();
                // The first request sends no token. Later ones send the token that parseResult
                // took from the previous page.
                if (!TextUtils.isEmpty(SearchResultFragment.this.getPageToken())) {
                    params.put("token", SearchResultFragment.this.getPageToken());
                }
                // The keyword is sent on every request.
                params.put("keyword", keyword);
                return params;
            }

            @Override
            public String getUrl() {
                return ApiUrls.searchListUrl;
            }

            @Override
            protected ItemList parseResult(ServerDataResult<PagedResult<VideoData>> serverResult) {
                // A null card list from CardParser makes parseResult return null instead of an
                // empty page.
                List<CardItem> cardItems = CardParser.parseCards(serverResult, CardType.Search_Result_Movie);
                if (cardItems != null) {
                    ItemList itemList = new ItemList();
                    itemList.items = cardItems;
                    // Carries the server's paging token in the page handed back to the base list.
                    itemList.token = serverResult.getData().getToken();
                    return itemList;
                }
                return null;
            }
        };
    }

    /**
     * Called by SearchFragment when the fragment is reused. The new keyword must be set before
     * restart so that getParams sends it.
     */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        restart();
    }
}
