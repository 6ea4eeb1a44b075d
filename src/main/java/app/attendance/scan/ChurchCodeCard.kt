package app.attendance.scan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.attendance.api.AttendanceApi
import app.ui.AppCard
import app.ui.BitmapFactoryHelper
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import attendance.model.PrintedCodeResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

/**
 * A leader regenerates the church's check-in code (the one members scan to check in). The old
 * code stops working; the new QR code shows here to show or print.
 */
@Composable
fun ChurchCodeCard(api: AttendanceApi) {
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf<PrintedCodeResponse?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val fallback = localized("Unable to connect. Please check your connection.")
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            code.value?.let { current ->
                val bitmap = remember(current.url) { BitmapFactoryHelper.createQrBitmap(512, current.url) }
                Image(bitmap.asImageBitmap(), contentDescription = current.url, modifier = Modifier.size(160.dp).background(Color.White).padding(8.dp))
                current.title?.let { Text(it, color = ColorTokens.ink, style = TextStyles.captionStyle) }
            }
            error.value?.let { Text(it, color = ColorTokens.critical, style = TextStyles.captionStyle) }
            TextButton(
                onClick = {
                    busy.value = true
                    scope.launch {
                        when (val result = api.reissueChurchCode()) {
                            is APIResult.Success -> { code.value = result.data; error.value = null }
                            is APIResult.Error -> error.value = result.message
                            else -> error.value = fallback
                        }
                        busy.value = false
                    }
                },
                enabled = !busy.value,
            ) { Text(localized("Regenerate QR code")) }
        }
    }
}
