/*
 * Composable re-check control: a button whose click handler is an ActionLambda2 built from a
 * remembered coroutine scope, the three state holders and both labels, with the message state
 * rendered beneath it. The checking flag enables or disables the button, and message and isError
 * decide what text appears and in which colour.
 */
package app.finance.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.finance.ui.ActionLambda2
import app.finance.ui3.FinanceDefaults
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

private var cachedIcon: ImageVector? = null

/**
 * "Re-check" button. The click action runs [recheck] on a composition-scoped
 * coroutine and then [onDone]; the resulting message is shown below the button,
 * in the critical colour when it is flagged as an error.
 */
@Composable
internal fun RecheckButton(recheck: Function1<Any?, Any?>, onDone: () -> Unit) {
    // While true the button is disabled, so a second check cannot be started from this button
    // until the flag is cleared.
    val checking = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val isError = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val labelAction = StringResources.b(2131689492)
    val labelRunning = StringResources.b(2131689493)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The handler is remembered against the inputs that can change between calls; the state
        // holders need no keys because remember returns the same instances on every recomposition.
        Button(
            onClick = remember(scope, recheck, labelAction, onDone, labelRunning) { ActionLambda2(scope, checking, recheck, labelAction, onDone, labelRunning, isError, message) },
            enabled = !checking.value,
            content = FinanceDefaults.defaultStyle,
        )
        val msg = message.value
        // A null message renders no text at all, which is the initial state before the click
        // action writes one.
        if (msg != null) {
            Text(
                text = msg,
                style = TextStyles.counterStyle,
                color = if (isError.value) ColorTokens.getCritical() else ColorTokens.getInkSoft(),
            )
        }
    }
}
