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
import com.melvaza.churchos.finance.model.DirectPaymentListResponse
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate
import com.melvaza.churchos.finance.model.RecurringTemplatePayload
import com.melvaza.churchos.network.APIResult
import java.time.YearMonth
import kotlinx.coroutines.launch

/** Reloads the recurring payment templates into [templates]; a failure goes to [error] instead. */
internal suspend fun refreshTemplates(
    repository: FinanceApi,
    fail: String,
    templates: MutableState<List<RecurringPaymentTemplate>>,
    error: MutableState<String?>,
) {
    when (val result = repository.getRecurringPaymentTemplates()) {
        is APIResult.Success -> templates.value = result.data.templates
        is APIResult.Error -> error.value = result.message
        else -> error.value = fail
    }
}

/**
 * The finance module's direct payments section (ReportMenuHandler's "direct_payments"): the
 * payments the member may see, each opening in DirectPaymentDetailScreen, and for finance officers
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
    val openId = remember { mutableStateOf<String?>(null) }
    val addingTemplate = remember { mutableStateOf(false) }
    val reloads = remember { mutableIntStateOf(0) }
    val fail = tr("Couldn't load the direct payments.")
    LaunchedEffect(reloads.intValue) {
        when (val result = repository.listDirectPayments()) {
            is APIResult.Success -> payments.value = result.data
            is APIResult.Error -> error.value = result.message
            else -> error.value = fail
        }
        if (payments.value?.can?.seeAll == true) refreshTemplates(repository, fail, templates, error)
    }
    val open = openId.value
    if (open != null) {
        DirectPaymentDetailScreen(repository, open, onBack = { openId.value = null; reloads.intValue++ })
        return
    }
    if (addingTemplate.value) {
        RecurringTemplateForm(repository, onBack = { addingTemplate.value = false }, onSaved = { addingTemplate.value = false; reloads.intValue++ })
        return
    }
    BackHandler(onBack = onBack)
    // Runs one template action; the templates reload after a success.
    fun act(action: suspend () -> Any?) {
        busy.value = true
        error.value = null
        scope.launch {
            val result = action()
            if (result is APIResult.Error) error.value = result.message else refreshTemplates(repository, fail, templates, error)
            busy.value = false
        }
    }
    val generated = tr("This month's payment was created.")
    val alreadyGenerated = tr("This month's payment was already created.")
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back")) }
        ScreenHeader(tr("Direct payments"), "FINANCE", tr("Payments made straight to a payee."))
        error.value?.let { Text(it, color = dangerColor(), style = BodyStyle) }
        message.value?.let { Text(it, color = textSecondaryColor(), style = BodyStyle) }
        val rows = payments.value?.payments.orEmpty()
        if (payments.value != null && rows.isEmpty()) Text(tr("No direct payments yet."), color = textSecondaryColor(), style = BodyStyle)
        rows.forEach { row ->
            SectionCard(Modifier.fillMaxWidth().clickable { openId.value = row.id }) {
                Text(row.payeeName + " \u00b7 " + CurrencyFormatter.format(row.amount), style = BodyStyle)
                Text(listOfNotNull(row.purpose, row.dueDate, row.recurringTemplateName).joinToString(" \u00b7 "), color = textSecondaryColor(), style = CaptionStyle)
                Text(claimStatusLabel(row.status), style = CaptionStyle)
            }
        }
        if (payments.value?.can?.seeAll != true) return@Column
        Text(tr("Recurring payments"), style = BodyStyle)
        templates.value.forEach { template ->
            SectionCard(Modifier.fillMaxWidth()) {
                Text(template.name + " \u00b7 " + template.payeeName, style = BodyStyle)
                Text(
                    listOfNotNull(template.amount?.let { CurrencyFormatter.format(it) }, tr("Day") + " ${template.dayOfMonth}", tr(template.status)).joinToString(" \u00b7 "),
                    color = textSecondaryColor(), style = CaptionStyle,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (template.status == "active") {
                        Button({
                            act { recurringTemplateCoroutine(repository, template, generated, alreadyGenerated, { openId.value = it }, fail, message, templates, error, busy) }
                        }, enabled = !busy.value) { Text(tr("Generate")) }
                        OutlinedButton({ act { PauseRecurringPaymentCoroutine(repository, template)() } }, enabled = !busy.value) { Text(tr("Pause")) }
                    }
                    if (template.status != "ended") {
                        TextButton({ act { RecurringPaymentEndAction(repository, template)() } }, enabled = !busy.value) { Text(tr("End"), color = dangerColor()) }
                    }
                }
            }
        }
        OutlinedButton({ addingTemplate.value = true }) { Text(tr("Add recurring payment")) }
    }
}

/** A new recurring payment: a fixed amount to a supplier by transfer, due each month on a day. */
@Composable
private fun RecurringTemplateForm(repository: FinanceApi, onBack: () -> Unit, onSaved: () -> Unit) {
    BackHandler(onBack = onBack)
    val scope = rememberCoroutineScope()
    val fields = remember { List(5) { mutableStateOf("") } }
    val (name, payee, purpose, amount, day) = fields
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val fallback = tr("Couldn't save the recurring payment.")
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back")) }
        Text(tr("Add recurring payment"), style = BodyStyle)
        listOf(name to "Name", payee to "Payee", purpose to "Purpose", amount to "Amount", day to "Day of month").forEach { (state, label) ->
            OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(tr(label)) }, singleLine = true)
        }
        error.value?.let { Text(it, color = dangerColor(), style = BodyStyle) }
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
