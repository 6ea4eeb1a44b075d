/*
 * Draws a share text button that shows a spinner while a share runs, and whose tap opens a menu
 * offering image or poster sharing. Picking either item closes the menu, sets the sharing flag and
 * calls onShareStarted. It then launches ShareReceiptAction in this composition's coroutine scope
 * with the matching asPoster value. The action's callback clears the flag once the bytes arrive,
 * which swaps the spinner back to the share icon.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.finance.ui4.getShareIcon
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

@Composable
fun ShareReceiptButton(
    source: ReceiptSource,
    fetchBytes: suspend (String) -> APIResult<ByteArray>,
    fail: String,
    textStyle: TextStyle,
    textColor: Color,
    onShareStarted: () -> Unit
) {
    val context = LocalContext.current
    // Whether the dropdown is open; the button toggles it, and a dismiss or any pick clears it.
    var hasDetail by remember { mutableStateOf(false) }
    // This is set here before launch and reset by ShareReceiptAction through setIsSharing.
    var isSharing by remember { mutableStateOf(false) }
    // The scope is tied to this composition, so leaving it cancels an in-flight share, and the
    // action rethrows that cancellation.
    val scope = rememberCoroutineScope()

    // Tapping toggles the menu, so a second tap closes it again.
    TextButton(onClick = { hasDetail = !hasDetail }) {
        if (isSharing) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = textColor, strokeWidth = 2.dp)
        } else {
            Icon(imageVector = getShareIcon(), contentDescription = null, modifier = Modifier.size(16.dp), tint = textColor)
        }
        Spacer(Modifier.width(6.dp))
        Text(text = stringResource(R.string.receipt_share), color = textColor, style = textStyle)

        // Menu to pick between sharing the receipt as an image or as a poster PDF
        DropdownMenu(expanded = hasDetail, onDismissRequest = { hasDetail = false }) {
            // Image item: asPoster is false, so the action fetches baseURL/image and saves it as a
            // PNG.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.receipt_share_image)) },
                onClick = {
                    hasDetail = false
                    isSharing = true
                    onShareStarted()
                    scope.launch { ShareReceiptAction(context, false, source, fetchBytes, fail) { isSharing = it }.share() }
                }
            )
            // Poster item: asPoster is true, so the action fetches a PDF poster with the lang
            // query set to ms or en.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.receipt_share_poster)) },
                onClick = {
                    hasDetail = false
                    isSharing = true
                    onShareStarted()
                    scope.launch { ShareReceiptAction(context, true, source, fetchBytes, fail) { isSharing = it }.share() }
                }
            )
        }
    }
}
