package app.category.paging;

import c.o.d0;

/**
 * Declares no members; all behaviour is inherited from d0.
 */
public final class PagingFactoryHolder extends d0 {
}
