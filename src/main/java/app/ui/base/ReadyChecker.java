/*
 * Declares one boolean query, onCleared, that implementations answer.
 */
package app.ui.base;

public interface ReadyChecker {

    boolean onCleared();
}
