/*
 * Builds the church finance settings form in Compose and moves its data between the server's JSON
 * and editable state. financeSettingsScreen owns the rule rows, threshold and header words. Its
 * LaunchedEffect clears them, and loadFinanceSettings refills them through fillFromJsonArray and
 * joinNonBlank. rulesEditor then edits, reorders, adds and removes rows in place, and Save hands
 * those same state objects to FinanceSettingsSaver. The collection terms, the on-behalf switch and
 * the fiscal year month keep separate state and load in their own effects. FinanceSettingsScreen
 * stacks all the sections in one scrolling column.
 */
@file:JvmName("FinanceSettingsUi")

package app.finance.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui.FinanceResponseFieldsMapper
import app.notifications.SessionViewModel
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R as AppR
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun financeSettingsScreen(
    apiClient: APIClient,
) {
    // Starts false, so every field and button is disabled until a load reports canManage as true.
    val canManageState = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val loadingState = remember { mutableStateOf(false) }
    val savingState = remember { mutableStateOf(false) }
    val changedState = remember { mutableStateOf(false) }
    val savedState = remember { mutableStateOf(false) }

    // Snapshot lists, so adding, removing or moving a row recomposes the editors. destinations is
    // loaded and passed to the saver but has no editor in this form.
    val destinations = remember { mutableStateListOf<FieldStates>() }
    val statementRules = remember { mutableStateListOf<FieldStates>() }
    val incomeRules = remember { mutableStateListOf<FieldStates>() }
    val budgetRules = remember { mutableStateListOf<FieldStates>() }
    val notablePaymentThresholdState = remember { mutableStateOf("") }
    val statementHeaderWordsState = remember { mutableStateOf("") }
    // The rules object as loaded, or the default one. It stays null until a successful load, and
    // while it is null Save is disabled and its click does nothing.
    val financeRulesState = remember { mutableStateOf<JSONObject?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val headerWordsLabelText = stringResource(AppR.string.finance_settings_header_words_label)

    fun setError(message: String?) { errorState.value = message }

    // Keyed on canManage. A load that turns it from false to true restarts this effect, which
    // clears and loads a second time. The second load sets the same value, so the key then stays
    // put.
    LaunchedEffect(canManageState.value) {
        loadingState.value = true
        setError(null)
        // Everything is cleared first, so an error response leaves an empty form instead of the
        // rows from an earlier load.
        financeRulesState.value = null
        destinations.clear()
        statementRules.clear()
        incomeRules.clear()
        budgetRules.clear()
        notablePaymentThresholdState.value = ""
        statementHeaderWordsState.value = ""
        loadFinanceSettings(
            apiClient,
            destinations,
            statementRules,
            incomeRules,
            budgetRules,
            errorState,
            canManageState,
            notablePaymentThresholdState,
            statementHeaderWordsState,
            financeRulesState,
        )
        loadingState.value = false
    }

    SectionCard(modifier = Modifier.fillMaxWidth()) {
        // For example, with canManage true and loading false, starting a save makes this false and
        // locks every field until savingState is cleared.
        val isEnabled = canManageState.value && !loadingState.value && !savingState.value
        // Keyed on isEnabled, so a fresh state holding the current value is made whenever
        // isEnabled changes. The rule editors therefore follow the same gate as the text fields.
        val rulesEnabledState = remember(isEnabled) { mutableStateOf(isEnabled) }

        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = stringResource(AppR.string.finance_settings_statement_helper),
                style = TextStyles.counterStyle,
            )
            Text(
                text = stringResource(AppR.string.finance_settings_income_helper),
                style = TextStyles.counterStyle,
            )
            Text(
                text = stringResource(AppR.string.finance_settings_budget_helper),
                style = TextStyles.counterStyle,
            )
            Text(
                text = stringResource(AppR.string.finance_settings_threshold_helper),
                style = TextStyles.counterStyle,
            )
            Text(
                text = stringResource(AppR.string.finance_settings_header_words_helper),
                style = TextStyles.counterStyle,
            )
        }

        // The rule editors are gated like the text fields, by canManage, loading and saving, and
        // none passes a fourth label.
        rulesEditor(
            enabledState = rulesEnabledState,
            titleRes = AppR.string.finance_settings_statement_title,
            helperRes = AppR.string.finance_settings_statement_helper,
            rows = statementRules,
            labelsRes = Triple(
                AppR.string.finance_settings_statement_description_label,
                AppR.string.finance_settings_statement_destination_label,
                AppR.string.finance_settings_statement_fund_label,
            ),
        )

        rulesEditor(
            enabledState = rulesEnabledState,
            titleRes = AppR.string.finance_settings_income_title,
            helperRes = AppR.string.finance_settings_income_helper,
            rows = incomeRules,
            labelsRes = Triple(
                AppR.string.finance_settings_income_contains_label,
                AppR.string.finance_settings_statement_description_label,
                AppR.string.finance_settings_statement_fund_label,
            ),
        )

        rulesEditor(
            enabledState = rulesEnabledState,
            titleRes = AppR.string.finance_settings_budget_title,
            helperRes = AppR.string.finance_settings_budget_helper,
            rows = budgetRules,
            labelsRes = Triple(
                AppR.string.finance_settings_budget_contains_label,
                AppR.string.finance_settings_budget_match_label,
                AppR.string.finance_settings_statement_fund_label,
            ),
        )

        // Kept as raw text; it is parsed to a number only when Save is pressed.
        OutlinedTextField(
            value = notablePaymentThresholdState.value,
            onValueChange = { notablePaymentThresholdState.value = it },
            label = { Text(text = stringResource(AppR.string.finance_settings_threshold_field)) },
            enabled = isEnabled,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )

        // Holds one header word per line, since the load joins them with newlines.
        OutlinedTextField(
            value = statementHeaderWordsState.value,
            onValueChange = { statementHeaderWordsState.value = it },
            label = { Text(text = headerWordsLabelText) },
            enabled = isEnabled,
            minLines = 3,
            modifier = Modifier.fillMaxWidth(),
        )

        // The error from loading, when present, is shown above the Save button.
        errorState.value?.let { Text(text = it, color = ColorTokens.secondaryTextColor()) }
        if (savedState.value) Text(text = stringResource(AppR.string.finance_settings_saved), color = ColorTokens.secondaryTextColor())
        // The edited rows are written back into a copy of the loaded rules object and sent as one
        // PATCH; the saver reloads the form afterwards.
        TextButton(
            onClick = {
                val rules = financeRulesState.value ?: return@TextButton
                savingState.value = true
                savedState.value = false
                coroutineScope.launch {
                    // The threshold is trimmed and parsed here. For example, " 250 " becomes
                    // 250.0, while "" or "abc" becomes null.
                    FinanceSettingsSaver(
                        rules, destinations, statementRules, incomeRules, budgetRules,
                        notablePaymentThresholdState.value.trim().toDoubleOrNull(), apiClient, statementHeaderWordsState,
                        savedState, financeRulesState, errorState, canManageState, notablePaymentThresholdState, savingState,
                    ).save()
                }
            },
            enabled = isEnabled && financeRulesState.value != null,
        ) { Text(text = stringResource(AppR.string.fin_settings_save)) }
        // Drawn inside the same card, below the Save button, but it uses its own state and its own
        // save buttons.
        collectionTermsAndOnBehalf(apiClient)
    }
}

/**
 * The collection deposit terms (CollectionTermsLoader, saved by SaveCollectionTermsJob) and the
 * weekly report's on-behalf uploads switch (FinanceSettingsLoader, weeklyOnBehalfToggleCoroutine).
 */
@Composable
private fun collectionTermsAndOnBehalf(apiClient: APIClient) {
    // terms holds the stored list, and termsText holds the comma-joined text the user edits.
    val terms = remember { mutableStateListOf<String>() }
    val canChangeTerms = remember { mutableStateOf(false) }
    val defaultTerms = remember { mutableStateOf<List<String>>(emptyList()) }
    val termsDefault = remember { mutableStateOf(false) }
    val termsText = remember { mutableStateOf("") }
    val termsError = remember { mutableStateOf("") }
    val termsFailed = remember { mutableStateOf(false) }
    val termsMessage = remember { mutableStateOf("") }
    val termsSaving = remember { mutableStateOf(false) }
    val canChangeOnBehalf = remember { mutableStateOf(false) }
    val onBehalfLoaded = remember { mutableStateOf(false) }
    // Null until loaded; the Switch treats null as unchecked.
    val onBehalf = remember { mutableStateOf<Boolean?>(null) }
    val onBehalfError = remember { mutableStateOf<String?>(null) }
    val onBehalfSaving = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val savedText = stringResource(AppR.string.finance_settings_saved)
    // Runs in order: the terms load first, then termsText is built from whatever the loader put in
    // terms, and only then is the on-behalf setting loaded and copied into onBehalf.
    LaunchedEffect(Unit) {
        CollectionTermsLoader(apiClient, terms, canChangeTerms, defaultTerms, termsDefault).invoke(this)
        // For example, ["Cash", "Cheque"] becomes "Cash, Cheque", which splitCommaSeparated turns
        // back into the same list on save.
        termsText.value = terms.joinToString(", ")
        FinanceSettingsLoader(apiClient, canChangeOnBehalf, onBehalfLoaded).load()
        onBehalf.value = onBehalfLoaded.value
    }
    HorizontalDivider()
    OutlinedTextField(
        value = termsText.value,
        onValueChange = { termsText.value = it },
        label = { Text(text = "Collection deposit terms") },
        enabled = canChangeTerms.value && !termsSaving.value,
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
    if (termsMessage.value.isNotEmpty()) Text(text = termsMessage.value, color = ColorTokens.secondaryTextColor())
    TextButton(
        onClick = {
            termsSaving.value = true
            scope.launch {
                // The text is split before saving, so "Cash, , Cheque " is sent as ["Cash",
                // "Cheque"]. The saving flag is set just before launch, which disables the field
                // and button at once.
                SaveCollectionTermsJob(splitCommaSeparated(termsText.value), apiClient, terms, savedText, "Unable to save finance settings.",
                    termsDefault, termsError, termsFailed, termsMessage, termsSaving).save()
                // After the job returns, the field is rewritten from terms, so it shows the list
                // in its ", "-joined form.
                termsText.value = terms.joinToString(", ")
            }
        },
        enabled = canChangeTerms.value && !termsSaving.value,
    ) { Text(text = "Save collection terms") }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = "Weekly report uploads on behalf", modifier = Modifier.weight(1f))
        // onBehalfSaving is set in the click handler before the coroutine starts, so a second
        // toggle cannot be made while the first is in flight.
        Switch(
            checked = onBehalf.value == true,
            onCheckedChange = { enabled ->
                onBehalfSaving.value = true
                scope.launch { weeklyOnBehalfToggleCoroutine(apiClient, enabled, onBehalf, onBehalfError, onBehalfSaving) }
            },
            enabled = canChangeOnBehalf.value && !onBehalfSaving.value,
        )
    }
    onBehalfError.value?.let { Text(text = it, color = ColorTokens.secondaryTextColor()) }
}

/**
 * The church's finance settings as a sub-screen of Settings, with a back button over the form and,
 * below it, the headquarters share rules, the fiscal year's start month, the share's monthly dues
 * and the opening balances switch.
 */
@Composable
fun FinanceSettingsScreen(authViewModel: SessionViewModel, onBack: () -> Unit) {
    // The topBar holds only the back button.
    Scaffold(
        topBar = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        containerColor = ColorTokens.background,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each section draws and saves on its own. financeSettingsScreen and
            // fiscalYearStartMonth each fetch their data in their own LaunchedEffect.
            financeSettingsScreen(authViewModel.apiClient)
            FinanceRulesEditor(authViewModel.apiClient)
            fiscalYearStartMonth(authViewModel)
            HeadquartersShareScreen(authViewModel.apiClient)
            CategoryPickerScreen(authViewModel.apiClient)
            OpeningBalancesScreen(authViewModel.apiClient)
        }
    }
}

/**
 * The fiscal year's start month: loaded by fetchFinanceSettings, picked in SlotRenderer's field and
 * menu, saved by FiscalYearStartSaver.
 */
@Composable
private fun fiscalYearStartMonth(session: SessionViewModel) {
    val loading = remember { mutableStateOf(false) }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val success = remember { mutableStateOf<String?>(null) }
    // Null means not yet known. Only an explicit true enables the month picker and Save.
    val canManage = remember { mutableStateOf<Boolean?>(null) }
    // A 1-based month number, so the default 1 is January until the fetch replaces it.
    val month = remember { mutableIntStateOf(1) }
    val expanded = remember { mutableStateOf(false) }
    // Built once: pairs 1 to 12 with full English month names, for example 3 to "March", whatever
    // the device locale.
    val months = remember { (1..12).map { it to Month.of(it).getDisplayName(TextStyle.FULL, Locale.ENGLISH) } }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the settings are fetched once when the section first appears.
    LaunchedEffect(Unit) { fetchFinanceSettings(session, loading, error, canManage, month) }
    val enabled = canManage.value == true && !loading.value && !saving.value
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        HorizontalDivider()
        Text(text = stringResource(AppR.string.fiscal_year_start_month), style = TextStyles.buttonStyle)
        Text(text = stringResource(AppR.string.fiscal_year_boundaries), style = TextStyles.counterStyle, color = ColorTokens.secondaryTextColor())
        Box {
            // Tapping the field opens the menu only when enabled; dismissing the menu closes it
            // again.
            Column(Modifier.clickable(enabled = enabled) { expanded.value = true }) { SlotRenderer(months, month, expanded, 0)(this) }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) { SlotRenderer(months, month, expanded, 1)(this) }
        }
        (error.value ?: success.value)?.let { Text(text = it, color = ColorTokens.secondaryTextColor()) }
        // When an error is set, it is shown in place of the success text.
        TextButton(
            onClick = { scope.launch { FiscalYearStartSaver(session, saving, error, success, month)(this) } },
            enabled = enabled,
        ) { Text(text = stringResource(AppR.string.save)) }
    }
}

/**
 * Replaces the list's contents with one mapped entry per JSON object in the named array.
 */
fun fillFromJsonArray(
    obj: JSONObject,
    list: SnapshotStateList<*>,
    key: String,
    mapper: (JSONObject) -> Any,
) {
    // The list is cleared before the key is checked, so a missing array still empties the list.
    list.clear()
    val arr = obj.optJSONArray(key)
    if (arr == null) { return }
    for (i in 0 until arr.length()) {
        // optJSONObject returns null for elements that are not objects, so those elements are
        // skipped.
        val item = arr.optJSONObject(i)
        if (item != null) {
            // The cast is erased at runtime, so a mapper result of the wrong type is added without
            // error and fails only when the element is read as the list's real type.
            @Suppress("UNCHECKED_CAST")
            (list as SnapshotStateList<Any>).add(mapper(item))
        }
    }
}

/**
 * Reads the finance-settings response and fills the form state. Only a Success changes the lists,
 * threshold, header words and rules object; the caller clears them beforehand.
 */
suspend fun loadFinanceSettings(
    apiClient: APIClient,
    destinations: SnapshotStateList<FieldStates>,
    statementRules: SnapshotStateList<FieldStates>,
    incomeRules: SnapshotStateList<FieldStates>,
    budgetRules: SnapshotStateList<FieldStates>,
    errorState: MutableState<String?>,
    canManageState: MutableState<Boolean>,
    notablePaymentThresholdState: MutableState<String>,
    statementHeaderWordsState: MutableState<String>,
    financeRulesState: MutableState<JSONObject?>,
) {
    when (val res = apiClient.executeRaw("/api/church/finance-settings")) {
        is APIResult.Success -> {
            val json = JSONObject(res.data)
            // A missing canManage counts as false.
            canManageState.value = json.optBoolean("canManage", false)
            // When the response has no financeRules, a new object holding only version 1 stands
            // in. It gives every list nothing to fill and still gives Save an object to write
            // into.
            val rules = json.optJSONObject("financeRules") ?: JSONObject().put("version", 1)

            fillFromJsonArray(rules, destinations, "specialOfferingDestinations", FinanceResponseFieldsMapper::parseDestination)
            fillFromJsonArray(rules, statementRules, "statementImportRules", FinanceResponseFieldsMapper::parseStatementRule)
            fillFromJsonArray(rules, incomeRules, "incomeImportRules", FinanceResponseFieldsMapper::parseIncomeRule)
            fillFromJsonArray(rules, budgetRules, "budgetMatchRules", FinanceResponseFieldsMapper::parseBudgetRule)

            // A missing key, a null, or a value optDouble reads as NaN all give "". Otherwise ".0"
            // is dropped: 250.0 becomes "250", 12.5 stays "12.5", and 1.0E7 stays "1.0E7".
            val threshold = rules.takeIf { it.has("notablePaymentThreshold") && !it.isNull("notablePaymentThreshold") }
                ?.optDouble("notablePaymentThreshold")
                ?.takeIf { !it.isNaN() }
                ?.toString()
                ?.removeSuffix(".0")
                .orEmpty()
            notablePaymentThresholdState.value = threshold

            val headerWordsArray = rules.optJSONArray("statementHeaderWords")
            statementHeaderWordsState.value = joinNonBlank(headerWordsArray, "\n")

            // Stored last, so financeRulesState is non-null, and Save enabled, only after every
            // field has been filled.
            financeRulesState.value = rules
        }
        is APIResult.Error -> errorState.value = res.message
        else -> errorState.value = null
    }
}

// Editor for a list of rule rows; the optional fourth field is shown only when its label is given.
@Composable
fun rulesEditor(
    enabledState: MutableState<Boolean>,
    titleRes: Int,
    helperRes: Int,
    rows: SnapshotStateList<FieldStates>,
    fourthLabelRes: Int? = null,
    labelsRes: Triple<Int, Int, Int>,
) {
    HorizontalDivider()
    Text(text = stringResource(titleRes), color = ColorTokens.primaryTextColor(), style = TextStyles.buttonStyle)
    Text(text = stringResource(helperRes), style = TextStyles.counterStyle, color = ColorTokens.secondaryTextColor())

    // Each field writes straight into its row's own state, so edits survive reordering because the
    // row object moves with them.
    rows.forEachIndexed { index, rowState ->
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            OutlinedTextField(
                value = rowState.first.value,
                onValueChange = { next -> rowState.first.value = next },
                label = { Text(text = stringResource(labelsRes.first)) },
                enabled = enabledState.value,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = rowState.second.value,
                onValueChange = { next -> rowState.second.value = next },
                label = { Text(text = stringResource(labelsRes.second)) },
                enabled = enabledState.value,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = rowState.third.value,
                onValueChange = { next -> rowState.third.value = next },
                label = { Text(text = stringResource(labelsRes.third)) },
                enabled = enabledState.value,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            if (fourthLabelRes != null) {
                OutlinedTextField(
                    value = rowState.fourth.value,
                    onValueChange = { next -> rowState.fourth.value = next },
                    label = { Text(text = stringResource(fourthLabelRes)) },
                    enabled = enabledState.value,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // The move and remove buttons are hidden entirely, not just disabled, when editing is
            // off.
            if (enabledState.value) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Moves the row up one place: at index 2 of [a, b, c], removing c leaves [a,
                    // b], and adding it at 1 gives [a, c, b].
                    TextButton(
                        onClick = {
                            if (index > 0) { rows.add(index - 1, rows.removeAt(index)) }
                        },
                        enabled = index > 0,
                    ) { Text("↑") }
                    // Moves the row down one place: at index 0 of [a, b, c], removing a leaves [b,
                    // c], and adding it at 1 gives [b, a, c].
                    TextButton(
                        onClick = {
                            if (index < rows.size - 1) { rows.add(index + 1, rows.removeAt(index)) }
                        },
                        enabled = index < rows.size - 1,
                    ) { Text("↓") }
                    Spacer(modifier = Modifier.weight(1f))
                    // Removes by the index captured when the row was drawn; the following rows
                    // shift up and are redrawn with new indexes.
                    TextButton(
                        onClick = { rows.removeAt(index) },
                    ) { Text("✕") }
                }
            }
        }
    }
    if (enabledState.value) {
        // Appends a blank row at the end.
        TextButton(onClick = { rows.add(FieldStates("", "", "")) }) { Text("+") }
    }
}

/**
 * Splits on commas, trims each piece and drops empty ones: " a, ,b ," gives ["a", "b"], and ""
 * gives an empty list.
 */
fun splitCommaSeparated(raw: String): List<String> {
    return raw.split(",").map { value -> value.trim() }.filter { value -> value.isNotEmpty() }
}

/**
 * Joins the array's non-blank strings. For example, ["Date", "  ", "Amount"] with "\n" gives
 * "Date\nAmount", and a null array gives "".
 */
fun joinNonBlank(array: JSONArray?, separator: String): String {
    if (array == null) return ""
    val out = mutableListOf<String>()
    for (i in 0 until array.length()) {
        val value = array.optString(i)
        if (value.isBlank().not()) {
            out.add(value)
        }
    }
    return out.joinToString(separator)
}
