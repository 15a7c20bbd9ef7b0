/*
 * Selection predicate that allows multiple selection and accepts every key for either next state,
 * without looking at it.
 */
package app.selection;

public final class AlwaysSelectablePredicate extends SelectionPredicates.SelectionPredicate {

    @Override
    public boolean canSelectMultiple() {

        return true;
    }

    @Override
    public boolean canSelectItem(Object key, boolean nextState) {

        return true;
    }


}
