/*
 * Home recommendation feed built on BaseListFragment's loading and paging; only the presenter, the
 * layout and the action bar click are its own. The presenter requests the feed URL, sends the
 * saved page token unless a refresh is running, and turns each response into home-recommend cards
 * plus the next token.
 */
package tv.yixia.tube.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.yixia.tube.R;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.report.BitFlags;
import tv.yixia.tube.model.AbsCommonListDataPresent;
import tv.yixia.tube.model2.ItemList;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.navigation.Navigator;
import tv.yixia.tube.view.HomeActionBarWithSearch;

/**
 * Home feed list. Each page append sends the token from the previous result to fetch the
 * following page.
 */
public class HomeFragment extends BaseListFragment implements View.OnClickListener {

    private HomeActionBarWithSearch actionBar;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A click anywhere on the action bar opens the menu screen, tagged as coming from home.
        actionBar = view.findViewById(R.id.tb_action_bar);
        actionBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tb_action_bar) {
            Navigator.openMenuFragment(getContext(), BitFlags.FROM_HOME);
        }
    }

    @Override
    protected SimpleListDataPresent createPresenter() {
        // The anonymous presenter reads the fragment's refreshing flag and page token at request
        // time, so it relies on startRefresh or loadMore setting the flags before requestData
        // runs.
        return new AbsCommonListDataPresent<ItemList, VideoData>(getContext(), this) {

            private Map<String, Object> params = new HashMap<>();

            @Override
            public Map<String, Object> getParams() {
                // The map is reused and cleared on every call, so an old token never leaks into a
                // first-page request: a refresh or an empty token asks for the first page.
                params.clear();
                if (!HomeFragment.this.refreshing && !TextUtils.isEmpty(HomeFragment.this.getPageToken())) {
                    params.put("token", HomeFragment.this.getPageToken());
                }
                return params;
            }

            @Override
            public String getUrl() {
                return ApiUrls.feedRecUrl;
            }

            @Override
            protected ItemList parseResult(ServerDataResult<PagedResult<VideoData>> resultData) {
                // Returns null when parsing yields no list; otherwise the token from the response
                // data is kept for the next page request.
                final List<CardItem> items = CardParser.parseCards(resultData, CardType.Home_Recommend_Video);
                if (items != null) {
                    ItemList itemList = new ItemList();
                    itemList.items = items;
                    itemList.token = resultData.getData().getToken();
                    return itemList;
                }else{
                    return null;
                }
            }

        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tb_main_home_fragment;
    }

}
