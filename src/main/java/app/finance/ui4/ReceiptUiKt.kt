/*
 * Renders a receipt upload list in Compose. renderReceiptList draws one row per queued entry
 * through renderReceiptItem, an add button that opens a confirmation dialog before launching the
 * picker, and status and error lines below. rememberReceiptState builds the UploadQueue the list
 * reads from, keyed on the repository and the receipts lock flag, so a new queue is built when
 * either changes. Row retry and remove callbacks go straight to the queue. A picked file is added
 * to the queue, while a null pick sets a local error line instead. A vector icon is built on first
 * need and reused for rows without a preview bitmap.
 */
@file:JvmName("ReceiptUiKt")

package app.finance.ui4

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui3.StagedBlockerTexts
import app.finance.ui3.StagedFileEntry
import app.finance.ui3.UploadQueue
import app.finance.ui3.UploadStatus
import app.ui.UpgradeHint
import app.ui.isFeatureLocked
import app.ui.primaryButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

// Lazily built fallback icon for receipts without a preview bitmap.
private var fileIcon: ImageVector? = null

@Composable
fun renderReceiptItem(item: StagedFileEntry, onRetry: () -> Unit, onRemove: () -> Unit) {
    val receipt = item.receipt
    // Decoding is keyed on the receipt id, so it reruns only when the row shows a different
    // receipt, not on every recomposition. A null result falls back to the file icon below.
    val bitmap: Bitmap? = remember(receipt.id) { decodeImage(receipt) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
        } else {
            // Builds the icon on first use and stores it in the file-level cache for later rows.
            // Because fileIcon is a mutable top-level var, the compiler cannot smart-cast it,
            // hence the non-null assertion below.
            val icon = if (fileIcon != null) fileIcon else buildFileIcon().also { fileIcon = it }
            Icon(
                imageVector = icon!!,
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = ColorTokens.getAccent()
            )
        }
        // Weight 1f gives the text column the space left after the thumbnail and trailing
        // controls, so long names are cut with an ellipsis instead of pushing the buttons out.
        Column(modifier = Modifier.weight(1f)) {
            val statusLabel = receipt.fileName
            Text(
                text = statusLabel,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold)
            )
            // Each status handled here adds one colored line under the name.
            when (item.status) {
                // The error detail, when present, is appended after a dash. For example, error
                // "timeout" gives "<text> — timeout", while a null error shows the resource text
                // alone.
                UploadStatus.FAILED -> Text(
                    text = stringResource(2131695724) + (item.error?.let { " — $it" } ?: ""),
                    color = ColorTokens.getCritical(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyles.smallLabelStyle
                )
                UploadStatus.READY -> Text(
                    text = stringResource(2131695728),
                    color = ColorTokens.getSuccess(),
                    style = TextStyles.smallLabelStyle.copy(fontWeight = FontWeight.SemiBold)
                )
                UploadStatus.UPLOADING -> Text(
                    text = stringResource(2131695733),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.smallLabelStyle
                )
            }
        }
        // The spinner shows only while uploading, and the remove button below is disabled in the
        // same state, so an entry cannot be removed from this row mid-upload.
        if (item.status == UploadStatus.UPLOADING) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = ColorTokens.getAccent(),
                strokeWidth = 2.dp
            )
        }
        // Retry appears only for failed entries and hands control to the caller's onRetry.
        if (item.status == UploadStatus.FAILED) {
            Button(onClick = onRetry) {
                Text(text = stringResource(2131695730))
            }
        }
        IconButton(onClick = onRemove, enabled = item.status != UploadStatus.UPLOADING) {
            Text(text = stringResource(2131690611))
        }
    }
}

/**
 * Builds a 24-unit file glyph. The first subpath traces the page with rounded left and bottom
 * corners and a cut top-right corner, and the second adds the triangle at the fold. With
 * autoMirror, it flips in right-to-left layouts.
 */
private fun buildFileIcon(): ImageVector {
    return ImageVector.Builder(
        name = "AutoMirrored.Filled.InsertDriveFile",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(6f, 2f)
            curveToRelative(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
            lineTo(4f, 20f)
            curveToRelative(0f, 1.1f, 0.89f, 2f, 1.99f, 2f)
            lineTo(18f, 22f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            lineTo(20f, 8f)
            // This diagonal from (20,8) to (14,2) forms the cut corner.
            lineToRelative(-6f, -6f)
            lineTo(6f, 2f)
            close()
            moveTo(13f, 9f)
            lineTo(13f, 3.5f)
            lineTo(18.5f, 9f)
            lineTo(13f, 9f)
            close()
        }
    }.build()
}

/**
 * When addFileAction is null, the add button is drawn with no label.
 */
@Composable
fun renderReceiptList(
    state: UploadQueue,
    addFileAction: String? = null,
    refreshListOnSave: Boolean = true
) {
    // Drives the confirmation dialog. The add button sets it, and every dialog action clears it
    // first.
    val pickSelectsFirst = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Resolved here because stringResource is composable and cannot be called inside the picker
    // callback.
    val pickErrorText = stringResource(2131695647)
    // A null pick sets the error line. A successful pick clears any earlier error and appends the
    // entry to the queue.
    val picker = rememberReceiptPicker { picked ->
        if (picked == null) {
            error.value = pickErrorText
        } else {
            error.value = null
            state.add(picked)
        }
    }
    // When locked, the add button is disabled and the upgrade hint replaces the help text.
    val receiptLocked = isFeatureLocked("finance.receipts")

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each row's callbacks capture their own entry, so retry and remove act on that item in
        // the queue.
        state.items.forEach { item ->
            renderReceiptItem(
                item = item,
                onRetry = fun() { state.retry(item) },
                onRemove = fun() { state.remove(item) }
            )
        }
        Button(
            onClick = { setFlag(pickSelectsFirst, true) },
            enabled = !receiptLocked,
            colors = primaryButtonColors()
        ) {
            if (addFileAction != null) {
                Text(text = addFileAction)
            }
        }
        if (!receiptLocked) {
            Text(
                text = stringResource(2131695725),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.smallLabelStyle
            )
        } else {
            UpgradeHint()
        }
        // Queue-wide banner shown while any entry has failed, in addition to each row's own
        // failure text.
        if (state.hasFailed()) {
            Text(
                text = stringResource(2131695727),
                color = ColorTokens.getCritical(),
                style = TextStyles.smallLabelStyle.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        error.value?.let { errorText ->
            Text(text = errorText, color = ColorTokens.getCritical(), style = TextStyles.smallLabelStyle)
        }
    }
    // Dismissing the dialog or pressing cancel only clears the flag. The OK button clears it and
    // then launches the picker.
    if (pickSelectsFirst.value) {
        AlertDialog(
            onDismissRequest = { setFlag(pickSelectsFirst, false) },
            confirmButton = {
                TextButton(onClick = { setFlag(pickSelectsFirst, false) }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = { Text(text = stringResource(2131695730)) },
            text = {
                TextButton(onClick = {
                    setFlag(pickSelectsFirst, false)
                    picker.launch()
                }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        )
    }
}

/**
 * Used by the lambdas above to flip a boolean state. Writing the value makes readers such as the
 * dialog check recompose.
 */
fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

@Composable
fun rememberReceiptState(repository: FinanceApi): UploadQueue {
    // The scope belongs to this composition and is passed into the queue, so coroutines the queue
    // launches in it are cancelled when this composable leaves.
    val scope = rememberCoroutineScope()
    // These texts are resolved on every composition. The queue below keeps the set it was created
    // with until one of its keys changes.
    val messages = StagedBlockerTexts(
        unsupportedType = stringResource(2131695727),
        pickFirst = stringResource(2131695732),
        fileTooLarge = stringResource(2131695729),
        tooManyFiles = stringResource(2131695726),
        removingWhileUploading = stringResource(2131690598)
    )
    val receiptLocked = isFeatureLocked("finance.receipts")
    // Keyed on repository and lock state. A change to either drops the old queue and builds a new
    // one.
    return remember(repository, receiptLocked) {
        UploadQueue(
            repository = repository,
            scope = scope,
            messages = messages,
            receiptsLocked = receiptLocked
        )
    }
}
