package tv.yixia.tube.db;

import b.d.a.a.f.a.p;
import b.d.a.a.f.a.s;

import tv.yixia.tube.model2.VideoData;

/**
 * vid is the primary key and there is no id column, so rows are matched by vid everywhere.
 */
public final class PlayHistoryTable extends b.d.a.a.g.i<PlayHistory> {
    public static final b.d.a.a.f.a.a.b_2<Long> TIME = new b.d.a.a.f.a.a.b_2<>(PlayHistory.class, "time");

    public static final b.d.a.a.f.a.a.b_2<String> VID = new b.d.a.a.f.a.a.b_2<>(PlayHistory.class, "vid");

    /**
     * Stored as TEXT through YtVideoInfoJsonConverter, which is reached via
     * PlayHistoryTypeConverterGetter.
     */
    public static final b.d.a.a.f.a.a.c_2<String, VideoData> DATA =
            new b.d.a.a.f.a.a.c_2<>(PlayHistory.class, "data",
                    true,
                    new PlayHistoryTypeConverterGetter());

    public static final b.d.a.a.f.a.a.b_2<Long> PLAYTIME = new b.d.a.a.f.a.a.b_2<>(PlayHistory.class, "playtime");

    public static final b.d.a.a.f.a.a.b_2<Long> DURATION = new b.d.a.a.f.a.a.b_2<>(PlayHistory.class, "duration");

    public static final b.d.a.a.f.a.a.a_2[] ALL_COLUMN_PROPERTIES =
            new b.d.a.a.f.a.a.a_2[]{TIME, VID, DATA, PLAYTIME, DURATION};

    final YtVideoInfoJsonConverter dataConverter;


    public PlayHistoryTable(com.raizlabs.android.dbflow.config.c_2 database) {
        super(database);
        dataConverter = new YtVideoInfoJsonConverter();
    }

    @Override
    public final Class<PlayHistory> e() {
        return PlayHistory.class;
    }

    @Override
    public final String a() {
        return "`phistory`";
    }

    @Override
    public final String l() {
        return "INSERT OR REPLACE INTO `phistory`(`time`,`vid`,`data`,`playtime`,`duration`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String m() {
        return "CREATE TABLE IF NOT EXISTS `phistory`(`time` INTEGER, `vid` TEXT, `data` TEXT, `playtime` INTEGER, `duration` INTEGER, PRIMARY KEY(`vid`))";
    }

    @Override
    public final void a(b.d.a.a.g.a.g_2 wrapper, PlayHistory model) {
        // Six values: the five SET columns in UPDATE order, then vid again for the WHERE clause.
        wrapper.a(1, model.getTime());
        wrapper.b(2, model.getVid());
        // Null data is bound as SQL NULL; otherwise it is bound as URI-encoded JSON.
        wrapper.b(3, model.getData() != null ? dataConverter.getDBValue(model.getData()) : null);
        wrapper.a(4, model.getPlaytime());
        wrapper.a(5, model.getDuration());
        wrapper.b(6, model.getVid());
    }

    @Override
    public final void a(b.d.a.a.g.a.g_2 wrapper, PlayHistory model, int start) {
        // The same five columns in INSERT order, shifted by start.
        wrapper.a(start + 1, model.getTime());
        wrapper.b(start + 2, model.getVid());
        wrapper.b(start + 3, model.getData() != null ? dataConverter.getDBValue(model.getData()) : null);
        wrapper.a(start + 4, model.getPlaytime());
        wrapper.a(start + 5, model.getDuration());
    }


    @Override
    public final String r() {
        return "UPDATE `phistory` SET `time`=?,`vid`=?,`data`=?,`playtime`=?,`duration`=? WHERE `vid`=?";
    }

    @Override
    public final void a(b.d.a.a.g.a.j cursor, PlayHistory model) {
        model.setTime(cursor.b("time"));
        model.setVid(cursor.c("vid"));
        int index_data = cursor.getColumnIndex("data");
        // A missing or NULL data column is still passed to the converter, as null.
        if (index_data != -1 && !cursor.isNull(index_data)) {
            model.setData(dataConverter.getModelValue(cursor.getString(index_data)));
        } else {
            model.setData(dataConverter.getModelValue(null));
        }
        // Set after data so the stored playtime and duration are also copied into the parsed
        // VideoData.
        model.setPlaytime(cursor.b("playtime"));
        model.setDuration(cursor.b("duration"));
    }

    @Override
    public final boolean a(PlayHistory model, b.d.a.a.g.a.i wrapper) {
        // Existence is checked by vid, the primary key. There is no id guard here, unlike the
        // other tables.
        return s.b().a(PlayHistory.class).a(a(model)).c(wrapper);
    }

    @Override
    public final p a(PlayHistory model) {
        p clause = p.k();
        clause.a(VID.a(model.getVid()));
        return clause;
    }

    @Override
    public final PlayHistory i() {
        return new PlayHistory();
    }
}
