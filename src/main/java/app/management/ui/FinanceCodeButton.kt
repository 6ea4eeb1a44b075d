/*
 * Draws one finance code as a full-width label, with the code and name joined by a middle dot. The
 * label whose code equals the current selection is shown bold in the primary color.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.BodyTextStyle
import com.melvaza.churchos.management.model.BjFinanceCodes

@Composable
private fun RowScope.FinanceCodeButton(
    code: BjFinanceCodes.Code,
    selection: MutableState<String?>
) {
    // Both the weight and the color read selection.value, so changing that state recomposes every
    // label with the new highlight.
    Text(
        text = "${code.code} · ${code.name}",
        modifier = Modifier.fillMaxWidth(),
        style = BodyTextStyle.copy(
            fontWeight = if (code.code == selection.value) FontWeight.Bold else FontWeight.Normal
        ),
        color = if (code.code == selection.value) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.onSurface
    )
}
