/*
 * Lets a user open a claim attachment: tapping its row downloads the bytes into the cache
 * directory and shows them in a full-screen dialog. For PDFs, the dialog lists pages that
 * renderPages draws off the main thread. Tapping a page swaps the list for a zoomable single-page
 * view. selectedPage is shared between the dialog's content and its back handling: back first
 * returns from a page, then closes the dialog. isPdf picks the row icon, the caption and whether
 * the dialog renders pages at all.
 */
package app.finance.ui4

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.melvaza.churchos.finance.model.ClaimAttachment
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PictureAsPdf
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.melvaza.churchos.R

/**
 * Shows each rendered page full width in a scrolling list and reports through onError when
 * rendering fails.
 */
@Composable
fun pdfPreview(
    file: File,
    onPageClick: (Bitmap) -> Unit,
    onError: (String) -> Unit,
) {
    val renderErrorText = stringResource(R.string.txt_render_error_text)
    // Rendering runs off the main thread and reruns only when file changes; the list is empty
    // until it returns, and the bitmaps are kept across recompositions.
    val pages = produceState<List<Bitmap>?>(emptyList(), file) {
        value = withContext(Dispatchers.Default) { renderPages(file) }
    }.value
    // Keyed on pages, so onError fires once per null result rather than on every recomposition;
    // there is nothing to release on dispose.
    DisposableEffect(pages) {
        if (pages == null) onError(renderErrorText)
        onDispose { }
    }
    // A null result draws nothing, but an empty list still composes an empty LazyColumn.
    if (pages == null) return
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each page passes its own bitmap to onPageClick, which the dialog uses to open it full
        // screen.
        items(pages) { bitmap ->
            Box(modifier = Modifier.clickable { onPageClick(bitmap) }) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}

// Renders at most the first 30 pages, 1400 px wide on white; null when the file can't be rendered.
private fun renderPages(file: File): List<Bitmap>? = runCatching {
    // runCatching turns any failure (unreadable file, non-PDF data, out of memory while
    // allocating) into null, and the nested use blocks close the page, renderer and descriptor in
    // that order.
    android.os.ParcelFileDescriptor
        .open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
        .use { pfd ->
            PdfRenderer(pfd).use { renderer ->
                val count = minOf(renderer.pageCount, 30)
                // Height keeps the page's aspect ratio; e.g. a 612×792 page gives 1400 × 792 / 612
                // = 1811.76, truncated to 1811. coerceAtLeast(1) keeps createBitmap from receiving
                // zero.
                val width = 1400
                (0 until count).map { i ->
                    renderer.openPage(i).use { page ->
                        val height =
                            (width * page.height.toFloat() / page.width.toFloat())
                                .toInt().coerceAtLeast(1)
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        // The bitmap starts transparent, so it is painted white first to stop
                        // unpainted page areas showing through.
                        bitmap.eraseColor(Color.WHITE)
                        // Null clip and transform scale the whole page to fill the bitmap.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmap
                    }
                }
            }
        }
}.getOrNull()

/**
 * Row for one attachment: icon, name, type caption, an open or progress indicator, optional
 * trailing content, and an error line beneath.
 */
@Composable
fun attachmentItem(
    repository: FinanceApi,
    attachment: ClaimAttachment,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // downloading disables the click and swaps the open icon for a spinner; previewFile being
    // non-null is what opens the dialog.
    var downloading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var previewFile by remember { mutableStateOf<File?>(null) }
    val isPdf = attachment.contentType.isPdf(attachment.fileName)
    val openFailedText = stringResource(R.string.txt_open_failed_text)
    val downloadFailedText = stringResource(R.string.txt_download_failed_text)
    val openDescription = stringResource(R.string.txt_open_description_1_s, attachment.fileName)

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !downloading) {
                    // Clears any earlier message before a new attempt.
                    error = null
                    downloading = true
                    // The cache file name is the last path segment of fileName, or of the id when
                    // fileName is empty, so "a/b.pdf" becomes "b.pdf"; writeBytes overwrites an
                    // existing file of that name.
                    scope.launch {
                        try {
                            // The bytes are kept in the cache under the attachment's own name.
                            val file = (repository.downloadAttachment(attachment.id) as? APIResult.Success)?.data
                                ?.let { bytes -> File(context.cacheDir, File(attachment.fileName.ifEmpty { attachment.id }).name).apply { writeBytes(bytes) } }
                            // file is null when the result is not a Success or carries null data.
                            if (file != null) {
                                previewFile = file
                            } else {
                                error = openFailedText
                            }
                        } catch (e: Exception) {
                            // Covers exceptions thrown by the download call or the file write.
                            error = downloadFailedText
                        } finally {
                            // Runs on success, failure and exception alike, so the row never stays
                            // disabled.
                            downloading = false
                        }
                    }
                }
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                if (isPdf) Icons.Filled.PictureAsPdf else Icons.Filled.Image,
                contentDescription = null,
                tint = AppColors.accent(),
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    attachment.fileName,
                    color = AppColors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.body.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(
                    stringResource(if (isPdf) R.string.txt_attachment_item else R.string.txt_attachment_item_2),
                    color = AppColors.subtleText,
                    style = AppTypography.caption,
                )
            }
            if (downloading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppColors.accent(),
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(
                    Icons.AutoMirrored.Filled.OpenInNew,
                    contentDescription = openDescription,
                    tint = AppColors.accent(),
                )
            }
            trailing?.invoke()
        }
        // Shown only after a failed attempt, until the next click clears it.
        error?.let { Text(it, color = AppColors.error(), style = AppTypography.caption) }
    }

    // Dismissing the dialog clears previewFile, which removes it from composition; the cached file
    // stays on disk.
    previewFile?.let { file ->
        attachmentDialog(
            file = file,
            contentType = attachment.contentType,
            fileName = attachment.fileName,
            onDismiss = { previewFile = null },
        )
    }
}

/**
 * Full-screen dialog with the file name, any render error and then one of three contents: the
 * opened page, the PDF page list or an unsupported-format message.
 */
@Composable
fun attachmentDialog(
    file: File,
    contentType: String?,
    fileName: String,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val isPdf = contentType.isPdf(fileName)
    var selectedPage by remember { mutableStateOf<Bitmap?>(null) }
    var externalError by remember { mutableStateOf<String?>(null) }
    val unsupportedText = stringResource(R.string.txt_unsupported_text)
    // Back first leaves an opened page, then closes the dialog.
    val dismiss = remember<() -> Unit> {
        {
            if (selectedPage != null) {
                selectedPage = null
            } else {
                onDismiss()
            }
        }
    }
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Text(fileName)
            externalError?.let { Text(it, color = AppColors.error()) }
            // Copied to a local so the nullable state can be smart-cast in the when.
            val page = selectedPage
            when {
                // An opened page takes priority over the list, so pdfPreview leaves composition
                // while a page is shown.
                page != null -> bitmapImage(page)
                isPdf -> pdfPreview(
                    file,
                    onPageClick = { selectedPage = it },
                    onError = { externalError = it },
                )
                else -> Text(unsupportedText)
            }
        }
    }
}

// Pinch to zoom and pan; double tap resets.
@Composable
fun bitmapImage(bitmap: Bitmap) {
    // Keyed on bitmap, so opening a different page starts again at scale 1 with no offset.
    var scale by remember(bitmap) { mutableFloatStateOf(1f) }
    var offset by remember(bitmap) { mutableStateOf(Offset.Zero) }
    val bitmapImage = bitmap.asImageBitmap()
    Image(
        bitmap = bitmapImage,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(bitmap) {
                // Zoom multiplies, so two 1.5× pinches give 2.25; pans add up in pixels.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale *= zoom
                    offset += pan
                }
            }
            .pointerInput(bitmap) {
                // Kept in a separate pointerInput so double taps are detected alongside the
                // transform detector.
                detectTapGestures(
                    onDoubleTap = {
                        scale = 1f
                        offset = Offset.Zero
                    },
                )
            }
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y,
            ),
        contentScale = ContentScale.Fit,
    )
}

/**
 * Case-insensitive; a null or other content type falls back to the extension, so (null,
 * "scan.PDF") and ("Application/PDF", "x") both return true.
 */
fun String?.isPdf(fileName: String): Boolean =
    if (this?.lowercase() == "application/pdf" || fileName.lowercase().endsWith(".pdf")) {
        true
    } else {
        false
    }

@JvmField
var pdfAttachmentIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
