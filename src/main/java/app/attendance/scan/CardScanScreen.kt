package app.attendance.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.attendance2.CheckInViewModel
import app.ui.QrScanner
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import attendance.model.AttendanceMemberSearchResult

/**
 * The usher's membership-card scanner: the readable form of the scanner that ApprovalContent draws
 * (its variant 1). Each scanned card checks the member in to [checkIn]'s session; the banner at the
 * bottom tells the outcome, and its button opens the member found through [openState]. [onResult]
 * gets each outcome's text; [onClose] closes the scanner.
 */
@Composable
fun CardScanScreen(
    checkIn: CheckInViewModel,
    onResult: (String) -> Unit,
    openState: MutableState<AttendanceMemberSearchResult?>,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val scanKey = remember { mutableStateOf(0) }
    val loading = remember { mutableStateOf(false) }
    val member = remember { mutableStateOf<AttendanceMemberSearchResult?>(null) }
    val message = remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    val checkedInNoName = localized("Checked in.")
    val checkedIn = localized("%s checked in.")
    val already = localized("%s is already checked in.")
    val failed = localized("Check-in failed: %s")
    val fallback = localized("Unable to complete check-in. Please try again.")
    val handler = remember(checkIn, checkedInNoName, checkedIn, already, failed, fallback, onResult) {
        ScanResultHandler(scope, loading, checkIn, checkedInNoName, already, failed, onResult, member, checkedIn, fallback,
            message, openState, scanKey)
    }
    Box(Modifier.fillMaxSize()) {
        QrScanner.ScannerView(
            localized("Scan Membership Card"),
            localized("Line up the QR code on the member's Membership Card inside the frame."),
            handler,
            scanKey.value,
        )
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart).padding(16.dp)) {
            Icon(Icons.Filled.Close, contentDescription = localized("Close"))
        }
        // The banner shows only while there is a message; its icon's tint tells whether the
        // check-in failed.
        message.value?.let { (text, error) ->
            Row(
                Modifier.align(Alignment.BottomCenter).padding(horizontal = 20.dp, vertical = 100.dp)
                    .background(Color.Black.copy(alpha = 0.82f), RoundedCornerShape(16.dp)).padding(14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (error) ColorTokens.critical else ColorTokens.success,
                )
                Text(text, color = Color.White, style = TextStyles.captionStyle, modifier = Modifier.weight(1f))
                // The look-up button shows only beside a message, for the member the scan found.
                member.value?.let { found ->
                    TextButton(onClick = remember(found) { ScanOpenAction(found, openState, 0) }) { Text(localized("View")) }
                }
            }
        }
    }
}
