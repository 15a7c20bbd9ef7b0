package animation;

import android.view.animation.LinearInterpolator;

/**
 * 自定义LinearInterpolator
 */
public class LinearInterpolatorImpl extends LinearInterpolator {
}
