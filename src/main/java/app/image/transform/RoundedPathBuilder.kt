/*
 * Turns four corner flags into the eight-value radii array that Path.addRoundRect takes, so one
 * call builds any mix of rounded and square corners.
 */
package app.image.transform

import android.graphics.Path
import android.graphics.RectF

/**
 * Builds a rectangle path whose chosen corners are rounded by radius; the others stay square.
 */
object RoundedPathBuilder {
    @JvmStatic
    fun build(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radius: Number,
        topLeft: Boolean,
        topRight: Boolean,
        bottomRight: Boolean,
        bottomLeft: Boolean
    ): Path {
        val r = radius.toFloat()
        fun corner(rounded: Boolean) = if (rounded) r else 0f
        // Each corner gets an x and a y radius, clockwise from top-left; radius 8 with only
        // topLeft set gives 8, 8 and then six zeros.
        val radii = floatArrayOf(
            corner(topLeft), corner(topLeft),
            corner(topRight), corner(topRight),
            corner(bottomRight), corner(bottomRight),
            corner(bottomLeft), corner(bottomLeft)
        )
        return Path().apply { addRoundRect(RectF(left, top, right, bottom), radii, Path.Direction.CW) }
    }
}
