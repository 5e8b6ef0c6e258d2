package app.category.paging;

import app.paging.SearchPagingSource;

import d.p.a.a;
import d.p.b.k;

/**
 * Every b() call returns a fresh SearchPagingSource for the same query.
 */
public final class QueryPagingSourceFactory extends k implements a {
    public final String query;

    @Override
    public Object b() {
        return new SearchPagingSource(query);
    }

    public QueryPagingSourceFactory(String query) {
        super(0);
        this.query = query;
    }
}
