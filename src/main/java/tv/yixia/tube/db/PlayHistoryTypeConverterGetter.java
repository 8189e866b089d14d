package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

/**
 * The cast assumes FlowManager.getInstanceAdapter returns a PlayHistoryTable for fieldType; any
 * other type throws ClassCastException.
 */
final class PlayHistoryTypeConverterGetter implements TypeConvertedProperty.TypeConverterGetter {

    @Override
    public TypeConverter getTypeConverter(Class<?> fieldType) {
        return ((PlayHistoryTable) FlowManager.getInstanceAdapter(fieldType)).dataConverter;
    }
}
