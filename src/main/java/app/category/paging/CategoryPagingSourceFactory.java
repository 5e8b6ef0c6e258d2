/*
 * Kotlin zero-argument function that keeps a category id and gives Pager a paging source for that
 * category each time it asks.
 */
package app.category.paging;

import app.paging.ClassificationGamePagingSource;

import androidx.paging.PagingSource;

import com.telnotro.downloader.logic.database.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Every invoke() call returns a new ClassificationGamePagingSource for the stored category.
 */
public final class CategoryPagingSourceFactory extends Lambda<PagingSource<Integer, App>> implements Function0<PagingSource<Integer, App>> {
    public final String catId;

    @Override
    public PagingSource<Integer, App> invoke() {
        // A new source is needed because Paging discards an invalidated source, for example on
        // refresh.
        return new ClassificationGamePagingSource(catId);
    }

    public CategoryPagingSourceFactory(String catId) {
        // Arity 0 matches Function0, the no-argument call Pager makes.
        super(0);
        this.catId = catId;
    }
}
