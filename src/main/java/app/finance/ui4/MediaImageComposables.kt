/*
 * Shows remote images for a list of media items, either as a vertical list or as a horizontal row
 * of thumbnails, with a spinner while loading and a tappable retry view on failure. MediaList and
 * MediaRow build each address as baseUrl plus the item's url and render it through MediaImage.
 * Each keeps the tapped address in local state, and a non-null address opens ImageDialog until it
 * is dismissed. rememberImageLoader builds a Coil ImageLoader on the API client's OkHttp client.
 * It shares one memory cache and one disk cache across loaders through PhotoStore fields guarded
 * by PhotoStore.lock.
 */
@file:JvmName("MediaImageComposables")

package app.finance.ui4

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.melvaza.churchos.network.APIClient
import app.photos.PhotoStore
import app.ui.theme.ColorTokens.surface2
import app.ui.theme.ColorTokens.Ink
import app.ui.theme.ColorTokens.accentColor
import com.melvaza.churchos.one.model.OneMediaItem
import java.io.File
import java.util.concurrent.TimeUnit
import com.melvaza.churchos.R

/**
 * Fills the width and reserves at least the given height, so the slot keeps its size while
 * loading; the spinner itself stays at 20dp.
 */
@Composable
fun ProgressPlaceholder(height: Dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = height),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp), color = accentColor()
        )
    }
}

/**
 * The padding argument is used as the minimum height, and the whole column is clickable, so a tap
 * anywhere calls onRetry; isError switches the tint from Ink to light gray.
 */
@Composable
fun ErrorRetry(padding: Dp, isError: Boolean, onRetry: () -> Unit) {
    val tint = if (isError) Color.LightGray else Ink
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = padding)
            .clickable(onClick = onRetry)
            .padding(4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            Icons.Default.Refresh,
            contentDescription = null,
            tint = tint
        )
        Text(
            stringResource(R.string.txt_error_retry),
            color = tint,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}

/**
 * Loads the plain url string rather than a PhotoStore request; Fit keeps the whole image visible,
 * and a tap on it or outside the dialog calls onDismiss.
 */
@Composable
fun ImageDialog(
    url: String, imageLoader: ImageLoader, onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        AsyncImage(
            model = url, contentDescription = null, imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onDismiss),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun MediaList(
    media: List<OneMediaItem>, baseUrl: String, imageLoader: ImageLoader, modifier: Modifier
) {
    // Holds the full address of the tapped image; null means no dialog is shown.
    var selectedUrl by remember { mutableStateOf<String?>(null) }

    Column(
        modifier, verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Inside the lambda, media is the single item; each image gets at least 180dp of height
        // and scales to fill that height.
        media.forEach { media ->
            MediaImage(
                url = baseUrl + media.url,
                imageLoader = imageLoader,
                fileName = media.fileName,
                scale = ContentScale.FillHeight,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 180.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(surface2)
                    .clickable { selectedUrl = baseUrl + media.url },
                height = 180.dp
            )
        }
    }
    // Composed after the Column, so the dialog is separate from the list; dismissing resets the
    // state to null, which removes it.
    selectedUrl?.let { url ->
        ImageDialog(url, imageLoader) { selectedUrl = null }
    }
}

@Composable
fun MediaImage(
    url: String, imageLoader: ImageLoader, fileName: String, scale: ContentScale,
    modifier: Modifier, height: Dp, amDisabled: Boolean = false
) {
    val context = LocalContext.current
    // Keyed on url, so a new url starts the retry counter again at 0.
    var retryKey by remember(url) { mutableIntStateOf(0) }

    // A new key drops the remembered request and load state, so a retry starts over
    key(url, retryKey) {
        // Rebuilt only when url or retryKey changes; recompositions in between reuse the same request.
        val imageRequest = remember { PhotoStore.buildImageRequest(context, url) }
        var isLoading by remember { mutableStateOf(false) }
        var hasError by remember { mutableStateOf(false) }

        // Runs once each time the key block is entered: on first display and again after every
        // retry.
        LaunchedEffect(Unit) {
            isLoading = true
            hasError = false
        }

        if (hasError) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // Incrementing retryKey changes the key, so the whole block, including the
                // request, is rebuilt.
                ErrorRetry(height, amDisabled) { retryKey++ }
            }
        } else {
            // Coil fills the loading and error slots itself; for example, a failed load shows
            // ErrorRetry, and a tap moves retryKey from 0 to 1, giving key(url, 1) and a fresh
            // request.
            SubcomposeAsyncImage(
                model = imageRequest,
                contentDescription = fileName,
                imageLoader = imageLoader,
                modifier = modifier,
                loading = { ProgressPlaceholder(height) },
                error = { ErrorRetry(height, amDisabled) { retryKey++ } },
                onSuccess = { isLoading = false },
                onError = { isLoading = false },
                contentScale = scale
            )
        }
    }
}

@Composable
fun MediaRow(
    media: List<OneMediaItem>,
    baseUrl: String,
    imageLoader: ImageLoader,
    modifier: Modifier
) {
    var selectedUrl by remember { mutableStateOf<String?>(null) }

    Row(
        modifier = modifier.maxWidth(maxSize = dropdownWidth()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Thumbnails have a fixed 140 by 95dp size and are cropped; passing 95dp as the height
        // makes the spinner and retry views match the thumbnail.
        media.forEach { media ->
            MediaImage(
                url = baseUrl + media.url,
                imageLoader = imageLoader,
                scale = ContentScale.Crop,
                modifier = Modifier
                    .size(width = 140.dp, height = 95.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(surface2)
                    .clickable { selectedUrl = baseUrl + media.url },
                fileName = media.fileName,
                height = 95.dp
            )
        }
    }
    selectedUrl?.let { url ->
        ImageDialog(url, imageLoader) { selectedUrl = null }
    }
}

/**
 * Returns Compose's default fling behavior unchanged.
 */
@Composable
fun rememberViewportConfig(): FlingBehavior {
    return ScrollableDefaults.flingBehavior()
}

@SuppressLint("UseKtx")
@Composable
fun rememberImageLoader(apiClient: APIClient): ImageLoader {
    val context = LocalContext.current
    // A new loader is built only when a different apiClient instance is passed in; otherwise the
    // remembered one is reused across recompositions.
    return remember(apiClient) {
        val imageLoader = ImageLoader.Builder(context).apply {
            val okHttpClient = apiClient.httpClient
            // newBuilder derives a client from the API client's configuration and replaces only
            // the connect and read timeouts, both set to 15 seconds.
            okHttpClient(
                okHttpClient.newBuilder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS).build()
            )
            // Coil then caches responses whatever HTTP cache headers the server sends.
            respectCacheHeaders(false)

            // Memory and disk caches are shared by every loader through PhotoStore
            val sharedMemoryCache = synchronized(PhotoStore.lock) {
                // Uses the application context, so the shared cache does not hold on to an
                // Activity.
                PhotoStore.memoryCache ?: MemoryCache.Builder(context.applicationContext).build()
                    .also { PhotoStore.memoryCache = it }
            }
            memoryCache(sharedMemoryCache)

            val sharedDiskCache = synchronized(PhotoStore.lock) {
                PhotoStore.diskCache ?: run {
                    // The directory is also stored in PhotoStore and prepared before the disk
                    // cache is built; the !! throws if cacheDir is null.
                    val cacheDir = context.applicationContext.cacheDir
                    PhotoStore.cacheDir = cacheDir
                    PhotoStore.prepareCacheDir(cacheDir!!)
                    DiskCache.Builder()
                        .directory(File(cacheDir, "one_photos"))
                        .maxSizeBytes(209715200L)
                        .build()
                        .also { PhotoStore.diskCache = it }
                }
            }
            diskCache(sharedDiskCache)
        }.build()
        imageLoader
    }
}
