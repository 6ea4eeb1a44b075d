/*
 * Draws a short summary of one church event: its title, then its proposed start date with any
 * budget code added, then a photo button when the plan allows pictures. Pressing the button hands
 * the event back through onTakePhoto, so the caller does the capture.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.AppButtons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.ministry.model.ApBudgetParts.ChurchEvent
import com.melvaza.churchos.ministry.model.ApBudgetParts.ChurchEvents

@Composable
internal fun EventSummaryContent(
  event: ChurchEvent,
  plan: ChurchEvents?,
  isReadOnly: Boolean,
  onTakePhoto: (ChurchEvent) -> Unit,
) {
  Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
    Text(
      text = event.title,
      style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.T),
    )
    // For a budget code B12 the line reads as the formatted date followed by " · B12". With no
    // code, orEmpty adds nothing and the date stands alone.
    Text(
      text = formatDisplayDate(event.proposedStartAt) +
        (event.budgetCode?.let { " · $it" }.orEmpty()),
      style = TextStyles.counterStyle,
      color = ColorTokens.getInkSoft(),
    )
    // A null plan counts as no permission, so the button is hidden rather than shown disabled.
    if (plan?.canTakePic == true) {
      // In read-only mode the button stays visible but cannot be pressed.
      Button(
        onClick = { onTakePhoto(event) },
        enabled = !isReadOnly,
        colors = AppButtons.colors(),
        content = EndAssignmentContinuation.takePhotoButtonLabel,
      )
    }
  }
}
