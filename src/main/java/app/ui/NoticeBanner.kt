/*
 * Shows an update card when version info with a newer version code is available, and provides
 * index checks that throw with formatted messages. showNoticeBanner passes versionState to
 * AndroidVersionLoader and reads it back. The card stays hidden while dismissed is true, or while
 * the info, version code or a non-blank download URL is missing.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.finance.ui.AndroidVersionInfo
import app.finance.ui.AndroidVersionLoader
import com.melvaza.churchos.finance.model.CommonHelpers
import com.melvaza.churchos.network.APIClient
import app.ui.lenientFormat as formatTemplate

@Composable
fun showNoticeBanner(apiClient: APIClient) {
    val context = LocalContext.current
    val versionState = remember { mutableStateOf<AndroidVersionInfo?>(null) }
    val versionInfo by versionState
    // rememberSaveable keeps the dismissal across activity recreation, while versionState uses
    // plain remember and starts empty again.
    val dismissed = rememberSaveable { mutableStateOf(false) }

    // The Unit key makes the load run once when the banner enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        AndroidVersionLoader(apiClient, versionState).load()
    }

    if (dismissed.value) return
    val info = versionInfo ?: return
    val latest = info.latestVersionCode ?: return
    val downloadUrl = info.downloadUrl?.takeIf { !it.isBlank() } ?: return
    // Shown only when a version code newer than 72 is available
    if (72 >= latest) return

    AppCard(Modifier.fillMaxWidth(1f)) {
        NoticeBannerContent(context, info, dismissed)
    }
}

fun checkElementIndex(index: Int, size: Int) {
    // Valid element indexes run from 0 up to size - 1. A negative size is reported only when index
    // is non-negative; otherwise the negative-index message wins.
    if (index >= 0 && index < size) return
    val message: String
    if (index >= 0) {
        if (size < 0) {
            val sizeMessage = CommonHelpers.appendIntAndString(size, "negative size: ")
            throw IllegalArgumentException(sizeMessage)
        }
        message = formatTemplate("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = formatTemplate("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

fun checkPositionIndex(index: Int, size: Int) {
    // Unlike checkElementIndex, index == size is accepted, because a position may sit after the
    // last element.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size)
                if (end >= 0 && end <= size)
                    formatTemplate("end index (%s) must not be less than start index (%s)", end, start)
                else badPositionIndex(end, size, "end index")
            else badPositionIndex(start, size, "start index")
        )
    }
}

fun badPositionIndex(index: Int, size: Int, desc: String): String {
    // A negative index is reported before a negative size is checked.
    if (index < 0) {
        return formatTemplate("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException(CommonHelpers.appendIntAndString(size, "negative size: "))
    }
    return formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size)
}
