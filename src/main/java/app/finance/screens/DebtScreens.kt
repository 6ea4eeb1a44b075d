/*
 * Renders the debt-tracking screens with Compose: a list of debts with totals, a payoff order and
 * a what-if simulation of extra payments; a detail screen for one debt with its balance, a payoff
 * estimate, a card statement analysis and its payment history; and an add/edit dialog. Every
 * screen reads the current store.ledger and computes balances with Money.debtBalance. Changes go
 * back only through store.update(...) or store.addCreditCardAccount. Derived lists are cached with
 * remember keyed on the ledger value, so they are rebuilt whenever the store holds a new ledger.
 * showDebtsScreen swaps itself for showDebtDetail while a debt id is selected, and the detail's
 * back action clears that id.
 */
package app.finance.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ActionButton
import app.ui.ArrowUpSurface
import app.ui.TitledHeader
import app.finance.ui.ButtonStyle as ButtonVariant
import app.ui.localized as formatString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.finance.ui4.DateUtils
import app.finance.ui4.DebtPlanner
import app.finance.ui4.ListRow
import app.finance.ui4.ProgressBar
import app.finance.ui4.UppercaseLabel as SectionHeader
import app.finance.ui4.EntryEditor as TransactionEditor
import app.finance.ui4.monthLabel as formatMonth
import app.finance.model.AccountType
import app.finance.model.CardAnalysis
import app.finance.model.DebtKind
import app.finance.model.DebtRecord
import app.finance.model.DebtWhatIf
import app.finance.model.InterestRules
import app.finance.model.Money
import app.finance.model.PFEntry
import app.finance.model.PFInstalmentPlan
import app.finance.model.PayoffProjection
import app.finance.model.PayoffStrategy
import app.finance.model.TransactionKind
import app.finance.update.LinkUpdate
import app.finance.update.PlusFlagStore
import app.finance.update.SplitUpdate
import app.finance.update.LedgerRepository
import app.finance.ui.SwitchFunction
import java.time.YearMonth
import java.util.Locale
import java.util.TreeMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The Int overload of RoundedCornerShape takes a percentage, so corners are 10% of the shorter
 * side. The strategy picker's track and its selected segment both use this shape, so their corners
 * match.
 */
val cornerShape = RoundedCornerShape(10)

/** Breakdown of the latest statement month's charges on a card */
@Composable
fun showChargesSection(card: CardAnalysis, currency: String) {
    // This is the shared denominator for the three bars. max(1, ...) keeps it positive, so
    // showProgressRow never divides by zero; a month with no charges shows 0% on every bar.
    // Example: purchases 30000, instalments 10000, interest 0 give a total of 40000, and the bars
    // read 75%, 25% and 0%.
    val total = max(1L, card.purchasesMinor + card.instalmentsMinor + card.interestAndFeesMinor)
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
        SectionHeader(formatString("What the charges were for"))
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each row shows its amount and its share of the same total, so the three
                // percentages add up to about 100, give or take rounding.
                showProgressRow(total, currency, "Purchases", card.purchasesMinor, ColorTokens.getInk())
                showProgressRow(total, currency, "Instalments", card.instalmentsMinor, ColorTokens.getAccent())
                showProgressRow(total, currency, "Interest and fees", card.interestAndFeesMinor, ColorTokens.getDanger())
            }
        }
    }
}

/** Card analysis section */
@Composable
fun showCardAnalysis(card: CardAnalysis, currency: String) {
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.md)) {
        SectionHeader(formatString("Card analysis"))
        val interestByMonth = card.interestByMonth
        // The placeholder appears only when there is nothing to show: no plans, no interest months
        // and no charges in the latest month. Otherwise the plans section is always drawn, with
        // its own empty message. The charges section needs a latest month, and the interest
        // section needs at least one month.
        if (card.plans.isEmpty() && interestByMonth.isEmpty() &&
            card.purchasesMinor + card.instalmentsMinor + card.interestAndFeesMinor == 0L
        ) {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = formatString("Import a statement for this card to see where the money goes."),
                    modifier = Modifier.padding(14.dp),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.footnoteStyle,
                )
            }
        } else {
            showInstalmentPlans(card, currency)
            // A null latest month means the card had no entries to split, so the charges breakdown
            // is skipped.
            if (card.latestMonthMillis != null) {
                showChargesSection(card, currency)
            }
            if (interestByMonth.isNotEmpty()) {
                showInterestByMonth(card, currency)
            }
            Text(
                text = formatString("Worked out from the statement lines you imported. Check your bank's statement for the official figures."),
                color = ColorTokens.getInkFaint(),
                style = TextStyles.footnoteStyle,
            )
        }
    }
}

/** Single row in the debt list */
@Composable
fun showDebtRow(entry: Pair<DebtRecord, Long>, index: Int?, currency: String) {
    val debt = entry.first
    val balance = entry.second
    // The subtitle is the kind label, optionally followed by the APR and a card marker, joined by
    // middle dots, e.g. "<kind> · 19.9% APR · Card account".
    var details = formatString(debt.parseKind().label())
    val apr = debt.aprPercent
    if (apr > 0.0) {
        // String.format uses the default locale, so the decimal separator follows the device. A 0%
        // APR is left out entirely.
        details = details + " \u00b7 " + "%.1f".format(apr) + "% APR"
    }
    if (debt.linkedAccountId != null) {
        details = details + " \u00b7 " + formatString("Card account")
    }
    // Only a balance of exactly zero gets the "Paid off" prefix.
    val subtitle = if (balance == 0L) formatString("Paid off") + " \u00b7 " + details else details
    // The caller passes a null index for paid-off debts, which then show only the name; index 2
    // gives "2. <name>".
    val title = index?.let { "$it. ${debt.name}" } ?: debt.name
    ListRow(
        title = title,
        subtitle = subtitle,
        showChevron = false,
        trailing = {
            Text(
                text = Money.format(balance, currency),
                color = ColorTokens.getInk(),
                style = TextStyles.numberStyle,
            )
        },
    )
}

/** Instalment plans found on a card statement */
@Composable
fun showInstalmentPlans(card: CardAnalysis, currency: String) {
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
        SectionHeader(formatString("Instalment plans"))
        if (card.plans.isEmpty()) {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = formatString("No instalment plans found on this card."),
                    modifier = Modifier.padding(14.dp),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.footnoteStyle,
                )
            }
        } else {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                // Paid-off plans are left out here, so both headline totals count only plans still
                // being billed.
                val running = card.plans.filter { !it.isPaidOff() }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // "Per month" adds up each running plan's monthly amount. "Still to pay"
                    // multiplies each plan's remaining instalments by its monthly amount; 9 left
                    // at 50.00 adds 450.00.
                    showHeadline("Per month", Money.format(running.sumOf { it.monthlyMinor }, currency))
                    showHeadline(
                        "Still to pay",
                        Money.format(running.sumOf { it.remainingInstalments() * it.monthlyMinor }, currency),
                    )
                }
            }
            // The list below includes paid-off plans too, in the order card.plans already has.
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                Column {
                    for (plan in card.plans) {
                        showInstalmentRow(plan, currency)
                    }
                }
            }
        }
    }
}

/** Interest by month section */
@Composable
fun showInterestByMonth(card: CardAnalysis, currency: String) {
    // showDebtDetail builds this list from a TreeMap in ascending month order, so takeLast(6)
    // keeps the six most recent months, still oldest first. With fewer months, all of them are
    // kept.
    val lastMonths = card.interestByMonth.takeLast(6)
    // The total covers only the months shown, not the card's whole history.
    val total = lastMonths.sumOf { it.second }
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
        SectionHeader(formatString("Interest and fees by month"))
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(14.dp, 10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                for ((monthStart, amount) in lastMonths) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(
                            text = formatMonth(monthStart),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.footnoteStyle,
                        )
                        Text(
                            text = Money.format(amount, currency),
                            color = ColorTokens.getInk(),
                            style = TextStyles.numberStyle,
                        )
                    }
                }
            }
        }
        // The footnote sentence is set in the number style but borrows the footnote's size, weight
        // and line height so it lines up with the other footnotes.
        val footnote = TextStyles.footnoteStyle
        Text(
            text = formatString(
                Money.format(total, currency) + " in interest and fees over the last " + lastMonths.size +
                    " months shown."
            ),
            color = ColorTokens.getInkSoft(),
            style = TextStyles.numberStyle.copy(
                fontSize = footnote.fontSize,
                fontWeight = footnote.fontWeight,
                lineHeight = footnote.lineHeight,
            ),
        )
    }
}

/** Debt detail screen */
@Composable
fun showDebtDetail(store: LedgerRepository, debtId: String, onBack: () -> Unit) {
    // Dialog flags for the detail screen. Each dialog is composed after the main column while its
    // flag is set. A non-null editingEntry opens the editor for that payment.
    var editing by remember { mutableStateOf(false) }
    var recordingPayment by remember { mutableStateOf(false) }
    var editingEntry by remember { mutableStateOf<PFEntry?>(null) }
    var updatingBalance by remember { mutableStateOf(false) }
    var balanceText by remember { mutableStateOf("") }
    // This holds the raw planner input. When it is blank or unparseable, the planner falls back to
    // the debt's minimum payment.
    var plannerPaymentText by remember { mutableStateOf("") }

    val ledger = store.ledger
    // The debt is looked up by id on every composition, so it can disappear after a remove made
    // from the editor.
    val debt = ledger.debts.firstOrNull { it.id == debtId }
    // When the debt is missing, the screen leaves through onBack and draws nothing.
    if (debt == null) {
        onBack()
        return
    }
    // The balance is cached per ledger value and id, so it is recomputed after any ledger update.
    val balance = remember(ledger, debtId) { Money.debtBalance(debt, ledger, null) }

    val linkedAccountId = debt.linkedAccountId
    // A linked debt resolves to its account here. This is null when the debt has no link or the
    // account is not in the ledger. Most branches below test cardAccount rather than the raw link.
    val cardAccount = if (linkedAccountId != null) {
        ledger.accounts.firstOrNull { it.id == linkedAccountId }
    } else {
        null
    }

    // The payment history depends on the link. For a card, every transfer into the card account
    // counts, whatever its source account. Otherwise it is the entries tagged with this debt's id
    // dated on or after addedDate. Because "Update balance" resets addedDate to now, earlier
    // payments drop off this list. The list is sorted newest first.
    val payments = remember(ledger, debtId) {
        val matching = if (cardAccount != null) {
            ledger.entries.filter { it.transactionKind == TransactionKind.TRANSFER && it.toAccountId == cardAccount.id }
        } else {
            ledger.entries.filter { it.debtId == debt.id && it.date >= debt.addedDate }
        }
        matching.sortedWith(compareByDescending<PFEntry> { it.date })
    }

    // When Money.parse returns null, the planner uses the debt's minimum payment. Example: a blank
    // field with a 25.00 minimum estimates at 25.00. With no minimum, the estimate shows its
    // prompt instead.
    val plannerPayment = Money.parse(plannerPaymentText) ?: debt.minPaymentMinor

    // The analysis exists only for a linked card and is rebuilt on each ledger change. It reads
    // EXPENSE and GIVING entries on the card account only, so transfers into the card (the
    // payments) are not counted.
    val cardAnalysis = remember(ledger, debtId) {
        if (cardAccount != null) {
            val cardEntries = ledger.entries.filter {
                it.accountId == cardAccount.id &&
                    (it.transactionKind == TransactionKind.EXPENSE || it.transactionKind == TransactionKind.GIVING)
            }

            // One plan per purchase: keep the most recent instalment line seen for it.
            val plansByKey = LinkedHashMap<String, PFInstalmentPlan>()
            for (entry in cardEntries) {
                // Interest charges never become plans, even if their note matches the instalment
                // pattern.
                if (InterestRules.isInterestCharge(entry)) continue
                val memo = entry.note
                // Notes without an instalment marker are skipped. The match gives the marker's
                // position in the note and its current and total counts.
                val match = InterestRules.parseInstalment(memo) ?: continue
                // The marker text is cut out, so the purchase name is built from the rest of the
                // note.
                val stripped = memo.substring(0, match.start) + memo.substring(match.end)
                val withoutNoise = InterestRules.noisePattern.matcher(stripped).replaceAll("")
                val cleaned = InterestRules.trailingPattern.matcher(withoutNoise).replaceAll("")
                // Runs of whitespace collapse to single spaces, and spaces, colons, hyphens, en
                // dashes and commas are trimmed from both ends. For example, "  Shop   name -"
                // becomes "Shop name".
                val name = cleaned.split(Regex("\\s+"))
                    .filter { it.isNotEmpty() }
                    .joinToString(" ")
                    .trim(' ', ':', '-', '\u2013', ',')
                // The original amount comes from the pattern's first capture group. Commas are
                // removed as thousands separators before parsing with the US locale. If that
                // fails, it is retried with ".00" appended, for whole numbers such as "1,200". The
                // result is null when nothing matches or both parses fail.
                val originalMatcher = InterestRules.originalAmountPattern.matcher(memo)
                val original: Long? = if (originalMatcher.find()) {
                    originalMatcher.group(1)?.let { digits ->
                        val plain = digits.replace(",", "")
                        Money.parse(plain, Locale.US) ?: Money.parse(plain + ".00", Locale.US)
                    }
                } else {
                    null
                }
                // Lines of one purchase share a key made of the lowercased name, the total count
                // and the original amount (or -1). Two purchases with the same name but a
                // different total or original amount stay apart, e.g. "shop|12|120000" versus
                // "shop|6|120000".
                val key = name.lowercase() + "|" + match.total + "|" + (original ?: -1L)
                // A blank name is stored as "Instalment", which showInstalmentRow then localizes.
                // The key still uses the empty name.
                val plan = PFInstalmentPlan(
                    key,
                    if (name.isEmpty()) "Instalment" else name,
                    entry.amountMinor,
                    match.current,
                    match.total,
                    original,
                    entry.date,
                )
                val existing = plansByKey[key]
                // The line furthest along wins. A new line replaces the stored one only with a
                // higher current count, or the same count and a strictly later date. Example: 3/12
                // then 4/12 keeps 4/12; a 4/12 line dated earlier is skipped. So the entry order
                // does not matter.
                if (existing != null &&
                    (existing.current > match.current ||
                        existing.current == match.current && existing.lastDate >= entry.date)
                ) {
                    continue
                }
                // LinkedHashMap keeps a key's first insertion position when its value is replaced,
                // so list order follows the first line seen for each purchase.
                plansByKey[key] = plan
            }
            // false sorts before true, so running plans come first. sortedWith is stable, so each
            // group keeps the map's order.
            val plans = plansByKey.values.sortedWith(compareBy<PFInstalmentPlan> { it.isPaidOff() })

            // The TreeMap is keyed by month start in millis. Months come out in ascending order,
            // and all interest charges in the same month are added together.
            val interestByMonthMap = TreeMap<Long, Long>()
            for (entry in cardEntries) {
                if (InterestRules.isInterestCharge(entry)) {
                    val monthStart = DateUtils.monthStart(YearMonth.from(DateUtils.toDate(entry.date)))
                    interestByMonthMap[monthStart] = (interestByMonthMap[monthStart] ?: 0L) + entry.amountMinor
                }
            }
            // The result is a list of (monthStart, total) pairs, oldest month first.
            val interestByMonth = interestByMonthMap.entries.map { Pair(it.key, it.value) }

            // Split the latest statement month into purchases, instalments and interest.
            val latestDate = cardEntries.maxOfOrNull { it.date }
            var purchases = 0L
            var instalments = 0L
            var interest = 0L
            var monthStart: Long? = null
            // Month bounds come from DateUtils. An entry counts when start <= date < end.
            if (latestDate != null) {
                val month = YearMonth.from(DateUtils.toDate(latestDate))
                val start = DateUtils.monthStart(month)
                val end = DateUtils.monthEnd(month)
                monthStart = start
                for (entry in cardEntries) {
                    if (entry.date >= start && entry.date < end) {
                        // Each line lands in exactly one bucket. The interest check runs first, so
                        // an interest line that carries an instalment marker counts as interest.
                        // Every other line without a marker is a purchase.
                        if (InterestRules.isInterestCharge(entry)) {
                            interest += entry.amountMinor
                        } else if (InterestRules.parseInstalment(entry.note) != null) {
                            instalments += entry.amountMinor
                        } else {
                            purchases += entry.amountMinor
                        }
                    }
                }
            }
            // monthStart is still null here when the card had no entries.
            CardAnalysis(plans, interestByMonth, monthStart, purchases, instalments, interest)
        } else {
            null
        }
    }

    // Clears the planner input on first composition and whenever debtId changes, so a typed amount
    // does not carry over to another debt.
    LaunchedEffect(debtId) {
        plannerPaymentText = ""
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.getBackground())) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp, 8.dp)) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
        Column(
            modifier = Modifier
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.lg),
        ) {
            TitledHeader(title = debt.name, caption = debt.parseKind().label())
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(14.dp)) {
                    showHeadline("Balance", Money.format(balance, ledger.currencyCode))
                    // The minimum payment line appears only when a minimum is set.
                    if (debt.minPaymentMinor > 0L) {
                        Text(
                            text = formatString("Minimum payment " + Money.format(debt.minPaymentMinor, ledger.currencyCode)),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.footnoteStyle,
                        )
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.md)) {
                // Recording a payment is disabled once the balance is zero or below.
                ActionButton(
                    text = "Record payment",
                    modifier = Modifier.weight(1f),
                    enabled = balance > 0L,
                    icon = Icons.Filled.Add,
                    onClick = { recordingPayment = true },
                )
                // Only debts without a card account can have their balance set by hand; the
                // footnote below tells card users their balance comes from the account. The dialog
                // is pre-filled with the current computed balance.
                if (cardAccount == null) {
                    ActionButton(
                        text = "Update balance",
                        modifier = Modifier.weight(1f),
                        style = ButtonVariant.Secondary,
                        icon = Icons.Filled.Sync,
                        onClick = {
                            balanceText = Money.toInput(balance)
                            updatingBalance = true
                        },
                    )
                }
            }
            if (cardAccount != null) {
                Text(
                    text = formatString(
                        "The balance comes from your card account \u201c" + cardAccount.name +
                            "\u201d. Import its statement or record entries there to keep it current."
                    ),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.footnoteStyle,
                )
            }
            // The planner is shown only while something is owed, so showPayoffEstimate always
            // receives a positive balance.
            if (balance > 0L) {
                Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    SectionHeader(formatString("Payoff planner"))
                    ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier.padding(14.dp),
                            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
                        ) {
                            OutlinedTextField(
                                value = plannerPaymentText,
                                onValueChange = { plannerPaymentText = it },
                                label = { Text(formatString("Monthly payment")) },
                                singleLine = true,
                            )
                            // The estimate uses the fallback payment, so it updates on every
                            // keystroke.
                            showPayoffEstimate(balance, debt.aprPercent, plannerPayment, ledger.currencyCode)
                        }
                    }
                }
            }
            // cardAnalysis is non-null exactly when cardAccount is, since it is computed from the
            // same condition. Checking both lets Kotlin smart-cast.
            if (cardAccount != null && cardAnalysis != null) {
                showCardAnalysis(cardAnalysis, ledger.currencyCode)
            }
            ActionButton(
                text = "Edit debt",
                modifier = Modifier.fillMaxWidth(),
                style = ButtonVariant.Secondary,
                icon = Icons.Filled.Edit,
                onClick = { editing = true },
            )
            SectionHeader(formatString("Payments"))
            if (payments.isEmpty()) {
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = formatString("No payments recorded yet."),
                        modifier = Modifier.padding(14.dp),
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.footnoteStyle,
                    )
                }
            } else {
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        // Each payment row opens the entry editor for that entry. The entry's note
                        // is shown, or "Payment" when the note is empty.
                        for (entry in payments) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { editingEntry = entry }
                                    .padding(14.dp, 10.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                Text(
                                    text = entry.note.ifEmpty { formatString("Payment") },
                                    color = ColorTokens.getInk(),
                                    style = TextStyles.bodyStyle,
                                )
                                Text(
                                    text = Money.format(entry.amountMinor, ledger.currencyCode),
                                    color = ColorTokens.getInk(),
                                    style = TextStyles.numberStyle,
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // After the editor closes, the screen leaves only if the debt is gone. Otherwise it stays and
    // recomposes from the updated ledger.
    if (editing) {
        showDebtEditor(
            store = store,
            existing = debt,
            onDone = {
                editing = false
                if (store.ledger.debts.none { it.id == debtId }) {
                    onBack()
                }
            },
        )
    }
    if (recordingPayment) {
        val minPayment = debt.minPaymentMinor
        // The preset is the smaller of the minimum and the balance, so it never exceeds what is
        // owed. Example: a 50.00 minimum with a 30.00 balance presets 30.00. With no minimum, no
        // amount is preset.
        val amount = if (minPayment > 0L) min(minPayment, balance) else null
        // A card payment is preset as a TRANSFER into the card account, which is exactly what the
        // card payment list picks up. Other debts get an EXPENSE tagged with the debt id, matching
        // the non-card filter.
        val preset = if (cardAccount != null) {
            PfEntryPreset(kind = TransactionKind.TRANSFER, toAccountId = cardAccount.id, amountMinor = amount)
        } else {
            PfEntryPreset(kind = TransactionKind.EXPENSE, debtId = debt.id, amountMinor = amount)
        }
        // This is a new entry dated now. Delete does nothing because there is no entry to delete
        // yet.
        TransactionEditor(
            store = store,
            access = PlusFlagStore(),
            entry = null,
            initialDate = System.currentTimeMillis(),
            preset = preset,
            onSave = { store.update(SplitUpdate(it, 0)) },
            onDelete = {},
            onDismiss = { recordingPayment = false },
        )
    }
    // Copying the delegated state into a local val allows the smart cast.
    val entryToEdit = editingEntry
    if (entryToEdit != null) {
        // Editing an existing payment keeps its own date. Save and delete each go through
        // store.update with their own update objects.
        TransactionEditor(
            store = store,
            access = PlusFlagStore(),
            entry = entryToEdit,
            initialDate = entryToEdit.date,
            onSave = { store.update(SplitUpdate(it, 1)) },
            onDelete = { store.update(SwitchFunction(it.id, 21)) },
            onDismiss = { editingEntry = null },
        )
    }
    if (updatingBalance) {
        AlertDialog(
            onDismissRequest = { updatingBalance = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        Money.parse(balanceText)?.let { store.update(LinkUpdate(debt.copy(startingBalanceMinor = it, addedDate = System.currentTimeMillis()), 0)) }
                        updatingBalance = false
                    },
                ) {
                    Text(formatString("Save"))
                }
            },
            dismissButton = {
                TextButton(onClick = { updatingBalance = false }) {
                    Text(formatString("Cancel"))
                }
            },
            title = { Text(formatString("Update balance")) },
            text = {
                OutlinedTextField(
                    value = balanceText,
                    onValueChange = { balanceText = it },
                    label = { Text(formatString("Balance") + " (" + ledger.currencyCode + ")") },
                    singleLine = true,
                )
            },
        )
    }
}

/** Debt editor dialog; [existing] is null when adding a new debt */
@Composable
fun showDebtEditor(store: LedgerRepository, existing: DebtRecord?, onDone: () -> Unit) {
    // remember has no keys, so the fields are seeded from existing once, when the dialog enters
    // composition. Later changes to existing do not reach an open dialog.
    var name by remember { mutableStateOf(existing?.name ?: "") }
    // New debts start as LOAN.
    var kind by remember { mutableStateOf(existing?.parseKind() ?: DebtKind.LOAN) }
    var balanceText by remember { mutableStateOf(existing?.let { Money.toInput(it.startingBalanceMinor) } ?: "") }
    // A zero APR or a zero minimum is shown as an empty field, and an empty field is read back as
    // 0.
    var aprText by remember {
        mutableStateOf(existing?.let { if (it.aprPercent == 0.0) "" else it.aprPercent.toString() } ?: "")
    }
    var minPaymentText by remember {
        mutableStateOf(existing?.let { if (it.minPaymentMinor == 0L) "" else Money.toInput(it.minPaymentMinor) } ?: "")
    }
    var confirmingRemove by remember { mutableStateOf(false) }
    var kindMenuOpen by remember { mutableStateOf(false) }

    val ledger = store.ledger
    // Cards that can be tracked are non-archived credit card accounts that no debt links to. The
    // list is recomputed whenever the ledger value changes.
    val untrackedCards = remember(ledger) {
        store.ledger.accounts.filter { account ->
            account.accountType == AccountType.CREDIT_CARD && !account.archived &&
                store.ledger.debts.none { it.linkedAccountId == account.id }
        }
    }

    // This is null when the text is blank or unparseable. It is required only when adding a debt.
    val balanceMinor = Money.parse(balanceText)
    val aprTrimmed = aprText.trim()
    // A blank field means 0. Otherwise a comma is read as a decimal point and the value must lie
    // in 0..100 inclusive. Example: "19,9" gives 19.9, while "120" or "abc" gives null, which
    // marks the field as an error and disables Save.
    val apr: Double? = if (aprTrimmed.isEmpty()) {
        0.0
    } else {
        aprTrimmed.replace(",", ".").toDoubleOrNull()?.takeIf { it >= 0.0 && it <= 100.0 }
    }
    // A blank field means 0. Text that Money.parse rejects gives null, which disables Save without
    // marking this field as an error.
    val minPayment: Long? = if (minPaymentText.isBlank()) 0L else Money.parse(minPaymentText)
    // Balance is required only when adding. When editing, an unparseable balance keeps the
    // existing starting balance.
    val canSave = name.isNotBlank() && (existing != null || balanceMinor != null) && apr != null && minPayment != null

    AlertDialog(
        onDismissRequest = onDone,
        confirmButton = {
            TextButton(
                onClick = {
                    if (apr != null && minPayment != null) {
                        // Editing copies the existing record, so fields not named here, such as
                        // addedDate and the card link, are kept. Adding creates a record dated
                        // now. The kind is stored as its enum constant name.
                        store.update(LinkUpdate(existing?.copy(name = name.trim(), kind = kind.name, startingBalanceMinor = balanceMinor ?: existing.startingBalanceMinor, aprPercent = apr, minPaymentMinor = minPayment)
                            ?: DebtRecord(name = name.trim(), kind = kind.name, startingBalanceMinor = balanceMinor ?: 0L, aprPercent = apr, minPaymentMinor = minPayment, addedDate = System.currentTimeMillis()), 0))
                        onDone()
                    }
                },
                enabled = canSave,
            ) {
                Text(formatString("Save"))
            }
        },
        dismissButton = {
            TextButton(onClick = onDone) {
                Text(formatString("Cancel"))
            }
        },
        title = { Text(formatString(if (existing == null) "Add debt" else "Edit debt")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text(formatString("Name")) },
                    singleLine = true,
                )
                Box {
                    // The Box anchors the dropdown to the button, which shows the current kind.
                    TextButton(onClick = { kindMenuOpen = true }) {
                        Text(formatString(kind.label()))
                    }
                    DropdownMenu(expanded = kindMenuOpen, onDismissRequest = { kindMenuOpen = false }) {
                        // There is one menu item per DebtKind constant, in declaration order.
                        for (option in DebtKind.values()) {
                            DropdownMenuItem(
                                text = { Text(formatString(option.label())) },
                                onClick = {
                                    kind = option
                                    kindMenuOpen = false
                                },
                            )
                        }
                    }
                }
                OutlinedTextField(
                    value = balanceText,
                    onValueChange = { balanceText = it },
                    label = { Text(formatString("Balance")) },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = aprText,
                    onValueChange = { aprText = it },
                    label = { Text(formatString("Interest rate (APR %)")) },
                    isError = apr == null,
                    singleLine = true,
                )
                OutlinedTextField(
                    value = minPaymentText,
                    onValueChange = { minPaymentText = it },
                    label = { Text(formatString("Minimum monthly payment")) },
                    singleLine = true,
                )
                // "Track" buttons appear only when adding. They call addCreditCardAccount straight
                // away, separate from Save and Cancel.
                if (existing == null) {
                    for (card in untrackedCards) {
                        TextButton(onClick = { store.addCreditCardAccount(card) }) {
                            Text(formatString("Track") + " " + card.name)
                        }
                    }
                }
                if (existing != null) {
                    TextButton(onClick = { confirmingRemove = true }) {
                        Text(formatString("Remove debt"), color = ColorTokens.getDanger())
                    }
                }
            }
        },
    )

    // The confirmation dialog is drawn over the editor. Confirming sends the removal update and
    // then closes the editor through onDone. showDebtDetail then finds the debt missing and goes
    // back.
    if (confirmingRemove) {
        AlertDialog(
            onDismissRequest = { confirmingRemove = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (existing != null) {
                            store.update(LinkUpdate(existing, 2))
                        }
                        confirmingRemove = false
                        onDone()
                    },
                ) {
                    Text(formatString("Remove"))
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmingRemove = false }) {
                    Text(formatString("Cancel"))
                }
            },
            title = { Text(formatString("Remove this debt?")) },
        )
    }
}

/**
 * Top-level debts screen: the list with payoff order and what-if planning,
 * or the detail screen of the selected debt.
 */
@Composable
fun showDebtsScreen(store: LedgerRepository, onBack: () -> Unit) {
    // These states are declared before the early return, so the strategy and the extra amount
    // survive opening and closing a debt's detail.
    var adding by remember { mutableStateOf(false) }
    var strategy by remember { mutableStateOf(PayoffStrategy.AVALANCHE) }
    var extraMinor by remember { mutableStateOf(0L) }
    var selectedDebtId by remember { mutableStateOf<String?>(null) }

    val selected = selectedDebtId
    // While a debt is selected, the whole list is replaced by its detail. The detail's back action
    // clears the selection and returns to the list, instead of leaving through the outer onBack.
    if (selected != null) {
        showDebtDetail(store, selected, onBack = { selectedDebtId = null })
        return
    }

    val ledger = store.ledger
    // One (debt, balance) pair per debt, recomputed on each ledger change.
    val balances = remember(ledger) {
        ledger.debts.map { Pair(it, Money.debtBalance(it, ledger, null)) }
    }
    // DebtPlanner orders the debts by the chosen strategy, and debts with a zero balance are
    // appended after them.
    val ordered = remember(ledger, strategy) {
        DebtPlanner.order(balances, strategy) + balances.filter { it.second == 0L }
    }
    val untrackedCards = remember(ledger) {
        ledger.accounts.filter { account ->
            account.accountType == AccountType.CREDIT_CARD && !account.archived &&
                ledger.debts.none { it.linkedAccountId == account.id }
        }
    }
    // Total owed adds up every balance. The minimums total counts only debts still owed, so a
    // paid-off debt's minimum drops out.
    val totalOwed = balances.sumOf { it.second }
    val totalMinimums = balances.filter { it.second > 0L }.sumOf { it.first.minPaymentMinor }
    val activeDebts = balances.filter { it.second > 0L }

    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.getBackground())) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp, 8.dp)) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
        Column(
            modifier = Modifier
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.lg),
        ) {
            TitledHeader(
                title = "Debts",
                caption = "STEWARDSHIP",
                subtitle = "Track what you owe and plan to be free of it",
            )
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    showHeadline("Total owed", Money.format(totalOwed, ledger.currencyCode))
                    showHeadline("Minimum payments", Money.format(totalMinimums, ledger.currencyCode))
                }
            }
            ActionButton(
                text = "Add debt",
                modifier = Modifier.fillMaxWidth(),
                icon = Icons.Filled.Add,
                onClick = { adding = true },
            )
            // This section appears only while some credit card account has no linked debt.
            if (untrackedCards.isNotEmpty()) {
                Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    SectionHeader(formatString("Credit cards not tracked yet"))
                    ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                        Column {
                            for (card in untrackedCards) {
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(14.dp, 10.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = card.name,
                                        color = ColorTokens.getInk(),
                                        style = TextStyles.bodyStyle,
                                    )
                                    // Tracking happens immediately through the store. The rebuilt
                                    // ledger then removes the card from this list.
                                    TextButton(onClick = { store.addCreditCardAccount(card) }) {
                                        Text(formatString("Track"))
                                    }
                                }
                            }
                        }
                    }
                    Text(
                        text = formatString("Tracking a card here uses its account's balance, so importing a statement keeps it up to date and it is never counted twice."),
                        color = ColorTokens.getInkFaint(),
                        style = TextStyles.footnoteStyle,
                    )
                }
            }
            if (ledger.debts.isEmpty()) {
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = formatString("No debts yet. Add one to see your payoff plan."),
                        modifier = Modifier.padding(14.dp),
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.footnoteStyle,
                    )
                }
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
                    SectionHeader(formatString("Payoff order"))
                    val options = listOf(
                        Pair(PayoffStrategy.AVALANCHE, "Highest interest first"),
                        Pair(PayoffStrategy.SNOWBALL, "Smallest balance first"),
                    )
                    showStrategyRow(options, strategy, onSelect = { strategy = it })
                    Text(
                        text = formatString(
                            if (strategy == PayoffStrategy.AVALANCHE) {
                                "Pay the minimum on every debt, and put anything extra on the highest interest rate. This costs the least interest."
                            } else {
                                "Pay the minimum on every debt, and put anything extra on the smallest balance. Quick wins keep you motivated."
                            }
                        ),
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.footnoteStyle,
                    )
                    ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                        Column {
                            // Each row opens that debt's detail. The rank is the row's position
                            // plus one, given only to debts with a positive balance. Example:
                            // three active debts and one paid off show as 1, 2, 3 and an
                            // unnumbered row.
                            ordered.forEachIndexed { i, entry ->
                                Box(modifier = Modifier.clickable { selectedDebtId = entry.first.id }) {
                                    showDebtRow(entry, if (entry.second > 0L) i + 1 else null, ledger.currencyCode)
                                }
                            }
                        }
                    }
                    // The what-if section needs at least one debt with a positive balance to
                    // simulate.
                    if (activeDebts.isNotEmpty()) {
                        showExtraPaymentSection(
                            currency = ledger.currencyCode,
                            activeDebts = activeDebts,
                            strategy = strategy,
                            extraMinor = extraMinor,
                            onChange = { extraMinor = it },
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    if (adding) {
        // The editor opens in add mode, and closing it just clears the flag.
        showDebtEditor(store, null, onDone = { adding = false })
    }
}

/** Payoff estimate */
@Composable
fun showPayoffEstimate(balance: Long, aprPercent: Double, payment: Long, currency: String) {
    // A zero or negative payment shows a prompt instead of a simulation.
    if (payment <= 0L) {
        Text(
            text = formatString("Enter a monthly payment to see how long payoff takes."),
            color = ColorTokens.getInkSoft(),
            style = TextStyles.footnoteStyle,
        )
        return
    }
    // Month-by-month simulation, capped at 100 years.
    val projection: PayoffProjection? = if (balance > 0L && payment > 0L) {
        var remaining = balance
        var months = 0
        var totalInterest = 0L
        var neverPaysOff = false
        // The simulation stops when the balance reaches zero or after 1200 months.
        while (remaining > 0L && months < 1200) {
            val interest = Math.round(remaining * aprPercent / 1200)
            // The loop stops once the payment does not exceed that month's interest. Example:
            // 1000.00 at 24% accrues 20.00, so a 20.00 payment never pays it off. At 0% APR,
            // interest is 0 and this check never fires.
            if (payment <= interest && interest > 0L) {
                neverPaysOff = true
                break
            }
            totalInterest += interest
            // This equals remaining + interest - min(payment, remaining + interest). The last
            // payment is capped, so the balance ends at exactly zero. Example: 50.00 left at 12%
            // accrues 0.50; a 200.00 payment takes 50.50 and leaves 0.
            remaining = interest - min(payment, remaining + interest) + remaining
            months++
        }
        // Hitting the cap is reported the same way as a payment that never covers interest.
        if (neverPaysOff || months >= 1200) {
            PayoffProjection(0, 0L, true)
        } else {
            PayoffProjection(months, totalInterest, false)
        }
    } else {
        null
    }
    if (projection == null) return

    if (projection.neverPaysOff) {
        Text(
            text = formatString("This payment does not cover the monthly interest, so the debt would never be paid off. Increase the payment."),
            color = ColorTokens.getDanger(),
            style = TextStyles.captionStyle,
        )
    } else {
        // The finish month is the current month plus the simulated months, shown through its month
        // start.
        val month = YearMonth.from(DateUtils.toDate(System.currentTimeMillis()))
        val months = projection.months
        val doneMonth = month.plusMonths(months.toLong())
        val doneAt = DateUtils.monthStart(doneMonth)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = formatString("Debt-free in " + months + " months"),
                color = ColorTokens.getInk(),
                style = TextStyles.bodyStyle,
            )
            Text(
                text = formatString(
                    "Around " + formatMonth(doneAt) + " \u00b7 total interest about " +
                        Money.format(projection.totalInterest, currency)
                ),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.footnoteStyle,
            )
        }
    }
}

/** Instalment row with progress */
@Composable
fun showInstalmentRow(plan: PFInstalmentPlan, currency: String) {
    Column(
        modifier = Modifier.padding(14.dp, 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        val caption = TextStyles.captionStyle
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the default name is localized; names taken from statement lines are shown as
            // they are.
            val name = if (plan.name == "Instalment") formatString("Instalment") else plan.name
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                color = ColorTokens.getInk(),
                maxLines = 2,
                style = TextStyles.bodyStyle,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = formatString(Money.format(plan.monthlyMinor, currency) + " / month"),
                color = ColorTokens.getInk(),
                style = TextStyles.numberStyle.copy(
                    fontSize = caption.fontSize,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = caption.lineHeight,
                ),
            )
        }
        val current = plan.current
        val total = plan.total
        // The bar shows the share of instalments billed, e.g. 4 of 12 fills about 0.33. A total of
        // 0 shows an empty bar.
        ProgressBar(if (total > 0) current.toDouble() / total else 0.0)
        val footnote = TextStyles.footnoteStyle
        val amountStyle = TextStyles.numberStyle.copy(
            fontSize = footnote.fontSize,
            fontWeight = footnote.fontWeight,
            lineHeight = footnote.lineHeight,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            val status = if (plan.isPaidOff()) {
                formatString("Payment " + current + " of " + total + " \u2014 final payment billed")
            } else {
                formatString("Payment " + current + " of " + total + " \u00b7 " + plan.remainingInstalments() + " left")
            }
            Text(
                text = status,
                color = if (plan.isPaidOff()) ColorTokens.getAccent() else ColorTokens.getInkSoft(),
                style = footnote,
            )
            // The amount left to pay, remaining instalments times the monthly amount, is shown
            // only for plans still running.
            if (!plan.isPaidOff()) {
                Text(
                    text = formatString(Money.format(plan.remainingInstalments() * plan.monthlyMinor, currency) + " to go"),
                    color = ColorTokens.getInkSoft(),
                    style = amountStyle,
                )
            }
        }
        val original = plan.originalMinor
        // The original amount appears only when it was parsed from the statement line.
        if (original != null) {
            Text(
                text = formatString("Original amount " + Money.format(original, currency)),
                color = ColorTokens.getInkFaint(),
                style = amountStyle,
            )
        }
    }
}

/** Segmented picker for the payoff strategy */
@Composable
fun showStrategyRow(
    options: List<Pair<PayoffStrategy, String>>,
    selected: PayoffStrategy,
    onSelect: (PayoffStrategy) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cornerShape)
            .background(ColorTokens.getLine().copy(alpha = 0.4f))
            .padding(3.dp),
    ) {
        // Every option gets equal width. The selected one gets the surface fill and a bold label;
        // the others stay transparent over the track.
        for ((option, label) in options) {
            val isSelected = option == selected
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(cornerShape)
                    .background(if (isSelected) ColorTokens.getSurface() else Color.Transparent)
                    .clickable { onSelect(option) }
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = formatString(label),
                    color = ColorTokens.getInk(),
                    textAlign = TextAlign.Center,
                    style = TextStyles.footnoteStyle.copy(
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    ),
                )
            }
        }
    }
}

/** Extra payment section */
@Composable
fun showExtraPaymentSection(
    currency: String,
    activeDebts: List<Pair<DebtRecord, Long>>,
    strategy: PayoffStrategy,
    extraMinor: Long,
    onChange: (Long) -> Unit,
) {
    // Both runs share one timestamp and are cached on their three inputs. The baseline simulates
    // the same debts and strategy with no extra payment.
    val whatIf = remember(activeDebts, strategy, extraMinor) {
        val now = System.currentTimeMillis()
        DebtWhatIf(
            DebtPlanner.simulate(activeDebts, 0L, strategy, now),
            DebtPlanner.simulate(activeDebts, extraMinor, strategy, now),
        )
    }
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
        SectionHeader(formatString("What if you paid more?"))
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm),
            ) {
                // The field is derived from extraMinor, so 0 shows as empty. Any text Money.parse
                // rejects stores 0, which empties the field.
                OutlinedTextField(
                    value = if (extraMinor == 0L) "" else Money.toInput(extraMinor),
                    onValueChange = { onChange(Money.parse(it) ?: 0L) },
                    label = { Text(formatString("Extra each month")) },
                    singleLine = true,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Months come from the run with the extra payment. Interest saved is the
                    // baseline's total interest minus that run's total.
                    showHeadline("Months to debt-free", whatIf.withExtra.months.toString())
                    showHeadline(
                        "Interest saved",
                        Money.format(whatIf.baseline.totalInterestMinor - whatIf.withExtra.totalInterestMinor, currency),
                    )
                }
            }
        }
        Text(
            text = formatString("Extra money always goes to the debt at the top of your payoff order above; once it's paid off, its own payment rolls into the next one too."),
            color = ColorTokens.getInkFaint(),
            style = TextStyles.footnoteStyle,
        )
    }
}

/** Value with a small label underneath */
@Composable
fun showHeadline(label: String, value: String) {
    // The value is drawn above its label. Only the label is localized, because the value arrives
    // already formatted.
    Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
        Text(
            text = value,
            color = ColorTokens.getAccent(),
            style = TextStyles.captionStyle.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold),
        )
        Text(
            text = formatString(label),
            color = ColorTokens.getInkSoft(),
            style = TextStyles.footnoteStyle,
        )
    }
}

/** Progress bar with label and percentage */
@Composable
fun showProgressRow(total: Long, currency: String, label: String, amount: Long, color: Color) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val caption = TextStyles.captionStyle
        // The caller must pass a positive total; showChargesSection guarantees at least 1. The
        // percentage is rounded, so 1/3 shows as 33%, and the bar gets the unrounded fraction.
        val fraction = amount.toDouble() / total
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = formatString(label),
                color = ColorTokens.getInkSoft(),
                style = caption,
            )
            Text(
                text = Money.format(amount, currency) + " \u00b7 " + (100 * fraction).roundToInt() + "%",
                color = color,
                style = TextStyles.numberStyle.copy(
                    fontSize = caption.fontSize,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = caption.lineHeight,
                ),
            )
        }
        ProgressBar(fraction)
    }
}
