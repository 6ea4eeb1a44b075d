/*
 * Forwards double taps from a GestureDetector to DoubleTapHandler, passing the event's x and y.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.touch.DoubleTapHandler

/**
 * [GestureDetector.SimpleOnGestureListener] that forwards double taps to [handler].
 */
class DoubleTapListener(private val handler: DoubleTapHandler) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        handler.onDoubleTap(e.x, e.y)
        // Returning true marks the double tap as consumed.
        return true
    }
}
