/*
 * Answers a FileCache key query for HomeHotRecommendPresent. The first cached entry is decoded,
 * parsed as cached data and shown on the presenter's view. An empty result, an unparsable entry, a
 * missing view or any throwable each falls back to startLoadingWithoutCache.
 */
package tv.yixia.tube.model;

import android.net.Uri;

import app.http.model.Response;
import app.util2.CollectionUtils;
import app.log.Log2;

import java.util.List;

import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.db.FileCache;
import tv.yixia.tube.db.ResultCallback;
import tv.yixia.tube.model2.ItemList;

/**
 * Shows cached hot recommendations, or falls back to a network load through
 * startLoadingWithoutCache.
 */
class CacheRecordCallback implements ResultCallback<FileCache> {

    /**
     * Held strongly; the presenter in turn keeps this callback in a field.
     */
    final HomeHotRecommendPresent presenter;

    CacheRecordCallback(HomeHotRecommendPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<FileCache> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            presenter.startLoadingWithoutCache();
        } else {
            try {
                FileCache cache = dataList.get(0);
                Response.Builder<String> builder = new Response.Builder<String>();
                // HomeHotRecommendPresent.parse stores the body Uri-encoded, so it is decoded
                // before parsing.
                builder.body(Uri.decode(cache.getCache()));
                Response<String> response = builder.build();
                ItemList itemList = presenter.parseResponse(response, true);
                if (presenter.view != null && itemList != null) {
                    // Setting the token makes the next getParams send it and the next cache key
                    // use its hash.
                    presenter.token = itemList.token;
                    SimpleListDataPresent.SimpleListView<ItemList> view = (SimpleListDataPresent.SimpleListView<ItemList>) presenter.view;
                    view.showData(itemList);
                } else {
                    presenter.startLoadingWithoutCache();
                }
            } catch (Throwable throwable) {
                if (Log2.isEnabled()) {
                    Log2.debugLong("CacheData", "cache err:" + throwable.toString());
                }
                presenter.startLoadingWithoutCache();
            }
        }
    }
}
