package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.Account
import app.finance.model.CategoryKind
import app.finance.model.PFSnapshot
import app.finance.model.RecurringRecord
import app.finance.model.TransactionKind
import app.finance.ui4.DateUtils
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import java.time.LocalDate
import app.ui.theme.ComposableContent

// The schedule editor form of the recurring-item dialog. (Its second variant, the dialog's save
// button built on a schedule session, was taken out: the session class exists nowhere and nothing
// built that variant; BillsScreen's save button is RememberedFormLambda's action.)
class ScheduleEditorContent(
    /**
     * The amount as Long?, supplied by the caller.
     */
    val amountOrSession: Any?,
    val store: PFSnapshot,
    val accounts: List<*>,
    val recordOrState: Any?,
    val titleState: MutableState<String>,
    val kindState: MutableState<TransactionKind>,
    val categoryState: MutableState<String>,
    val subcategoryState: MutableState<String?>,
    val amountTextState: MutableState<String>,
    /**
     * Holds the category List. recordOrState likewise holds a RecurringRecord?.
     */
    val categoriesOrState: Any?,
    val accountState: MutableState<String?>,
    val toAccountState: MutableState<String?>,
    val frequencyState: MutableState<CategoryKind>,
    val startDateState: MutableState<Long>,
    val hasEndDateState: MutableState<Boolean>,
    val endDateState: MutableState<Long>,
    val autoPostState: MutableState<Boolean>,
    val remindState: MutableState<Boolean>,
    val activeState: MutableState<Boolean>,
    val deleteDialogState: MutableState<Boolean>,
) : ComposableContent() {

    @Composable
    override fun Content() {
        val amountText = amountTextState.value
        // amount is supplied by the caller. This code never parses amountText itself; it only
        // compares the text length with whether amount is null.
        val amount = amountOrSession as Long?
        Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            OutlinedTextField(titleState.value, { titleState.value = it }, label = { Text(localized("Name")) }, singleLine = true)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // One chip is drawn per TransactionKind entry, in declaration order. Only the chip
                // equal to kindState.value is marked selected.
                for (kind in TransactionKind.entries) {
                    FilterChip(
                        selected = kindState.value == kind,
                        onClick = {
                            // A new kind starts on its first category, without a subcategory.
                            kindState.value = kind
                            categoryState.value = store.categoryNamesFor(kind).firstOrNull() ?: kind.name
                            subcategoryState.value = null
                        },
                        label = { Text(localized(kind.name.lowercase().replaceFirstChar { it.uppercase() })) },
                    )
                }
            }
            OutlinedTextField(
                amountText, { amountTextState.value = it },
                label = { Text(localized("Amount")) },
                prefix = { Text(store.currencyCode + " ") },
                isError = amountText.isNotEmpty() && amount == null,
                singleLine = true,
            )
            if (amountText.isNotEmpty() && amount == null) {
                Text(
                    localized("Enter an amount greater than zero, with at most 2 decimals."),
                    color = ColorTokens.errorColor(),
                    style = TextStyles.caption,
                )
            }
            val transfer = TransactionKind.TRANSFER
            // For TRANSFER the category menu and subcategory field are not drawn. categoryState
            // and subcategoryState keep whatever values they already had.
            if (kindState.value != transfer) {
                val categories = categoriesOrState as List<*>
                Picker(categoryState.value, categories.map { it.toString() to it.toString() }) { categoryState.value = it; subcategoryState.value = null }
                // Suggestions are looked up again on every pass from the current category and
                // kind, so a change to either refreshes the list.
                val suggestions = store.subcategoriesFor(categoryState.value, kindState.value)
                OutlinedTextField(
                    subcategoryState.value.orEmpty(), { subcategoryState.value = it.ifEmpty { null } },
                    label = { Text(localized(if (suggestions.isEmpty()) "Subcategory" else "Subcategory (" + suggestions.joinToString() + ")")) },
                    singleLine = true,
                )
            }
            // With no accounts, or fewer than two for a transfer, neither account picker is drawn.
            // A transfer then shows the hint instead, and other kinds show nothing here.
            val choices = accounts.map { it as Account }.map { it.id to it.name }
            if (choices.isNotEmpty() && (kindState.value != transfer || choices.size > 1)) {
                Picker(accountState.value, listOf<Pair<String?, String>>(null to localized("No account")) + choices) { accountState.value = it }
                // The destination picker appears only for transfers. It is built from the same
                // accounts list as the source picker.
                if (kindState.value == transfer) {
                    Picker(toAccountState.value, choices) { toAccountState.value = it }
                }
            } else if (kindState.value == transfer) {
                Text(
                    localized("Add at least two accounts to schedule a transfer."),
                    color = ColorTokens.warning,
                    style = TextStyles.small,
                )
            }
            Picker(frequencyState.value, CategoryKind.entries.map { it to localized(it.name.lowercase().replaceFirstChar { c -> c.uppercase() }) }) { frequencyState.value = it }
            // The field shows the date produced by DateUtils.dateOf from the stored Long; an edit
            // that reads as a date is stored back.
            DateField("First date", startDateState)
            SwitchRow("Has an end date", hasEndDateState)
            // Turning the switch off only hides the end-date field. Nothing resets endDateState,
            // so the earlier value survives a later switch back on.
            if (hasEndDateState.value) DateField("Last date", endDateState)
            SwitchRow("Post automatically on the due date", autoPostState)
            SwitchRow("Remind me", remindState)
            SwitchRow("Active", activeState)
            Text(
                localized("Automatic posting adds the entry for you; otherwise you confirm each one."),
                color = ColorTokens.secondaryTextColor(),
                style = TextStyles.small,
            )
            // Only an existing schedule can be deleted.
            if ((recordOrState as RecurringRecord?) != null) {
                TextButton(onClick = { deleteDialogState.value = true }) { Text(localized("Delete")) }
            }
        }
    }

    /** A button showing the chosen option's label, opening a menu of [options] (value to label). */
    @Composable
    private fun <T> Picker(selected: T, options: List<Pair<T, String>>, onPick: (T) -> Unit) {
        // Each menu's expanded flag starts as false and is kept across passes.
        val expanded = remember { mutableStateOf(false) }
        Box {
            OutlinedButton(onClick = { expanded.value = true }, modifier = Modifier.fillMaxWidth()) {
                Text(options.firstOrNull { it.first == selected }?.second ?: selected.toString())
            }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                options.forEach { (value, label) ->
                    DropdownMenuItem(text = { Text(label) }, onClick = { onPick(value); expanded.value = false })
                }
            }
        }
    }

    @Composable
    private fun DateField(label: String, state: MutableState<Long>) {
        val text = remember { mutableStateOf(DateUtils.dateOf(state.value).toString()) }
        OutlinedTextField(
            text.value,
            { edited ->
                text.value = edited
                runCatching { LocalDate.parse(edited) }.getOrNull()?.let { state.value = DateUtils.toEpochMillis(it) }
            },
            label = { Text(localized(label)) },
            singleLine = true,
        )
    }

    @Composable
    private fun SwitchRow(label: String, state: MutableState<Boolean>) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(localized(label), style = TextStyles.body)
            Switch(checked = state.value, onCheckedChange = { state.value = it })
        }
    }
}
