/*
 * Downloads and opens a governance document version, then publishes the helper's outcome to a
 * Compose error state.
 */
package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.GovernanceDocumentVersion
import app.management2.LeadershipViewModel

private suspend fun loadGovernanceDocumentInline(
    context: Context,
    viewModel: LeadershipViewModel,
    version: GovernanceDocumentVersion,
    errorMessage: MutableState<String?>,
) {
    // The helper's return value, including null, replaces any earlier message.
    errorMessage.value = downloadAndOpenVersion(context, viewModel, version)
}
