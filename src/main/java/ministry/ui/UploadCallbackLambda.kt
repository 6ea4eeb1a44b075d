/*
 * Acts as the three-argument callback for three ministry actions chosen by result: 0 creates a
 * meeting, 1 uploads a proposal file, and any other value uploads a report attachment. The meeting
 * and report paths check a busy flag on the view model and launch a coroutine in its scope only
 * when it is idle. The proposal path calls the view model directly. Each path wraps currentBytes
 * in a callback object that it passes along.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.ui3.WeeklyReportUpdater
import app.ministry.AttachmentUploader
import app.ministry.CreateMeetingCoroutine
import app.ministry.MinistryViewModel
import kotlinx.coroutines.launch

class UploadCallbackLambda(
    val viewModel: MinistryViewModel,
    val unitId: String,
    val currentBytes: MutableState<Any?>,
    val result: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (result) {
            0 -> {
                val title = first as String
                val scheduledAtIso = second as String
                // notes may be null, but title and scheduledAtIso must be non-null Strings.
                val notes = third as String?
                val onCreated = WeeklyReportUpdater(5, currentBytes)
                if (!viewModel.isCreatingMeeting.value) {
                    viewModel.viewModelScope.launch(block = CreateMeetingCoroutine(viewModel,
                            unitId,
                            title,
                            scheduledAtIso,
                            notes,
                            onCreated,
                            null
                    ))
                }
                Unit
            }

            1 -> {
                val bytes = first as ByteArray
                val fileName = second as String
                val mimeType = third as String
                currentBytes.value = null
                // Only the exact string application/pdf counts as a document; image/jpeg, or
                // application/PDF written in another case, is sent as a photo.
                val type = if (mimeType == "application/pdf") "document" else "photo"
                val field = ValueUpdateLambda(18, currentBytes)
                viewModel.uploadProposalFile(
                        field,
                        unitId,
                        fileName,
                        mimeType,
                        type,
                        bytes
                )
                Unit
            }

            else -> {
                val bytes = first as ByteArray
                val fileName = second as String
                val mimeType = third as String
                currentBytes.value = null
                val type = if (mimeType == "application/pdf") "document" else "photo"
                val field = ValueSetterLambda(27, currentBytes)
                // If a report upload is already running, this call is dropped without starting
                // another.
                if (!viewModel.isUploadingReport.value) {
                    viewModel.viewModelScope.launch(block = AttachmentUploader(viewModel,
                            unitId,
                            bytes,
                            fileName,
                            mimeType,
                            type,
                            field,
                            null
                    ))
                }
                Unit
            }
        }
    }
}
