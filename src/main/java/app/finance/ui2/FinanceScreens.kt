/*
 * Compose screens that read and write a church's finance settings and its yearly headquarters
 * share through one APIClient, each screen keeping its own remembered state. Each screen starts
 * the same way: a LaunchedEffect issues the first GET, fills state from the JSON with opt*
 * defaults, then sets a loaded flag that either gates the whole layout or stops a spinner. Edits
 * change only local state; a save launches a coroutine that posts JSON built from that state and
 * records the outcome for display. HeadquartersShareScreen loads the share through
 * loadHeadquartersShare and passes the same MutableState holders to HeadquartersSharePayments, so
 * an allocation and its reload update state owned by the screen. The comma-list helpers at the end
 * convert between text fields and JSON string arrays.
 */
@file:JvmName("FinanceScreens")

package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.screens.SelectMonthAction
import app.ui.formatCurrency
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.time.YearMonth
import java.util.Locale

@Composable
internal fun HeadquartersShareScreen(api: APIClient) {
    // Set only at the end of the first LaunchedEffect run, after both the settings and the share
    // requests have returned.
    var loaded by remember { mutableStateOf(false) }
    // Editable opening-balance rows; a snapshot list, so replacing an element at an index
    // recomposes the rows.
    val opening = remember { mutableStateListOf<DraftItem>() }
    // Month names taken from the rows as loaded; edits to the month fields do not change this list
    // until the screen loads again.
    var months by remember { mutableStateOf<List<String>>(emptyList()) }
    // Stays false after a failed load, which disables every field and hides the add and save
    // buttons.
    var canManage by remember { mutableStateOf(false) }
    // Empty until the first save finishes, then holds the resolved success or failure text.
    var statusMessage by remember { mutableStateOf("") }
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Stays true after a later failed save; the status line still shows because statusMessage is
    // non-empty then.
    var saved by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The year's payments to headquarters (loadHeadquartersShare), each allocated to a month.
    val shareData = remember { mutableStateOf<Any?>(null) }
    // Holds the share's schedule object; HeadquartersSharePayments reads its startMonth to begin
    // each month menu.
    val shareSummary = remember { mutableStateOf<Any?>(null) }
    // Written by loadHeadquartersShare on a failed load, and passed on so the payments list can
    // show it.
    val shareError = remember { mutableStateOf<String?>(null) }
    // Passed to HeadquartersSharePayments as its saving flag, disabling the month buttons while an
    // allocation is in flight.
    val allocating = remember { mutableStateOf(false) }

    // stringResource is composable, so both texts are resolved here during composition and then
    // only read inside the save coroutine.
    val success = stringResource(R.string.txt_success)
    val failure = stringResource(R.string.txt_failure)

    // Posts only the opening balances, as {"openingBalances":{"months":[{"month","due"}]}}; rows
    // with a blank month or a blank amount are left out.
    fun save(rows: List<DraftItem>) {
        saving = true
        error = null
        scope.launch {
            val body = JSONObject().put(
                "openingBalances",
                JSONObject().put(
                    "months",
                    JSONArray(
                        rows
                            .filter { it.month.isNotBlank() && it.amount.isNotBlank() }
                            .map {
                                // A non-blank amount that does not parse, such as "12,5", is sent
                                // as 0.0.
                                JSONObject()
                                    .put("month", it.month)
                                    .put("due", it.amount.toDoubleOrNull() ?: 0.0)
                            },
                    ),
                ),
            )
            // The same settings path is read on load; the POST carries only this one section.
            val result = api.executeRaw(
                "/api/church/finance-settings",
                method = "POST",
                jsonBody = body.toString(),
            )
            // A result that is neither Success nor Error leaves error null but still shows the
            // failure text.
            if (result is APIResult.Success) {
                statusMessage = success
                saved = true
            } else {
                error = (result as? APIResult.Error)?.message
                statusMessage = failure
            }
            // Reset on both paths, so the save button becomes enabled again after a failure.
            saving = false
        }
    }

    // Keyed on Unit, so the loads run once each time the screen enters composition.
    LaunchedEffect(Unit) {
        // Plain GET; a failed result skips the settings fields but the share load below still
        // runs.
        val res = api.executeRaw("/api/church/finance-settings")
        if (res is APIResult.Success) {
            // A body that is not a JSON object throws here, inside the effect, since nothing in
            // this block catches it.
            val root = JSONObject(res.data)
            // Defaults to false when the key is missing, keeping the fields read-only.
            canManage = root.optBoolean("canManage", false)
            val monthRows = root.optJSONObject("openingBalances")?.optJSONArray("months")
            // Cleared before refilling so a reload replaces the rows instead of appending to them.
            opening.clear()
            if (monthRows != null) {
                for (index in 0 until monthRows.length()) {
                    val row = monthRows.optJSONObject(index) ?: continue
                    opening.add(
                        DraftItem(
                            month = row.optString("month"),
                            amount = "%.2f".format(Locale.US, row.optDouble("due", 0.0)),
                        ),
                    )
                }
            }
            // Taken after the loop, so rows skipped because they were not JSON objects are absent
            // here too.
            months = opening.map { it.month }
        }
        // Runs whether or not the settings load succeeded, and only after it, because the calls
        // are sequential.
        loadHeadquartersShare(api, shareData, shareSummary, shareError)
        // Set after both requests, so the early return below keeps the screen blank until then.
        loaded = true
    }

    // Nothing is shown until the first load has finished.
    if (!loaded) return

    // The card content is fixed in order: error, month summary, editable rows, manager buttons,
    // status line, then the payments list.
    FinanceSurface(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Shows only save errors; load errors from the share appear inside
            // HeadquartersSharePayments.
            error?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // A comma-separated line such as "Jan, Feb" for two loaded rows; hidden when nothing
            // loaded.
            if (months.isNotEmpty()) {
                Text(
                    months.joinToString(", "),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Each edit copies the row and writes it back at its index; the captured item is the
            // value from this composition.
            opening.forEachIndexed { index, item ->
                OutlinedTextField(
                    value = item.month,
                    onValueChange = { opening[index] = item.copy(month = it) },
                    enabled = canManage,
                    singleLine = true,
                    label = { Text(stringResource(R.string.field_month)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                // The amount stays text while editing and is parsed only when saving.
                OutlinedTextField(
                    value = item.amount,
                    onValueChange = { opening[index] = item.copy(amount = it) },
                    enabled = canManage,
                    singleLine = true,
                    label = { Text(stringResource(R.string.finance_amount)) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Both buttons exist only for managers; read-only users see the fields disabled and
            // nothing to add or save.
            if (canManage) {
                // New rows start blank and are dropped by the save filter unless both fields get
                // filled.
                TextButton(onClick = { opening.add(DraftItem(month = "", amount = "")) }) {
                    Text(stringResource(R.string.settings_opening_balances_add_month_row))
                }
                // Sends a copy of the list so later edits do not change the rows being serialized
                // by the running save.
                Button(
                    onClick = { save(opening.toList()) },
                    enabled = !saving,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The label does not change while saving; the button is just disabled.
                    Text(stringResource(R.string.personal_use_save))
                }
            }
            // Before any save both conditions are false, so no status line appears.
            if (saved || statusMessage.isNotEmpty()) {
                Text(
                    statusMessage,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Placed inside the same column so the payments list follows the opening-balance form.
            HeadquartersSharePayments(api, shareData, shareSummary, shareError, allocating, canManage)
        }
    }
}

/**
 * The year's headquarters share from the server: its payments into [data] (a JSONArray) and its
 * schedule into [summary]. An error result stores its message and keeps the earlier data.
 */
suspend fun loadHeadquartersShare(client: APIClient, data: MutableState<Any?>, summary: MutableState<Any?>, error: MutableState<String?>) {
    // The year is the current calendar year from the system clock, so the share always covers this
    // year only.
    when (val result = client.executeRaw("/api/finance/headquarters-share?year=${YearMonth.now().year}")) {
        is APIResult.Success -> JSONObject(result.data).let {
            // A missing "payments" array stores null, which makes HeadquartersSharePayments render
            // nothing.
            data.value = it.optJSONArray("payments")
            // A success leaves any earlier error message in place; only the data holders are
            // replaced.
            summary.value = it.optJSONObject("schedule")
        }
        else -> error.value = (result as? APIResult.Error)?.message
    }
}

/**
 * Each payment with a menu of the months it may be allocated to: none (the allocation taken back),
 * then from the share's start month up to the later of this month and the payment's own, at most 60;
 * picking one posts it (SelectMonthAction), which reloads the share.
 */
@Composable
private fun HeadquartersSharePayments(
    api: APIClient,
    data: MutableState<Any?>,
    summary: MutableState<Any?>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
    canManage: Boolean,
) {
    // Returns before any composable call when there is no payments array, so neither the error
    // text nor any rows show.
    val payments = data.value as? JSONArray ?: return
    // Scope handed to SelectMonthAction so the allocation request outlives a single click handler.
    val scope = rememberCoroutineScope()
    // A missing startMonth gives optString's empty string and a null summary gives null; both fail
    // YearMonth.parse, so start is null and each menu offers only the none entry, since
    // generateSequence with a null seed is empty.
    val start = runCatching { YearMonth.parse((summary.value as? JSONObject)?.optString("startMonth")) }.getOrNull()
    // Shown once above all payments, not per row.
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    // Entries that are not JSON objects are skipped, so the number of rows can be smaller than the
    // array length.
    for (index in 0 until payments.length()) {
        val entry = payments.optJSONObject(index) ?: continue
        // Keyed on the payment id, so if a reload puts a different payment at this position its
        // menu starts closed instead of inheriting the old state.
        val menuOpen = remember(entry.optString("id")) { mutableStateOf(false) }
        // The first seven characters of the date are read as a year-month; a date that does not
        // parse falls back to the current month, so end is never earlier than the current month.
        val end = maxOf(YearMonth.now(), runCatching { YearMonth.parse(entry.optString("date").take(7)) }.getOrElse { YearMonth.now() })
        // The description text takes the remaining width so the month button stays at the right
        // edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Amount is shown through formatCurrency, defaulting to 0.0 when the field is missing.
            Text(
                "${entry.optString("date")} · ${entry.optString("description")} · ${formatCurrency(entry.optDouble("amount", 0.0))}",
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.weight(1f),
            )
            // The button label is the payment's current allocation month, empty when none; it is
            // disabled for non-managers and during any allocation.
            TextButton(onClick = { menuOpen.value = true }, enabled = canManage && !saving.value) { Text(entry.optString("month")) }
            // The menu lists an empty value first, then months from start through end capped at
            // 60; for example, a start ten months before end gives eleven months plus the none
            // entry, twelve items in all.
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                (listOf("") + generateSequence(start) { it.plusMonths(1) }.takeWhile { it <= end }.take(60).map { it.toString() }).forEach { month ->
                    DropdownMenuItem(
                        text = { Text(month.ifEmpty { stringResource(R.string.none) }) },
                        onClick = SelectMonthAction(scope, menuOpen, saving, api, entry.optString("id"), month, error, data, summary),
                    )
                }
            }
        }
    }
}

/**
 * Editor for the financeRules headquarters-share section, whose fields are kept as text and
 * rebuilt into JSON on save.
 */
@Composable
fun FinanceRulesEditor(api: APIClient) {
    // Only becomes true at the end of the LaunchedEffect, whether the load succeeded, failed or
    // threw.
    var loaded by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var canManage by remember { mutableStateOf(false) }
    var hqEnabled by remember { mutableStateOf(false) }
    // Shown when the loaded share has no usable percent, and also used when a typed percent does
    // not parse on save.
    var percent by remember { mutableStateOf("10") }
    var hqRecipient by remember { mutableStateOf("") }
    var hqRecipientMs by remember { mutableStateOf("") }
    var hqBudgets by remember { mutableStateOf("") }
    var hqCategories by remember { mutableStateOf("") }
    var hqTerms by remember { mutableStateOf("") }
    var hqStartMonth by remember { mutableStateOf("") }
    // Opening months due before tracking began, stored under headquartersShare.opening.months.
    val opening = remember { mutableStateListOf<DraftItem>() }
    // Prior payments, each with the months it covers as comma-separated text.
    val payments = remember { mutableStateListOf<DraftPayment>() }
    // The last rules object loaded or saved; null hides the save button, and the save starts from
    // a copy of it so keys this form does not edit are kept.
    var rules by remember { mutableStateOf<JSONObject?>(null) }
    var saving by remember { mutableStateOf(false) }
    var saveSuccess by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Fills every field from the settings response; any exception it throws is handled by the
    // caller, not here.
    suspend fun loadSettings() {
        val result = api.executeRaw("/api/church/finance-settings")
        // On failure canManage stays false and rules stays null, so the form is read-only and
        // cannot be saved.
        if (result !is APIResult.Success) {
            error = (result as? APIResult.Error)?.message
            return
        }
        // A malformed body throws here and reaches the runCatching in the LaunchedEffect.
        val root = JSONObject(result.data)
        canManage = root.optBoolean("canManage", false)

        // A missing financeRules section starts from a minimal object holding only version 1.
        val loadedRules =
            root.optJSONObject("financeRules") ?: JSONObject().put("version", 1)
        rules = loadedRules

        val hqShare = loadedRules.optJSONObject("headquartersShare")
        // The checkbox reflects whether the section exists, not any flag inside it.
        hqEnabled = hqShare != null
        // optDouble yields NaN for a missing or non-numeric percent, which falls back to "10"; a
        // stored 12.5 becomes "12.5" and 10.0 becomes "10".
        percent =
            hqShare?.optDouble("percent")
                ?.takeUnless { it.isNaN() }
                ?.toString()?.removeSuffix(
                    ".0",
                ) ?: "10"
        // orEmpty covers a missing share; a missing key already yields optString's empty string.
        hqRecipient = hqShare?.optString("recipient").orEmpty()
        hqRecipientMs = hqShare?.optString("recipientMs").orEmpty()
        val paid = hqShare?.optJSONObject("paid")
        // A missing array becomes an empty string; ["A","B"] becomes "A, B", which splitCommaList
        // turns back into the same list on save.
        hqBudgets = paid?.optJSONArray("budgetCodes").toStringList().joinToString(", ")
        hqCategories = paid?.optJSONArray("categories").toStringList().joinToString(", ")
        hqTerms = paid?.optJSONArray("terms").toStringList().joinToString(", ")
        // Kept as free text; it is only trimmed on save, not checked as a year-month.
        hqStartMonth = hqShare?.optString("startMonth").orEmpty()

        // Both the month rows and the payment rows come from this nested object, and both lists
        // are cleared even when it is missing.
        val openingObj = hqShare?.optJSONObject("opening")
        opening.clear()
        val monthRows = openingObj?.optJSONArray("months")
        if (monthRows != null) {
            for (index in 0 until monthRows.length()) {
                val obj = monthRows.optJSONObject(index) ?: continue
                opening.add(
                    DraftItem(
                        month = obj.optString("month"),
                        amount = "%.2f".format(Locale.US, obj.optDouble("due", 0.0)),
                    ),
                )
            }
        }
        // Cleared before refilling so a reload does not duplicate the rows.
        payments.clear()
        val paymentRows = openingObj?.optJSONArray("payments")
        if (paymentRows != null) {
            for (index in 0 until paymentRows.length()) {
                val obj = paymentRows.optJSONObject(index) ?: continue
                // Each payment keeps its amount as two-decimal text and its months joined with
                // commas.
                payments.add(
                    DraftPayment(
                        date = obj.optString("date"),
                        amount = "%.2f".format(Locale.US, obj.optDouble("amount", 0.0)),
                        months = obj.optJSONArray("months").toStringList()
                            .joinToString(", "),
                    ),
                )
            }
        }
    }

    // Keyed on loaded: the first run loads and sets loaded, which relaunches the effect, and that
    // run returns at once.
    LaunchedEffect(loaded) {
        if (loaded) return@LaunchedEffect
        // Clears an earlier error before a new attempt.
        error = null
        // Any exception from the load, such as a malformed JSON body, is caught here and the
        // generic error shown. `loaded` still becomes true, so the spinner always stops. The form
        // shows whatever state was set before the failure, and saving stays hidden.
        runCatching { loadSettings() }
            .onFailure {
                // Replaces any message loadSettings had set before the exception.
                error = api.somethingWentWrong()
                // Clearing rules hides the save button even if loadSettings had already stored
                // them.
                rules = null
            }
        // Set on success and failure alike, so the column switches from spinner to form either
        // way.
        loaded = true
    }

    // Same card and column layout as the other screens, with the spinner shown inside it while
    // loading.
    FinanceSurface(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The spinner replaces the whole form until loaded is true.
            if (!loaded) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            } else {
                error?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // Unchecking hides the share fields but keeps their values in state, so checking
                // again restores them.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = hqEnabled,
                        onCheckedChange = { checked -> hqEnabled = checked },
                        enabled = canManage,
                    )
                    // Label for the checkbox; tapping the text does not toggle it.
                    Text(stringResource(R.string.settings_headquarters_share))
                }

                // All share fields, opening rows and payment rows sit under this flag.
                if (hqEnabled) {
                    // Percent is edited as raw text and parsed only when saving.
                    OutlinedTextField(
                        value = percent,
                        onValueChange = { percent = it },
                        enabled = canManage,
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = hqRecipient,
                        onValueChange = { hqRecipient = it },
                        enabled = canManage,
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = hqRecipientMs,
                        onValueChange = { hqRecipientMs = it },
                        enabled = canManage,
                        singleLine = true,
                    )
                    // Comma-separated budget codes, split and trimmed on save.
                    OutlinedTextField(
                        value = hqBudgets,
                        onValueChange = { hqBudgets = it },
                        enabled = canManage,
                        singleLine = true,
                    )
                    // Comma-separated categories, split and trimmed on save.
                    OutlinedTextField(
                        value = hqCategories,
                        onValueChange = { hqCategories = it },
                        enabled = canManage,
                        singleLine = true,
                        label = { Text(stringResource(R.string.finance_filter_categories)) },
                    )
                    // Comma-separated terms, split and trimmed on save.
                    OutlinedTextField(
                        value = hqTerms,
                        onValueChange = { hqTerms = it },
                        enabled = canManage,
                        singleLine = true,
                    )
                    // Free-text start month, trimmed on save.
                    OutlinedTextField(
                        value = hqStartMonth,
                        onValueChange = { hqStartMonth = it },
                        enabled = canManage,
                        singleLine = true,
                    )
                    // Each opening row edit copies the row and writes it back at its index.
                    opening.forEachIndexed { index, item ->
                        OutlinedTextField(
                            value = item.month,
                            onValueChange = { newMonth ->
                                opening[index] = item.copy(month = newMonth)
                            },
                            enabled = canManage,
                            singleLine = true,
                            label = { Text(stringResource(R.string.field_month)) },
                        )
                        OutlinedTextField(
                            value = item.amount,
                            onValueChange = { newAmount ->
                                opening[index] = item.copy(amount = newAmount)
                            },
                            enabled = canManage,
                            singleLine = true,
                            label = { Text(stringResource(R.string.finance_amount)) },
                        )
                    }
                    // Adding rows is offered only to managers; new rows start blank.
                    if (canManage) {
                        TextButton(onClick = { opening.add(DraftItem(month = "", amount = "")) }) {
                            Text(stringResource(R.string.settings_opening_balances_add_month_row))
                        }
                    }
                    // Each payment row has date, amount and months fields, edited the same way as
                    // the opening rows.
                    payments.forEachIndexed { index, item ->
                        OutlinedTextField(
                            value = item.date,
                            onValueChange = { newDate ->
                                payments[index] = item.copy(date = newDate)
                            },
                            enabled = canManage,
                            singleLine = true,
                            label = { Text(stringResource(R.string.finance_date)) },
                        )
                        OutlinedTextField(
                            value = item.amount,
                            onValueChange = { newAmount ->
                                payments[index] = item.copy(amount = newAmount)
                            },
                            enabled = canManage,
                            singleLine = true,
                            label = { Text(stringResource(R.string.finance_amount)) },
                        )
                        OutlinedTextField(
                            value = item.months,
                            onValueChange = { newMonths ->
                                payments[index] = item.copy(months = newMonths)
                            },
                            enabled = canManage,
                            singleLine = true,
                            label = { Text(stringResource(R.string.finance_offering_allocation_months)) },
                        )
                    }
                    // New payment rows start blank and are dropped on save unless date and amount
                    // are filled.
                    if (canManage) {
                        TextButton(
                            onClick = { payments.add(DraftPayment(date = "", amount = "", months = "")) },
                        ) {
                            Text(stringResource(R.string.settings_opening_balances_add_prior_row))
                        }
                    }
                }

                // Saving is offered only to managers, and only once the rules have loaded.
                if (canManage && rules != null) {
                    // Clears the error and the saved message before each attempt, and is disabled
                    // until the request returns.
                    Button(
                        onClick = {
                            saving = true
                            error = null
                            saveSuccess = false
                            scope.launch {
                                // Copied through a JSON string round trip, so changes to updated
                                // leave rules untouched until the server accepts them; the
                                // fallback matches the default used on load.
                                val updated = JSONObject((rules ?: JSONObject().put("version", 1)).toString())
                                // With the checkbox on, the whole headquartersShare section is
                                // rebuilt from the form and replaces the stored one.
                                if (hqEnabled) {
                                    updated.put("headquartersShare", JSONObject().apply {
                                        // Unparseable text saves as 10.0; for example "12,5" does
                                        // not parse with a comma and becomes 10.0.
                                        put("percent", percent.toDoubleOrNull() ?: 10.0)
                                        put("recipient", hqRecipient.trim())
                                        put("recipientMs", hqRecipientMs.trim())
                                        put(
                                            "paid",
                                            JSONObject()
                                                .put("budgetCodes", JSONArray(splitCommaList(hqBudgets)))
                                                .put("categories", JSONArray(splitCommaList(hqCategories)))
                                                .put("terms", JSONArray(splitCommaList(hqTerms))),
                                        )
                                        // An empty field saves as an empty string, not as a
                                        // missing key.
                                        put("startMonth", hqStartMonth.trim())
                                        put(
                                            "opening",
                                            JSONObject()
                                                .put(
                                                    "months",
                                                    JSONArray(
                                                        opening
                                                            .filter {
                                                                // Rows with a blank month or amount are dropped; a
                                                                // non-blank amount that does not parse saves as 0.0.
                                                                it.month.isNotBlank() && it.amount.isNotBlank()
                                                            }
                                                            .map {
                                                                JSONObject()
                                                                    .put("month", it.month)
                                                                    .put("due", it.amount.toDoubleOrNull() ?: 0.0)
                                                            },
                                                    ),
                                                )
                                                .put(
                                                    "payments",
                                                    JSONArray(
                                                        payments
                                                            .filter {
                                                                // Payments need a date and an amount to be kept;
                                                                // their months text becomes a string array, possibly
                                                                // empty.
                                                                it.date.isNotBlank() && it.amount.isNotBlank()
                                                            }
                                                            .map {
                                                                JSONObject()
                                                                    .put("date", it.date)
                                                                    .put("amount", it.amount.toDoubleOrNull() ?: 0.0)
                                                                    .put("months", JSONArray(splitCommaList(it.months)))
                                                            },
                                                    ),
                                                ),
                                        )
                                    })
                                } else {
                                    // With the checkbox off, the whole section goes, including its
                                    // opening months and payments.
                                    updated.remove("headquartersShare")
                                }
                                // The body wraps the rules as {"financeRules": ...}; keys outside
                                // this object are not sent.
                                val result = api.executeRaw(
                                    "/api/church/finance-settings",
                                    method = "POST",
                                    jsonBody = JSONObject().put("financeRules", updated).toString(),
                                )
                                if (result is APIResult.Success) {
                                    // Later saves start from what the server accepted.
                                    rules = updated
                                    saveSuccess = true
                                } else {
                                    // On failure rules keep their old value and the form keeps the
                                    // edits, so the user can try again.
                                    error = (result as? APIResult.Error)?.message
                                }
                                // Reset on both paths, re-enabling the button.
                                saving = false
                            }
                        },
                        enabled = !saving,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // A small spinner sits before the label while the request runs.
                        if (saving) {
                            CircularProgressIndicator(
                                strokeWidth = 2.dp,
                                modifier = Modifier.padding(end = 8.dp).size(16.dp),
                                color = MaterialTheme.colorScheme.onPrimary,
                            )
                        }
                        Text(stringResource(R.string.personal_use_save))
                    }
                    // Stays visible until the next save attempt clears it.
                    if (saveSuccess) {
                        Text(
                            text = stringResource(R.string.profile_saved),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Read-only view of the headquarters share report, reloaded as the year field changes.
 */
@Composable
internal fun CategoryPickerScreen(api: APIClient) {
    // Becomes true after the first load only; later loads do not touch it.
    var loaded by remember { mutableStateOf(false) }
    var year by remember { mutableStateOf<Int?>(null) }
    var report by remember { mutableStateOf<JSONObject?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Toggled by the text button below; the report stays hidden until opened.
    var showDetails by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Without a year the report is requested unfiltered.
    suspend fun loadShare() {
        // Taken before the request so a response for a year the user has since changed can be
        // discarded.
        val requested = year
        // A year of 2024 requests "?year=2024"; a null year leaves the query off.
        val path = year?.let { "/api/finance/headquarters-share?year=$it" }
            ?: "/api/finance/headquarters-share"
        val result = api.executeRaw(path)
        // Typing fast launches one request per keystroke; a response whose year no longer matches
        // the field leaves both report and error untouched.
        if (requested != year) return
        // Cleared to null on success, so an older error goes away once a request succeeds.
        var message: String? = null
        if (result is APIResult.Success) {
            // A failed request keeps the previous report visible next to the error.
            report = JSONObject(result.data)
        } else {
            message = (result as? APIResult.Error)?.message
        }
        error = message
    }

    // Keyed on loaded and year, but after the first load every relaunch returns early; year
    // changes reload through onValueChange instead.
    LaunchedEffect(loaded, year) {
        if (loaded) return@LaunchedEffect
        // Runs with year still null, so the first request is the unfiltered one.
        loadShare()
        loaded = true
    }

    FinanceSurface(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            error?.let {
                Text(
                    it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Shows the parsed year, not the typed text.
            OutlinedTextField(
                value = year?.toString().orEmpty(),
                onValueChange = {
                    year = it.toIntOrNull()
                    scope.launch { loadShare() }
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Shown only before the first load; later reloads show no spinner.
            if (!loaded) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
            // Toggles the report details without reloading.
            TextButton(onClick = { showDetails = !showDetails }) {
                Text(stringResource(R.string.settings_headquarters_share))
            }
            if (showDetails) {
                // Lists each top-level key with its value as opt returns it, so nested objects and
                // arrays appear as their JSON text.
                report?.let { data ->
                    data.keys().forEach { key ->
                        Text(
                            "$key: ${data.opt(key)}",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Single-switch screen that loads and saves the openingBalancesEnabled setting.
 */
@Composable
internal fun OpeningBalancesScreen(api: APIClient) {
    // The screen stays blank until this turns true.
    var loaded by remember { mutableStateOf(false) }
    var openingEnabled by remember { mutableStateOf(false) }
    // Set only when the first load fails, and never reset here, so saving stays disabled for this
    // screen's lifetime.
    var loadFailed by remember { mutableStateOf(false) }
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        val result = api.executeRaw("/api/church/finance-settings")
        if (result is APIResult.Success) {
            // A missing key counts as disabled.
            openingEnabled = JSONObject(result.data).optBoolean("openingBalancesEnabled", false)
        } else {
            error = (result as? APIResult.Error)?.message
            // Keeps the checkbox usable but blocks saving, so a default false cannot overwrite a
            // value that was never read.
            loadFailed = true
        }
        // Set on both paths so the layout shows the error when the load failed.
        loaded = true
    }

    // Nothing is shown until the first load has finished.
    if (!loaded) return

    FinanceSurface(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                stringResource(R.string.settings_opening_balances),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                stringResource(R.string.opening_balance_subtitle),
                style = MaterialTheme.typography.bodySmall,
            )
            // Holds either the load error or the last save error.
            error?.let {
                Text(
                    it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Disabled only while saving; after a failed load it can still be toggled, but the
            // save button stays off.
            Checkbox(
                checked = openingEnabled,
                onCheckedChange = { openingEnabled = it },
                enabled = !saving,
            )
            // Clears the error before posting, so only the latest outcome shows.
            Button(
                onClick = {
                    saving = true
                    error = null
                    scope.launch {
                        // The body carries only the switch value.
                        val result = api.executeRaw(
                            "/api/church/finance-settings",
                            method = "POST",
                            jsonBody = JSONObject().put("openingBalancesEnabled", openingEnabled).toString(),
                        )
                        // Only an Error result shows a message; a success shows nothing, and the
                        // checkbox simply keeps its value.
                        if (result is APIResult.Error) {
                            error = result.message
                        }
                        // Reset on both paths, re-enabling the checkbox and the button.
                        saving = false
                    }
                },
                enabled = !saving && !loadFailed,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.settings_opening_balances_save))
            }
        }
    }
}

/**
 * Splits on commas, trims each part and drops empty ones; " A, ,B " gives ["A","B"] and an empty
 * string gives an empty list, since its single empty part is filtered out. Returns an ArrayList so
 * it can be passed straight to JSONArray.
 */
internal fun splitCommaList(s: String): ArrayList<String> = s.split(",")
    .map { it.trim() }
    .filterTo(ArrayList()) { it.isNotEmpty() }

/**
 * Null gives an empty list, which lets callers chain optJSONArray results without a null check.
 */
private fun JSONArray?.toStringList(): List<String> {
    if (this == null) return emptyList()
    // Each element is read with optString, so non-string elements come back as their string form.
    return (0 until length()).map { optString(it) }
}

/** The same conversion for Kotlin callers outside this file. */
@JvmName("stringListOf")
fun toStringList(array: JSONArray?): List<String> = array.toStringList()
