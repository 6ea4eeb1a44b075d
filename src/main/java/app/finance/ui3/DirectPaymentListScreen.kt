/*
 * DirectPaymentListScreen shows either the payment list or one of three other views in its place:
 * the payment detail, the new-payment form or the template form. openId, creating and
 * addingTemplate choose the view and are checked in that order. One effect, keyed on a reload
 * counter, loads the list and, for viewers whose can.seeAll is true, the recurring templates.
 * Leaving the detail or saving a template bumps the counter, so both are fetched again. Template
 * actions and payment creation run on remembered coroutine scopes with busy flags that disable
 * their buttons. The payment form keeps ten text states filled by hand or from a read slip. It
 * creates the payment, uploads the slip to it and then hands the new id back so the payment opens.
 */
package app.finance.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.ui.CurrencyFormatter
import app.ui.ScreenHeader
import app.ui.SectionCard
import app.ui.theme.BodyStyle
import app.ui.theme.CaptionStyle
import app.ui.theme.dangerColor
import app.ui.theme.textSecondaryColor
import app.ui.tr
import app.finance.api.StatementFile
import app.ui.FileUploadButton
import com.melvaza.churchos.finance.model.DirectPaymentListResponse
import com.melvaza.churchos.finance.model.DirectPaymentPayload
import com.melvaza.churchos.finance.model.DirectPaymentSlipReading
import com.melvaza.churchos.finance.model.DirectPaymentSuggestion
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate
import com.melvaza.churchos.finance.model.RecurringTemplatePayload
import com.melvaza.churchos.network.APIResult
import java.time.YearMonth
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Reloads the recurring payment templates into [templates]; a failure goes to [error] instead. */
internal suspend fun refreshTemplates(
    repository: FinanceApi,
    fail: String,
    templates: MutableState<List<RecurringPaymentTemplate>>,
    error: MutableState<String?>,
) {
    // Only a Success replaces the templates. An Error keeps the old ones and shows its message;
    // any other result shows fail.
    when (val result = repository.getRecurringPaymentTemplates()) {
        is APIResult.Success -> templates.value = result.data.templates
        is APIResult.Error -> error.value = result.message
        else -> error.value = fail
    }
}

/**
 * The finance module's direct payments section (ReportMenuHandler's "direct_payments"): the
 * payments the member may see, each opening in DirectPaymentDetailScreen, a new payment for a member
 * who may prepare one, and for finance officers
 * the recurring payment templates, which are added, paused, ended or generate this month's payment
 * (the generated payment then opens).
 */
@Composable
fun DirectPaymentListScreen(repository: FinanceApi, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val payments = remember { mutableStateOf<DirectPaymentListResponse?>(null) }
    val templates = remember { mutableStateOf<List<RecurringPaymentTemplate>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // Non-null shows that payment's detail in place of the list.
    val openId = remember { mutableStateOf<String?>(null) }
    val addingTemplate = remember { mutableStateOf(false) }
    val creating = remember { mutableStateOf(false) }
    // Bumped only to rerun the load effect; its value has no other meaning.
    val reloads = remember { mutableIntStateOf(0) }
    val fail = tr("Couldn't load the direct payments.")
    // Each bump lists the payments again, then fetches the templates when the flags allow it.
    LaunchedEffect(reloads.intValue) {
        when (val result = repository.listDirectPayments()) {
            is APIResult.Success -> { payments.value = result.data; error.value = null }
            is APIResult.Error -> error.value = result.message
            else -> error.value = fail
        }
        // Reads payments.value, so after a failed reload the last loaded flags still decide. A
        // template failure writes the same error state as the list.
        if (payments.value?.can?.seeAll == true) refreshTemplates(repository, fail, templates, error)
    }
    val open = openId.value
    if (open != null) {
        // Closing the detail also bumps reloads, so the list shows any change made there.
        DirectPaymentDetailScreen(repository, open, onBack = { openId.value = null; reloads.intValue++ })
        return
    }
    if (creating.value) {
        // A created payment closes the form and opens straight into its detail.
        DirectPaymentForm(repository, onBack = { creating.value = false }, onCreated = { creating.value = false; openId.value = it })
        return
    }
    if (addingTemplate.value) {
        // A saved template bumps reloads, which fetches the list and, for seeAll viewers, the
        // templates again.
        RecurringTemplateForm(repository, onBack = { addingTemplate.value = false }, onSaved = { addingTemplate.value = false; reloads.intValue++ })
        return
    }
    // Registered only while the list itself shows. The early returns above skip it, and the detail
    // and both forms register their own handlers.
    BackHandler(onBack = onBack)
    // Runs one template action; the templates reload after a success.
    fun act(action: suspend () -> Any?) {
        busy.value = true
        error.value = null
        scope.launch {
            val result = action()
            // Only an APIResult.Error counts as failure. Any other value the action returns, null
            // included, leads to a template reload.
            if (result is APIResult.Error) error.value = result.message else refreshTemplates(repository, fail, templates, error)
            busy.value = false
        }
    }
    // Resolved here and passed as plain strings to the generate action, which runs in a coroutine.
    val generated = tr("This month's payment was created.")
    val alreadyGenerated = tr("This month's payment was already created.")
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back")) }
        ScreenHeader(tr("Direct payments"), "FINANCE", tr("Payments made straight to a payee."))
        error.value?.let { Text(it, color = dangerColor(), style = BodyStyle) }
        message.value?.let { Text(it, color = textSecondaryColor(), style = BodyStyle) }
        // Hidden until a response arrives and whenever can.prepare is not true.
        if (payments.value?.can?.prepare == true) Button({ creating.value = true }) { Text(tr("New direct payment")) }
        val rows = payments.value?.payments.orEmpty()
        // Waits for a response, so the empty notice never shows while loading or after a failed
        // first load.
        if (payments.value != null && rows.isEmpty()) Text(tr("No direct payments yet."), color = textSecondaryColor(), style = BodyStyle)
        rows.forEach { row ->
            SectionCard(Modifier.fillMaxWidth().clickable { openId.value = row.id }) {
                Text(row.payeeName + " \u00b7 " + CurrencyFormatter.format(row.amount), style = BodyStyle)
                // Missing purpose, due date or template name are dropped before joining, so no
                // empty separators appear.
                Text(listOfNotNull(row.purpose, row.dueDate, row.recurringTemplateName).joinToString(" \u00b7 "), color = textSecondaryColor(), style = CaptionStyle)
                Text(claimStatusLabel(row.status), style = CaptionStyle)
            }
        }
        // Everything below is only for seeAll viewers; for others the column content ends here.
        if (payments.value?.can?.seeAll != true) return@Column
        Text(tr("Recurring payments"), style = BodyStyle)
        templates.value.forEach { template ->
            SectionCard(Modifier.fillMaxWidth()) {
                Text(template.name + " \u00b7 " + template.payeeName, style = BodyStyle)
                // A template without an amount shows only its day and status.
                Text(
                    listOfNotNull(template.amount?.let { CurrencyFormatter.format(it) }, tr("Day") + " ${template.dayOfMonth}", tr(template.status)).joinToString(" \u00b7 "),
                    color = textSecondaryColor(), style = CaptionStyle,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Generate and Pause are offered only for active templates. End is offered for
                    // every status except ended, so a paused template can still be ended.
                    if (template.status == "active") {
                        Button({
                            // Hands over the setter for openId and the message state, plus the
                            // notices for a new and an already created payment.
                            act { recurringTemplateCoroutine(repository, template, generated, alreadyGenerated, { openId.value = it }, fail, message, templates, error, busy) }
                        }, enabled = !busy.value) { Text(tr("Generate")) }
                        // Builds the pause action and invokes it. act then reloads the templates
                        // unless the result is an Error.
                        OutlinedButton({ act { PauseRecurringPaymentCoroutine(repository, template)() } }, enabled = !busy.value) { Text(tr("Pause")) }
                    }
                    if (template.status != "ended") {
                        TextButton({ act { RecurringPaymentEndAction(repository, template)() } }, enabled = !busy.value) { Text(tr("End"), color = dangerColor()) }
                    }
                }
            }
        }
        // Opens RecurringTemplateForm in place of the list.
        OutlinedButton({ addingTemplate.value = true }) { Text(tr("Add recurring payment")) }
    }
}

/** A new recurring payment: a fixed amount to a supplier by transfer, due each month on a day. */
@Composable
private fun RecurringTemplateForm(repository: FinanceApi, onBack: () -> Unit, onSaved: () -> Unit) {
    BackHandler(onBack = onBack)
    val scope = rememberCoroutineScope()
    // Five text states are created once and destructured in order into name, payee, purpose,
    // amount and day.
    val fields = remember { List(5) { mutableStateOf("") } }
    val (name, payee, purpose, amount, day) = fields
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val fallback = tr("Couldn't save the recurring payment.")
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back")) }
        Text(tr("Add recurring payment"), style = BodyStyle)
        // Pairs each state with its label key; the key is translated when drawn.
        listOf(name to "Name", payee to "Payee", purpose to "Purpose", amount to "Amount", day to "Day of month").forEach { (state, label) ->
            OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(tr(label)) }, singleLine = true)
        }
        error.value?.let { Text(it, color = dangerColor(), style = BodyStyle) }
        // Payee kind, amount source and payment method are fixed. The amount accepts a comma
        // decimal: "12,50" becomes 12.5, and unparseable text becomes null. An unparseable day
        // becomes 0. startsMonth is the current month in YearMonth's year-dash-month text.
        Button(
            onClick = {
                val payload = RecurringTemplatePayload(
                    name = name.value.trim(), payeeName = payee.value.trim(), payeeKind = "supplier", purpose = purpose.value.trim(),
                    amount = amount.value.replace(",", ".").toDoubleOrNull(), amountSource = "fixed",
                    dayOfMonth = day.value.trim().toIntOrNull() ?: 0, paymentMethod = "transfer", startsMonth = YearMonth.now().toString(),
                )
                saving.value = true
                error.value = null
                scope.launch { RecurringTemplateSaveAction(null, repository, payload, onSaved, fallback, saving, error)() }
            },
            enabled = !saving.value,
        ) { Text(tr("Save")) }
    }
}

/**
 * A new direct payment to a supplier by transfer. A payment slip that is read (readDirectPaymentSlip)
 * fills the payee, bank details, amount and, for a transfer already made, the paid date and
 * reference; the budget lines used before for the payee are suggested, and the slip goes up with
 * the request.
 */
@Composable
private fun DirectPaymentForm(repository: FinanceApi, onBack: () -> Unit, onCreated: (String) -> Unit) {
    BackHandler(onBack = onBack)
    val scope = rememberCoroutineScope()
    // Ten text states. Kotlin destructures a List only through component5, so the first five
    // become payee, purpose, amount, bank and account. drop(5) then gives documentDate, reference,
    // budgetLine, paymentAccount and message.
    val texts = remember { List(10) { mutableStateOf("") } }
    val (payee, purpose, amount, bank, account) = texts
    val (documentDate, reference, budgetLine, paymentAccount, message) = texts.drop(5)
    val payeeKind = remember { mutableStateOf("supplier") }
    val paymentMethod = remember { mutableStateOf("transfer") }
    val alreadyPaid = remember { mutableStateOf(false) }
    val reading = remember { mutableStateOf<DirectPaymentSlipReading?>(null) }
    val unread = remember { mutableStateOf(emptyList<String>()) }
    val suggestions = remember { mutableStateOf(emptyList<DirectPaymentSuggestion>()) }
    val slip = remember { mutableStateOf<StatementFile?>(null) }
    // Read after the slip upload; true makes the form show the already-attached warning instead of
    // opening the payment.
    val duplicate = remember { mutableStateOf<Boolean?>(null) }
    // Set once the payment exists, so a later press opens it rather than creating a second
    // payment.
    val createdId = remember { mutableStateOf<String?>(null) }
    val readingSlip = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val fallback = tr("Couldn't save the direct payment.")
    val alreadyAttached = tr("This slip is already attached to another payment.")
    // Passed to readDirectPaymentSlip by index (0 to 3, then 4 to 6), so the order must stay as it
    // is.
    val slipTexts = listOf(
        tr("Fill in the payment from the slip."), tr("No text could be read from this slip."),
        tr("This PDF has no text to read."), tr("Couldn't read the slip."), tr("Everything was read from the slip."),
        tr("Read from the slip: %s. Fill in: %s."), tr("Bank fees of RM %s were charged."),
    )
    // Pairs reading field keys with translated names by position, e.g. recipientAccount → account
    // number and date → date.
    val labels = listOf("recipientName", "recipientBank", "recipientAccount", "amount", "date", "reference")
        .zip(listOf(tr("payee"), tr("bank"), tr("account number"), tr("amount"), tr("date"), tr("reference"))).toMap()
    // The budget lines used before for the payee are looked up once typing pauses.
    LaunchedEffect(payee.value) {
        // Each keystroke restarts the effect and cancels the pending delay. The fetch therefore
        // runs only after 300 ms without a change. Example: three letters typed 100 ms apart start
        // one fetch 300 ms after the last.
        delay(300)
        // A blank payee fetches nothing and leaves the previous suggestions in place.
        if (payee.value.isNotBlank()) directPaymentSuggestFetch(repository, payee, paymentAccount, suggestions)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back")) }
        Text(tr("New direct payment"), style = BodyStyle)
        FileUploadButton(tr("Read a payment slip"), onUploaded = {}) { bytes, name ->
            val mimeType = if (name.endsWith(".pdf", ignoreCase = true)) "application/pdf" else "image/jpeg"
            // Kept so the slip can be uploaded once the payment is created.
            slip.value = StatementFile(name, mimeType, bytes)
            // Handed to readDirectPaymentSlip with the other states; Submit stays disabled while
            // it is true.
            readingSlip.value = true
            readDirectPaymentSlip(
                repository, name, mimeType, bytes, slipTexts[0], slipTexts[1], slipTexts[2], slipTexts[3], readingSlip, message, reading, unread,
                payee, bank, account, amount, alreadyPaid, documentDate, reference, payeeKind, purpose, paymentMethod, budgetLine,
                paymentAccount, suggestions, slipTexts[4], slipTexts[5], labels, slipTexts[6],
            )
            // Reports success to the upload button whatever the reading does.
            APIResult.Success(Unit)
        }
        // message is one of the ten text states, so an empty string means there is nothing to
        // show.
        message.value.takeIf { it.isNotEmpty() }?.let { Text(it, color = textSecondaryColor(), style = CaptionStyle) }
        listOf(payee to "Payee", purpose to "Purpose", amount to "Amount", bank to "Payee bank", account to "Account number").forEach { (state, label) ->
            OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(tr(label)) }, singleLine = true)
        }
        // Shown only when the payment is marked already paid. Date and reference are joined even
        // when empty.
        if (alreadyPaid.value) Text(tr("Already paid") + " \u00b7 " + listOf(documentDate.value, reference.value).joinToString(" \u00b7 "), style = CaptionStyle)
        suggestions.value.forEach { line ->
            val name = listOf(line.code, line.name).filter { it.isNotBlank() }.joinToString(" \u00b7 ").ifEmpty { line.budgetLineId }
            // Picking a suggestion stores its id; the chosen one gets a check mark.
            OutlinedButton({ budgetLine.value = line.budgetLineId }) {
                Text((if (budgetLine.value == line.budgetLineId) "\u2713 " else "") + name + " (${line.count})")
            }
        }
        error.value?.let { Text(it, color = dangerColor(), style = BodyStyle) }
        // Blank fields become null. The amount accepts a comma decimal and falls back to 0.0.
        // paidDate is sent only when alreadyPaid is set and a date is present.
        Button(
            onClick = {
                createdId.value?.let { onCreated(it); return@Button }
                val payload = DirectPaymentPayload(
                    payeeName = payee.value.trim(), payeeKind = payeeKind.value, purpose = purpose.value.trim(), budgetLineId = budgetLine.value.ifBlank { null },
                    amount = amount.value.replace(",", ".").toDoubleOrNull() ?: 0.0, paymentMethod = paymentMethod.value,
                    payeeBankName = bank.value.trim().ifEmpty { null }, payeeBankAccountNumber = account.value.trim().ifEmpty { null },
                    paidBeforeApproval = alreadyPaid.value, paidDate = documentDate.value.takeIf { alreadyPaid.value && it.isNotBlank() },
                    bankReference = reference.value.ifBlank { null }, paymentAccountId = paymentAccount.value.ifBlank { null }, slipReading = reading.value,
                )
                busy.value = true
                error.value = null
                scope.launch {
                    // Creates the payment first, then uploads the slip to the new id as a
                    // bank_slip attachment.
                    when (val created = repository.createDirectPayment(payload)) {
                        is APIResult.Success -> {
                            // Stored before the upload. If the form stays open afterwards, the
                            // next press opens the payment instead of creating another.
                            createdId.value = created.data.id
                            val file = slip.value
                            // Without a slip, attached is null, so the when below opens the
                            // payment.
                            val attached = if (file == null) null else directPaymentAttachmentUpload(repository, created.data.id, "bank_slip", file, duplicate)
                            // A slip already attached to another payment keeps the form open with the warning.
                            when {
                                // An upload error wins over the duplicate warning; either one
                                // keeps the form open.
                                attached is APIResult.Error -> error.value = attached.message
                                duplicate.value == true -> error.value = alreadyAttached
                                else -> onCreated(created.data.id)
                            }
                        }
                        is APIResult.Error -> error.value = created.message
                        else -> error.value = fallback
                    }
                    // Cleared on every path, including when the form stays open with an error.
                    busy.value = false
                }
            },
            enabled = !busy.value && !readingSlip.value,
        ) { Text(if (createdId.value == null) tr("Submit") else tr("Open the payment")) }
    }
}
