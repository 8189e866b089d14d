/*
 * Loads the category list and keeps a disk copy of it. A non-empty network result is written to
 * DiskCache under "videocate" on the thread pool and returned. An empty or unparsable result is
 * replaced by the last stored copy, which is read back through parseResponse. The stored copy is
 * the raw response body, so both paths parse the same way.
 */
package tv.yixia.tube.model;

import android.content.Context;

import app.http.model.Response;

import java.util.List;
import java.util.Map;

import app.util2.CollectionUtils;
import app.thread.ThreadPoolManager;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.api.ApiUrls;
import tv.yixia.tube.cache.DiskCache;
import tv.yixia.tube.model2.Category;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;

public class HotCateDataPresent extends AbsCommonListDataPresent<List<Category>, Category> {

    public HotCateDataPresent(Context context, SimpleListDataPresent.SimpleListView<List<Category>> listView) {
        super(context, listView);
    }

    @Override
    protected List<Category> loadCachedData() {
        List<Category> categoryList = null;
        try {
            String json = DiskCache.getInstance().getString("videocate");
            if (json != null) {
                Response<String> response = new Response.Builder<String>().body(json).build();
                categoryList = parseResponse(response, true);
            }
        } catch (Throwable t) {
        }
        return categoryList;
    }

    @Override
    protected List<Category> parseResult(ServerDataResult<PagedResult<Category>> serverResponse) {
        List<Category> categoryList = null;
        PagedResult<Category> pagedResult = serverResponse.getData();
        // A result without a data page gives null.
        if (pagedResult != null) {
            categoryList = pagedResult.getList();
        }

        return categoryList;
    }

    @Override
    public List<Category> parse(Response<String> response) {
        final List<Category> categoryList = parseResponse(response, false);
        if (!CollectionUtils.isEmpty(categoryList)) {
            try {
                // A failed submit only skips the disk write; the fresh list is still returned.
                ThreadPoolManager.getInstance().submit(new CacheTask("videocate", response.getBody()));
            } catch (Throwable throwable) {
            }
        } else {
            // An empty or failed fetch still shows the last category list that was stored.
            return loadCachedData();
        }
        return categoryList;
    }

    @Override
    public String getUrl() {
        return ApiUrls.cateListUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    /**
     * Writes one string to DiskCache when run; parse submits it to the thread pool so the write
     * does not hold up the parse.
     */
    public static class CacheTask implements Runnable {

        private final String key;
        private final String value;

        public CacheTask(final String key, final String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            DiskCache.getInstance().putString(key, value);
        }
    }

}
