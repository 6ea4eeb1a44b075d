/*
 * Builds the header of an imported statement and then hands off to the row list. A picker appears
 * first, but only when more than one statement exists. The title joins the statement type with its
 * source. Next come a balance line, then a message chosen by `discrepancy`, then an optional note
 * about an assumed year with two choice buttons, then an optional prompt to record a credit card's
 * statement day. Every container goes through the same composer sequence. Callbacks passed in are
 * wrapped in action objects that are stored with the composer and rebuilt only when their inputs
 * change. `menuState` is shared by the picker's open action, its dismiss action and its menu
 * items.
 */
package app.finance.screens

import app.components.IndexedContent
import app.components.NodeHelpers
import app.finance.model.Account
import app.finance.model.AccountType
import app.finance.model.PFExporter
import app.finance.model.PFStatementRow
import app.finance.model.ParsedStatement
import app.finance.ui4.DateUtils
import app.finance.ui4.FinanceComposables
import app.finance.ui4.StatementIcons
import app.finance.ui4.StatementImportScreens
import app.handlers.ChoiceAction
import app.menus.StatementMenuItems
import app.shared.StatementDayAction
import app.shared.StringJoins
import app.text.Strings
import app.ui.AppButtonColors
import app.ui.StatusIcons
import app.ui.Translations
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import r0.G2_2
import r0.k5_2
import r0.l2_2

/**
 * Holds everything the header needs as constructor values, so each recomposition sees one
 * consistent snapshot. `rows` is untyped and goes unchanged to
 * `StatementImportScreens.StatementRows`. The four callbacks are only captured inside action
 * objects or menu items; none is called directly here.
 */
class StatementContent(
    val statementCount: Int,
    val reconciliation: ParsedStatement,
    val discrepancy: Long?,
    val target: Account?,
    val currency: String,
    val rows: List<*>,
    val onUpdate: J6.f_2,
    val menuState: v0.U_2,
    val selectedRow: Int,
    val onStatementSelected: J6.c_2,
    val onYearChoice: J6.c_2,
    val onCardDaySelected: J6.e_2
) : J6.e_2 {

    /**
     * `o` must be the composer and `o1` a `Number` holding flags. Both casts throw if the caller
     * passes anything else. The non-skipping path emits a padded column whose children are added
     * in a fixed order, and that order must stay the same on every pass.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as v0.o_2
        // Skip when the parameters are unchanged and the composer allows skipping.
        if (((o1 as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            // The bare modifier is reused as the base for every child container. Only the outer
            // column gets `ThemeSpacing.screenPadding`, so children are not padded twice.
            val modifier = H0.n_2.N
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.screenPadding)
            val topArrangement = b0.k_2.a
            val columnSpacing = b0.k_2.h(ThemeSpacing.contentGap)
            val start = H0.b_2.Z
            // The column spaces its children by `ThemeSpacing.contentGap` and aligns them to
            // `start`. `start` is reused later for the year note and the card-day column.
            val columnPolicy = b0.w.a(columnSpacing, start, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val constructor = g1.j_2.b
            composer.a0()
            // `composer.O` picks between `composer.m(constructor)` and `composer.j0()`. Every
            // container below repeats this same branch followed by the policy, locals, hash and
            // modifier writes. A change to one copy should be mirrored in the others.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
            val setLocals = g1.j_2.e
            v0.d_2.W(setLocals, columnLocals, composer)
            val setHash = g1.j_2.g
            // The composite hash is written only when `composer.O` is set or the stored value
            // differs from `columnHash`, which avoids a redundant write on unchanged passes.
            if (composer.O || composer.M() != columnHash) {
                NodeHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)
            // Each `composer.W` key in this method is closed by a later `composer.q(false)`, and
            // each `composer.a0()` by a `composer.q(true)`. Adding or removing a branch without
            // its matching close leaves these calls unbalanced.
            composer.W(1870212879)
            val emptySentinel = v0.l_2.a
            val count = statementCount
            // With a `statementCount` of 0 or 1 there is nothing to switch between, so the picker
            // box is skipped entirely.
            if (count > 1) {
                val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                val boxHash = composer.P
                val boxLocals = composer.n()
                val boxModifier = H0.a_2.c(modifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                v0.d_2.W(setLocals, boxLocals, composer)
                if (composer.O || composer.M() != boxHash) {
                    NodeHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                var openAction = NodeHelpers.setModifierThenRemembered(composer, boxModifier, setModifier, -2073793169)
                val expandedState = menuState
                // The open action is built once, with code 14 and the shared `menuState`, when the
                // stored value is still the sentinel. Later passes reuse the same instance.
                if (openAction === emptySentinel) {
                    openAction = MenuStateAction(14, expandedState)
                    composer.g0(openAction)
                }
                val onOpen = openAction as J6.a_2
                composer.q(false)
                // The picker label is built from `selectedRow`, so the button shows whichever
                // statement is currently chosen.
                G2_2.i(onOpen, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null, null, null,
                        D0.f_2.b(-1264135727, IndexedContent(selectedRow, 14), composer), composer, 805306422, 508)
                // `menuState.value` must hold a `Boolean`; any other type fails this cast.
                val expanded = expandedState.value as Boolean
                composer.W(-2073783504)
                var dismissAction = composer.M()
                if (dismissAction === emptySentinel) {
                    // The dismiss action uses code 15 with the same `menuState`, so the open and
                    // dismiss actions act on one shared value.
                    dismissAction = MenuStateAction(15, expandedState)
                    composer.g0(dismissAction)
                }
                val onDismiss = dismissAction as J6.a_2
                composer.q(false)
                // The menu items get `onStatementSelected`, the shared state and `count`. That
                // lets them report a choice and act on the expanded state without help from this
                // method.
                r0.r_2.a(expanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        D0.f_2.b(2074654404, StatementMenuItems(onStatementSelected, expandedState, count), composer), composer, 48)
                composer.q(true)
            }
            composer.q(false)
            val statement = reconciliation
            val source = statement.source
            // An empty source adds nothing to the title. For example, the source "1234" becomes
            // the suffix " …1234".
            val sourceSuffix = if (source.length == 0) "" else Strings.concat(" …", source)
            val title = StringJoins.join(StringBuilder(), statement.type, sourceSuffix)
            val baseFont = TextStyles.baseFont
            val titleStyle = TextStyles.title
            k5_2.b(title, null, ColorTokens.heading(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 1572864,
                    65530)
            composer.W(1870242514)
            val opening = statement.openingMinor
            // The balance line appears only when both the opening and the closing minor amounts
            // are non-null. If either is missing, the line is skipped without any message.
            if (opening != null) {
                val closing = statement.closingMinor
                if (closing != null) {
                    val balanceText = Translations.localize("Balance " + PFExporter.formatAmount(opening, currency) + " → " + PFExporter.formatAmount(closing, currency), composer)
                    val emphasis = TextStyles.emphasis
                    val caption = TextStyles.caption
                    val captionSpan = caption.a
                    // The balance style starts from `emphasis` and takes two fields from the
                    // caption's span plus one more from `caption.b`. The line therefore keeps the
                    // emphasis look at caption scale.
                    val balanceStyle = p1.H_2.a(emphasis, 0L, captionSpan.b, captionSpan.c, null, null, 0L, null, 0, caption.b.c, null, 16646137)
                    k5_2.b(balanceText, null, ColorTokens.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, balanceStyle, composer, 0,
                            0, 65530)
                }
            }
            composer.q(false)
            val top = H0.b_2.W
            val difference = discrepancy
            // Three outcomes follow from `discrepancy`: null gives a review-each-line caption, 0
            // gives the success row, and anything else gives the warning row.
            if (difference != null) {
                composer.W(2143382699)
                if (difference == 0L) {
                    composer.W(2143404399)
                    val centerVertically = H0.b_2.X
                    // The success row centres its icon vertically against a single line of text,
                    // with 4 dp between them.
                    val rowPolicy = b0.p0.b(b0.k_2.h(4f), centerVertically, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        NodeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    val successIcon = StatusIcons.success()
                    val successColor = ColorTokens.positive(composer)
                    l2_2.a(successIcon, null, androidx.compose.foundation.layout.d_2.p(modifier, 14f), successColor, composer, 432, 0)
                    val reconciledText = Translations.localize("Every line adds up to the statement's balances.", composer)
                    val bodySmall = TextStyles.bodySmall
                    k5_2.b(reconciledText, null, ColorTokens.positive(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0,
                            1572864, 65530)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.W(2143885705)
                    // The warning row aligns to `top` instead of the centre, so the icon stays
                    // beside the first line when the longer message wraps.
                    val rowPolicy = b0.p0.b(b0.k_2.h(4f), top, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        NodeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    val warningIcon = StatementIcons.warning()
                    val warningColor = ColorTokens.negative(composer)
                    l2_2.a(warningIcon, null, androidx.compose.foundation.layout.d_2.p(modifier, 14f), warningColor, composer, 432, 0)
                    // The sign is dropped before formatting, so -2500 and 2500 both print as the
                    // amount 2500. The text does not say in which direction the lines are off.
                    val offText = Translations.localize("The lines are off from the statement's balances by "
                            + PFExporter.formatAmount(Math.abs(difference), currency) + ". Check the lines marked.", composer)
                    val emphasis = TextStyles.emphasis
                    val bodySmall = TextStyles.bodySmall
                    val bodySpan = bodySmall.a
                    val offStyle = p1.H_2.a(emphasis, 0L, bodySpan.b, bodySpan.c, null, null, 0L, null, 0, bodySmall.b.c, null, 16646137)
                    k5_2.b(offText, null, ColorTokens.negative(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, offStyle, composer, 0,
                            0, 65530)
                    composer.q(true)
                    composer.q(false)
                }
                composer.q(false)
            } else {
                // Shown only when `discrepancy` is null. The caption uses the tertiary colour,
                // while the balance line above uses the secondary colour.
                composer.W(2144531404)
                val noBalanceText = Translations.localize("This statement does not print an opening and closing balance to check against, so please review each line.",
                        composer)
                val caption = TextStyles.caption
                k5_2.b(noBalanceText, null, ColorTokens.tertiaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, caption, composer, 0,
                        1572864, 65530)
                composer.q(false)
            }
            composer.W(1870302063)
            // The emptiness check must come before the two lookups into `statement.rows`. Every
            // element read here must be a `PFStatementRow`, or the cast throws.
            if (statement.yearAssumed && !statement.rows.isEmpty()) {
                val firstDate = (w6.n_2.F(statement.rows) as PFStatementRow).date
                val lastDate = (w6.n_2.N(statement.rows) as PFStatementRow).date
                val notePolicy = b0.w.a(b0.k_2.h(6f), start, composer, 6)
                val noteHash = composer.P
                val noteLocals = composer.n()
                val noteModifier = H0.a_2.c(modifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, notePolicy, composer)
                v0.d_2.W(setLocals, noteLocals, composer)
                if (composer.O || composer.M() != noteHash) {
                    NodeHelpers.setCompositeKeyHash(noteHash, composer, noteHash, setHash)
                }
                v0.d_2.W(setModifier, noteModifier, composer)
                // Both dates go through `FinanceComposables.formatDate` and are joined by an en
                // dash. The note shows the range of dates that the year assumption produced.
                val yearText = Translations.localize(Strings.concat("This statement does not print a year, so the dates were read as ",
                        FinanceComposables.formatDate(firstDate), " – ", FinanceComposables.formatDate(lastDate), "."), composer)
                val caption = TextStyles.caption
                k5_2.b(yearText, null, ColorTokens.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, caption, composer, 0,
                        1572864, 65530)
                val buttonRowPolicy = b0.p0.b(b0.k_2.h(10f), top, composer, 6)
                val buttonRowHash = composer.P
                val buttonRowLocals = composer.n()
                val buttonRowModifier = H0.a_2.c(modifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, buttonRowPolicy, composer)
                v0.d_2.W(setLocals, buttonRowLocals, composer)
                if (composer.O || composer.M() != buttonRowHash) {
                    NodeHelpers.setCompositeKeyHash(buttonRowHash, composer, buttonRowHash, setHash)
                }
                v0.d_2.W(setModifier, buttonRowModifier, composer)
                composer.W(-2128380278)
                val onChoice = onYearChoice
                // Both choice actions wrap the same `onYearChoice` and differ only by codes 23 and
                // 24. Each is rebuilt when `composer.g` reports a changed callback or nothing has
                // been stored yet.
                val firstChanged = composer.g(onChoice)
                var firstAction = composer.M()
                if (firstChanged || firstAction === emptySentinel) {
                    firstAction = ChoiceAction(onChoice, 23)
                    composer.g0(firstAction)
                }
                val onFirst = firstAction as J6.a_2
                composer.q(false)
                G2_2.i(onFirst, null, false, null, null, null, null, StatementButtonLabels.firstChoice, composer, 805306368, 510)
                composer.W(-2128376503)
                val secondChanged = composer.g(onChoice)
                var secondAction = composer.M()
                if (secondChanged || secondAction === emptySentinel) {
                    secondAction = ChoiceAction(onChoice, 24)
                    composer.g0(secondAction)
                }
                val onSecond = secondAction as J6.a_2
                composer.q(false)
                G2_2.i(onSecond, null, false, null, null, null, null, StatementButtonLabels.secondChoice, composer, 805306368, 510)
                composer.q(true)
                composer.q(true)
            }
            composer.q(false)
            composer.W(1870331929)
            val statementDate = statement.statementDate
            val account = target
            // The card-day prompt needs all four conditions: a statement date, a target account, a
            // `CREDIT_CARD` account type, and no `statementDay` recorded on the account yet. Once
            // the day is saved, the prompt no longer appears.
            if (statementDate != null && account != null && account.accountType == AccountType.CREDIT_CARD && account.statementDay == null) {
                // The day comes from the statement date converted to a local date. For example, a
                // statement dated the 17th yields 17, which is used in both the text and the
                // action.
                val dayOfMonth = DateUtils.toLocalDate(statementDate).dayOfMonth
                val cardPolicy = b0.w.a(b0.k_2.h(6f), start, composer, 6)
                val cardHash = composer.P
                val cardLocals = composer.n()
                val cardModifier = H0.a_2.c(modifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, cardPolicy, composer)
                v0.d_2.W(setLocals, cardLocals, composer)
                if (composer.O || composer.M() != cardHash) {
                    NodeHelpers.setCompositeKeyHash(cardHash, composer, cardHash, setHash)
                }
                v0.d_2.W(setModifier, cardModifier, composer)
                val dayText = Translations.localize("This card's statement is issued on day " + dayOfMonth + " of the month.", composer)
                val caption = TextStyles.caption
                k5_2.b(dayText, null, ColorTokens.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, caption, composer, 0,
                        1572864, 65530)
                composer.W(-2073658568)
                val onDaySelected = onCardDaySelected
                // Kotlin's `or` evaluates all three checks on every pass, unlike `||`. The action
                // is rebuilt if the callback, the account or the day has changed.
                val dayChanged = composer.g(onDaySelected) or composer.g(account) or composer.e(dayOfMonth)
                var setDayAction = composer.M()
                if (dayChanged || setDayAction === emptySentinel) {
                    // The action captures `dayOfMonth` and `account`, so pressing the button
                    // passes the day read from this statement to `onCardDaySelected`.
                    setDayAction = StatementDayAction(dayOfMonth, 2, onDaySelected, account)
                    composer.g0(setDayAction)
                }
                val onSetDay = setDayAction as J6.a_2
                composer.q(false)
                // The button colours are built from `ColorTokens.primary`, with the remaining
                // colour arguments left at 0.
                G2_2.b(onSetDay, null, false, null, AppButtonColors.create(ColorTokens.primary(composer), 0L, 0L, 0L, composer, 14), null, null, null,
                        StatementButtonLabels.statementDay, composer, 805306368, 494)
                composer.q(true)
            }
            composer.q(false)
            // The rows are composed after the header and inside the same padded column. `account`
            // may be null here, because the card check above does not stop this call.
            StatementImportScreens.StatementRows(statement, account, currency, rows, onUpdate, composer, 0)
            composer.q(true)
        }
        // The method always returns `v6.E_2.a`, whether it skipped or composed.
        return v6.E_2.a
    }
}
