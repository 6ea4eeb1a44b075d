/*
 * Lets a member enter a church invite code, typed or filled in from a QR scan, and send it as a
 * join request. One remembered set of states drives both modes. While scanning is true only the
 * scanner is composed, otherwise the form is, so the typed code survives a trip to the scanner.
 * Sending hands the input, pending, error and saving states to SubmitInputJob, launched in the
 * screen's coroutine scope.
 */
package app.attendance.scan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui2.SubmitInputJob
import app.notifications.SessionViewModel
import app.ui.QrScanner
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlinx.coroutines.launch

/**
 * Joining a church: the member types the church's invite code, or scans the church's invite
 * QR code into the field, and sends it with SubmitInputJob. The member then waits as pending until
 * an admin approves them.
 */
@Composable
fun JoinChurchScreen(authViewModel: SessionViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val input = remember { mutableStateOf("") }
    val pending = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    val scanning = remember { mutableStateOf(false) }
    val fallback = localized("Unable to connect. Please check your connection.")
    // Back first closes the scanner, and only from the form does it leave the screen.
    BackHandler { if (scanning.value) scanning.value = false else onBack() }
    if (scanning.value) {
        Box(Modifier.fillMaxSize()) {
            // A scan only trims the code into the field and returns to the form, so the member
            // still presses the request button. The scan key stays at 0.
            QrScanner.ScannerView(localized("Scan Church QR"), localized("Line up your church's invite QR code inside the frame."), { code ->
                input.value = code.trim()
                scanning.value = false
            }, 0)
            IconButton(onClick = { scanning.value = false }, modifier = Modifier.align(Alignment.TopStart).padding(16.dp)) {
                Icon(Icons.Filled.Close, contentDescription = localized("Close"))
            }
        }
        // Ends the composition here so the form below isn't drawn behind the scanner.
        return
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(localized("Back")) }
            Text(localized("Church Invite Code"), style = TextStyles.titleStyle, color = ColorTokens.ink)
        }
        Text(
            localized("Your church admin can generate an invite code from Organization → Invite Members. You'll be added as pending until an admin approves you."),
            style = TextStyles.captionStyle, color = ColorTokens.inkSoft,
        )
        OutlinedTextField(
            value = input.value,
            onValueChange = { input.value = it },
            label = { Text(localized("Church Invite Code")) },
            modifier = Modifier.fillMaxWidth(),
        )
        TextButton(onClick = { scanning.value = true }) { Text(localized("Scan Church QR")) }
        // An empty error string means no error line is shown.
        if (error.value.isNotEmpty()) Text(error.value, color = ColorTokens.critical, style = TextStyles.captionStyle)
        // Shown only when pending holds exactly "pending"; any other value shows nothing.
        if (pending.value == "pending") Text(localized("Pending"), color = ColorTokens.success, style = TextStyles.captionStyle)
        // Whitespace-only input keeps the button disabled. The old error is cleared and saving is
        // raised before the job starts, so a second tap can't send again while saving holds.
        Button(
            onClick = {
                saving.value = true
                error.value = ""
                scope.launch { SubmitInputJob(authViewModel, fallback, input, pending, error, saving).submit() }
            },
            enabled = !saving.value && input.value.isNotBlank(),
        ) { Text(localized("Request to join")) }
    }
}
