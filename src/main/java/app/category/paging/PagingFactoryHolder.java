package app.category.paging;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import com.telnotro.downloader.logic.database.App;

import kotlinx.coroutines.flow.Flow;

/**
 * The search screen's view model.
 */
public final class PagingFactoryHolder extends ViewModel {
    /**
     * Returns a paging flow of the search results for one keyword, cached in this view model.
     */
    public final Flow<PagingData<App>> search(String keyword) {
        PagingConfig config = new PagingConfig(1);
        return CachedPagingDataKt.cachedIn(new Pager<Integer, App>(config, null, new QueryPagingSourceFactory(keyword)).getFlow(), ViewModelKt.getViewModelScope(this));
    }
}
