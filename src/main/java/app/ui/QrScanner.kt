/*
 * Stand-in for the camera QR scanner. A camera is a device and no camera library is in the build,
 * so the scanned text is typed into a field, and the Scan button hands it to onScan as a camera
 * would hand over a decoded QR code.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

object QrScanner {
    /**
     * Shows [title] and [hint] and hands each scanned text to [onScan]. A new [scanKey] re-arms the
     * scanner for the next code.
     */
    @Composable
    fun ScannerView(title: String, hint: String, onScan: (String) -> Unit, scanKey: Int) {
        val code = remember(scanKey) { mutableStateOf("") }
        Column(
            Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, top = 72.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(title, style = TextStyles.titleStyle, color = ColorTokens.ink)
            Text(hint, style = TextStyles.captionStyle, color = ColorTokens.inkSoft)
            OutlinedTextField(
                value = code.value,
                onValueChange = { code.value = it },
                label = { Text(localized("Scan QR code")) },
                modifier = Modifier.fillMaxWidth(),
            )
            Button(onClick = { onScan(code.value) }, enabled = code.value.isNotBlank()) { Text(localized("Scan")) }
        }
    }
}
