package tv.yixia.tube.db;

import b.d.a.a.f.a.p;
import b.d.a.a.f.a.s;

/**
 * Maps SearchHistory to `search`. `_id` autoincrements, and key is UNIQUE with ON CONFLICT FAIL.
 */
public final class SearchHistoryTable extends b.d.a.a.g.i<SearchHistory> {
    public static final b.d.a.a.f.a.a.b_2<Integer> ID = new b.d.a.a.f.a.a.b_2<>(SearchHistory.class, "_id");

    public static final b.d.a.a.f.a.a.b_2<String> KEY = new b.d.a.a.f.a.a.b_2<>(SearchHistory.class, "key");

    public static final b.d.a.a.f.a.a.a_2[] ALL_COLUMN_PROPERTIES =
            new b.d.a.a.f.a.a.a_2[]{ID, KEY};

    public SearchHistoryTable(com.raizlabs.android.dbflow.config.c_2 database) {
        super(database);
    }

    @Override
    public final Class<SearchHistory> e() {
        return SearchHistory.class;
    }

    @Override
    public final b.d.a.a.f.d.b_2<SearchHistory> j() {
        return new b.d.a.a.f.d.a_2<>();
    }

    @Override
    public final String a() {
        return "`search`";
    }

    @Override
    public final String l() {
        return "INSERT OR REPLACE INTO `search`(`_id`,`key`) VALUES (?,?)";
    }

    @Override
    public final String m() {
        return "CREATE TABLE IF NOT EXISTS `search`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT UNIQUE ON CONFLICT FAIL)";
    }

    @Override
    public final void a(b.d.a.a.g.a.g_2 wrapper, SearchHistory model) {
        // Three values: the two SET columns in UPDATE order, then `_id` again for the WHERE
        // clause.
        wrapper.a(1, model.getId());
        wrapper.b(2, model.getKey());
        wrapper.a(3, model.getId());
    }

    @Override
    public final void a(b.d.a.a.g.a.g_2 wrapper, SearchHistory model, int start) {
        // Binds only key. With start 0 it fills the id-less INSERT; with start 1 it follows the
        // id.
        wrapper.b(start + 1, model.getKey());
    }

    @Override
    public final String o() {
        return "INSERT OR REPLACE INTO `search`(`key`) VALUES (?)";
    }

    @Override
    public final void c(b.d.a.a.g.a.g_2 wrapper, SearchHistory model) {
        // `_id` at 1 and key at 2, matching the INSERT that names both columns.
        wrapper.a(1, model.getId());
        a(wrapper, model, 1);
    }

    @Override
    public final String r() {
        return "UPDATE `search` SET `_id`=?,`key`=? WHERE `_id`=?";
    }

    @Override
    public final Number b(SearchHistory model) {
        return model.getId();
    }

    @Override
    public final void a(SearchHistory model, Number id) {
        model.setId(id.intValue());
    }

    @Override
    public final p a(SearchHistory model) {
        p clause = p.k();
        clause.a(ID.a(model.getId()));
        return clause;
    }

    @Override
    public final void a(b.d.a.a.g.a.j cursor, SearchHistory model) {
        // Columns are read by name, so their order in CREATE TABLE does not matter here.
        model.setId(cursor.a("_id"));
        model.setKey(cursor.c("key"));
    }

    @Override
    public final boolean a(SearchHistory model, b.d.a.a.g.a.i wrapper) {
        // AUTOINCREMENT ids start at 1, so an id of 0 or less cannot match a stored row and the
        // query is skipped.
        return model.getId() > 0 && s.b().
                a(SearchHistory.class).a(a(model)).c(wrapper);
    }

    @Override
    public final SearchHistory i() {
        return new SearchHistory();
    }
}
