/*
 * Single-method contract reporting whether an implementer is enabled.
 */
package recent.viewmodel;

public interface Selectable {
    boolean isEnabled();
}
