/*
 * Provides a full-screen Compose form for creating or editing a ledger entry, plus a helper that
 * sends the system back press to a callback. EntryEditor seeds its field states once, from the
 * given entry or else from the preset. On every composition it reads the ledger snapshot to build
 * the kind, account, debt and category choices. Validation is also derived on each composition:
 * the amount must parse, and a transfer needs two different accounts; together these gate the Save
 * button. Saving assembles a fresh PFEntry through buildEntry and passes it to onSave before
 * onDismiss, while deleting and adding a category go through dialogs drawn over the form.
 */
@file:JvmName("TransactionEditorKt")

package app.finance.ui4

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import app.ui.localized
import app.ui.primaryButtonColors
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import app.finance.screens.PfEntryPreset
import app.finance.model.PFExporter as DebtFormat
import app.finance.model.Feature
import app.finance.model.PFAccount
import app.finance.model.PFDebt
import app.finance.model.PFEntry
import app.finance.model.TransactionKind
import app.ui.theme.ThemeSpacing.screenPadding as ScreenPadding
import app.ui.theme.SpacingMedium
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import androidx.compose.ui.text.font.FontWeight
import app.util.StringUtils
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Registers a back callback that runs onBack while enabled is true, for as long as this call stays
 * in composition. Only one callback object is created, and rememberUpdatedState lets it always
 * call the newest onBack lambda without registering again. Throws IllegalStateException when no
 * OnBackPressedDispatcherOwner is provided in the composition.
 */
@Composable
public fun handleBackPress(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack by rememberUpdatedState(onBack)
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    // Runs after each successful composition, so the callback's enabled flag follows the latest
    // argument without recreating or re-adding the callback.
    SideEffect {
        backCallback.isEnabled = enabled
    }
    val dispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on owner and dispatcher: if either changes, onDispose removes the old registration and
    // the callback is added to the new pair. Adding it with the lifecycle owner ties it to that
    // lifecycle, so the dispatcher calls it only while the owner is at least started.
    DisposableEffect(lifecycleOwner, dispatcher) {
        dispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

/**
 * A null entry means add mode; a non-null entry means edit mode, which keeps the entry id on save
 * and shows Delete. initialDate seeds the date field in both modes. Field states are remembered
 * without keys, so they take their initial values only on first composition; passing a different
 * entry or preset later does not reset the form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun EntryEditor(
    store: LedgerRepository,
    access: PlusFlagStore,
    entry: PFEntry?,
    initialDate: Long,
    preset: PfEntryPreset = PfEntryPreset(),
    onSave: (PFEntry) -> Unit,
    onDelete: (PFEntry) -> Unit,
    onDismiss: () -> Unit
) {
    // Not remembered, so it is fetched again on each recomposition, and the derived lists below
    // use whatever ledger the repository returns at that time.
    val snapshot = store.ledger
    val initialKind = entry?.transactionKind ?: preset.kind
    val kindState = remember { mutableStateOf(initialKind) }
    // Starts from the entry's stored minor amount, else the preset's, each formatted by
    // DebtFormat.formatMinor. With neither it starts empty, which leaves Save disabled without
    // showing an error.
    val amountState = remember {
        mutableStateOf(
            entry?.let { DebtFormat.formatMinor(it.amountMinor) }
                ?: preset.amountMinor?.let { DebtFormat.formatMinor(it) }
                ?: ""
        )
    }
    // The last fallback takes element 0 of the starting kind's default categories, so that list
    // must not be empty when neither the entry nor the preset names a category.
    val categoryState = remember {
        mutableStateOf(
            entry?.category ?: preset.category ?: initialKind.defaultCategories()[0]
        )
    }
    val subcategoryState = remember { mutableStateOf(entry?.subcategory) }
    val dateState = remember { mutableStateOf(initialDate) }
    val noteState = remember { mutableStateOf(entry?.note ?: "") }
    val accountIdState = remember { mutableStateOf(entry?.accountId ?: preset.accountId) }
    val toAccountIdState = remember { mutableStateOf(entry?.toAccountId ?: preset.toAccountId) }
    val debtIdState = remember { mutableStateOf(entry?.debtId ?: preset.debtId) }
    // Flags for the delete and new-category dialogs drawn after the form. searchTextState holds
    // the new-category name being typed, and a non-null errorMessageState shows the error dialog.
    val deleteDialogOpenState = remember { mutableStateOf(false) }
    val confirmDialogOpenState = remember { mutableStateOf(false) }
    val searchTextState = remember { mutableStateOf("") }
    val errorMessageState = remember { mutableStateOf<String?>(null) }

    val currency = snapshot.currencyCode

    // Without TRANSFERS only three chips appear, so TRANSFER can be the current kind only when it
    // comes from the entry or the preset.
    val kinds: List<TransactionKind> = if (access.allowsFeature(Feature.TRANSFERS)) {
        TransactionKind.entries
    } else {
        listOf(TransactionKind.INCOME, TransactionKind.EXPENSE, TransactionKind.GIVING)
    }

    // Unarchived accounts sorted by name, plus archived ones only when already chosen as the from
    // or to account. Example: Cash, Bank (archived) and Card, with the from account set to Bank,
    // give Bank, Card, Cash; with nothing selected they give Card, Cash. Recomputed when the
    // account list or either selection changes.
    val accounts = remember(
        snapshot.accounts,
        accountIdState.value,
        toAccountIdState.value
    ) {
        val list = mutableListOf<PFAccount>()
        for (account in snapshot.accounts) {
            if (!account.archived || account.id == accountIdState.value || account.id == toAccountIdState.value) {
                list.add(account)
            }
        }
        list.sortedWith(compareBy { it.name })
    }
    // Both account pickers and the account id written by buildEntry depend on this; without the
    // ACCOUNTS feature, or with no listed accounts, the saved entry carries no account.
    val showAccounts = access.allowsFeature(Feature.ACCOUNTS) && accounts.isNotEmpty()

    // Open debts, plus the one already linked to this entry
    val debts = remember(snapshot.debts, snapshot.entries, debtIdState.value) {
        val list = mutableListOf<PFDebt>()
        for (debt in snapshot.debts) {
            // Debts with a closed date are always left out, even the linked one. An open debt
            // stays if it is the linked one or if DebtFormat.remainingMinor over all ledger
            // entries is above zero, so a fully paid but still open debt drops out unless this
            // entry points to it.
            if (debt.id == debtIdState.value || DebtFormat.debtBalance(debt, snapshot, null) > 0L) {
                list.add(debt)
            }
        }
        list
    }
    // Debt linking is offered only for expenses; the kind chips also clear debtIdState when a kind
    // other than EXPENSE is chosen.
    val showDebts = kindState.value == TransactionKind.EXPENSE && access.allowsFeature(Feature.DEBTS) && debts.isNotEmpty()

    // Keeps the current category selectable even if it is not in the ledger's list
    val categories = remember(snapshot, kindState.value, categoryState.value) {
        val names = snapshot.categoryNamesFor(kindState.value)
        // Example: names Food and Rent with the current category Gym give Food, Rent, Gym; if Gym
        // is already listed, the names are used as they are.
        if (!names.contains(categoryState.value)) names + categoryState.value else names
    }

    // The parse result is cached per text; null means the text did not parse or is not above
    // zero, and that blocks saving.
    val parsedAmount = remember(amountState.value) { DebtFormat.parseMinor(amountState.value)?.takeIf { it > 0 } }
    // Flags only non-empty text that fails to parse; an empty field disables Save without marking
    // the field.
    val amountError = amountState.value.isNotEmpty() && parsedAmount == null
    // A transfer is valid only with both accounts chosen and different; for example, the same
    // account id on both sides gives false. Every other kind passes this check.
    val transferValid = !(kindState.value == TransactionKind.TRANSFER &&
        (accountIdState.value == null || toAccountIdState.value == null || accountIdState.value == toAccountIdState.value))
    val canSave = parsedAmount != null && transferValid

    // Builds a new PFEntry from the current states and returns null when the amount did not parse
    // or the transfer is invalid. In edit mode it copies the original id and the bill and import
    // links the form doesn't show; otherwise the id is whatever PFEntry() sets.
    fun buildEntry(): PFEntry? {
        if (parsedAmount == null || !transferValid) return null
        val newEntry = PFEntry(
            date = dateState.value,
            kind = kindState.value.name,
            amountMinor = parsedAmount,
            // Transfers always store the category "Transfer", whatever was picked; the subcategory is
            // still copied.
            category = if (kindState.value == TransactionKind.TRANSFER) "Transfer" else categoryState.value,
            subcategory = subcategoryState.value,
            note = noteState.value,
            // The account is dropped when the pickers are hidden, and the destination account is kept
            // only for transfers, so switching away from TRANSFER discards a chosen to-account.
            accountId = if (showAccounts) accountIdState.value else null,
            toAccountId = if (kindState.value == TransactionKind.TRANSFER) toAccountIdState.value else null,
            // Copied as held; the kind chips clear it whenever a kind other than EXPENSE is picked.
            debtId = debtIdState.value,
        )
        return entry?.let { newEntry.copy(id = it.id, recurringId = it.recurringId, importKey = it.importKey, importBatchId = it.importBatchId) } ?: newEntry
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.paper)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = ScreenPadding, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onDismiss, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
            Text(
                text = localized(if (entry == null) "Add entry" else "Edit entry"),
                modifier = Modifier.weight(1f),
                style = TextStyles.title.copy(fontWeight = FontWeight.SemiBold)
            )
            // When buildEntry returns null the click ends without saving; otherwise onSave runs
            // before onDismiss closes the editor.
            TextButton(
                onClick = {
                    val builtEntry = buildEntry() ?: return@TextButton
                    onSave(builtEntry)
                    onDismiss()
                },
                enabled = canSave,
                colors = primaryButtonColors()
            ) {
                Text(text = "Save")
            }
        }
        Column(
            modifier = Modifier
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ScreenPadding),
            verticalArrangement = Arrangement.spacedBy(SpacingMedium)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                for (kind in kinds) {
                    // Choosing a kind resets the category to the ledger's first name for that
                    // kind, or keeps the current one when that list is empty. It also clears the
                    // subcategory and clears the debt link unless the kind is EXPENSE. Tapping the
                    // chip that is already selected runs the same resets.
                    FilterChip(
                        selected = kindState.value == kind,
                        onClick = {
                            kindState.value = kind
                            categoryState.value = snapshot.categoryNamesFor(kind).firstOrNull() ?: categoryState.value
                            subcategoryState.value = null
                            if (kind != TransactionKind.EXPENSE) debtIdState.value = null
                        },
                        label = { Text(text = kind.label) },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            // Every keystroke is stored as typed and parsing happens in parsedAmount, so invalid
            // text stays visible with the error caption below it.
            OutlinedTextField(
                value = amountState.value,
                onValueChange = { amountState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Amount") },
                prefix = { Text(text = currency) },
                isError = amountError,
                singleLine = true
            )
            if (amountError) {
                Text(
                    text = localized("Enter an amount greater than zero, with at most 2 decimals."),
                    color = ColorTokens.critical,
                    style = TextStyles.caption
                )
            }
            // Transfers hide the category, subcategory and new-category controls, since buildEntry
            // stores a fixed category for them.
            if (kindState.value != TransactionKind.TRANSFER) {
                // Remembered inside this branch, so the open flag is dropped when the kind becomes
                // TRANSFER and starts closed when the branch returns.
                val categoryMenuOpenState = remember { mutableStateOf(false) }
                Box {
                    OutlinedButton(
                        onClick = { categoryMenuOpenState.value = true },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = categoryState.value)
                    }
                    DropdownMenu(
                        expanded = categoryMenuOpenState.value,
                        onDismissRequest = { categoryMenuOpenState.value = false }
                    ) {
                        for (category in categories) {
                            // Picking a category clears the subcategory, because subcategories are
                            // looked up per category and kind.
                            DropdownMenuItem(
                                text = { Text(text = category) },
                                onClick = {
                                    categoryState.value = category
                                    subcategoryState.value = null
                                    categoryMenuOpenState.value = false
                                }
                            )
                        }
                    }
                }
                // Looked up again for the current category and kind on every composition.
                val subcategories = snapshot.subcategoriesFor(categoryState.value, kindState.value)
                SubcategoryField(
                    subcategories,
                    subcategoryState.value,
                    onChange = { subcategoryState.value = it }
                )
                // Opens the new-category dialog with an empty name field and any earlier error
                // cleared.
                TextButton(
                    onClick = {
                        searchTextState.value = ""
                        errorMessageState.value = null
                        confirmDialogOpenState.value = true
                    }
                ) {
                    Text(text = "New category")
                }
            }
            if (showAccounts) {
                val fromMenuOpenState = remember { mutableStateOf(false) }
                Box {
                    OutlinedButton(
                        onClick = { fromMenuOpenState.value = true },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Shows the selected account's name, or a placeholder when the id is null
                        // or not among the listed accounts; the placeholder wording depends on
                        // whether this is a transfer's source side.
                        Text(
                            text = accounts.firstOrNull { it.id == accountIdState.value }?.name
                                ?: if (kindState.value == TransactionKind.TRANSFER) "From account" else "Account"
                        )
                    }
                    DropdownMenu(
                        expanded = fromMenuOpenState.value,
                        onDismissRequest = { fromMenuOpenState.value = false }
                    ) {
                        // Any listed account can be chosen for either side. Choosing the same one
                        // twice is allowed here; transferValid and the message below catch it.
                        for (account in accounts) {
                            DropdownMenuItem(
                                text = { Text(text = account.name) },
                                onClick = {
                                    accountIdState.value = account.id
                                    fromMenuOpenState.value = false
                                }
                            )
                        }
                    }
                }
                if (kindState.value == TransactionKind.TRANSFER) {
                    val toMenuOpenState = remember { mutableStateOf(false) }
                    Box {
                        OutlinedButton(
                            onClick = { toMenuOpenState.value = true },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(
                                text = accounts.firstOrNull { it.id == toAccountIdState.value }?.name
                                    ?: "To account"
                            )
                        }
                        DropdownMenu(
                            expanded = toMenuOpenState.value,
                            onDismissRequest = { toMenuOpenState.value = false }
                        ) {
                            for (account in accounts) {
                                DropdownMenuItem(
                                    text = { Text(text = account.name) },
                                    onClick = {
                                        toAccountIdState.value = account.id
                                        toMenuOpenState.value = false
                                    }
                                )
                            }
                        }
                    }
                    // Shown only once a from account is set and equals the to account; a missing
                    // account disables Save without any message.
                    if (accountIdState.value != null && accountIdState.value == toAccountIdState.value) {
                        Text(
                            text = localized("Choose two different accounts."),
                            color = ColorTokens.critical,
                            style = TextStyles.caption
                        )
                    }
                }
            }
            if (showDebts) {
                val debtMenuOpenState = remember { mutableStateOf(false) }
                Box {
                    OutlinedButton(
                        onClick = { debtMenuOpenState.value = true },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Falls back to the placeholder when no debt is linked or when the linked
                        // debt is not in the filtered list.
                        Text(
                            text = debts.firstOrNull { it.id == debtIdState.value }?.name ?: "Debt"
                        )
                    }
                    DropdownMenu(
                        expanded = debtMenuOpenState.value,
                        onDismissRequest = { debtMenuOpenState.value = false }
                    ) {
                        for (debt in debts) {
                            DropdownMenuItem(
                                text = { Text(text = debt.name) },
                                onClick = {
                                    debtIdState.value = debt.id
                                    debtMenuOpenState.value = false
                                }
                            )
                        }
                    }
                }
            }
            // The field text is always derived from dateState, so input that LocalDate.parse
            // rejects, including a partly typed date, is dropped and the last valid date is shown
            // again. Only complete ISO year-month-day text updates the state.
            OutlinedTextField(
                value = DateTimeFormatter.ISO_LOCAL_DATE.format(toLocalDate(dateState.value)),
                onValueChange = { text ->
                    runCatching { LocalDate.parse(text) }.getOrNull()?.let {
                        // Stores the start of that day in the device's default time zone, as epoch
                        // milliseconds.
                        dateState.value = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Date") },
                singleLine = true
            )
            OutlinedTextField(
                value = noteState.value,
                onValueChange = { noteState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Note") },
                singleLine = true
            )
            // Delete appears only in edit mode.
            if (entry != null) {
                TextButton(onClick = { deleteDialogOpenState.value = true }) {
                    Text(text = "Delete")
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // Pressing Add with blank or all-space text does nothing and leaves the dialog open.
    if (confirmDialogOpenState.value) {
        AlertDialog(
            onDismissRequest = { confirmDialogOpenState.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val name = searchTextState.value.trim()
                        if (name.isNotEmpty()) {
                            // The dialog closes whether addCategory succeeds or throws. On success
                            // the new name becomes the selected category; on failure the exception
                            // message goes to the error dialog.
                            val added = store.addCategory(name, kindState.value)
                            if (added != null) categoryState.value = added
                            else errorMessageState.value = snapshot.validateCategoryName(name, null, kindState.value) ?: "The category could not be saved."
                            confirmDialogOpenState.value = false
                        }
                    }
                ) {
                    Text(text = "Add")
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmDialogOpenState.value = false }) {
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "New category") },
            text = {
                OutlinedTextField(
                    value = searchTextState.value,
                    onValueChange = { searchTextState.value = it },
                    singleLine = true
                )
            }
        )
    }

    // Copied to a local so the smart cast to non-null holds inside the dialog's text lambda.
    val errorMessage = errorMessageState.value
    if (errorMessage != null) {
        AlertDialog(
            onDismissRequest = { errorMessageState.value = null },
            confirmButton = {
                TextButton(onClick = { errorMessageState.value = null }) {
                    Text(text = "OK")
                }
            },
            title = { Text(text = "Error") },
            text = { Text(text = errorMessage) }
        )
    }

    // Reachable only in edit mode, since the Delete button needs an entry. Confirming closes the
    // dialog, passes the original entry to onDelete, then dismisses the editor.
    if (deleteDialogOpenState.value) {
        AlertDialog(
            onDismissRequest = { deleteDialogOpenState.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        deleteDialogOpenState.value = false
                        if (entry != null) onDelete(entry)
                        onDismiss()
                    }
                ) {
                    Text(text = "Delete")
                }
            },
            dismissButton = {
                TextButton(onClick = { deleteDialogOpenState.value = false }) {
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "Delete entry?") }
        )
    }
}
