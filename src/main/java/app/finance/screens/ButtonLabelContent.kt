/*
 * Renders a button row's label in one of four looks, chosen by the integer kind given at
 * construction. Each instance is itself the RowScope content lambda, so Compose calls invoke with
 * the row's scope.
 */
package app.finance.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import java.util.Locale

class ButtonLabelContent(
    private val label: String?,
    private val kind: Int,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            // Only this branch accepts a null label, falling back to "None"; the other kinds throw
            // on null. weight(1f) makes the text fill the row's leftover width.
            0 -> Text(
                label ?: StringResourceIds2.formatIntegerString("None"),
                modifier = with(scope) { Modifier.weight(1f) },
            )
            1 -> Text(label!!)
            2 -> Text(label!!, color = ColorTokens.getAccent())
            else -> {
                // For example, "due_date" becomes "Due date".
                val headingText = label!!.replace("_", " ").let {
                    if (it.isEmpty()) "" else it.replaceFirstChar { c -> c.uppercase(Locale.ROOT) }
                }
                Text(
                    StringResourceIds2.formatIntegerString(headingText),
                    style = TextStyles.counterStyle.copy(fontSize = 11.sp),
                )
            }
        }
    }
}
