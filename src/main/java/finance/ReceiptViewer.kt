/*
 * Shows a receipt full screen by downloading its bytes through the finance API's client, decoding
 * them as a bitmap and drawing the image, an error text or a spinner. The download runs in an
 * effect keyed on the path and writes one of two remembered states, which the layout reads on
 * every recomposition. System back and the Close button both leave through onClose.
 */
package finance

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

/**
 * A receipt shown full screen: the file at [path] is fetched with the signed-in client and drawn
 * when it is an image. [onClose] leaves; [onChanged] is for a caller that reloads after a change.
 */
@Composable
fun ReceiptViewer(repository: FinanceApi, path: String, onClose: () -> Unit, onChanged: () -> Unit) {
    // Both states are keyed on path, so a new path drops the old image and message and starts
    // again from the spinner.
    val image = remember(path) { mutableStateOf<ImageBitmap?>(null) }
    val failed = remember(path) { mutableStateOf<String?>(null) }
    BackHandler { onClose() }
    LaunchedEffect(path) {
        // The effect starts again when path changes, and leaving the screen cancels a download
        // still in flight.
        when (val result = repository.apiClient.downloadBytes(path)) {
            is APIResult.Success -> {
                // decodeByteArray returns null for bytes Android cannot decode as an image, and
                // that null becomes a message rather than an empty screen.
                val bitmap = BitmapFactory.decodeByteArray(result.data, 0, result.data.size)
                if (bitmap != null) image.value = bitmap.asImageBitmap() else failed.value = "This receipt can't be shown here."
            }
            is APIResult.Error -> failed.value = result.message
            else -> failed.value = "Network unavailable"
        }
    }
    Scaffold { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextButton(onClick = onClose) { Text("Close") }
            val bitmap = image.value
            // The image is checked first, so it shows even if a message is also set; the spinner
            // appears only while neither state holds a value.
            when {
                bitmap != null -> Image(bitmap, contentDescription = "Receipt", modifier = Modifier.fillMaxWidth())
                failed.value != null -> Text(failed.value.orEmpty())
                else -> CircularProgressIndicator()
            }
        }
    }
}
