/*
 * Reacts to lifecycle events of the owner it is registered on, choosing its behaviour by kind.
 * Kind 0 asks a location view model to sync on every resume. Any other kind connects an
 * OnBackPressedDispatcher to the activity's platform back dispatcher when the owner is created.
 */
package app.attendance

import android.content.Context
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.attendance2.LocationViewModel

// Kind 0 refreshes on resume; any other kind hooks the back-invoked dispatcher up once the activity is created.
class LifecycleCallbackObserver(@JvmField val handler: Any?, @JvmField val context: Context, @JvmField val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Runs on each resume, so the location is refreshed whenever the screen returns to the
            // foreground.
            0 -> if (event == Lifecycle.Event.ON_RESUME) (handler as LocationViewModel).syncLocation(context)
            else -> {
                val back = handler as OnBackPressedDispatcher
                val activity = context as ComponentActivity
                // The connection is made only on ON_CREATE, and all other events are ignored.
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher: OnBackInvokedDispatcher = activity.onBackInvokedDispatcher
                    back.setOnBackInvokedDispatcher(dispatcher)
                }
            }
        }
    }
}
