/*
 * Renders an announcement's header action and its detail body: an author caption, a publish-state
 * badge, the body text, an expiry caption for published items, and edit controls. Both composables
 * check canEditAnnouncement against the same isEditing, currentUser and editingId holders that the
 * caller passes in, so when the click callbacks write to those holders, both recompose. Each click
 * handler is built inside remember, so the same callback object survives recomposition until one
 * of its keys changes.
 */
package app.management.ui

import actions.AnnouncementStatusAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.AnnouncementRow
import app.management2.LeadershipViewModel
import theme.bodyStyle
import theme.captionStyle
import theme.hintTextColor
import theme.labelStyle
import theme.secondaryTextColor
import ui.localized

@Composable
fun AnnouncementHeaderAction(
    announcement: AnnouncementRow,
    viewModel: LeadershipViewModel,
    editedText: MutableState<String>,
    isEditing: MutableState<Boolean>,
    currentUser: MutableState<String?>,
    editingId: MutableState<String?>,
) {
    // When editing is allowed, the button runs the announcement action with label variant 0;
    // otherwise it falls back to a StateAction on editingId with the default label.
    if (canEditAnnouncement(isEditing, currentUser, announcement)) {
        // This callback is cached until announcement, viewModel or editedText becomes a different
        // object; a new editingId alone does not rebuild it.
        val onClick = remember(announcement, viewModel, editedText) {
            AnnouncementAction(announcement, viewModel, editedText, editingId)
        }
        TextButton(onClick = onClick) {
            AnnouncementActionLabel(announcement, 0).Content()
        }
    } else {
        // remember has no keys here, so one StateAction is built the first time this branch
        // composes and is reused on every later recomposition.
        val onClick = remember { StateAction(22, editingId) }
        TextButton(onClick = onClick) {
            AnnouncementDefaultActionLabel()
        }
    }
}

@Composable
fun AnnouncementDetailContent(
    announcement: AnnouncementRow,
    viewModel: LeadershipViewModel,
    editedText: MutableState<String>,
    isEditing: MutableState<Boolean>,
    currentUser: MutableState<String?>,
    editingId: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.announcement_created_by, announcement.createdByName),
                color = secondaryTextColor(),
                style = captionStyle.copy(fontWeight = FontWeight.Medium),
            )
            // Only the exact status "published" shows PUBLISHED in the primary colour; any other
            // value, including an unknown or differently cased one, shows DRAFT in
            // onSurfaceVariant.
            Text(
                if (announcement.status == "published") "PUBLISHED" else "DRAFT",
                color = if (announcement.status == "published") {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = labelStyle,
            )
        }
        Text(announcement.body, style = bodyStyle)
        if (announcement.status == "published") {
            val expiryDate = toExpiryInput(announcement.expiresAt)
            // Dates are formatted with the first locale in the current device configuration.
            val deviceLocale = LocalConfiguration.current.locales[0]
            val formattedPref = formatExpiryDisplay(expiryDate, deviceLocale)
            // If formatExpiryDisplay returns null, for example for an announcement with no usable
            // expiry, the caption is left out entirely.
            if (formattedPref != null) {
                Text(
                    String.format(localized("Shown until %s"), formattedPref),
                    color = hintTextColor(),
                    style = captionStyle,
                )
            }
        }
        if (canEditAnnouncement(isEditing, currentUser, announcement)) {
            // The status button also needs the editing flag on and a published announcement, while
            // the expiry field below needs only canEditAnnouncement.
            if (isEditing.value && announcement.status == "published") {
                val onClick = remember(viewModel, announcement) {
                    AnnouncementStatusAction(viewModel, announcement, editingId, 16)
                }
                TextButton(onClick = onClick) {
                    AnnouncementActionLabel(announcement, 1).Content()
                }
            }
            // The field is bound two-way to editedText, so each keystroke recomposes this block
            // and runs the save check below again.
            ExpiryDateField(
                editedText.value,
                Modifier.fillMaxWidth(),
                { editedText.value = it },
            )
            // Offer saving only when the edited expiry differs from the stored one.
            if (announcement.status == "published" &&
                editedText.value != toExpiryInput(announcement.expiresAt)
            ) {
                // The save callback is cached on viewModel, announcement and editedText, and reads
                // editedText when clicked rather than when it is built.
                val onSave = remember(viewModel, announcement, editedText) {
                    AnnouncementAction(viewModel, announcement, editedText, editingId)
                }
                TextButton(onClick = onSave) {
                    SaveExpiryLabel()
                }
            }
        }
    }
}
