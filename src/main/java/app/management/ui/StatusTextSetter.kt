/*
 * Maps an integer kind to a callback that writes into a shared message state: a fixed status
 * string, a compile-count message, or the bytes of a picked file. The writing branches end with
 * Unit to fit the (Any?) -> Any type.
 */
package app.management.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.attendance.CleanupTask
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjCompileResult

/**
 * [kind] picks the callback body: 0–7 write a status text or the picked file's bytes into [message],
 * any other value builds the dispose handle of a DisposableEffect.
 */
fun StatusTextSetter(
    context: Context,
    message: MutableState<Any?>,
    kind: Int,
): (Any?) -> Any {
    return when (kind) {
        0 -> { { it -> message.value = context.getString(R.string.bj_saved); Unit } }
        1 -> { { it -> message.value = context.getString(R.string.bj_logged); Unit } }
        2 -> { { it -> message.value = context.getString(R.string.bj_removed); Unit } }
        3 -> { { it -> message.value = context.getString(R.string.bj_supersede); Unit } }
        // An argument that is not a BjCompileResult leaves message unchanged.
        4 -> { { r -> if (r is BjCompileResult) message.value = context.getString(R.string.bj_compiled, r.compiledCount); Unit } }
        5 -> { { it ->
            val r = it as com.melvaza.churchos.management.model.BjCompileResult
            // Needs a non-null BjCompileResult, since the cast throws otherwise. A count of 0
            // gives the no-changes text, and 3 gives the compiled text with 3.
            message.value = if (r.compiledCount > 0) context.getString(R.string.bj_compiled, r.compiledCount)
                else context.getString(R.string.bj_compile_nochanges)
            Unit
        } }
        6 -> { { it -> message.value = context.getString(R.string.bj_commit); Unit } }
        7 -> { { it ->
            val uri = it as Uri?
            if (uri != null) {
                // A null Uri leaves message untouched. If no stream is returned, message becomes
                // null, and use closes the stream after reading.
                val input = context.contentResolver.openInputStream(uri)
                val bytes = input?.use { st -> st.readBytes() }
                message.value = bytes
            }
            Unit
        } }
        else -> { { CleanupTask(context, 14, message) } }
    }
}
