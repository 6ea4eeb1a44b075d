/*
 * Draws the action button for a date-entry flow, with kind choosing between an accent "Submit"
 * button and a primary "Save" button. Both buttons build a RequestDecisionAction that carries the
 * callback, coroutine scope, MembershipApi store, title and all six mutable states. That action,
 * selected by 0 or 1, does the work when the button is clicked.
 */
package app.ui.church

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.network.service.MembershipApi
import app.ui.text.solidButtonColors
import app.ui.theme.ColorTokens
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own: dateInput and the five Any? states belong to the caller and are only
 * passed on to the click action.
 */
class DateInputField(
    val kind: Int,
    val onSubmit: (() -> Unit)?,
    val scope: CoroutineScope,
    val store: MembershipApi,
    val title: String,
    val dateInput: MutableState<String>,
    val inputState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val hintState: MutableState<Any?>,
    val focusState: MutableState<Any?>,
    val pendingState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The Submit button has no enabled check, so it can be pressed whatever dateInput
                // holds.
                Button(
                    onClick = RequestDecisionAction(
                        0,
                        onSubmit,
                        scope,
                        store,
                        title,
                        dateInput,
                        inputState,
                        errorState,
                        hintState,
                        focusState,
                        pendingState
                    ),
                    colors = solidButtonColors(containerColor = ColorTokens.getAccent())
                ) {
                    Text("Submit")
                }
            }
            else -> {
                // Submitting is only possible once a full yyyy-MM-dd date is entered
                var isDateValid: Boolean = Regex("^\\d{4}-\\d{2}-\\d{2}$").matches(dateInput.value)
                var ruleBreakingMaterialLibrary: ButtonColors =
                    solidButtonColors(containerColor = ColorTokens.getPrimary())
                // Selector 1 is used here, and inputState and dateInput are passed in the reverse
                // order from the Submit branch.
                Button(
                    onClick = RequestDecisionAction(
                        1,
                        onSubmit,
                        scope,
                        store,
                        title,
                        inputState,
                        dateInput,
                        errorState,
                        hintState,
                        focusState,
                        pendingState
                    ),
                    enabled = isDateValid,
                    colors = ruleBreakingMaterialLibrary
                ) {
                    Text("Save")
                }
            }
        }
    }
}
