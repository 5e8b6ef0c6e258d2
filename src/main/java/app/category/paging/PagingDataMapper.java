package app.category.paging;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members; all behaviour is inherited from d0.
 */
public final class PagingDataMapper extends ViewModel {
}
