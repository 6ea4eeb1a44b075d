/*
 * Shows the choose-event refusal as a hint line followed by one tappable row per offered event,
 * and each row reports its event through onChooseEvent.
 */
package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.finance.model.EventGateChoice
import androidx.compose.material3.Text

@Composable
fun EventGateChooseEventContent(
    refusal: EventGateRefusal,
    onChooseEvent: (EventGateChoice) -> Unit
): kotlin.Unit {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The caller must pass the ChooseEvent variant, because any other refusal makes this cast
        // throw ClassCastException.
        val chooseEvent = refusal as EventGateRefusal.ChooseEvent
        Text(
            text = chooseEvent.message,
            color = ColorTokens.getInkSoft(),
            style = TextStyles.counterStyle
        )
        for (event in chooseEvent.events) {
            // Clickable comes before padding in the chain, so the 6dp vertical padding lies inside
            // the tap area and the whole full-width row responds.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(
                    onClick = { onChooseEvent(event) }
                ).padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val date = event.startDay
                // A missing start day drops the suffix, so an event titled Retreat shows as just
                // Retreat, while one with a day shows as Retreat followed by that day in
                // parentheses.
                val suffix = if (date == null) "" else " ($date)"
                Text(
                    text = "${event.title}$suffix",
                    color = ColorTokens.getInk(),
                    style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
}
