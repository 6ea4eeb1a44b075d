/*
 * Draws one of two views of a single household record, chosen by the selector given at
 * construction. Selector 0 builds a header card. It shows the household's name beside a small
 * rounded status badge, with the home address on a row below. Any other selector shows only the
 * pastoral notes as body text. The record is read on each composition, so the class holds no state
 * of its own.
 */
package app.ui.church

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppIcons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.membership.model.HouseholdDetailRecord

internal class HouseholdDetailScreen(
    private val householdRecord: HouseholdDetailRecord,
    private val selector: Int
) {
    @Composable
    operator fun invoke() {
        // Every selector other than 0, including negative values, takes the notes branch.
        when (selector) {
            0 -> {
                Column(
                    modifier = Modifier.padding(ThemeSpacing.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Header with Name and Status
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The name sits at the start of the row, and SpaceBetween pushes the badge
                        // to the far end.
                        Text(
                            text = householdRecord.displayName,
                            color = ColorTokens.textPrimary(),
                            style = TextStyles.h4.copy(fontSize = 18.sp, fontWeight = FontWeight.Medium)
                        )

                        // Clip comes before background so the fill follows the 4dp rounded
                        // corners. The padding after it sets the space between the badge edge and
                        // its text.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(ColorTokens.badgeBackground())
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            // The status is upper-cased only for display, so "active" shows as
                            // "ACTIVE" and the record is unchanged.
                            Text(
                                text = householdRecord.status.uppercase(),
                                color = ColorTokens.badgeContent(),
                                style = TextStyles.caption.copy(fontSize = 10.sp, fontWeight = FontWeight.Medium)
                            )
                        }
                    }

                    // Address
                    if (!householdRecord.homeAddress.isNullOrBlank()) {
                        // The whole address row is skipped when the address is null, empty or only
                        // whitespace, so no lone icon is shown.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null contentDescription marks the icon as decorative, so
                            // accessibility services skip it and read only the address text.
                            Icon(
                                imageVector = AppIcons.addressIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = ColorTokens.textMuted()
                            )
                            // The earlier isNullOrBlank check lets homeAddress be used here as a
                            // non-null String.
                            Text(
                                text = householdRecord.homeAddress,
                                color = ColorTokens.textMuted(),
                                style = TextStyles.body
                            )
                        }
                    }
                }
            }

            else -> {
                // Missing notes render as an empty padded Text rather than removing the element.
                Text(
                    text = householdRecord.pastoralNotes ?: "",
                    modifier = Modifier.padding(14.dp),
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.body
                )
            }
        }
    }
}
