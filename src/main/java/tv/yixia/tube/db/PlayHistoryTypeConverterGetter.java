package tv.yixia.tube.db;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The cast assumes FlowManager.c returns a PlayHistoryTable for fieldType; any other type throws
 * ClassCastException.
 */
final class PlayHistoryTypeConverterGetter implements b.d.a.a.f.a.a.c_2.TypeConverterGetter {

    @Override
    public b.d.a.a.b.h a(Class<?> fieldType) {
        return ((PlayHistoryTable) FlowManager.c(fieldType)).dataConverter;
    }
}
