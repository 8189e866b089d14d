// Stand-in for DBFlow's CursorResult (com.raizlabs.android.dbflow, served by no registry): what an
// async query hands its QueryResultCallback. The app's only such callback (after a DELETE) reads
// nothing from it, so it carries nothing.
package com.raizlabs.android.dbflow.sql.language;

public final class CursorResult<TModel> {
}
