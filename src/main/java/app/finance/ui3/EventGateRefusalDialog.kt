/*
 * Renders the body of a refusal that needs a reason: the refusal's message, an extra caption
 * unless the refusal is over share, and a text field bound to a reason state the caller owns and
 * reads.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.melvaza.churchos.finance.model.EventGateRefusal

/**
 * Dialog body shown when the backend requires a reason ([EventGateRefusal.ReasonRequired]).
 */
@Composable
internal fun EventGateRefusalDialog(
    refusal: EventGateRefusal,
    reason: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Callers must pass a ReasonRequired refusal; the cast throws for any other subtype.
        val r = refusal as EventGateRefusal.ReasonRequired
        Text(
            r.message,
            color = AppColors.getInk(),
            style = AppTypography.footnoteStyle,
        )
        // The budget caption appears only when overShare is false.
        if (!r.overShare) {
            Text(
                stringResource(R.string.finance_dialog_prop_budget_body),
                color = AppColors.getInkSoft(),
                style = AppTypography.captionStyle,
            )
        }
        // Each keystroke writes into the caller's reason state.
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.finance_gate_reason_label)) },
        )
    }
}
