package app.finance.update

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.finance.model.Account
import app.finance.model.AccountType
import app.finance.model.ImportCandidate
import app.finance.model.ImportGroup
import app.finance.model.PFEntry
import app.finance.model.PFExporter
import app.finance.model.PFImportBatch
import app.finance.model.accountBalance
import app.finance.model.CategoryRule
import app.finance.model.CustomCategory
import app.finance.model.DebtRecord
import app.finance.model.DescriptionNormalizer
import app.finance.model.PFSnapshot
import app.finance.model.ListSorter
import app.finance.model.MerchantGroup
import app.finance.model.NewSubscriptionFound
import app.finance.model.RecurringRecord
import app.finance.model.TransactionKind
import app.finance.state.LoadResult
import app.finance.ui4.DateUtils
import app.finance.ui4.isLoaded
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/** Persists and mutates the single active Personal Finance ledger on-device. */
class LedgerRepository(context: Context, fileKey: String) {
    /**
     * Unknown keys are ignored so older builds can still read files written with newer fields.
     * Defaults are always written out.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val file: File
    private val fileWriter: (File, ByteArray) -> Unit = { target, bytes -> target.writeBytes(bytes) }

    val ledgerState: MutableState<PFSnapshot>
    private var loadedFromFile = false
    val loadState: MutableState<LedgerLoadState>
    val errorMessage: MutableState<String?>

    init {
        val directory = File(context.filesDir, "PersonalFinance").also { it.mkdirs() }
        // Sanitised so an arbitrary key can't escape the directory.
        val safeKey = fileKey.filter { it.isLetterOrDigit() || it == '-' }.ifEmpty { "unknown" }
        file = File(directory, "$safeKey.json")
        // load() runs before the states are created because it decides their starting values.
        val loaded = load()
        ledgerState = mutableStateOf(loaded.snapshot)
        errorMessage = mutableStateOf(null)
        loadState = mutableStateOf(loaded.state)
        loadedFromFile = loaded.loadedFromFile
    }

    val ledger: PFSnapshot get() = ledgerState.value

    /** Reads the file again ("Try again" after a failed read) and takes what it gives. */
    fun reload() {
        val loaded = load()
        ledgerState.value = loaded.snapshot
        loadState.value = loaded.state
        loadedFromFile = loaded.loadedFromFile
        errorMessage.value = null
    }

    /** Adds a category for [kind]; returns the trimmed name, or null when it is invalid or not saved. */
    fun addCategory(name: String, kind: TransactionKind): String? {
        // Validation sees the raw name but the trimmed name is stored, so "Food " and "Food" are
        // treated as the same name.
        if (ledger.validateCategoryName(name, null, kind) != null) return null
        val trimmed = name.trim()
        return if (update { it.copy(customCategories = it.customCategories + CustomCategory(kind = kind.name, name = trimmed)) }) trimmed else null
    }

    /** Whether no entry references [account]. */
    fun isAccountUnused(account: Account): Boolean =
        !ledger.entries.any { it.accountId == account.id || it.toAccountId == account.id }

    /** Recategorizes [group]'s entries of [kind]; returns how many were changed. */
    fun countEntries(
        group: MerchantGroup,
        kind: TransactionKind,
        category: String,
        subcategory: String?
    ): Int {
        // The set holds the ids of the group's entries.
        val members = group.entryIds.toSet()
        var count = 0
        // If update refuses to save, this transform never runs and 0 is returned.
        update { snapshot ->
            count = 0
            snapshot.copy(
                rules = withUpsertedRule(
                    snapshot.rules,
                    group.key,
                    kind,
                    category,
                    subcategory
                ),
                entries = snapshot.entries.map { entry ->
                    if (entry.kind != kind.name || entry.id !in members) {
                        entry
                    } else {
                        count += 1
                        entry.copy(category = category, subcategory = subcategory)
                    }
                }
            )
        }
        return count
    }

    private fun load(): LoadResult {
        // The time is taken once, at second precision. The UTC "yyyyMMdd'T'HHmmss'Z'" names
        // therefore sort in time order, which lets maxOrNull pick the newest archive.
        val archiveUnixSeconds = System.currentTimeMillis() / 1000
        // With no ledger file, a leftover `.corrupt-` archive is still reported, so an earlier
        // failure isn't hidden behind a fresh empty ledger.
        val recovery: LedgerRecovery = if (!file.exists()) {
            MissingFile(
                file.parentFile
                    ?.list()
                    ?.filter { it.startsWith("${file.name}.corrupt-") }
                    ?.maxOrNull()
            )
        } else run read@{
            val text = try {
                file.readText()
            } catch (error: Exception) {
                // Cancellation is rethrown so it is never recorded as a read failure.
                if (error is CancellationException) throw error
                return@read ReadFailed(error.message ?: error.toString())
            }
            try {
                val decoded = json.decodeFromString(PFSnapshot.serializer(), text)
                Decoded(decoded)
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                val detail = error.message ?: error.toString()
                val name = file.name
                val timestamp = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date(archiveUnixSeconds * 1000))
                val archiveName = "$name.corrupt-$timestamp"
                // If the rename fails, the bad data stays under the original name, and preservedAs
                // reports that name.
                if (file.renameTo(File(file.parentFile, archiveName))) {
                    DecodeFailed(archiveName, detail)
                } else {
                    DecodeFailed(name, detail)
                }
            }
        }
        // The state stays NothingLoaded unless a failure is found or the decoded snapshot is
        // isLoaded.
        var state: LedgerLoadState = NothingLoaded
        when (recovery) {
            is MissingFile -> recovery.preservedAs?.let { state = Failed(UnresolvedEarlierFailure(it)) }
            is ReadFailed -> state = Failed(Unreadable(recovery.detail))
            is DecodeFailed -> state = Failed(Undecodable(recovery.preservedAs, recovery.detail))
            is Decoded -> if (recovery.snapshot.isLoaded) state = LoadedState
        }
        return when (recovery) {
            is Decoded -> LoadResult(recovery.snapshot, state, recovery.snapshot.isLoaded)
            is MissingFile -> LoadResult(PFSnapshot(currencyCode = "MYR"), state, false)
            is ReadFailed, is DecodeFailed -> LoadResult(PFSnapshot(currencyCode = "MYR"), state, true)
        }
    }

    /** Deletes the month's entries matching the filters; returns how many were removed, or 0 if nothing was saved. */
    fun countIdsInMonth(
        millis: Long,
        accountId: String?,
        importedOnly: Boolean
    ): Int {
        val allEntries = ledger.entries
        val yearMonth = YearMonth.from(DateUtils.localDateOf(millis))
        val start = DateUtils.startOfMonth(yearMonth)
        val end = DateUtils.endOfMonth(yearMonth)
        val targetIds =
            allEntries
                .filter { it.date >= start && it.date < end }
                .sortedWith(ListSorter.newestFirst())
                .filter { entry ->
                    if (importedOnly && entry.importKey == null) return@filter false
                    // A transfer matches when the account is on either side.
                    if (accountId != null &&
                        entry.accountId != accountId && entry.toAccountId != accountId
                    ) {
                        return@filter false
                    }
                    true
                }
                .map { it.id }
                .toSet()
        // Nothing matched, so nothing is written.
        if (targetIds.isEmpty()) return 0
        val removed = update { snapshot ->
            snapshot.copy(entries = snapshot.entries.filterNot { it.id in targetIds })
        }
        return if (removed) targetIds.size else 0
    }

    fun update(transform: (PFSnapshot) -> Any?): Boolean {
        // Every change is blocked while the load is Failed, until a successful save replaces
        // loadState.
        if (loadState.value is Failed) {
            errorMessage.value = "Your Personal Finance data couldn't be opened, so changes aren't being saved."
            return false
        }
        // This stops an empty snapshot from overwriting a file that held loaded data.
        if (loadedFromFile && !ledger.isLoaded) {
            errorMessage.value =
                "This change wasn't saved because it would replace data that hasn't been loaded."
            return false
        }
        // The in-memory state changes before save(). A failed save only sets errorMessage, and
        // true is still returned.
        ledgerState.value = transform(ledger) as PFSnapshot
        save()
        return true
    }

    /** Moves an unreadable ledger file aside under a `.corrupt-` name. */
    fun archiveUnreadableLedger() {
        val state = loadState.value
        // Only the Unreadable case is archived. loadState is left Failed, so saving stays blocked.
        if (state is Failed && state.failure is Unreadable) {
            if (file.exists()) {
                val timestamp = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date())
                file.renameTo(File(file.parentFile, "${file.name}.corrupt-$timestamp"))
            }
        }
    }

    /**
     * "Start fresh": sets the damaged file aside (load() already did so for one it couldn't
     * decode) and saves a new, empty ledger, so that a later load no longer reports the archive.
     */
    fun archiveCorruptFile() {
        archiveUnreadableLedger()
        // A file that couldn't be set aside is not written over.
        if (file.exists()) return
        ledgerState.value = PFSnapshot(currencyCode = "MYR")
        save()
    }

    fun save() {
        val names = errorMessage
        val directory = file.parentFile ?: return
        val candidate =
            File(directory, "${file.name}.tmp-${UUID.randomUUID()}")
        try {
            directory.mkdirs()
            fileWriter(candidate, json.encodeToString(PFSnapshot.serializer(), ledger).encodeToByteArray())
            // Writing to a tmp file and then making an atomic move means the ledger file always
            // holds either the old or the new full content.
            Files.move(
                candidate.toPath(),
                file.toPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
            names.value = null
            // After a successful write, the load state follows what was saved, which clears any
            // earlier Failed state.
            loadedFromFile = ledger.isLoaded
            loadState.value = if (loadedFromFile) LoadedState else NothingLoaded
        } catch (error: Exception) {
            // The write (or encode) failed: drop the tmp file and leave `loadedFromFile` untouched.
            if (error is CancellationException) throw error
            candidate.delete()
            names.value = error.message ?: error.toString()
        }
    }

    /** Adds an empty credit-card statement linked to [account] unless one already exists. */
    fun addCreditCardAccount(account: Account) {
        // Only one statement is created per account; repeat calls do nothing.
        val alreadyLinked = ledger.debts.any { it.linkedAccountId == account.id }
        if (alreadyLinked) return
        val now = System.currentTimeMillis()
        val debt = DebtRecord(
            startingBalanceMinor = 0L,
            addedDate = now,
            name = account.name,
            kind = "CREDIT_CARD",
            linkedAccountId = account.id
        )
        update { it.copy(debts = it.debts + debt) }
    }

    /**
     * Tracks a charge the insights found repeating monthly as a monthly bill from today; this
     * month's charge counts as handled.
     */
    fun addBill(found: NewSubscriptionFound) {
        val now = System.currentTimeMillis()
        val bill = RecurringRecord(
            title = DescriptionNormalizer.formatKey(found.merchantKey), kind = TransactionKind.EXPENSE.name,
            amountMinor = found.amountMinor, category = "Other expense", frequency = "MONTHLY",
            startDate = now, lastHandledDate = now,
        )
        update { it.copy(recurring = it.recurring + bill) }
    }

    /**
     * Posts the due dates of the active bills set to post automatically, each entry as Pay on
     * "Due now" records it, and marks each bill's last posted date handled.
     */
    fun postAutomaticBills() {
        val due = ledger.recurring.filter { it.autoPost }.map { it to PFExporter.recurringDates(it) }.filter { it.second.isNotEmpty() }
        if (due.isEmpty()) return
        val lastDates = due.associate { (item, dates) -> item.id to dates.last() }
        val entries = due.flatMap { (item, dates) ->
            dates.map { date ->
                PFEntry(
                    date = date, kind = item.kind, amountMinor = item.amountMinor, category = item.category,
                    subcategory = item.subcategory, note = item.title, accountId = item.accountId,
                    toAccountId = item.toAccountId, recurringId = item.id,
                )
            }
        }
        update { snapshot ->
            snapshot.copy(
                recurring = snapshot.recurring.map { r -> lastDates[r.id]?.let { r.copy(lastHandledDate = it) } ?: r },
                entries = snapshot.entries + entries,
            )
        }
    }

    /**
     * Adds the [lines] chosen on the statement import screen to [accountId] as one import batch of [fileName];
     * returns how many were added. Outflows are taken from the account, inflows paid into it.
     */
    fun importStatementLines(accountId: String, lines: List<ImportCandidate>, fileName: String): Int {
        val batch = PFImportBatch(fileName = fileName, accountId = accountId)
        val entries = lines.map { line ->
            val transfer = line.kind == TransactionKind.TRANSFER
            PFEntry(
                date = line.date, kind = line.kind.name, amountMinor = line.amountMinor, category = line.category,
                subcategory = line.subcategory, note = line.description,
                accountId = if (!transfer || line.isOutflow) accountId else null,
                toAccountId = if (transfer && !line.isOutflow) accountId else null,
                importKey = line.importKey, importBatchId = batch.id,
            )
        }
        return if (update { it.copy(entries = it.entries + entries, imports = it.imports + batch) }) entries.size else 0
    }

    /** Removes the lines an import added, and its batch. */
    fun undoImport(group: ImportGroup) {
        val ids = group.entryIds.toSet()
        update { snapshot ->
            snapshot.copy(entries = snapshot.entries.filter { it.id !in ids }, imports = snapshot.imports.filter { it.id != group.batchId })
        }
    }

    /**
     * Mends [account] for a statement: a card statement makes it a credit card account (with its
     * statement in the debts); otherwise its opening balance moves by [mismatch].
     */
    fun fixAccountSetup(account: Account, mismatch: Long, isCard: Boolean) {
        val fixed = if (isCard) account.copy(type = AccountType.CREDIT_CARD.name) else account.copy(openingBalanceMinor = account.openingBalanceMinor + mismatch)
        update { snapshot -> snapshot.copy(accounts = snapshot.accounts.map { if (it.id == account.id) fixed else it }) }
        if (isCard) addCreditCardAccount(fixed)
    }

    /** Moves [account]'s opening balance so that its balance today is [balanceMinor]. */
    fun setAccountBalance(account: Account, balanceMinor: Long) {
        val now = accountBalance(account, ledger.entries, System.currentTimeMillis())
        val fixed = account.copy(openingBalanceMinor = account.openingBalanceMinor + balanceMinor - now)
        update { snapshot -> snapshot.copy(accounts = snapshot.accounts.map { if (it.id == account.id) fixed else it }) }
    }

    /** The months of spending the emergency fund should cover. */
    fun setEmergencyFundMonths(months: Double) {
        update { it.copy(emergencyFundTargetMonths = months) }
    }

    internal companion object {
        /** Replaces the rule with the same pattern and income/expense side, or appends a new one. */
        fun withUpsertedRule(
            rules: List<CategoryRule>,
            pattern: String,
            kind: TransactionKind,
            majorCategory: String,
            subcategory: String?
        ): List<CategoryRule> {
            // An empty pattern adds no rule.
            if (pattern.isEmpty()) return rules
            val index = rules.indexOfFirst {
                // Only the income/non-income side is compared. Any non-INCOME rule matches any
                // non-INCOME kind, and the kind is then overwritten.
                it.pattern == pattern && (it.kind == "INCOME") == (kind == TransactionKind.INCOME)
            }
            if (index >= 0) {
                val updated = rules.toMutableList()
                updated[index] = updated[index].copy(
                    kind = kind.name,
                    category = majorCategory,
                    subcategory = subcategory,
                    updatedAt = System.currentTimeMillis()
                )
                return updated
            }
            return rules + CategoryRule(
                UUID.randomUUID().toString(),
                pattern,
                kind.name,
                majorCategory,
                subcategory,
                System.currentTimeMillis()
            )
        }
    }
}
