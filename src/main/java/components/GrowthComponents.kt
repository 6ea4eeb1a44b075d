/*
 * Shared pieces of the growth screens: icon properties and an error banner that pairs a message
 * with a retry button. Each icon is a getter, so every read returns the Material icon itself
 * rather than a stored copy. The banner is the only composable here; it takes the message, the
 * retry action and an optional HTTP status code that decides whether a retry is offered.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.EventNote
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.School
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.ArrowUpSurface
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/** The growth screens' icons. */
val BookIcon: ImageVector get() = Icons.AutoMirrored.Filled.MenuBook
val PlanIcon: ImageVector get() = Icons.AutoMirrored.Filled.EventNote
val StudyIcon: ImageVector get() = Icons.Filled.School
val SermonIcon: ImageVector get() = Icons.Filled.RecordVoiceOver
val ChevronIcon: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
val DropdownIcon: ImageVector get() = Icons.Filled.ArrowDropDown

/**
 * A load failure with a retry. A 401 (the session ended) offers no retry: signing in again is the
 * way back, which the message says.
 */
@Composable
fun ErrorBanner(message: String, onRetry: () -> Unit, errorCode: Int? = null) {
    ArrowUpSurface(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The message takes all the width the row has left through weight(1f), so the retry
            // button keeps its own size at the row's end and a long message wraps instead of
            // pushing it out.
            Text(message, Modifier.weight(1f), color = ColorTokens.critical, style = TextStyles.bodyStyle)
            // Only the exact code 401 hides the button. A null code, like any other status such as
            // 500, keeps it, so callers that pass no code always get a retry.
            if (errorCode != 401) TextButton(onClick = onRetry) { Text(localized("Retry")) }
        }
    }
}
