/*
 * Composable body for three parts of the reconcile screen, picked by mode: 0 draws a title bar
 * with the session's period key, 1 shows a text line above a retry button, and any other value
 * draws a dropdown menu item. invoke ignores its first argument and forwards the second and third,
 * the Composer and change flags, to the inner composable.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.finance.ui4.TitleBar
import app.shared.SharedComposables
import app.ui.theme.criticalColor
import app.ui.theme.footnoteStyle
import com.melvaza.churchos.finance.model.ReconciliationSession
import ministry.ui.StateCallback

class ReconcileScreenContent(
    private val onRetry: () -> Unit,
    private val sessionState: MutableState<Any?>,
    private val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * This constructor fixes mode to 1, the text-and-button layout.
     */
    constructor(sessionState: MutableState<Any?>, onRetry: () -> Unit) : this(onRetry, sessionState, 1)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) = (@Composable {
        when (mode) {
            0 -> {
                val value = sessionState.value as ReconciliationSession?
                val periodKey = if (value != null) value.periodKey else null
                TitleBar(
                    "Reconcile " + (periodKey ?: ""),
                    "Select one statement row and one ledger entry to match.",
                    onRetry,
                )
            }
            1 -> Column {
                var actionText: String? = sessionState.value as String?
                if (actionText == null) actionText = ""
                Text(
                    actionText,
                    color = criticalColor(),
                    style = footnoteStyle,
                )
                // With no key, the wrapper is created once and reused on recomposition, whereas
                // the menu item's callback below is rebuilt whenever onRetry changes.
                val onClick = remember { CallbackWrapper(1, onRetry) }
                Button(
                    onClick,
                    content = ComposableSingletons3.lambda3,
                )
            }
            else -> DropdownMenuItem(
                SharedComposables.menuItemText,
                remember(onRetry) { StateCallback(onRetry, sessionState, 14) },
            )
        }
    } as (Composer, Int) -> Unit)(p2 as Composer, p3 as Int)
}
