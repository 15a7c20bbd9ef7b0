/*
 * Holds the predicate contract and a singleton factory; createPredicate returns an
 * AlwaysSelectablePredicate for whatever key type the caller asks for.
 */
package app.selection;

import org.jetbrains.annotations.NotNull;

public final class SelectionPredicates {

    public static final SelectionPredicates instance = new SelectionPredicates();
    
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSelectMultiple();

        public abstract boolean canSelectItem(K key, boolean nextState);
    }

    private SelectionPredicates() {

    }

    @NotNull
    public final <K> SelectionPredicate<K> createPredicate() {

        return new AlwaysSelectablePredicate();
    }
}
