package tv.yixia.tube.db;

/**
 * Discards the result. Used by deleteByKey, which needs no reply.
 */
final class NoopQueryCallback implements b.d.a.a.g.a.a.j.QueryResultCallback<SearchHistory> {

    @Override
    public void a(b.d.a.a.g.a.a.j<SearchHistory> transaction, b.d.a.a.f.a.f_2<SearchHistory> result) {

    }
}
