/*
 * Builds the app paging flow for one category in a view model. A Pager with page size 1 gets its
 * paging sources from a CategoryPagingSourceFactory, and its flow is cached in the view model's
 * scope.
 */
package app.category.paging;

import androidx.lifecycle.ViewModel;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.Pager;
import androidx.paging.CachedPagingDataKt;
import androidx.lifecycle.ViewModelKt;

import com.telnotro.downloader.logic.database.App;

import kotlinx.coroutines.flow.Flow;

public final class CategoryPagingRepository extends ViewModel {
    /**
     * Returns a paging flow for one category.
     */
    public final Flow<PagingData<App>> getAppPagingFlow(String catId) {
        // Page size is 1; the other PagingConfig settings keep their library defaults.
        PagingConfig config = new PagingConfig(1);
        CategoryPagingSourceFactory pagingSourceFactory = new CategoryPagingSourceFactory(catId);
        // A null initial key lets the paging source pick the first page. Each call builds a new
        // Pager, so repeated calls for one category do not share a cache.
        return CachedPagingDataKt.cachedIn(new Pager<Integer, App>(config, null, pagingSourceFactory).getFlow(), ViewModelKt.getViewModelScope(this));
    }
}
