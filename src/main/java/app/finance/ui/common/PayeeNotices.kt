package app.finance.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.tr
import com.melvaza.churchos.finance.model.WithdrawalPayee

/** Tells the approver that the department head is the one being paid. */
@Composable
fun KetuaIsPayeeNotice(label: String) {
    SectionCard(Modifier.fillMaxWidth()) {
        Text(label, color = ColorTokens.warning, style = TextStyles.bodyStrongStyle)
    }
}

/** The payee's bank details as the request gives them. */
@Composable
private fun PayeeRows(payee: WithdrawalPayee) {
    Text(payee.name ?: tr("Requester"), color = ColorTokens.ink, style = TextStyles.bodyStrongStyle)
    payee.bankName?.let { Text(it, color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle) }
    payee.bankAccountName?.let { Text(it, color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle) }
    payee.shownNumber?.let { Text(it, color = ColorTokens.inkSoft, style = TextStyles.footnoteStyle) }
}

/**
 * Asks the viewer to confirm the payee, or to decline with a reason. The buttons are off while
 * [busy]; [error] shows under them.
 */
@Composable
fun PayeeConfirmationCard(
    payee: WithdrawalPayee,
    busy: Boolean,
    error: String?,
    onConfirm: () -> Unit,
    onDecline: (String) -> Unit,
) {
    val reason = remember { mutableStateOf("") }
    SectionCard(Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(tr("Confirm the payee"), color = ColorTokens.inkSoft, style = TextStyles.overlineStyle)
            PayeeRows(payee)
            OutlinedTextField(reason.value, { reason.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Reason (to decline)")) })
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onConfirm, enabled = !busy) { Text(tr("Confirm")) }
                OutlinedButton(onClick = { onDecline(reason.value.trim()) }, enabled = !busy && reason.value.isNotBlank()) { Text(tr("Decline")) }
            }
            error?.let { Text(it, color = ColorTokens.critical, style = TextStyles.footnoteStyle) }
        }
    }
}

/** Shown to other viewers while the payee still waits for confirmation. */
@Composable
fun PayeePendingNotice(payee: WithdrawalPayee) {
    SectionCard(Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(tr("Payee awaiting confirmation"), color = ColorTokens.warning, style = TextStyles.bodyStrongStyle)
            PayeeRows(payee)
        }
    }
}

/**
 * Files staged for a request before it exists (POST /api/uploads/staged); their ids go with the
 * request when it is sent.
 */
class PendingAttachments(private val repository: FinanceApi) {
    private val ids = mutableStateOf<List<String>>(emptyList())
    private val uploading = mutableStateOf(false)

    fun uploadedIds(): List<String> = ids.value

    fun isUploading(): Boolean = uploading.value

    /** A message when a file is [required] and none is staged, or one is still uploading; else null. */
    fun validationMessage(required: Boolean): String? = when {
        uploading.value -> "Wait for the upload to finish."
        required && ids.value.isEmpty() -> "Attach at least one supporting document."
        else -> null
    }
}

@Composable
fun rememberPendingAttachments(repository: FinanceApi): PendingAttachments = remember(repository) { PendingAttachments(repository) }
