package app.category.paging;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members; all behaviour is inherited from ViewModel.
 */
public final class PagingInitializer extends ViewModel {
}
