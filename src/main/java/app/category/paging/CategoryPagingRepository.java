package app.category.paging;

import c.o.d0;
import c.r.a1;
import c.r.b1;
import c.r.o0;
import c.r.s1;
import c.r.y0;
import c.r.z0;

import com.telnotro.downloader.logic.database.App;

import d.p.b.j;

import e.a.f2.c_2;

public final class CategoryPagingRepository extends d0 {
    /**
     * Returns a paging flow for one category; catId is checked before anything is built.
     */
    public final c_2<b1<App>> getAppPagingFlow(String catId) {
        j.e(catId, "catId");
        a1 config = new a1(1, 0, false, 0, 0, 0, 62);
        CategoryPagingSourceFactory pagingSourceFactory = new CategoryPagingSourceFactory(catId);
        j.e(config, "config");
        j.e(pagingSourceFactory, "pagingSourceFactory");
        j.e(config, "config");
        j.e(pagingSourceFactory, "pagingSourceFactory");
        // A fresh source factory per call keeps each flow bound to its own category.
        return c.h.b.f_2.d(new o0<>((Object) pagingSourceFactory instanceof s1 ? new y0(pagingSourceFactory) : new z0(pagingSourceFactory, null), null, config).c_5, c.h.b.f_2.I(this));
    }
}
