/*
 * Presenter for the related-video list on the play detail screen. It requests
 * ApiUrls.videoRelateUrl with an empty param map and turns the server page into an ItemList of
 * Play_Detail_Recommend_Movie cards that carries the page token.
 */
package tv.yixia.tube.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.model2.ItemList;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;

public class PlayDetailRecomDataPresent extends AbsCommonListDataPresent<ItemList, VideoData> {


    @Override
    public Map<String, Object> getParams() {
        // A new empty map on each call.
        return new HashMap<String, Object>();
    }

    @Override
    protected ItemList parseResult(ServerDataResult<PagedResult<VideoData>> serverResponse) {
        ItemList listData = null;
        List<CardItem> cardList = CardParser.parseCards(serverResponse, CardType.Play_Detail_Recommend_Movie);
        // No cards means a null result, which parseResponse passes on unchanged.
        if (cardList != null) {
            listData = new ItemList();
            listData.items = cardList;
            listData.token = serverResponse.getData().getToken();
        }
        return listData;
    }

    @Override
    public String getUrl() {
        return ApiUrls.videoRelateUrl;
    }

    /**
     * Built with no context or view.
     */
    protected PlayDetailRecomDataPresent() {
        super(null, null);
    }
}
