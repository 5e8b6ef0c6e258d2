package app.category.paging;

import app.paging.ClassificationGamePagingSource;

import d.p.a.a;
import d.p.b.k;

/**
 * Every b() call returns a new ClassificationGamePagingSource for the stored category.
 */
public final class CategoryPagingSourceFactory extends k implements a {
    public final String catId;

    @Override
    public Object b() {
        return new ClassificationGamePagingSource(catId);
    }

    public CategoryPagingSourceFactory(String catId) {
        super(0);
        this.catId = catId;
    }
}
