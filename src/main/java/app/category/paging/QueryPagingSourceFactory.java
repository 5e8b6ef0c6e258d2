/*
 * Kotlin zero-argument function that keeps a search query and gives Pager a paging source for it
 * on demand.
 */
package app.category.paging;

import app.paging.SearchPagingSource;

import androidx.paging.PagingSource;

import com.telnotro.downloader.logic.database.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Every invoke() call returns a fresh SearchPagingSource for the same query.
 */
public final class QueryPagingSourceFactory extends Lambda<PagingSource<Integer, App>> implements Function0<PagingSource<Integer, App>> {
    public final String query;

    @Override
    public PagingSource<Integer, App> invoke() {
        // Paging throws away an invalidated source, so each refresh needs this new one.
        return new SearchPagingSource(query);
    }

    public QueryPagingSourceFactory(String query) {
        // Arity 0 matches Function0, which Pager calls with no arguments.
        super(0);
        this.query = query;
    }
}
