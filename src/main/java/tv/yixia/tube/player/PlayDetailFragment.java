/*
 * Shows the header and the related-video list beneath the player. The presenter requests the
 * related-video URL with the current video's id and turns each paged result into
 * Play_Detail_Recommend_Movie cards plus a page token. Card taps go to PlayDetailClickListener,
 * which calls showDetail, updates the presenter and calls onLoadMore to rebuild the list.
 * Pull-to-refresh is off and load-more is on.
 */
package tv.yixia.tube.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;
import java.util.Map;

import tv.yixia.tbcommonview.CommonTipsView;
import tv.yixia.tbcommonview.recyclerview.decoration.SpaceItemDecoration;
import tv.yixia.tube.R;
import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.async.CallbackHandler;
import tv.yixia.tube.base.card.CardEventListener;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.model.DetailViewPresent;
import tv.yixia.tube.model2.ItemList;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;
import tv.yixia.tube.player.ui.DetailHeadView;
import tv.yixia.tube.ui.BaseListFragment;

public class PlayDetailFragment extends BaseListFragment implements DetailViewPresent.IDetailView {
    private DetailHeadView headView;
    /**
     * Set by the hosting activity and may be null, in which case a tapped video updates only this
     * fragment.
     */
    VideoInfoCallback videoInfoCallback;

    @Override
    public void onLoadMore() {
        refreshing = false;
        loadingMore = false;
        pageToken = "";
        tipsView.showTip(CommonTipsView.TipType.LoadingTip);
        cardAdapter.reset();
        requestData();
    }

    @Override
    protected CardEventListener createCardEventListener() {
        return new PlayDetailClickListener(this, getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        SpaceItemDecoration.Builder builder = new SpaceItemDecoration.Builder(getContext());
        builder.setLeft(R.dimen.tb_dimen_20);
        builder.setRight(R.dimen.tb_dimen_20);
        builder.setTop(R.dimen.tb_dimen_0);
        builder.setBottom(R.dimen.tb_dimen_0);
        builder.setColor(R.color.tb_transparent);

        return builder.build();
    }

    @Override
    public void showDetail(VideoData videoData) {
        // The header is only found in initView, and binding is skipped when CallbackHandler
        // reports the fragment's context gone.
        if (headView != null && CallbackHandler.isContextAlive(this)) {
            headView.bindData(videoData);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        headView = rootView.findViewById(R.id.tp_player_head_ly);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tb_play_detial_list_video_frament;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    protected DetailViewPresent createPresenter() {
        return new DetailViewPresent(context, this) {
            @Override
            public String getUrl() {
                return ApiUrls.videoRelateUrl;
            }

            @Override
            public Map<String, Object> getParams() {
                // The shared params map is cleared on each call, so only video_id is sent.
                params.clear();
                params.put("video_id", videoData.getVideoId());
                return params;
            }

            @Override
            protected ItemList parseResult(ServerDataResult<PagedResult<VideoData>> dataSource) {
                // A null card list makes this return null instead of an empty ItemList.
                List<CardItem> cardItemList = CardParser.parseCards(dataSource, CardType.Play_Detail_Recommend_Movie);
                ItemList itemList = null;
                if (cardItemList != null) {
                    itemList = new ItemList();
                    itemList.items = cardItemList;
                    itemList.token = dataSource.getData().getToken();
                }
                return itemList;
            }
        };
    }

    public void setVideoInfoCallback(VideoInfoCallback callback) {
        videoInfoCallback = callback;
    }

}
