/*
 * Shows the moderation queue and lets a moderator act on each report through the client. A status
 * filter and a reload counter together key one effect that fetches the reports. Resolving a report
 * launches a call on the composition's scope and bumps the counter on success, which makes the
 * same effect fetch again. While a call runs, the acting report's id disables every card's
 * buttons. Hiding goes through a confirmation dialog that holds its report until confirmed or
 * cancelled.
 */
package app.post.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.photos.OneApiClient
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.translate
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.one.model.OneModerationReport
import kotlinx.coroutines.launch

/**
 * Groups the queue screen and its private report card; it holds no state, since all state lives in
 * ModerationContent's remembered holders.
 */
object ModerationScreens {
    /**
     * The One moderation queue: reports of posts and comments, open or resolved. A moderator
     * views the reported post, dismisses the report, hides the content (after a confirmation) or
     * shows hidden content again.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ModerationContent(client: OneApiClient, onBack: () -> Unit, onOpen: (String) -> Unit) {
        // Starts at "open"; the chips set it to "open" or "resolved", and it goes as is to
        // getModerationReports.
        val status = remember { mutableStateOf("open") }
        // Null means not loaded yet and shows the spinner; only a Success writes it, so a failed
        // load keeps the previous list on screen.
        val reports = remember { mutableStateOf<List<OneModerationReport>?>(null) }
        val error = remember { mutableStateOf<String?>(null) }
        // The id of the report whose resolve call is running; any non-null value disables the
        // buttons on all cards, not just that one.
        val acting = remember { mutableStateOf<String?>(null) }
        // The report waiting on the hide confirmation; while it is set, the dialog at the end is
        // shown.
        val pendingHide = remember { mutableStateOf<OneModerationReport?>(null) }
        // Its value means nothing by itself: a successful resolve increments it only to re-key the
        // load effect, e.g. 0 becomes 1 and the effect reruns with the same status.
        val reload = remember { mutableIntStateOf(0) }
        val scope = rememberCoroutineScope()

        // Reruns when the status or the counter changes, cancelling a load still in flight; the
        // error is cleared first so a reload that succeeds shows no old message.
        LaunchedEffect(status.value, reload.intValue) {
            error.value = null
            // Any result other than Success or Error is shown as a network failure.
            when (val result = client.getModerationReports(status.value)) {
                is APIResult.Success -> reports.value = result.data.reports
                is APIResult.Error -> error.value = result.message
                else -> error.value = "Network unavailable"
            }
        }

        // Shared by each card's callbacks so they all use the same acting and reload state; it is
        // only called from clicks, never during composition.
        fun resolve(report: OneModerationReport, action: String) {
            // Set before the launch, so the buttons disable in the same frame as the click.
            acting.value = report.id
            scope.launch {
                when (val result = client.resolveReport(report.id, action)) {
                    is APIResult.Success -> reload.intValue++
                    // A report whose post or comment is gone fails: the queue reloads without it, under the message.
                    is APIResult.Error -> {
                        // The counter is not bumped here, because the effect would clear this
                        // message; the direct refetch replaces only the list, and if it fails the
                        // old list stays.
                        error.value = result.message
                        (client.getModerationReports(status.value) as? APIResult.Success)?.let { reports.value = it.data.reports }
                    }
                    else -> error.value = "Network unavailable"
                }
                // Reached after each of the three branches, so the cards enable again after a
                // success, an error or a network failure.
                acting.value = null
            }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(translate("Reports")) },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
                )
            }
        ) { padding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A chip writes status, which re-keys the load effect; the current list stays
                // shown until the new one arrives.
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        listOf("open", "resolved").forEach { value ->
                            FilterChip(
                                selected = status.value == value,
                                onClick = { status.value = value },
                                label = { Text(translate(value.replaceFirstChar { it.uppercase() })) },
                            )
                        }
                    }
                }
                // Drawn above the list, so a resolve error appears together with the reloaded
                // queue.
                error.value?.let { item { Text(it, color = ColorTokens.critical, style = TextStyles.body) } }
                val list = reports.value
                when {
                    // Only the first load shows the spinner, since reports never goes back to
                    // null.
                    list == null -> item { CircularProgressIndicator() }
                    list.isEmpty() -> item { Text(translate("No reports."), color = ColorTokens.textMuted, style = TextStyles.body) }
                    else -> items(list, key = { it.id }) { report ->
                        ReportCard(report, busy = acting.value != null, onOpen = { onOpen(report.postId) },
                            onDismiss = { resolve(report, "dismiss") }, onHide = { pendingHide.value = report },
                            onUnhide = { resolve(report, "unhide") })
                    }
                }
            }
        }

        // Confirming clears pendingHide before resolving with "hide"; dismissing or Cancel only
        // clears it, and the report is left untouched.
        pendingHide.value?.let { report ->
            AlertDialog(
                onDismissRequest = { pendingHide.value = null },
                confirmButton = {
                    TextButton(onClick = { pendingHide.value = null; resolve(report, "hide") }) { Text(translate("Hide")) }
                },
                dismissButton = { TextButton(onClick = { pendingHide.value = null }) { Text(translate("Cancel")) } },
                text = { Text(translate("Hide this content from the church?")) },
            )
        }
    }

    /**
     * One report's card: its kind and reason, up to three lines of the content, who reported it,
     * who wrote it, and who resolved it if anyone did. Dismiss and Hide appear only on open
     * reports, and Hide only while the content is visible; Unhide appears whenever the content is
     * hidden, whether the report is open or resolved.
     */
    @Composable
    private fun ReportCard(
        report: OneModerationReport,
        busy: Boolean,
        onOpen: () -> Unit,
        onDismiss: () -> Unit,
        onHide: () -> Unit,
        onUnhide: () -> Unit,
    ) {
        // The content's own status, separate from the report's status; it decides between Hide and
        // Unhide.
        val hidden = report.content.status == "hidden"
        SectionCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Any target type other than "post" is labelled a comment.
                Text(translate(if (report.targetType == "post") "Post" else "Comment") + " \u00b7 " + report.reason,
                    color = ColorTokens.textPrimary, style = TextStyles.body)
                Text(report.content.body, color = ColorTokens.textSecondary, style = TextStyles.caption, maxLines = 3)
                Text(translate("Reported by") + " " + report.reporter.name + " \u00b7 " + report.author.name,
                    color = ColorTokens.textMuted, style = TextStyles.caption)
                report.resolvedBy?.let { Text(translate("Resolved by") + " " + it.name, color = ColorTokens.textMuted, style = TextStyles.caption) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = onOpen, enabled = !busy) { Text(translate("View")) }
                    if (report.status == "open") {
                        OutlinedButton(onClick = onDismiss, enabled = !busy) { Text(translate("Dismiss")) }
                        if (!hidden) OutlinedButton(onClick = onHide, enabled = !busy) { Text(translate("Hide")) }
                    }
                    if (hidden) OutlinedButton(onClick = onUnhide, enabled = !busy) { Text(translate("Unhide")) }
                }
            }
        }
    }
}
