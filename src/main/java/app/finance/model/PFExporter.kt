package app.finance.model

import app.finance.ui4.DateUtils
import java.math.BigDecimal
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.YearMonth
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Amounts, balances and summaries of the personal-finance ledger. Amounts are minor units
 * (cents); a month is given by any instant in it.
 */
object PFExporter {

    /** [minor] as money in [currency], for example "MYR 1,234.50" (the symbol follows the locale). */
    @JvmStatic
    fun formatCurrency(minor: Long, currency: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        runCatching { format.currency = Currency.getInstance(currency) }
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
        return format.format(BigDecimal.valueOf(minor, 2))
    }

    @JvmStatic
    fun formatMoney(minor: Long, currency: String): String = formatCurrency(minor, currency)

    @JvmStatic
    fun formatAmount(minor: Long, currency: String): String = formatCurrency(minor, currency)

    @JvmStatic
    fun format(minor: Long, currency: String): String = formatCurrency(minor, currency)

    /** [minor] as the text of an amount field, as [parse] reads it back: 125050 gives "1250.50" ("1250,50" where the locale writes a comma). */
    @JvmStatic
    fun formatMinor(minor: Long): String =
        BigDecimal.valueOf(minor, 2).toPlainString().replace('.', DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator)

    @JvmStatic
    fun formatAmountInput(minor: Long): String = formatMinor(minor)

    @JvmStatic
    fun toInput(minor: Long): String = formatMinor(minor)

    /**
     * The amount typed in [text] as minor units, read with [locale]'s decimal separator; its
     * grouping separator and spaces are ignored. Null when the text is blank, is not a number or
     * has more than two decimals.
     */
    @JvmStatic
    @JvmOverloads
    fun parse(text: String, locale: Locale = Locale.getDefault()): Long? {
        val symbols = DecimalFormatSymbols.getInstance(locale)
        val cleaned = text.trim()
            .replace(symbols.groupingSeparator.toString(), "")
            .replace(" ", "")
            .replace(symbols.decimalSeparator, '.')
        if (!cleaned.matches(Regex("-?\\d+(\\.\\d{0,2})?|-?\\.\\d{1,2}"))) return null
        return BigDecimal(cleaned).movePointRight(2).longValueExact()
    }

    @JvmStatic
    fun parseMinor(text: String): Long? = parse(text)

    @JvmStatic
    fun parseMinorLocale(text: String, locale: Locale): Long? = parse(text, locale)

    @JvmStatic
    fun parseAmount(text: String, locale: Locale): Long? = parse(text, locale)

    /** How [entry] changes the balance of account [accountId]. */
    private fun effectOn(entry: PFEntry, accountId: String): Long {
        var effect = 0L
        when (entry.transactionKind) {
            TransactionKind.INCOME -> if (entry.accountId == accountId) effect += entry.amountMinor
            TransactionKind.EXPENSE, TransactionKind.GIVING ->
                if (entry.accountId == accountId) effect -= entry.amountMinor
            TransactionKind.TRANSFER -> {
                if (entry.accountId == accountId) effect -= entry.amountMinor
                if (entry.toAccountId == accountId) effect += entry.amountMinor
            }
        }
        return effect
    }

    /** [account]'s balance once the entries up to and including [atMillis] are counted. */
    @JvmStatic
    fun balanceAt(account: Account, entries: List<PFEntry>, atMillis: Long): Long =
        account.openingBalanceMinor + entries.filter { it.date <= atMillis }.sumOf { effectOn(it, account.id) }

    /**
     * What is still owed on [debt] at [atMillis] (null: everything recorded), never below zero. A
     * debt linked to an account (a credit card) follows that account: what it owes is the
     * account's negative balance. Any other debt goes down by the entries tagged with it from the
     * day it was added.
     */
    @JvmStatic
    fun debtBalance(debt: DebtRecord, snapshot: PFSnapshot, atMillis: Long?): Long {
        val until = atMillis ?: Long.MAX_VALUE
        val account = snapshot.accounts.find { it.id == debt.linkedAccountId }
        val owed = if (account != null) {
            -balanceAt(account, snapshot.entries, until)
        } else {
            debt.startingBalanceMinor - snapshot.entries
                .filter { it.debtId == debt.id && it.date >= debt.addedDate && it.date <= until }
                .sumOf { it.amountMinor }
        }
        return owed.coerceAtLeast(0L)
    }

    /**
     * Assets (accounts in credit) and liabilities (accounts in debit, and debts that no account
     * carries) at [atMillis] (null: everything recorded). Archived accounts count too.
     */
    @JvmStatic
    fun summarize(snapshot: PFSnapshot, atMillis: Long?): NetWorth {
        val until = atMillis ?: Long.MAX_VALUE
        val balances = snapshot.accounts.map { balanceAt(it, snapshot.entries, until) }
        val accountIds = snapshot.accounts.map { it.id }.toSet()
        val looseDebts = snapshot.debts.filter { it.linkedAccountId !in accountIds }
            .sumOf { debtBalance(it, snapshot, atMillis) }
        return NetWorth(balances.filter { it > 0 }.sum(), -balances.filter { it < 0 }.sum() + looseDebts)
    }

    /** The entries dated in the month of [monthMillis]. */
    @JvmStatic
    fun transactionsInMonth(entries: List<PFEntry>, monthMillis: Long): List<PFEntry> {
        val month = YearMonth.from(DateUtils.toLocalDate(monthMillis))
        val start = DateUtils.monthStart(month)
        val end = DateUtils.monthEnd(month)
        return entries.filter { it.date >= start && it.date < end }
    }

    /**
     * Income, expense and giving of the month of [monthMillis], and their totals by category,
     * largest first. Transfers only move money between accounts and are left out.
     */
    @JvmStatic
    fun monthSummary(entries: List<PFEntry>, monthMillis: Long): MonthSummary {
        val inMonth = transactionsInMonth(entries, monthMillis).filter { it.transactionKind != TransactionKind.TRANSFER }
        fun total(kind: TransactionKind) = inMonth.filter { it.transactionKind == kind }.sumOf { it.amountMinor }
        val byCategory = inMonth.groupBy { it.transactionKind to it.category }
            .map { (key, list) -> PFCategoryTotal(key.first, key.second, list.sumOf { it.amountMinor }) }
            .sortedByDescending { it.amountMinor }
        return MonthSummary(
            total(TransactionKind.INCOME),
            total(TransactionKind.EXPENSE),
            total(TransactionKind.GIVING),
            inMonth.size,
            byCategory,
        )
    }

    @JvmStatic
    fun summarizeMonth(entries: List<PFEntry>, monthMillis: Long): MonthSummary = monthSummary(entries, monthMillis)

    @JvmStatic
    fun monthlyTotals(entries: List<PFEntry>, monthMillis: Long): MonthSummary = monthSummary(entries, monthMillis)

    /**
     * Each budget with what was spent against it in the month of [monthMillis]: the month's
     * expenses in its category, and in its subcategory when it names one.
     */
    @JvmStatic
    fun budgetProgress(snapshot: PFSnapshot, monthMillis: Long): List<BudgetProgress> {
        val expenses = transactionsInMonth(snapshot.entries, monthMillis)
            .filter { it.transactionKind == TransactionKind.EXPENSE }
        return snapshot.budgets.map { budget ->
            BudgetProgress(
                budget,
                expenses.filter {
                    it.category == budget.category && (budget.subcategory == null || it.subcategory == budget.subcategory)
                }.sumOf { it.amountMinor },
            )
        }
    }

    /**
     * All budgets together for the month of [monthMillis]: the sum of their limits and of what
     * was spent against them. Null without budgets.
     */
    @JvmStatic
    fun budgetFor(snapshot: PFSnapshot, monthMillis: Long): BudgetProgress? {
        val all = budgetProgress(snapshot, monthMillis).ifEmpty { return null }
        return BudgetProgress(PFBudget(id = "all", category = "", limitMinor = all.sumOf { it.budget.limitMinor }), all.sumOf { it.spentMinor })
    }

    @JvmStatic
    fun expensesByBudget(snapshot: PFSnapshot, monthMillis: Long): List<BudgetProgress> =
        budgetProgress(snapshot, monthMillis)

    /** Each savings goal with the sum of the contributions made to it. */
    @JvmStatic
    fun goalProgress(snapshot: PFSnapshot): List<GoalProgress> =
        snapshot.goals.map { goal ->
            GoalProgress(goal, snapshot.contributions.filter { it.goalId == goal.id }.sumOf { it.amountMinor })
        }

    /**
     * The giving goal of the month of [monthMillis]: [PFSnapshot.givingGoalPercent] of the
     * month's income as the target, and the month's giving. Null when no goal is set.
     */
    @JvmStatic
    fun goalProgress(snapshot: PFSnapshot, monthMillis: Long): GivingGoalProgress? {
        val percent = snapshot.givingGoalPercent ?: return null
        val summary = monthSummary(snapshot.entries, monthMillis)
        val target = (summary.incomeMinor * percent / 100.0).roundToLong()
        val fraction = if (target > 0) summary.givingMinor.toDouble() / target else 0.0
        return GivingGoalProgress(fraction, target, summary.givingMinor)
    }

    @JvmStatic
    fun givingGoalProgress(snapshot: PFSnapshot, monthMillis: Long): GivingGoalProgress? =
        goalProgress(snapshot, monthMillis)

    @JvmStatic
    fun givingProgress(snapshot: PFSnapshot, monthMillis: Long): GivingGoalProgress? =
        goalProgress(snapshot, monthMillis)

    /**
     * The due dates of [bill] not handled yet, up to [nowMillis]: from the one after its
     * lastHandledDate (or its startDate), one per period, until its endDate. None when it is
     * inactive.
     */
    @JvmStatic
    @JvmOverloads
    fun recurringDates(bill: RecurringRecord, nowMillis: Long = System.currentTimeMillis()): List<Long> {
        if (!bill.active) return emptyList()
        val start = DateUtils.toLocalDate(bill.startDate)
        val last = bill.lastHandledDate?.let { DateUtils.toLocalDate(it) }
        val until = minOf(nowMillis, bill.endDate ?: Long.MAX_VALUE)
        val dates = ArrayList<Long>()
        var index = 0L
        while (true) {
            val date = when (bill.parseFrequency()) {
                CategoryKind.WEEKLY -> start.plusWeeks(index)
                CategoryKind.MONTHLY -> start.plusMonths(index)
                CategoryKind.YEARLY -> start.plusYears(index)
            }
            val millis = DateUtils.toEpochMillis(date)
            if (millis > until) return dates
            if (last == null || date.isAfter(last)) dates += millis
            index++
        }
    }

    @JvmStatic
    fun pendingOccurrences(bill: RecurringRecord): List<Long> = recurringDates(bill)

    /** The entries as CSV, one line each after a header, newest first. */
    @JvmStatic
    fun exportCsv(snapshot: PFSnapshot): String {
        val accounts = snapshot.accounts.associate { it.id to it.name }
        fun cell(value: String?): String {
            val text = value.orEmpty()
            return if (text.any { it == ',' || it == '"' || it == '\n' }) "\"" + text.replace("\"", "\"\"") + "\"" else text
        }
        return buildString {
            append("Date,Kind,Category,Subcategory,Amount,Currency,Account,To account,Note\n")
            for (entry in snapshot.entries.sortedWith(ListSorter.newestFirst())) {
                append(listOf(
                    DateUtils.toLocalDate(entry.date).toString(), entry.kind, cell(entry.category),
                    cell(entry.subcategory), BigDecimal.valueOf(entry.amountMinor, 2).toPlainString(), snapshot.currencyCode,
                    cell(accounts[entry.accountId]), cell(accounts[entry.toAccountId]), cell(entry.note),
                ).joinToString(","))
                append('\n')
            }
        }
    }
}

/** The plain-function names of [PFExporter]'s members, as some callers import them. */
typealias Money = PFExporter

fun formatMinor(minor: Long): String = PFExporter.formatMinor(minor)

fun formatMinor(minor: Long, currency: String): String = PFExporter.formatCurrency(minor, currency)

fun formatMoney(minor: Long, currency: String): String = PFExporter.formatCurrency(minor, currency)

fun formatCurrency(minor: Long, currency: String): String = PFExporter.formatCurrency(minor, currency)

fun money(minor: Long, currency: String): String = PFExporter.formatCurrency(minor, currency)

fun Long.asCurrencyMinor(currency: String): String = PFExporter.formatCurrency(this, currency)

fun parseMinor(text: String): Long? = PFExporter.parse(text)

fun accountBalance(account: Account, entries: List<PFEntry>, atMillis: Long): Long =
    PFExporter.balanceAt(account, entries, atMillis)

fun summarizeMonth(entries: List<PFEntry>, monthMillis: Long): MonthSummary = PFExporter.monthSummary(entries, monthMillis)

fun pendingOccurrences(bill: RecurringRecord): List<Long> = PFExporter.recurringDates(bill)

fun budgetFor(snapshot: PFSnapshot, monthMillis: Long): BudgetProgress? = PFExporter.budgetFor(snapshot, monthMillis)

fun expensesByBudget(snapshot: PFSnapshot, monthMillis: Long): List<BudgetProgress> =
    PFExporter.budgetProgress(snapshot, monthMillis)
