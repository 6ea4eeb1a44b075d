/*
 * Shows one governance document with its summary, content, body and file versions, and lets
 * managers upload, approve or reject versions. GovernanceDocumentScreen reads the document from
 * the view model's detail flow and hands it to DocumentVersionList. That list owns the form,
 * saving and error state for the version actions. VersionFormDialog collects a file and its text
 * fields and passes them back up for upload. Tapping a version calls downloadAndOpenVersion, which
 * fetches the bytes, caches them and opens them through a FileProvider content URI in a chooser.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.management2.LeadershipViewModel
import app.ui.FeatureLockedBadge
import app.ui.SectionCard
import app.ui.TitledHeader
import app.ui.isFeatureLocked
import app.ui.secondaryButtonColors
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.GovernanceDocumentDetailResponse
import com.melvaza.churchos.management.model.GovernanceDocumentVersion
import com.melvaza.churchos.network.APIResult
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun GovernanceDocumentScreen(
    viewModel: LeadershipViewModel,
    documentId: String,
    onBack: () -> Unit
) {
    // The screen recomposes whenever the view model publishes a new document detail, including
    // after loadDocument runs following an approve or reject.
    val detailState = viewModel.documentDetail.collectAsState()
    val savingState = viewModel.isError.collectAsState()
    val detail = detailState.value
    // These fallbacks fill the header until a detail arrives, so the header row is always drawn.
    val title = detail?.document?.title ?: "Document"
    val category = detail?.document?.category ?: "Governance & Compliance"

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionSpacing)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            TitledHeader(title, "GOVERNANCE POLICY", category)
        }
        when {
            // The spinner shows only while the isError flow is true and no detail has loaded yet.
            // If that flow is false and the detail is still null, neither branch matches and only
            // the header is drawn.
            savingState.value && detail == null -> {
                Box(modifier = Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorTokens.primary())
                }
            }
            detail != null -> {
                val doc = detail.document
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = doc.title.orEmpty(),
                        style = TextStyles.sectionTitle,
                        color = ColorTokens.textPrimary()
                    )
                }

                // Summary, content and body each appear only when non-blank. The body has no
                // heading, unlike the other two.
                if (!doc.summary.isNullOrBlank()) {
                    Text(
                        text = stringResource(R.string.txt_governance_document_screen_2),
                        color = ColorTokens.textPrimary(),
                        style = TextStyles.sectionTitle
                    )
                    SectionCard(modifier = Modifier.fillMaxWidth()) {
                        Text(text = doc.summary.orEmpty())
                    }
                }
                if (!doc.content.isNullOrBlank()) {
                    Text(
                        text = stringResource(R.string.txt_governance_document_screen),
                        color = ColorTokens.textPrimary(),
                        style = TextStyles.sectionTitle
                    )
                    SectionCard(modifier = Modifier.fillMaxWidth()) {
                        Text(text = doc.content.orEmpty())
                    }
                }
                if (!doc.body.isNullOrBlank()) {
                    SectionCard(modifier = Modifier.fillMaxWidth()) {
                        Text(text = doc.body.orEmpty())
                    }
                }
                // The document id is passed down separately so version actions can reload this
                // document by id.
                DocumentVersionList(viewModel = viewModel, documentId = documentId, detail = detail)
            }
        }
    }
}

@Composable
fun DocumentVersionList(
    viewModel: LeadershipViewModel,
    documentId: String,
    detail: GovernanceDocumentDetailResponse
) {
    // The context is captured here because the click and save lambdas run outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val versions = detail.document.versions
    // These flags live only in this composable, so navigating away drops any open form and any
    // shown error.
    val showForm = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.txt_document_version_list_1_s, versions.size),
            modifier = Modifier.weight(1f),
            color = ColorTokens.textPrimary(),
            style = TextStyles.sectionTitle
        )
        // Inside the manage branch, a locked feature still shows the button, disabled, with the
        // badge beside it. This lets managers see that the action exists.
        val featureLocked = isFeatureLocked("governance.document_versions")
        if (detail.canManage && !showForm.value) {
            TextButton(
                onClick = {
                    errorMessage.value = null
                    showForm.value = true
                },
                enabled = !featureLocked,
                colors = secondaryButtonColors()
            ) {
                Text("Add version")
            }
            if (featureLocked) {
                FeatureLockedBadge(null)
            }
        }
    }
    // This single error line is shared by upload, approve, reject and download failures. The most
    // recent failure overwrites the earlier one.
    errorMessage.value?.let { Text(it, color = ColorTokens.error(), style = TextStyles.bodySmall) }

    if (showForm.value) {
        VersionFormDialog(
            isUploading = saving.value,
            onDismiss = { showForm.value = false }
        ) { uri, versionLabel, changeNotes ->
            // While saving is true the form's buttons and the version rows are disabled. Success
            // closes the form; on error it stays open with its selection so the upload can be retried.
            UploadHandler(scope, saving, errorMessage, context, viewModel, documentId, showForm)(uri, versionLabel, "", changeNotes)
        }
    }
    if (versions.isEmpty()) {
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text("No versions uploaded yet.")
        }
    }
    // A version awaiting approval is approved, or rejected with a reason, by a manager; either
    // reloads the document.
    val rejectReason = remember { mutableStateOf("") }
    // One rejection reason field serves every pending version. The text typed there is sent with
    // whichever version's Reject is pressed.
    val pending = detail.canManage && versions.any { it.status == "pending_approval" }
    if (pending) {
        OutlinedTextField(
            value = rejectReason.value,
            onValueChange = { rejectReason.value = it },
            label = { Text("Reason for rejecting") },
            modifier = Modifier.fillMaxWidth()
        )
    }
    // decide records the error message on failure and clears it (null) on any non-error result. It
    // then reloads the document either way, so the version statuses shown come from the server
    // rather than local guesses.
    fun decide(call: suspend () -> APIResult<*>) {
        scope.launch {
            saving.value = true
            errorMessage.value = (call() as? APIResult.Error)?.message
            saving.value = false
            viewModel.loadDocument(documentId)
        }
    }
    for (version in versions) {
        SectionCard(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !saving.value) {
                    // A failed download sets the error, but a successful one leaves any earlier
                    // message in place.
                    scope.launch {
                        val error = downloadAndOpenVersion(context, viewModel, version)
                        if (error != null) {
                            errorMessage.value = error
                        }
                    }
                }
        ) {
            Text(text = version.fileName, color = ColorTokens.textPrimary())
            // For example, label "v2", status "pending_approval" and isCurrent true render as "v2
            // · pending approval · In force". Null parts are dropped along with their separator.
            Text(
                text = listOfNotNull(version.versionLabel, version.status?.replace('_', ' '), if (version.isCurrent) "In force" else null).joinToString(" · "),
                style = TextStyles.bodySmall,
                color = ColorTokens.textSecondary()
            )
            if (pending && version.status == "pending_approval") {
                Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    // Approve needs no reason and is blocked only while another action is saving.
                    TextButton(enabled = !saving.value, onClick = { decide { viewModel.repository.approveDocumentVersion(version.id) } }) {
                        Text("Approve")
                    }
                    // Reject stays disabled until a non-blank reason is typed. The reason is
                    // trimmed before sending.
                    TextButton(enabled = !saving.value && rejectReason.value.isNotBlank(), onClick = {
                        decide { viewModel.repository.rejectDocumentVersion(version.id, rejectReason.value.trim()) }
                    }) {
                        Text("Reject", color = ColorTokens.error())
                    }
                }
            }
        }
    }
}

/**
 * Renders inline as a card rather than a separate window. It keeps its own file, label, notes and
 * validation state, and hands a trimmed label and notes to onSave only once a file is chosen.
 */
@Composable
fun VersionFormDialog(
    isUploading: Boolean,
    onDismiss: () -> Unit,
    onSave: (Uri, String, String) -> Unit
) {
    val context = LocalContext.current
    val selectedUri = remember { mutableStateOf<Uri?>(null) }
    val versionLabel = remember { mutableStateOf("") }
    val changeNotes = remember { mutableStateOf("") }
    val validationError = remember { mutableStateOf("") }

    // GetContent returns null when the user backs out of the picker. Ignoring null keeps the
    // previously chosen file selected.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            selectedUri.value = uri
        }
    }

    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
            // The display name is looked up once per selected URI, not on every recomposition.
            val fileName = remember(selectedUri.value) {
                selectedUri.value?.let { queryDisplayName(context, it) }
            }
            Text(
                text = "Version file",
                style = TextStyles.sectionTitle,
                color = ColorTokens.textPrimary()
            )
            TextButton(onClick = { picker.launch("*/*") }, enabled = !isUploading) {
                Text(fileName ?: "Choose file")
            }
            OutlinedTextField(
                value = versionLabel.value,
                onValueChange = { versionLabel.value = it },
                label = { Text("Version label") },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = changeNotes.value,
                onValueChange = { changeNotes.value = it },
                label = { Text("Change notes") },
                modifier = Modifier.fillMaxWidth()
            )
            if (validationError.value.isNotEmpty()) {
                Text(validationError.value, color = ColorTokens.error(), style = TextStyles.bodySmall)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                TextButton(onClick = onDismiss, enabled = !isUploading) {
                    Text("Cancel")
                }
                // While uploading, the button shows a small spinner in place of its label, and
                // both buttons are disabled.
                Button(
                    onClick = {
                        val uri = selectedUri.value
                        if (uri == null) {
                            validationError.value = "Choose a file to upload"
                        } else {
                            // Clearing the message before saving means a stale "choose a file"
                            // error does not linger once a file is picked.
                            validationError.value = ""
                            onSave(uri, versionLabel.value.trim(), changeNotes.value.trim())
                        }
                    },
                    enabled = !isUploading
                ) {
                    if (isUploading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = ColorTokens.primary(),
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text("Upload")
                    }
                }
            }
        }
    }
}

/**
 * Reads the provider-reported display name of a picked content URI. It returns null when the query
 * yields no cursor or an empty one, and use closes the cursor on every path, including the early
 * return.
 */
fun queryDisplayName(context: Context, uri: Uri): String? {
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null).use { cursor ->
        if (cursor?.moveToFirst() == true) {
            return cursor.getString(0)
        }
    }
    return null
}

/**
 * Returns null when the viewer chooser was started, or a user-facing message otherwise. Callers
 * treat any non-null value as an error to display.
 */
suspend fun downloadAndOpenVersion(
    context: Context,
    viewModel: LeadershipViewModel,
    version: GovernanceDocumentVersion
): String? {
    val download = viewModel.repository.apiClient.downloadBytes(version.url)
    if (download !is APIResult.Success) {
        // An error result supplies its own message. Any other non-success result, or an error
        // without a message, falls back to the generic string resource.
        return (download as? APIResult.Error)?.message ?: context.getString(R.string.general_error_message)
    }

    return try {
        // Cached copies are shared through the app's FileProvider authority.
        val dir = File(context.cacheDir, "receipts").apply { mkdirs() }
        // Characters outside letters, digits, dot, underscore and hyphen become underscores:
        // "Policy v2 (final).pdf" becomes "Policy_v2__final_.pdf". Versions whose names sanitize
        // to the same string overwrite each other's cached copy.
        val output = File(dir, version.fileName.replace(Regex("[^A-Za-z0-9._-]"), "_"))
        // The file write runs on the IO dispatcher so the composition scope's main thread is not
        // blocked by disk access.
        withContext(Dispatchers.IO) {
            output.writeBytes(download.data)
        }
        // The authority must match a FileProvider declared for this cache directory. Otherwise
        // getUriForFile throws, and the catch below turns that into the returned message.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", output)
        // A missing or blank content type is sent to viewers as PDF.
        val contentType = version.contentType?.takeIf { it.isNotBlank() } ?: "application/pdf"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, contentType)
            // The read grant lets the chosen viewer app open the content URI without access to the
            // app's private cache.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, version.fileName))
        null
    } catch (e: Throwable) {
        // Cancellation is rethrown so that leaving the screen cancels the coroutine normally
        // instead of reporting an error. Every other failure, such as no app able to open the
        // file, becomes the returned message.
        if (e is CancellationException) throw e
        e.message ?: context.getString(R.string.general_error_message)
    }
}
