package tv.yixia.tube.db;

import android.text.TextUtils;

import b.d.a.a.f.a.s;
import b.d.a.a.f.a.w;

import lombok.Getter;
import lombok.Setter;

/**
 * Search keywords stored in `search`, unique by key.
 */
public class SearchHistory extends b.d.a.a.g.d_2 {

    @Getter
    @Setter
    private int id;

    @Setter
    @Getter
    private String key;

    public SearchHistory() {
    }

    public static void saveKeyword(String keyword) {

        if (TextUtils.isEmpty(keyword) && keyword.length() < 128)
            return;

        // Exceptions here are not caught, unlike in PlayHistory.save.
        DatabaseManager.getInstance().ensureInitialized();


        SearchHistory history = new SearchHistory();
        history.setKey(keyword);
        history.b().a();
    }


    /**
     * Limited to one row with no ordering set, so which row is returned is left to SQLite.
     */
    public static void queryFirst(ResultCallback callback) {

        DatabaseManager.getInstance().ensureInitialized();
        b.d.a.a.f.c.a_2 query = s
                .a(new b.d.a.a.f.a.a.a_2[0])
                .a(SearchHistory.class)
                .a(1).h();

        query.a(new CallbackAdapter(callback)).c();
    }

    /**
     * Pages are fixed at 100 rows and zero-based: page 3 starts at row 300.
     */
    public static void queryPage(ResultCallback<SearchHistory> callback, int page) {

        DatabaseManager.getInstance().ensureInitialized();
        w query = s
                .a(new b.d.a.a.f.a.a.a_2[0])
                .a(SearchHistory.class)
                .a(100);
        query.b(page * 100);
        query.a(SearchHistoryTable.ID, false);

        query.h().a(new CallbackAdapter<>(callback)).c();
    }

    public static void deleteByKey(String key) {

        DatabaseManager.getInstance().ensureInitialized();


        // An empty or null key skips the delete, but initialization has already run.
        if (!TextUtils.isEmpty(key)) {
            b.d.a.a.f.c.a_2 query = s.a().a(SearchHistory.class)
                    .a(SearchHistoryTable.KEY.a(key)).h();
            query.a(new NoopQueryCallback()).c();
        }
    }
}
