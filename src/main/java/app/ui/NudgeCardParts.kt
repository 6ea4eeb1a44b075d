/*
 * Supplies the icons for Home's nudge cards and the row that draws a card's body.
 * FinanceScreenRenderer takes its text, icon and click handlers from the caller and holds no
 * state. A tap anywhere on the row runs onClick, while the optional text button runs its own
 * handler.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

// Icons and body of the Home nudge cards (ProfileScreen.kt).

fun letterIcon(): ImageVector = Icons.Filled.Mail

/**
 * Like the other accessors here, it returns a fixed filled Material icon.
 */
fun profileIcon(): ImageVector = Icons.Filled.Person

fun notificationsIcon(): ImageVector = Icons.Filled.Notifications

/** The badge on a member photo that can be changed. */
val changePhotoIcon: ImageVector get() = Icons.Filled.PhotoCamera

/** A nudge card's body: icon, title and subtitle open it; the optional secondary text dismisses it. */
@Composable
fun FinanceScreenRenderer(
    title: String,
    icon: ImageVector,
    secondaryText: String?,
    onSecondaryClick: (() -> Unit)?,
    onClick: () -> Unit,
    subtitle: String,
) {
    // clickable comes before padding, so the padded area responds to taps as well.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(ThemeSpacing.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so screen readers go by the title beside it.
        Icon(icon, null, tint = ColorTokens.accent)
        // weight(1f) gives the texts the space left after the icon and the button, so long titles
        // wrap instead of pushing the button off the row.
        Column(Modifier.weight(1f)) {
            Text(title, color = ColorTokens.textPrimary, style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold))
            Text(subtitle, color = ColorTokens.textSecondary, style = TextStyles.caption)
        }
        // The button appears only when both its text and its handler are given. Being a clickable
        // of its own, it takes its taps, so pressing it does not also open the card.
        if (secondaryText != null && onSecondaryClick != null) {
            TextButton(onClick = onSecondaryClick) { Text(secondaryText) }
        }
    }
}
