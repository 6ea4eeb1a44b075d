/*
 * Shows one announcement as a Compose row, either as a full card or as a bare title, chosen by the
 * integer variant. The card stacks its parts in a column with 6 dp gaps. Its expiry line turns
 * expiresAt into a local date string, formats it for the device's first locale, and is left out
 * when that formatting gives null.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.Strings
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.AnnouncementRow

/**
 * Content of an announcement list row. Variant 0 renders the card (title with pinned / draft
 * badges, a two-line body preview, the author and, for published rows, the expiry date);
 * any other variant renders only the title.
 */
class AnnouncementRowContent(val announcements: AnnouncementRow, val variant: Int) {
  /**
   * As an operator, invoke lets callers use an instance like a composable function call inside
   * composition.
   */
  @Composable
  operator fun invoke() {
    when (variant) {
      0 -> {
        val padding = Modifier.padding(ThemeSpacing.cardPadding)
        val arrangement = Arrangement.spacedBy(6.dp)
        Column(padding, verticalArrangement = arrangement) {
          Row(Modifier.fillMaxWidth()) {
            // With weight(1f) the badges are measured first and the title takes only the width
            // left, so the badges stay at the right end of the row.
            Text(
              announcements.title,
              Modifier.weight(1f),
              style = TextStyles.title.copy(fontWeight = FontWeight.SemiBold)
            )
            // Any non-null pinnedAt counts as pinned; its value is not read here.
            if (announcements.pinnedAt != null) {
              Text(Strings.localized("Pinned to top"), color = ColorTokens.accent, style = TextStyles.badge)
            }
            // Any status other than the exact string "published" gets the DRAFT badge. The
            // comparison is case-sensitive.
            if (announcements.status != "published") {
              Text(Strings.localized("DRAFT"), color = ColorTokens.warning, style = TextStyles.badge)
            }
          }
          // maxLines = 2 keeps long bodies to a two-line preview; with the default overflow the
          // rest is clipped, not ellipsized.
          Text(announcements.body, color = ColorTokens.textSecondary, maxLines = 2, style = TextStyles.body)
          Text(announcements.createdByName, color = ColorTokens.textTertiary, style = TextStyles.body)
          if (announcements.status == "published") {
            val expiryDate = toLocalDateString(announcements.expiresAt)
            // locales[0] is the first entry in the device's locale preference list. Reading
            // LocalConfiguration makes this part recompose when the configuration changes.
            val locale = LocalConfiguration.current.locales[0]
            val shownUntil = formatDisplayDate(expiryDate, locale)
            // When formatDisplayDate returns null, the whole expiry line is left out instead of
            // showing an empty date.
            if (shownUntil != null) {
              Text(
                String.format(Strings.localized("Shown until %s"), shownUntil),
                color = ColorTokens.textTertiary,
                style = TextStyles.body
              )
            }
          }
        }
      }
      else -> {
        // This branch shows no pinned or draft badges, so those states are not visible in this
        // variant.
        Text(announcements.title)
      }
    }

  }
}
