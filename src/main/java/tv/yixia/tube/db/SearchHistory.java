/*
 * Search keyword history stored in the search table through SearchHistoryTable; each row has an
 * auto-increment id and a unique key. Helpers save a keyword, read one row or a 100-row page
 * through a weakly held callback, and delete by key, all asynchronously.
 */
package tv.yixia.tube.db;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Getter;
import lombok.Setter;

public class SearchHistory extends BaseModel {

    @Getter
    @Setter
    private int id;

    @Setter
    @Getter
    private String key;

    public SearchHistory() {
    }

    public static void saveKeyword(String keyword) {

        // Null, empty or keywords of 128 or more characters are dropped, so 127 characters is the
        // longest that is stored.
        if (TextUtils.isEmpty(keyword) || keyword.length() >= 128)
            return;

        DatabaseManager.getInstance().ensureInitialized();


        SearchHistory history = new SearchHistory();
        history.setKey(keyword);
        history.async().save();
    }


    /**
     * No order is set, so the single row is whichever one SQLite returns first.
     */
    public static void queryFirst(ResultCallback callback) {

        DatabaseManager.getInstance().ensureInitialized();
        AsyncQuery query = SQLite
                .select()
                .from(SearchHistory.class)
                .limit(1).async();

        query.queryListResultCallback(new CallbackAdapter(callback)).execute();
    }

    public static void queryPage(ResultCallback<SearchHistory> callback, int page) {

        DatabaseManager.getInstance().ensureInitialized();
        Where query = SQLite
                .select()
                .from(SearchHistory.class)
                .limit(100);
        // Page 0 returns rows 1 to 100 and page 1 returns rows 101 to 200, highest id first.
        query.offset(page * 100);
        query.orderBy(SearchHistoryTable.ID, false);

        query.async().queryListResultCallback(new CallbackAdapter<>(callback)).execute();
    }

    public static void deleteByKey(String key) {

        DatabaseManager.getInstance().ensureInitialized();


        // Empty or null keys delete nothing.
        if (!TextUtils.isEmpty(key)) {
            AsyncQuery query = SQLite.delete().from(SearchHistory.class)
                    .where(SearchHistoryTable.KEY.eq(key)).async();
            query.queryResultCallback(new NoopQueryCallback()).execute();
        }
    }
}
