/*
 * Tests whether a touch point lies within some bounds.
 */
package app.view;

public interface BoundsChecker {
      boolean contains(float x, float y, float rawX, float rawY);
}
