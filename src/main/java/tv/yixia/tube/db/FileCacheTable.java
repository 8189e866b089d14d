package tv.yixia.tube.db;

import b.d.a.a.f.a.p;
import b.d.a.a.f.a.s;

/**
 * Maps FileCache to `fcache`. Key is UNIQUE with ON CONFLICT FAIL, so SQLite rejects a second row
 * with the same key.
 */
public final class FileCacheTable extends b.d.a.a.g.i<FileCache> {
    public static final b.d.a.a.f.a.a.b_2<Integer> ID = new b.d.a.a.f.a.a.b_2<>(FileCache.class, "_id");

    public static final b.d.a.a.f.a.a.b_2<String> KEY = new b.d.a.a.f.a.a.b_2<>(FileCache.class, "key");

    public static final b.d.a.a.f.a.a.b_2<String> CATEGORY = new b.d.a.a.f.a.a.b_2<>(FileCache.class, "category");

    public static final b.d.a.a.f.a.a.b_2<String> CACHE = new b.d.a.a.f.a.a.b_2<>(FileCache.class, "cache");

    public static final b.d.a.a.f.a.a.a_2[] ALL_COLUMN_PROPERTIES =
            new b.d.a.a.f.a.a.a_2[]{ID, KEY, CATEGORY, CACHE};

    public FileCacheTable(com.raizlabs.android.dbflow.config.c_2 database) {
        super(database);
    }

    @Override
    public final Class<FileCache> e() {
        return FileCache.class;
    }

    @Override
    public final b.d.a.a.f.d.b_2<FileCache> j() {
        return new b.d.a.a.f.d.a_2<>();
    }

    @Override
    public final String a() {
        return "`fcache`";
    }

    @Override
    public final String l() {
        return "INSERT OR REPLACE INTO `fcache`(`_id`,`key`,`category`,`cache`) VALUES (?,?,?,?)";
    }

    @Override
    public final String m() {
        return "CREATE TABLE IF NOT EXISTS `fcache`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT UNIQUE ON CONFLICT FAIL, `category` TEXT, `cache` TEXT)";
    }

    @Override
    public final void a(b.d.a.a.g.a.g_2 wrapper, FileCache model) {
        // Five values in the order of the UPDATE placeholders: the four SET columns, then `_id`
        // again for the WHERE clause.
        wrapper.a(1, model.getId());
        wrapper.b(2, model.getKey());
        wrapper.b(3, model.getCategory());
        wrapper.b(4, model.getCache());
        wrapper.a(5, model.getId());
    }

    @Override
    public final void a(b.d.a.a.g.a.g_2 wrapper, FileCache model, int start) {
        // Offsets from start. With start 0 they fill the three placeholders of the id-less INSERT;
        // with start 1 they follow the id.
        wrapper.b(start + 1, model.getKey());
        wrapper.b(start + 2, model.getCategory());
        wrapper.b(start + 3, model.getCache());
    }

    @Override
    public final String o() {
        return "INSERT OR REPLACE INTO `fcache`(`key`,`category`,`cache`) VALUES (?,?,?)";
    }

    @Override
    public final void c(b.d.a.a.g.a.g_2 wrapper, FileCache model) {
        // `_id` goes at 1, then key, category and cache at 2 to 4, matching the INSERT that names
        // `_id`.
        wrapper.a(1, model.getId());
        a(wrapper, model, 1);
    }

    @Override
    public final String r() {
        return "UPDATE `fcache` SET `_id`=?,`key`=?,`category`=?,`cache`=? WHERE `_id`=?";
    }

    @Override
    public final Number b(FileCache model) {
        return model.getId();
    }

    @Override
    public final void a(FileCache model, Number id) {
        model.setId(id.intValue());
    }

    @Override
    public final p a(FileCache model) {
        p clause = p.k();
        clause.a(ID.a(model.getId()));
        return clause;
    }

    @Override
    public final void a(b.d.a.a.g.a.j cursor, FileCache model) {
        // Columns are read by name, so their order in CREATE TABLE does not matter here.
        model.setId(cursor.a("_id"));
        model.setKey(cursor.c("key"));
        model.setCategory(cursor.c("category"));
        model.setCache(cursor.c("cache"));
    }

    @Override
    public final boolean a(FileCache model, b.d.a.a.g.a.i wrapper) {
        // SQLite AUTOINCREMENT ids start at 1, so an id of 0 or less cannot match a stored row and
        // the query is skipped.
        return model.getId() > 0 && s.b().
                a(FileCache.class).a(a(model)).c(wrapper);
    }

    @Override
    public final FileCache i() {
        return new FileCache();
    }
}
