/*
 * Small numeric helpers for interpolation and a fast cube root, plus a view-tree lookup.
 */
package app.ui

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

fun lerpFloat(start: Float, stop: Float, fraction: Float): Float =
    fraction * stop + (1 - fraction) * start

/**
 * Rounds the scaled difference: lerpInt(0.5f, 0, 3) adds round(1.5) = 2 to 0.
 */
fun lerpInt(t: Float, start: Int, stop: Int): Int =
    start + Math.round((stop - start).toDouble() * t).toInt()

fun approximateCbrt(value: Float): Float {
    var result = java.lang.Float.intBitsToFloat(
        ((java.lang.Float.floatToRawIntBits(value).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
    )
    // Two Newton steps for x³ = value refine the bit-level first guess.
    repeat(2) { result -= 0.33333334f * (result - value / (result * result)) }
    return result
}

/** Walks up the view hierarchy from [this] and returns the first [SavedStateRegistryOwner] found, or null. */
fun View.findComposeView(): SavedStateRegistryOwner? = findViewTreeSavedStateRegistryOwner()
