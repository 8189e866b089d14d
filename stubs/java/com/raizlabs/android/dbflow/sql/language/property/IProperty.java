// Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow, served by no registry): a column.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The quoted column name. */
    String getQuery();
}
