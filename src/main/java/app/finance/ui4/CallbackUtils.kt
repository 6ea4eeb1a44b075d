/*
 * Holds two helpers: one registers a back-press handler tied to a lifecycle owner, and one
 * compares values whose types differ.
 */
package app.finance.ui4

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

object CallbackUtils {
    fun OnBackPressedDispatcher.registerCallback(owner: LifecycleOwner, onUpdate: (OnBackPressedCallback) -> Unit) {
        // Inside the lambda, this is the callback just created, so onUpdate can disable or remove
        // that same callback.
        addCallback(owner) { onUpdate(this) }
    }

    fun <T> equalsSafe(a: T, b: Any?): Boolean =
        a == b
}
