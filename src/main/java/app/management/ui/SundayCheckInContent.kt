/*
 * Draws one of two forms from six untyped MutableState holders, casting each on read and write to
 * the type its branch expects. Variant 0 reads the first holder as Boolean, settings as
 * LeadershipAttendanceSettingsResponse? and the rest as String. Any other variant reads title as
 * Boolean, note as String? and the rest as String. The caller creates and owns the holders and
 * must match these types; it sees every edit because the field callbacks write straight back into
 * them, and a type mismatch throws ClassCastException when read. The file-wide suppression covers
 * the unchecked casts to MutableState of a concrete type.
 */
@file:Suppress("UNCHECKED_CAST")

package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.localized
import app.ui.theme.ColorTokens as C
import app.ui.theme.TextStyles as Ty
import app.ui.theme.ThemeSpacing as S
import com.melvaza.churchos.management.model.LeadershipAttendanceSettingsResponse
import com.melvaza.churchos.management.model.SundayCheckInWindow
import com.melvaza.churchos.R

/**
 * Composable content shared by two screens.
 * Variant 0 is the Sunday check-in settings card; any other variant is a four-field form
 * that reuses the same states (four text fields, an enabled flag and an optional error message).
 */
class SundayCheckInContent(
    val variant: Int,
    val autoOpenEnabled: MutableState<*>,
    val title: MutableState<*>,
    val settings: MutableState<*>,
    val openTime: MutableState<*>,
    val closeTime: MutableState<*>,
    val note: MutableState<*>,
) : @Composable () -> Unit {
    /**
     * Each read of a holder's value during invoke subscribes this composable to it, so a write
     * from any callback below recomposes the form.
     */
    @Composable
    override fun invoke() {
        // Only 0 selects the settings card; every other value selects the form.
        when (variant) {
            0 -> {
                Column(Modifier.padding(S.sm), verticalArrangement = Arrangement.spacedBy(S.xs)) {
                    Text(
                        localized("When enabled, the weekly Sunday Service event and its attendance check-in open automatically every Sunday — no manual setup needed."),
                        style = Ty.caption,
                        color = C.ink,
                    )
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the label all the width left over, so the switch stays
                        // at the row's end and long label text wraps instead of pushing the switch
                        // off.
                        Text(
                            localized("Auto-open Sunday Service attendance"),
                            modifier = Modifier.weight(1f),
                            style = Ty.bodyStrong,
                            color = C.textPrimary(),
                        )
                        Switch(
                            checked = autoOpenEnabled.value as Boolean,
                            onCheckedChange = { (autoOpenEnabled as MutableState<Boolean>).value = it },
                        )
                    }
                    // The title, time and note fields exist only while auto-open is on. Turning it
                    // off removes them from composition but leaves their holders' values
                    // untouched, so they come back as they were.
                    if (autoOpenEnabled.value as Boolean) {
                        OutlinedTextField(
                            value = title.value as String,
                            onValueChange = { (title as MutableState<String>).value = it },
                            label = { Text("Event title") },
                            placeholder = { Text("Sunday Service") },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // window is null both when settings holds null and when the response has
                        // no sundayCheckinWindow; it is passed on to both time placeholders
                        // unchanged.
                        val window: SundayCheckInWindow? =
                            (settings.value as LeadershipAttendanceSettingsResponse?)?.sundayCheckinWindow
                        Text(
                            stringResource(R.string.txt_invoke_220),
                            color = C.onAccent(),
                            style = Ty.caption.copy(fontWeight = FontWeight.Medium),
                        )
                        // Both time fields take weight(1f), so they split the row's width equally
                        // after the 10 dp gap.
                        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            OutlinedTextField(
                                value = openTime.value as String,
                                onValueChange = { (openTime as MutableState<String>).value = it },
                                label = { Text("Open (Sun)") },
                                placeholder = { CheckinWindowText(window, settings, 0)() },
                                singleLine = true,
                                modifier = Modifier.weight(1f),
                            )
                            OutlinedTextField(
                                value = closeTime.value as String,
                                onValueChange = { (closeTime as MutableState<String>).value = it },
                                label = { Text("Close (Sun)") },
                                placeholder = { CheckinWindowText(window, settings, 1)() },
                                singleLine = true,
                                modifier = Modifier.weight(1f),
                            )
                        }
                        Text(
                            stringResource(R.string.txt_invoke_219),
                            color = C.ink,
                            style = Ty.caption,
                        )
                        // singleLine keeps the note to one scrolling line, unlike the Title,
                        // Description and Notes fields of the other variant.
                        OutlinedTextField(
                            value = note.value as String,
                            onValueChange = { (note as MutableState<String>).value = it },
                            label = { Text("Note / message (optional)") },
                            placeholder = { Text("Shown when check-in opens") },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
            else -> {
                // In this variant the first state and settings/openTime/closeTime hold the field texts,
                // title holds the enabled flag and note an optional error message.
                Column(verticalArrangement = Arrangement.spacedBy(S.sm)) {
                    // All four fields read the same enabled flag from title, so setting it to
                    // false locks the whole form at once while keeping its text.
                    OutlinedTextField(
                        value = autoOpenEnabled.value as String,
                        onValueChange = { (autoOpenEnabled as MutableState<String>).value = it },
                        modifier = Modifier,
                        enabled = title.value as Boolean,
                        label = { Text("Title") },
                    )
                    // Description has no singleLine, so it grows over more lines as the text
                    // wraps.
                    OutlinedTextField(
                        value = settings.value as String,
                        onValueChange = { (settings as MutableState<String>).value = it },
                        modifier = Modifier,
                        enabled = title.value as Boolean,
                        label = { Text("Description") },
                    )
                    OutlinedTextField(
                        value = openTime.value as String,
                        onValueChange = { (openTime as MutableState<String>).value = it },
                        modifier = Modifier,
                        enabled = title.value as Boolean,
                        label = { Text("Location") },
                        singleLine = true,
                    )
                    // Below the fields, the note holder is read as String?; a non-null value
                    // appears in the error colour, and null shows nothing.
                    OutlinedTextField(
                        value = closeTime.value as String,
                        onValueChange = { (closeTime as MutableState<String>).value = it },
                        modifier = Modifier,
                        enabled = title.value as Boolean,
                        label = { Text("Notes") },
                    )
                    (note.value as String?)?.let { Text(it, style = Ty.caption, color = C.error) }
                }
            }
        }
    }
}
