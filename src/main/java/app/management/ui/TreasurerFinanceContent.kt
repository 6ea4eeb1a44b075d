/*
 * Supplies composable card bodies for the finance and delegation screens as two-argument functions
 * of a composer and a changed-flags number. Three public constructors each fix kind and store
 * their arguments in the shared color, model and arg fields. invoke casts model and arg back
 * according to kind. Kind 0 shows a delegation record with its delegate, a status badge, reason,
 * time window and, for active or pending records, an action. Kind 1 shows a statement date and
 * three breakdown rows against a total. Kind 2 shows a ledger balance with optional APR and
 * minimum payment lines.
 */
package app.management.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import com.melvaza.churchos.finance.model.CommonHelpers
import com.melvaza.churchos.management.model.TreasurerDelegationRecord
import app.finance.screens.DebtScreens
import finance.FinanceSnapshot2Helpers
import finance.Ledger
import finance.Liability
import finance.StatementSummary
import app.attendance.PdfStreamHelpers
import app.finance.ui4.FinanceComposables
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import util.StringUtils
import java.util.Arrays
import java.util.Locale

/**
 * Card content lambdas for the finance screens; [kind] picks the card:
 * 0 = treasurer delegation record, 1 = statement breakdown, 2 = liability balance.
 */
class TreasurerFinanceContent private constructor(
    val kind: Int,
    val color: Long,
    val model: Any,
    val arg: Any
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 2: the Long becomes the balance shown and tested for sign, and the Ledger supplies the
     * currency code for every amount in the card.
     */
    constructor(l: Long, model: Liability, arg: Ledger) : this(2, l, model, arg)

    /**
     * Kind 0: the Long is the status color, and action is stored as arg and handed to r0.G2_2.k
     * for active or pending records.
     */
    constructor(record: TreasurerDelegationRecord, action: () -> Unit, l: Long) : this(0, l, record, action)

    /**
     * Kind 1: the Long is the total passed to every breakdown row, and the String is the currency
     * code those rows receive.
     */
    constructor(model: StatementSummary, l: Long, s: String) : this(1, l, model, s)

    /**
     * The casts of model and arg hold because each public constructor pairs its kind with matching
     * types; adding a kind means adding both a constructor and a branch.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val data = model
        val extra = arg
        val companion = H0.n_2.N
        when (kind) {
            0 -> {
                val composer = composerArg as v0.o_2
                // Same skip rule as the other branches: low two bits equal to 2 and composer.D()
                // true means composer.Q() runs and nothing is drawn.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(companion, ThemeSpacing.cardPadding)
                    // The 8f value feeds the column's b0.k_2.h here and is reused below as the
                    // badge padding, so changing it moves both.
                    val spacing = 8f
                    val columnPolicy = b0.w.a(b0.k_2.h(spacing), H0.b_2.Z, composer, 6)
                    val restartKey = composer.P
                    val compositionContext = composer.n()
                    val modifierWithLayout = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setDensity = g1.j_2.e
                    v0.d_2.W(setDensity, compositionContext, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != restartKey) {
                        PdfStreamHelpers.updateKeyHash(restartKey, composer, restartKey, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, modifierWithLayout, composer)
                    val alignment = H0.b_2.X
                    // An inner node opened inside the column holds the name and the status badge;
                    // it gets its own restart key and its own composer.n() value.
                    val boxPolicy = b0.p0.b(b0.k_2.a, alignment, composer, 48)
                    val restartKey2 = composer.P
                    val compositionContext2 = composer.n()
                    val modifier3 = H0.a_2.c(companion, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                    v0.d_2.W(setDensity, compositionContext2, composer)
                    if (composer.O || composer.M() != restartKey2) {
                        PdfStreamHelpers.updateKeyHash(restartKey2, composer, restartKey2, setHash)
                    }
                    v0.d_2.W(setModifier, modifier3, composer)
                    val record = data as TreasurerDelegationRecord
                    // A null delegateName falls back to delegateMemberId, so the row shows an
                    // identifier rather than nothing.
                    var delegateName = record.delegateName
                    if (delegateName == null) {
                        delegateName = record.delegateMemberId
                    }
                    val bodyStrong = TextStyles.bodyStrong
                    val weightBold = u1.t_2.U
                    val style = p1.H_2.a(bodyStrong, 0L, 0L, weightBold, null, null, 0L, null, 0, 0L, null, 16777211)
                    val inkColor = ColorTokens.ink(composer)
                    var weight = 1.0F
                    if (!(1.0F > 0.0)) {
                        val s = CommonHelpers.concat("invalid weight ", 1.0F, "; must be greater than zero")
                        throw IllegalArgumentException(s.toString())
                    }
                    // The name is drawn with bold bodyStrong in the ink color, with
                    // LayoutWeightElement built from weight 1.0F and fill true.
                    r0.k5_2.b(
                        delegateName,
                        LayoutWeightElement(if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        inkColor, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528
                    )
                    val clipped = app.ui.S3_2.a(companion, h0.e_2.a())
                    val statusColor = color
                    // The badge modifier combines statusColor with 0.15F and O0.N_2.a on the
                    // clipped base, then applies the 8f spacing; the status text below also uses
                    // statusColor directly.
                    val bordered = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(clipped, O0.v_2.b(0.15F, statusColor), O0.N_2.a),
                        spacing, 3
                    )
                    val measure3 = b0.q_2.e(H0.b_2.N, false)
                    val key3 = composer.P
                    val compositionContext3 = composer.n()
                    val modifier6 = H0.a_2.c(bordered, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, measure3, composer)
                    v0.d_2.W(setDensity, compositionContext3, composer)
                    if (composer.O || composer.M() != key3) {
                        PdfStreamHelpers.updateKeyHash(key3, composer, key3, setHash)
                    }
                    v0.d_2.W(setModifier, modifier6, composer)
                    // After R6.x_2.n with "_" and " ", the status gets its first character
                    // uppercased under Locale.ROOT and the rest appended from index 1; an empty
                    // string skips that step.
                    var s = R6.x_2.n(record.effectiveStatus, "_", " ")
                    if (s.length > 0) {
                        val builder = StringBuilder()
                        PdfStreamHelpers.appendUppercase(PdfStreamHelpers.charAsString(0, s, "null cannot be cast to non-null type java.lang.String"),
                            Locale.ROOT, "toUpperCase(...)", builder)
                        s = PdfStreamHelpers.appendSubstring(s, 1, "substring(...)", builder)
                    }
                    val statusText = app.ui.I_2.a(s, composer)
                    val captionStyle = TextStyles.caption
                    r0.k5_2.b(
                        statusText, null, statusColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        p1.H_2.a(captionStyle, 0L, 0L, weightBold, null, null, 0L, null, 0, 0L, null, 16777211),
                        composer, 0, 0, 65530
                    )
                    // Two closing calls, one for the badge node and one for the name row, so
                    // reason and dates follow as direct column children.
                    composer.q(true)
                    composer.q(true)
                    val reason = record.reason
                    val footnote = TextStyles.footnote
                    r0.k5_2.b(
                        reason, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        footnote, composer, 0, 0, 65530
                    )
                    // Both timestamps pass through R6.q_2.d0 with 16 and R6.x_2.n with "T" and "
                    // ", and are joined with " to " in the subtle color.
                    r0.k5_2.b(
                        StringUtils.concat(
                            R6.x_2.n(R6.q_2.d0(16, record.startAt), "T", " "), " to ",
                            R6.x_2.n(R6.q_2.d0(16, record.endAt), "T", " ")
                        ), null, ColorTokens.subtle(composer), 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530
                    )
                    composer.W(-690318660)
                    // The match is exact and case-sensitive on effectiveStatus, not on the display
                    // text built above, so "Active" would not show the action.
                    if (record.effectiveStatus == "active" || record.effectiveStatus == "pending") {
                        val action = ComposableSingletons.singletonLambda15
                        @Suppress("UNCHECKED_CAST")
                        r0.G2_2.k(extra as () -> Unit, null, false, null, null, null, action, composer, 805306368, 510)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            1 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(companion, ThemeSpacing.cardPadding)
                    // Kind 1 spaces its column with ThemeSpacing.itemSpacing rather than the fixed
                    // 8f used by kind 0.
                    val columnPolicy = b0.w.a(b0.k_2.h(ThemeSpacing.itemSpacing), H0.b_2.Z, composer, 6)
                    val restartKey = composer.P
                    val compositionContext = composer.n()
                    val modifierWithLayout = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, compositionContext, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != restartKey) {
                        PdfStreamHelpers.updateKeyHash(restartKey, composer, restartKey, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, modifierWithLayout, composer)
                    val summary = data as StatementSummary
                    composer.W(-2067664986)
                    // The date label appears only when statementDate is non-null; the value is
                    // converted with toLong, formatted by FinanceComposables.formatDate and
                    // uppercased under Locale.ROOT.
                    val latest = summary.statementDate
                    if (latest != null) {
                        val s = FinanceComposables.formatDate(latest.toLong()).uppercase(Locale.ROOT)
                        val labelStyle = TextStyles.label
                        r0.k5_2.b(
                            s, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            labelStyle, composer, 0, 1572864, 65530
                        )
                    }
                    composer.q(false)
                    val accentColor = ColorTokens.ink(composer)
                    // The same total and currency go to all three rows, each with its own label,
                    // summary field and color: ink for purchases, accent for instalments, critical
                    // for interest and fees.
                    val total = color
                    val currency = extra as String
                    DebtScreens.breakdownRow(total, currency, "Purchases", summary.purchases, accentColor, composer)
                    val accent2 = ColorTokens.accent(composer)
                    DebtScreens.breakdownRow(total, currency, "Instalments", summary.instalments, accent2, composer)
                    val critical = ColorTokens.critical(composer)
                    DebtScreens.breakdownRow(total, currency, "Interest & fees", summary.interestAndFees, critical, composer)
                    composer.q(true)
                }
                return unit
            }
            else -> {
                val composer = composerArg as v0.o_2
                // Same skip test with the operands of the and swapped.
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(companion, ThemeSpacing.cardPadding)
                    // Kind 2 uses a fixed 6f in b0.k_2.h, tighter than the 8f of kind 0.
                    val columnPolicy = b0.w.a(b0.k_2.h(6f), H0.b_2.Z, composer, 6)
                    val restartKey = composer.P
                    val compositionContext = composer.n()
                    val modifierWithLayout = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, compositionContext, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != restartKey) {
                        PdfStreamHelpers.updateKeyHash(restartKey, composer, restartKey, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, modifierWithLayout, composer)
                    val balanceTitle = app.ui.I_2.a("BALANCE", composer)
                    val labelStyle = TextStyles.label
                    r0.k5_2.b(
                        balanceTitle, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        labelStyle, composer, 0, 1572864, 65530
                    )
                    val ledger = extra as Ledger
                    val balance = color
                    val currency = ledger.currencyCode
                    // Formats the stored Long with the ledger's currency code; the minimum payment
                    // line below uses the same currency.
                    val amount = FinanceSnapshot2Helpers.formatMoney(balance, currency)
                    val numberStyle = TextStyles.number
                    val fontSize = p3.n_2.c(26)
                    val bodyStyle = TextStyles.body
                    // The amount style copies TextStyles.number with font size p3.n_2.c(26),
                    // keeping the body style's values for its other two fields.
                    val amountStyle = p1.H_2.a(numberStyle, 0L, fontSize, bodyStyle.a.c, null, null, 0L, null, 0, bodyStyle.b.c, null, 16646137)
                    // Only a strictly positive balance takes positiveBalanceColor; zero and
                    // negative balances take nonPositiveBalanceColor, so 0 and -500 share one
                    // color.
                    r0.k5_2.b(
                        amount, null,
                        if (balance > 0L) StringUtils.positiveBalanceColor(composer, -157041843, composer, false) else StringUtils.nonPositiveBalanceColor(composer, -157041140, composer, false),
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 65530
                    )
                    composer.W(-157040099)
                    val debt = data as Liability
                    val apr = debt.apr
                    // The APR line shows only when apr is above 0.0, formatted with two decimals
                    // under the default locale, so 19.9 gives "19.90% APR".
                    if (apr > 0.0) {
                        val aprText = String.format("%.2f", *Arrays.copyOf(arrayOf<Any>(apr), 1)).plus("% APR")
                        val counterStyle = TextStyles.caption
                        r0.k5_2.b(
                            aprText, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            counterStyle, composer, 0, 1572864, 65530
                        )
                    }
                    composer.q(false)
                    composer.W(-157035439)
                    val minPayment = debt.minimumPayment
                    // The minimum payment line shows only for a positive amount, for example
                    // "Minimum payment " followed by the formatted value.
                    if (minPayment > 0L) {
                        val minText = app.ui.I_2.a("Minimum payment " + FinanceSnapshot2Helpers.formatMoney(minPayment, currency), composer)
                        val counterStyle = TextStyles.caption
                        val spanStyle = counterStyle.a
                        val captionFontSize = spanStyle.b
                        val captionLineHeight = counterStyle.b.c
                        // Keeps the number style but takes its font size and line height from the
                        // caption style, so the line sits at caption size.
                        val minStyle = p1.H_2.a(numberStyle, 0L, captionFontSize, spanStyle.c, null, null, 0L, null, 0, captionLineHeight, null, 16646137)
                        r0.k5_2.b(
                            minText, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            minStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    // Closes the column opened at the top of this branch, after the balance, APR
                    // and minimum payment lines.
                    composer.q(true)
                }
                return unit
            }
        }
    }
}
