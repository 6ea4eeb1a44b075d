/*
 * Runs a pick, read and upload flow from one outlined button. The system content picker returns a
 * URI, then the file's name and bytes are read on the IO dispatcher and handed to the caller's
 * upload function. The busy flag disables the button until the upload returns, and the error state
 * keeps the last failure under the button until the next pick clears it.
 */
package app.ui

import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.theme.ColorTokens
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks a file, hands its bytes and name to [upload], and calls [onUploaded] when the upload
 * succeeds; a failure shows its message under the button.
 */
@Composable
fun FileUploadButton(label: String, onUploaded: () -> Unit, upload: suspend (ByteArray, String) -> APIResult<*>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        busy.value = true
        error.value = null
        scope.launch {
            val picked = withContext(Dispatchers.IO) {
                runCatching {
                    // The name comes from the provider's DISPLAY_NAME column, then the URI's last
                    // path segment, then the literal "upload".
                    val name = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
                    } ?: uri.lastPathSegment ?: "upload"
                    // The whole file is read into memory. Any failure here, including a null
                    // stream hitting !!, makes runCatching yield null.
                    context.contentResolver.openInputStream(uri)!!.use { it.readBytes() } to name
                }.getOrNull()
            }
            // A read failure skips the upload and reports "Couldn't read the file.".
            val result = if (picked == null) APIResult.Error("Couldn't read the file.") else upload(picked.first, picked.second)
            busy.value = false
            // Any result other than Success shows the Error's message, or "Upload failed." when it
            // has none.
            if (result is APIResult.Success<*>) onUploaded() else error.value = (result as? APIResult.Error)?.message ?: "Upload failed."
        }
    }
    OutlinedButton(onClick = { launcher.launch("*/*") }, modifier = Modifier.fillMaxWidth(), enabled = !busy.value) { Text(label) }
    error.value?.let { Text(it, color = ColorTokens.critical) }
}
