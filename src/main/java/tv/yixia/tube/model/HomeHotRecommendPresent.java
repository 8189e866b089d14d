/*
 * Loads the hot-recommend feed for one category, reading a file cache before the network.
 * startLoading queries FileCache by a key built from the category id and the paging token, and
 * CacheRecordCallback shows the hit or calls startLoadingWithoutCache; a refresh skips the cache.
 * Each successful network parse stores the encoded body under that key and moves the token
 * forward. The token, the category and the refreshing flag together decide both the request params
 * and the cache key.
 */
package tv.yixia.tube.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import app.http.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.Log2;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.card.CardItem;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.card.CardType;
import tv.yixia.tube.db.FileCache;
import tv.yixia.tube.model2.Category;
import tv.yixia.tube.model2.ItemList;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;
import tv.yixia.tube.model2.VideoData;

public class HomeHotRecommendPresent extends AbsCommonListDataPresent<ItemList, VideoData> {

    /**
     * Set only from the saved Bundle under "cateKey"; buildCacheKey and the cate_id param both
     * read it.
     */
    private Category category;

    private Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Paging token from the last parsed page; package-private so CacheRecordCallback can update
     * it.
     */
    String token;
    /** Kept here: the query holds the callback only weakly. */
    private CacheRecordCallback cacheRecordCallback;


    public HomeHotRecommendPresent(Context context, SimpleListDataPresent.SimpleListView listView) {
        super(context, listView);
    }

    public static void clearCache() {
        // Removes every entry saved under the "1cate" group that parse writes to.
        FileCache.deleteByCategory("1cate");
    }

    private String buildCacheKey() {
        StringBuilder builder = new StringBuilder("1cate");
        // Category 5 with token "abc" gives "1cate5#96354", using "abc".hashCode(). A refresh or a
        // null token gives "1cate5#", the first-page key.
        builder.append(category.getCateId()).append("#").append(refreshing || token == null ? "" : token.hashCode());
        return builder.toString();
    }

    /**
     * 尝试去读缓存
     */
    @Override
    public void startLoading() {
        try {
            // Rebuilds params from the current token and category; the returned map is not used
            // here.
            getParams();
            // A refresh goes to the server; the cache answers first loads and page appends.
            if (refreshing) {
                super.startLoading();
                return;
            }
            cacheRecordCallback = new CacheRecordCallback(this);
            FileCache.queryByKey(cacheRecordCallback, buildCacheKey());
        } catch (Throwable err) {
            super.startLoading();
        }
    }

    /**
     * 不读缓存，直接调用父类的 startLoading
     */
    void startLoadingWithoutCache() {
        // Bypasses this class's override, so no cache lookup is made; CacheRecordCallback calls it
        // on every miss.
        super.startLoading();
    }

    @Override
    public Map<String, Object> getParams() {
        params.clear();
        // A refresh never sends the token, so it asks for the first page.
        if (!refreshing && !TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        if (category != null && category.isValid()) {
            params.put("cate_id", category.getCateId());
        }
        return params;
    }

    /**
     * 获取上次保存数据的存储状态
     *
     * @param savedBundle
     */
    @Override
    public void setSavedBundle(Bundle savedBundle) {
        super.setSavedBundle(savedBundle);
        Parcelable parcelable = savedBundle.getParcelable("cateKey");
        if (parcelable != null && parcelable instanceof Category) {
            category = (Category) parcelable;
        }
    }

    /**
     * 缓存线上数据
     *
     * @param response
     * @return
     */
    @Override
    public ItemList parse(Response<String> response) {
        try {
            ItemList data = parseResponse(response, false);
            if (data != null) {
                // The key is built before the token moves on. The page is therefore saved under
                // the key of the token that requested it, which is the key a later load with that
                // token queries.
                FileCache.save(buildCacheKey(), "1cate", Uri.encode(response.getBody(), "utf-8"), false);
                token = data.token;
            }
            return data;
        } catch (Throwable err) {
            if (Log2.isEnabled()) {
                Log2.error("CacheData", "==category:" + (category != null ? category.getCateId() : null));
                Log2.error("CacheData", "==cache:" + response.getBody());
            }
            // Falls back to the superclass parse.
            return super.parse(response);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.cateFeedUrl;
    }

    @Override
    public ItemList parseResult(ServerDataResult<PagedResult<VideoData>> serverResponse) {
        ItemList listData = null;
        List<CardItem> cardList = CardParser.parseCards(serverResponse, CardType.Hot_Movie);
        if (cardList != null) {
            listData = new ItemList();
            listData.items = cardList;
            listData.token = serverResponse.getData().getToken();
        }
        return listData;
    }
}
