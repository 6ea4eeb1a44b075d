/*
 * Renders one MeetingAgendaItem as Compose UI in one of two layouts, chosen by an integer variant.
 * The class is itself a composable lambda, so callers can pass an instance wherever slot content
 * is expected, and Compose calls invoke. Variant 0 builds a stacked card of title, duration and
 * notes. Any other value builds a row with a numbered badge beside the title and presenter.
 * Optional fields add lines only when they are present, so the layout shrinks for sparse items.
 */
package app.management.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.MeetingAgendaItem

/**
 * Only 0 selects the card layout; 1, -1 or any other value falls through to the row layout.
 */
class AgendaItemContent(
    private val agendaItem: MeetingAgendaItem,
    private val variant: Int
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) {
                    Text(agendaItem.title, style = TextStyles.cardTitle.copy(fontWeight = FontWeight.SemiBold), color = ColorTokens.ink)
                val dur = agendaItem.durationMinutes
                // A null duration hides the line, while 0 still shows, giving "0 min" before
                // localization.
                if (dur != null) {
                    Text(StringResources.localizeDescription("${dur} min"), style = TextStyles.caption, color = ColorTokens.inkFaint)
                }
                    val notes = agendaItem.notes
                    // Both null and empty notes are skipped, but notes made only of whitespace
                    // still render.
                    if (!notes.isNullOrEmpty()) {
                    Text(notes, style = TextStyles.caption, color = ColorTokens.inkSoft)
                }
                }
            }
            else -> Row(modifier = Modifier.padding(ThemeSpacing.cardPadding), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // A fixed 28dp rounded square centres the item's order number in accent colours.
                Box(modifier = Modifier.size(28.dp).clip(RoundedCornerShape(6.dp)).background(ColorTokens.accentSoft), contentAlignment = Alignment.Center) {
                    Text(
                        StringResources.localizeDescription("${agendaItem.itemOrder}"),
                        style = TextStyles.caption.copy(fontWeight = FontWeight.Bold),
                        color = ColorTokens.accent
                    )
                }
                // weight(1f) gives the text column the width left over after the badge and the
                // 10dp gap.
                Column(modifier = Modifier.weight(1f)) {
                    Text(agendaItem.title, style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold))
                    val pres = agendaItem.presenterName
                    // isNullOrBlank also hides a presenter made only of spaces, unlike the notes
                    // check in the card layout.
                    if (!pres.isNullOrBlank()) {
                        Text(
                            StringResources.localizeDescription("Presenter: ${agendaItem.presenterName}"),
                            style = TextStyles.caption,
                            color = ColorTokens.inkSoft
                        )
                    }
                }
            }
        }
    }
}
