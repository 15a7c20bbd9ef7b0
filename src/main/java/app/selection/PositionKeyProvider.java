/*
 * Maps an adapter position to its selection key of type K.
 */
package app.selection;

public abstract class PositionKeyProvider<K> {

    public abstract K getKeyForPosition(int position);
}
