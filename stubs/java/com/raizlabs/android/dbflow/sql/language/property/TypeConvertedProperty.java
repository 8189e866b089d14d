// Stand-in for DBFlow's TypeConvertedProperty (com.raizlabs.android.dbflow, served by no registry): a
// column stored through a TypeConverter. Only listed as a column here: no query compares its values,
// so the converter getter is not kept.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
    }
}
