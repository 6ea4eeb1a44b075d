package app.growth.ui

import androidx.compose.runtime.MutableState

/**
 * The result callback of the sermon editor (kind 0) and the newcomer form (kind 1): it clears the
 * busy flag, then closes the form on success or shows the failure's message.
 */
class NewcomerSuccessAction(
    private val onDone: () -> Unit,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val kind: Int,
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        busy.value = false
        if (success) onDone() else error.value = message
    }
}
