// Stand-in for DBFlow's Where (com.raizlabs.android.dbflow, served by no registry): renders
// `head FROM table [WHERE ..] [ORDER BY ..] [LIMIT ? [OFFSET ?]]` with its values as parameters and
// runs it on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public final class Where<TModel> {
    private final From<TModel> from;
    private final SQLOperator[] conditions;
    private String orderBy;
    private int limit = -1;
    private int offset = -1;

    Where(From<TModel> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    public Where<TModel> limit(int count) {
        limit = count;
        return this;
    }

    public Where<TModel> offset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Each call replaces the previous order, where DBFlow's Where keeps a list and appends each
     * call as a further sort key.
     */
    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy = property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public AsyncQuery<TModel> async() {
        return new AsyncQuery<>(this);
    }

    public boolean isSelect() {
        return from.select;
    }

    private ModelAdapter<TModel> getModelAdapter() {
        return FlowManager.getModelAdapter(from.table);
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return getModelAdapter().getDatabaseDefinition();
    }

    private String getQuery(List<String> args) {
        StringBuilder query = new StringBuilder(from.head).append(" FROM ").append(getModelAdapter().getTableName());
        if (conditions.length > 0) {
            query.append(" WHERE ");
            for (int i = 0; i < conditions.length; i++) {
                query.append(i > 0 ? " AND " : "");
                conditions[i].appendConditionToQuery(query, args);
            }
        }
        if (orderBy != null) {
            query.append(" ORDER BY ").append(orderBy);
        }
        // An offset without a limit is dropped here, where DBFlow's Where writes the OFFSET clause
        // on its own.
        if (limit >= 0) {
            query.append(" LIMIT ?");
            args.add(String.valueOf(limit));
            if (offset >= 0) {
                query.append(" OFFSET ?");
                args.add(String.valueOf(offset));
            }
        }
        return query.toString();
    }

    private FlowCursor query(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String query = getQuery(args);
        return new FlowCursor(wrapper.rawQuery(query, args.toArray(new String[0])));
    }

    public List<TModel> queryList(DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = getModelAdapter();
        List<TModel> list = new ArrayList<>();
        try (FlowCursor cursor = query(wrapper)) {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    /** The first row on the caller's thread, or null. */
    public TModel querySingle() {
        // Loads every matching row and keeps the first, where DBFlow's Where sets LIMIT 1 before
        // querying.
        List<TModel> list = queryList(getDatabaseDefinition().getWritableDatabase());
        return list.isEmpty() ? null : list.get(0);
    }

    /** For a SELECT COUNT: whether it counts more than 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        try (Cursor cursor = query(wrapper)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    /** Runs a statement that returns no rows, e.g. a DELETE. */
    public void execute(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(getQuery(args));
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindStringOrNull(i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
