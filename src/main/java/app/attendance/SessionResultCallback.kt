/*
 * Applies an untyped result to two shared states and may call onDone, with variant choosing how
 * the result is read. Variants 0 to 2 reset primary to false and either finish or put an error
 * message in secondary. Variant 3 stores the saved detail and always finishes, and other values go
 * to AssetUi.onSaveResult.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import app.management.ui.AssetUi
import app.management.ui.ChurchAssetDetail
import com.melvaza.churchos.network.APIResult

/**
 * Result callback for the attendance forms. [variant] selects how the result updates
 * [primary] and [secondary] and when [onDone] runs.
 */
class SessionResultCallback(
    private val onDone: () -> Unit,
    private val primary: MutableState<Any?>,
    private val secondary: MutableState<Any?>,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (variant) {
            0 -> {
                val created = result as Boolean
                primary.value = false
                if (created) {
                    onDone()
                } else {
                    secondary.value = "Failed to create attendance session"
                }
            }
            // A null string means success. Any non-null text, even an empty one, is shown as the
            // error instead of finishing.
            1, 2 -> {
                val error = result as String?
                primary.value = false
                if (error == null) {
                    onDone()
                } else {
                    secondary.value = error
                }
            }
            3 -> {
                val saved = result as ChurchAssetDetail
                primary.value = saved
                secondary.value = false
                onDone()
            }
            else -> AssetUi.onSaveResult(onDone, primary, secondary, result as APIResult<*>)
        }
    }
}
