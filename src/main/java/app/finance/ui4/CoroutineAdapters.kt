package app.finance.ui4

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t3_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.u3_2
import java.util.AbstractList
import java.util.RandomAccess
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs [block] on [receiver] in the caller's frame and completes [coroutine] with its result,
 * returning [COROUTINE_SUSPENDED] when the block suspends or the coroutine still waits for children.
 */
fun startUndispatchedOrReturn(coroutine: Z6.r_2, receiver: Z6.r_2, block: Function2<Any?, Any?, Any?>): Any? {
    val result: Any? = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // A throwing block becomes a failure result, so it passes through coroutine.U like a
        // normal result.
        U6.n_2(e, false)
    }
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== outcome) {
        val state = coroutine.U(result)
        if (state !== U6.y_2.e) {
            // A failure state is rethrown to the caller rather than returned.
            if (state is U6.n_2) {
                throw state.a
            }
            outcome = U6.y_2.x(state)
        }
    }
    return outcome
}

fun transformList(list: List<*>, function: app.finance.ui4.M7_2): AbstractList<*> {
    if (list is RandomAccess) {
        return t3_2(list, function)
    }
    return u3_2(list, function)
}
