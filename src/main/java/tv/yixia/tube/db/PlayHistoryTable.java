/*
 * DBFlow ModelAdapter that maps PlayHistory to the phistory table, whose primary key is vid. The
 * data column holds the VideoData converted to text by this adapter's YtVideoInfoJsonConverter.
 * DATA reaches the same converter through PlayHistoryTypeConverterGetter. Updates, exists and
 * getPrimaryConditionClause all match rows by vid.
 */
package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import tv.yixia.tube.model2.VideoData;

public final class PlayHistoryTable extends ModelAdapter<PlayHistory> {
    public static final Property<Long> TIME = new Property<>(PlayHistory.class, "time");

    public static final Property<String> VID = new Property<>(PlayHistory.class, "vid");

    public static final TypeConvertedProperty<String, VideoData> DATA =
            new TypeConvertedProperty<>(PlayHistory.class, "data",
                    true,
                    new PlayHistoryTypeConverterGetter());

    public static final Property<Long> PLAYTIME = new Property<>(PlayHistory.class, "playtime");

    public static final Property<Long> DURATION = new Property<>(PlayHistory.class, "duration");

    /**
     * Ordered as the columns of getCompiledStatementQuery and the insert bindings.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{TIME, VID, DATA, PLAYTIME, DURATION};

    /**
     * Package-visible so PlayHistoryTypeConverterGetter can hand it to the DATA property. The
     * bindings and loadFromCursor use it directly.
     */
    final YtVideoInfoJsonConverter dataConverter;


    public PlayHistoryTable(DatabaseDefinition database) {
        super(database);
        dataConverter = new YtVideoInfoJsonConverter();
    }

    @Override
    public final Class<PlayHistory> getModelClass() {
        return PlayHistory.class;
    }

    @Override
    public final String getTableName() {
        return "`phistory`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // INSERT OR REPLACE keyed on vid, so inserting a vid that already has a row replaces that
        // row.
        return "INSERT OR REPLACE INTO `phistory`(`time`,`vid`,`data`,`playtime`,`duration`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `phistory`(`time` INTEGER, `vid` TEXT, `data` TEXT, `playtime` INTEGER, `duration` INTEGER, PRIMARY KEY(`vid`))";
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement wrapper, PlayHistory model) {
        // Binds six parameters: the five SET values, then vid again for the WHERE clause. A null
        // VideoData is bound as NULL without calling the converter.
        wrapper.bindLong(1, model.getTime());
        wrapper.bindStringOrNull(2, model.getVid());
        wrapper.bindStringOrNull(3, model.getData() != null ? dataConverter.getDBValue(model.getData()) : null);
        wrapper.bindLong(4, model.getPlaytime());
        wrapper.bindLong(5, model.getDuration());
        wrapper.bindStringOrNull(6, model.getVid());
    }

    @Override
    public final void bindToInsertValues(DatabaseStatement wrapper, PlayHistory model, int start) {
        // With start 0, these fill the compiled statement's five placeholders in column order.
        wrapper.bindLong(start + 1, model.getTime());
        wrapper.bindStringOrNull(start + 2, model.getVid());
        wrapper.bindStringOrNull(start + 3, model.getData() != null ? dataConverter.getDBValue(model.getData()) : null);
        wrapper.bindLong(start + 4, model.getPlaytime());
        wrapper.bindLong(start + 5, model.getDuration());
    }


    @Override
    public final String getUpdateStatementQuery() {
        // vid appears in both SET and WHERE, so an update rewrites the matched row with the same
        // vid.
        return "UPDATE `phistory` SET `time`=?,`vid`=?,`data`=?,`playtime`=?,`duration`=? WHERE `vid`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PlayHistory model) {
        model.setTime(cursor.getLongOrDefault("time"));
        model.setVid(cursor.getStringOrDefault("vid"));
        // The data column is looked up by index so that a missing or NULL value can be detected
        // before conversion.
        int index_data = cursor.getColumnIndex("data");
        if (index_data != -1 && !cursor.isNull(index_data)) {
            model.setData(dataConverter.getModelValue(cursor.getString(index_data)));
        } else {
            // Even a missing or NULL value goes through getModelValue, so data becomes whatever
            // the converter returns for null.
            model.setData(dataConverter.getModelValue(null));
        }
        // Set after data, so setPlaytime and setDuration also copy the stored values into the
        // loaded VideoData.
        model.setPlaytime(cursor.getLongOrDefault("playtime"));
        model.setDuration(cursor.getLongOrDefault("duration"));
    }

    @Override
    public final boolean exists(PlayHistory model, DatabaseWrapper wrapper) {
        // Always queries the table, with no shortcut for an unsaved model. save therefore chooses
        // insert or update by whether a row with that vid exists.
        return SQLite.selectCountOf().from(PlayHistory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PlayHistory model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(VID.eq(model.getVid()));
        return clause;
    }

    @Override
    public final PlayHistory newInstance() {
        return new PlayHistory();
    }
}
