package search;

/**
 * Marks a view model that serves a plain list; getGlobalSearchFragmentViewModel can leave such
 * view models out.
 */
public interface ListViewModel {
}
