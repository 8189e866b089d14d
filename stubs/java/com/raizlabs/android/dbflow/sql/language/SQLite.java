// Stand-in for DBFlow's SQLite query builder entry (com.raizlabs.android.dbflow, served by no
// registry): SELECT, SELECT COUNT and DELETE queries over the registered tables.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class SQLite {

    private SQLite() {
    }

    /** No properties select every column. */
    public static Select select(IProperty... properties) {
        return new Select("SELECT " + columns(properties, "*"));
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("SELECT COUNT(" + columns(properties, "*") + ")");
    }

    public static Delete delete() {
        return new Delete();
    }

    private static String columns(IProperty[] properties, String all) {
        if (properties.length == 0) {
            return all;
        }
        StringBuilder builder = new StringBuilder();
        for (IProperty property : properties) {
            builder.append(builder.length() > 0 ? "," : "").append(property.getQuery());
        }
        return builder.toString();
    }
}
