/*
 * Runs one dispose step for many different effects, chosen by an integer code, so a single class
 * can release observers, listeners, callbacks and state. The code decides how target and argument
 * are cast, so a pair that does not match its code makes dispose throw a ClassCastException.
 */
package app.attendance

import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.lock.BiometricLifecycleObserver
import java.io.File

/**
 * Undoes the effect selected by [kind] when its DisposableEffect leaves the composition.
 */
class CleanupTask(val target: Any?, val kind: Int, val argument: Any?) : DisposableEffectResult {

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        val target = this.target
        val argument = this.argument
        when (kind) {
            // Codes 0 and 13 both remove an observer from the target owner's lifecycle and differ
            // only in the observer type.
            0 -> (target as LifecycleOwner).lifecycle.removeObserver(argument as LifecycleEffectObserver)
            1 -> (target as V.K_2).a.o(argument as V.H_2)
            2 -> (target as V.x0_2).j.remove(argument as V.x0_2)
            3 -> {
                val transition = target as V.x0_2
                // The value is read when dispose runs, so whatever it holds then decides what is
                // removed; null removes nothing.
                val data = (argument as V.q0_2).b.value as V.p0?
                if (data != null) {
                    transition.i.remove(data.N)
                }
            }
            4 -> (target as V.x0_2).i.remove(argument as V.t0_2)
            5 -> {
                val holder = target as b0.A0_2
                // The decrement happens on every dispose, but the view's listeners are detached
                // only once the value reaches zero.
                if (--holder.t == 0) {
                    val view = argument as View
                    T1.p_2.g(view, null)
                    T1.v_2.f(view, null)
                    view.removeOnAttachStateChangeListener(holder.u)
                }
            }
            6 -> (target as e0.S_2).c.add(argument)
            7 -> (target as Context).applicationContext.unregisterComponentCallbacks(argument as h1.O_2)
            8 -> (target as Context).applicationContext.unregisterComponentCallbacks(argument as h1.P_2)
            9 -> {
                val state = target as MutableState<Any?>
                val press = state.value as a0.l_2?
                if (press != null) {
                    val cancel = a0.k_2(press)
                    (argument as a0.j_2?)?.b(cancel)
                    // Resetting to null means a later dispose finds nothing and does not cancel
                    // twice.
                    state.value = null
                }
            }
            10 -> (target as k2.h_2).U.l(argument as l2.l_2)
            11 -> {
                for (entry in (target as State<Any?>).value as List<*>) {
                    (argument as l2.i).b().b(entry as k2.h_2)
                }
            }
            12 -> app.finance.ui4.Z5_2.b(target as MutableState<Any?>, argument as MutableState<Any?>)
            13 -> (target as LifecycleOwner).lifecycle.removeObserver(argument as BiometricLifecycleObserver)
            else -> {
                (argument as MutableState<Any?>).value = null
                val context = target as Context
                File(context.cacheDir, "peribadi_view").deleteRecursively()
            }
        }
    }
}
