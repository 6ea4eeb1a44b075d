package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.CurrencyFormatter
import app.ui.SectionCard
import app.ui.theme.BodyStyle
import app.ui.theme.CaptionStyle
import app.ui.theme.HeadlineStyle
import app.ui.theme.dangerColor
import app.ui.theme.textSecondaryColor
import app.ui.tr
import com.melvaza.churchos.finance.model.DirectPaymentDetail
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

/**
 * One direct payment (the "direct_payments" module item): the payee, purpose and amount, its
 * approvals, and what the viewer may do: decide it (approve, return for changes, reject, each with
 * a comment that a return or a rejection needs), cancel it, or submit it again once it was returned.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DirectPaymentDetailScreen(api: FinanceApi, paymentId: String, onBack: () -> Unit, onChanged: () -> Unit = {}) {
    BackHandler(onBack = onBack)
    val scope = rememberCoroutineScope()
    // Keyed on paymentId, so another payment starts with no detail, no error, an empty comment and
    // not busy, instead of showing the previous payment's state.
    val detail = remember(paymentId) { mutableStateOf<DirectPaymentDetail?>(null) }
    val error = remember(paymentId) { mutableStateOf<String?>(null) }
    val comment = remember(paymentId) { mutableStateOf("") }
    val busy = remember(paymentId) { mutableStateOf(false) }
    // Shared by the first load and the reload after an action. A failure sets the error but keeps
    // any detail already shown, so the old payment stays visible under the message.
    suspend fun load() {
        when (val result = api.getDirectPayment(paymentId)) {
            is APIResult.Success -> detail.value = result.data
            is APIResult.Error -> error.value = result.message
            else -> error.value = api.apiClient.somethingWentWrong()
        }
    }
    // Runs again only when paymentId changes; later reloads come from act.
    LaunchedEffect(paymentId) { load() }
    // Runs one action, then reloads the payment and tells the caller; a refusal stays on screen.
    fun act(action: suspend () -> APIResult<*>) {
        // Set before the launch so the buttons are disabled on the next recomposition, and the old
        // error disappears at once.
        busy.value = true
        error.value = null
        scope.launch {
            val result = action()
            // Only Success counts as done. An Error shows its own message and any other result
            // shows the client's generic text. On success the comment is cleared before the
            // reload, so the field is empty when the refreshed detail arrives.
            if (result !is APIResult.Success) error.value = (result as? APIResult.Error)?.message ?: api.apiClient.somethingWentWrong() else {
                comment.value = ""
                load()
                // Called only after load has finished, so the caller hears of the change once this
                // screen already shows the new state.
                onChanged()
            }
            // Cleared on both the success and failure paths.
            busy.value = false
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(tr("Direct payment")) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back")) } },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Drawn before the detail check, so a failed first load shows just this message.
            error.value?.let { Text(it, color = dangerColor(), style = BodyStyle) }
            val current = detail.value
            if (current == null) {
                // The spinner shows only while there is neither a detail nor an error.
                if (error.value == null) CircularProgressIndicator()
                return@Column
            }
            val payment = current.payment
            SectionCard(Modifier.fillMaxWidth()) {
                Text(CurrencyFormatter.format(payment.amount), style = HeadlineStyle)
                Text(payment.payeeName, style = BodyStyle.copy(fontWeight = FontWeight.SemiBold))
                Text(payment.purpose, style = BodyStyle)
                // Bank name, account number and due date are each shown only when present, one
                // caption each.
                listOfNotNull(payment.payeeBankName, payment.payeeBankAccountNumber, payment.dueDate)
                    .forEach { Text(it, color = textSecondaryColor(), style = CaptionStyle) }
                Text(claimStatusLabel(payment.status), style = CaptionStyle)
                payment.rejectionReason?.let { Text(it, color = dangerColor(), style = CaptionStyle) }
            }
            current.approvals.forEach { step ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Prefers the step's position name, then its step name, then a generic label.
                    Text(step.positionName ?: step.stepName ?: tr("Approver"), Modifier.weight(1f), style = BodyStyle)
                    Text(stepStatusLabel(step.status), color = textSecondaryColor(), style = CaptionStyle)
                }
            }
            // The comment field and the approve, return and reject buttons appear only for a
            // viewer who may decide.
            if (current.can.decide) {
                OutlinedTextField(comment.value, { comment.value = it }, Modifier.fillMaxWidth(), label = { Text(tr("Comment")) })
                // Trimmed, so a comment of spaces counts as empty: it enables neither return nor
                // reject, and approve is sent with an empty note.
                val note = comment.value.trim()
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button({ act { api.decideDirectPayment(paymentId, "approve", note) } }, enabled = !busy.value) { Text(tr("Approve")) }
                    // Return needs its own flag on top of decide.
                    if (current.can.returnForChanges) {
                        @Suppress("UNCHECKED_CAST")
                        OutlinedButton({ act { ReturnRequestSender(api, paymentId, comment as MutableState<Any?>)() as APIResult<*> } }, enabled = !busy.value && note.isNotEmpty()) {
                            Text(tr("Return"))
                        }
                    }
                    TextButton({ act { api.decideDirectPayment(paymentId, "reject", note) } }, enabled = !busy.value && note.isNotEmpty()) {
                        Text(tr("Reject"), color = dangerColor())
                    }
                }
            }
            // Either flag shows the same button, which sends the same submit request.
            if (current.can.submit || current.can.resubmit) {
                Button({ act { api.submitDirectPayment(paymentId) } }, enabled = !busy.value) { Text(tr("Submit again")) }
            }
            // Shown independently of the decision buttons, so a viewer may see both.
            if (current.can.cancel) {
                OutlinedButton({ act { api.cancelDirectPayment(paymentId) } }, enabled = !busy.value) { Text(tr("Cancel payment")) }
            }
        }
    }
}
