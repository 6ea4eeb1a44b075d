/*
 * Draws one lazy-list item of a finance department ledger from a single FinanceDepartmentNode,
 * with kind choosing which item. invoke branches on kind: 0 builds the titled header, 1 sums
 * offering and tithe income and adds an optional statutory levy on that sum, 2 wraps
 * FinanceNodeCardContent in a surface, 3 lays out four amount tiles in two rows, 4 shows the
 * sub-department count, and any other value shows the transaction count. Every branch first checks
 * the changed flags and may return early. In the layout branches, each a0 call is matched later by
 * a q(true) call, in nesting order.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import app.common.SharedHelpers
import app.finance.data.StatutoryRules
import app.finance.ui4.FinanceDepartmentScreens
import app.attendance.PdfStreamHelpers
import app.ui.ArrowUpSurface
import app.ui.CurrencyFormatter
import app.ui.components.ResponsiveSizes
import app.ui.TitledHeader
import app.ui.components.formatIntegerString
import app.ui.components.localizeDescription
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.FinanceDepartmentTransaction
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.functions.Function3

/**
 * Renders the department ledger into native Compose lazy items; [kind] selects the item.
 */
class FinanceNodeItems(
    val node: FinanceDepartmentNode,
    val kind: Int,
) : Function3<LazyItemScope, v0.o_2, Int, Unit> {
    /**
     * Reads only the constructor's node and kind. The scope parameter is never used, and changed
     * is read only by the early-return check at the top of each branch.
     */
    override fun invoke(scope: LazyItemScope, composer: v0.o_2, changed: Int) {
        // Any kind outside 0 to 4, negative values included, falls to the final branch, which
        // shows the transaction count.
        when (kind) {
            0 -> {
                // Nothing changed: skip the item while the composer is skipping.
                val skipFlags = changed and 17
                if (skipFlags == 16) {
                    if (composer.D()) {
                        composer.Q()
                        return
                    }
                }
                // Group nodes and fund ledgers each pass their own key constant with their own
                // kicker text. The detail line below follows the same isGroup choice, so a node
                // gets either both group texts or both ledger texts.
                val kickerKey = if (node.isGroup) -1670931966 else -1670930589
                val kickerText = if (node.isGroup) "FINANCE DEPARTMENT" else "FINANCE FUND LEDGER"
                val kicker = PdfStreamHelpers.groupedText(composer, kickerKey, kickerText, composer, false)
                val title = node.name
                val detailKey = if (node.isGroup) -1670926469 else -1670924292
                val detailText = if (node.isGroup)
                    "Rolled up from its Finance sub-departments."
                else
                    "Matched entries from the church bank ledger."
                val detail = PdfStreamHelpers.groupedText(composer, detailKey, detailText, composer, false)
                // The node name is shown as given as the title, while the kicker and detail are
                // the values returned by groupedText.
                TitledHeader(title, kicker, detail, null, composer, 0, 8)
            }

            1 -> {
                val skipFlags = changed and 17
                if (skipFlags == 16) {
                    if (composer.D()) {
                        composer.Q()
                        return
                    }
                }
                // Only income booked as offering or tithe counts towards the total.
                val offerings = ArrayList<FinanceDepartmentTransaction>()
                // Filters by exact, case-sensitive match on the two category strings. Income in
                // any other category, and non-income entries in these categories, are left out.
                for (transaction in node.transactions) {
                    if (transaction.isIncome &&
                        (transaction.category == "Persembahan" || transaction.category == "Persepuluhan")
                    ) {
                        offerings.add(transaction)
                    }
                }
                // Example: income entries of 300 and 200 in the two categories, plus a 50 expense
                // in one of them, give a total of 500. With no matches the total stays 0.0 and is
                // still rendered.
                var total = 0.0
                for (transaction in offerings) {
                    total += transaction.amount
                }
                // The row below opens with a0, then calls m or j0 depending on O, then sets its
                // policy, locals, key hash and materialized modifier in that fixed order. The
                // total column and the levy column repeat the same sequence.
                val modifier = H0.n_2.N
                val rowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val rowPolicy = b0.p0.b(b0.k_2.h(12f), H0.b_2.W, composer, 6)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowMaterialized = H0.a_2.c(rowModifier, composer)
                val nodeFactory = g1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                val setPolicy = g1.j_2.f
                v0.d_2.W(setPolicy, rowPolicy, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, rowLocals, composer)
                val setKeyHash = g1.j_2.g
                // The key hash is reapplied only when O is set or when M() differs from the hash
                // read before a0.
                if (composer.O || composer.M() != rowKeyHash) {
                    PdfStreamHelpers.applyGroupNode(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, rowMaterialized, composer)
                val rowScope = b0.s0_2.a
                val columnModifier = rowScope.b(modifier, 1.0f, true)
                val columnArrangement = b0.k_2.c
                val startAlignment = H0.b_2.Z
                val columnPolicy = b0.w.a(columnArrangement, startAlignment, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = H0.a_2.c(columnModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setPolicy, columnPolicy, composer)
                v0.d_2.W(setLocals, columnLocals, composer)
                if (composer.O || composer.M() != columnKeyHash) {
                    PdfStreamHelpers.applyGroupNode(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                v0.d_2.W(setModifier, columnMaterialized, composer)
                // The label is uppercased with Locale.ROOT after formatIntegerString, so the
                // casing does not depend on the device locale.
                val label = formatIntegerString("OFFERING / TITHE", composer)
                val locale = Locale.ROOT
                val upperLabel = label.uppercase(locale)
                val labelStyle = TextStyles.bodyStrongStyle
                r0.k5_2.b(
                    upperLabel, null, ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, labelStyle, composer, 0, 0, 65530,
                )
                val totalText = CurrencyFormatter.format(total)
                val numberStyle = TextStyles.numberStyle
                val buttonStyle = TextStyles.buttonStyle
                val buttonFontSize = buttonStyle.a.b
                val weight = u1.t_2.T
                val buttonParagraph = buttonStyle.b
                // The total uses the number style, overridden with the button style's
                // buttonFontSize value, weight T and the paragraph field c. The levy amount below
                // is built with the same arguments, so both figures look alike.
                val totalStyle = p1.H_2.a(
                    numberStyle, 0L, buttonFontSize, weight, null, null, 0L, null, 0, buttonParagraph.c, null,
                    16646137,
                )
                r0.k5_2.b(
                    totalText, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, totalStyle, composer, 0, 0, 65530,
                )
                // This q(true) matches the total column's a0. The row's a0 stays unmatched until
                // after the optional levy column.
                composer.q(true)
                // The levy is read from StatutoryRules.current() on every composition. When no
                // levy is configured, levyAmount is null and the whole levy column is skipped.
                val config = StatutoryRules.current()
                val levy = config.levy
                // Example: a percent of 2.5 on a total of 500 gives 2.5 / 100 * 500 = 12.5.
                val levyAmount: Double? = if (levy != null) {
                    levy.percent / 100 * total
                } else {
                    null
                }
                // This W(1835094506) call is followed by q(false) below on both the levy and
                // no-levy paths.
                composer.W(1835094506)
                if (levy != null && levyAmount != null) {
                    // Malay UI shows the levy's Malay name when one is set.
                    val useMalayName = app.finance.ui4.R7_2.b(2131690521, composer) == "ms"
                    // levy.name stays in use unless the check above returns exactly ms and
                    // malayName is non-null.
                    var levyName = levy.name
                    if (useMalayName) {
                        val malayName = levy.malayName
                        if (malayName != null) {
                            levyName = malayName
                        }
                    }
                    val upperLevyName = levyName.uppercase(locale)
                    val levyColumnModifier = rowScope.b(modifier, 1.0f, true)
                    val levyColumnPolicy = b0.w.a(columnArrangement, startAlignment, composer, 0)
                    val levyKeyHash = composer.P
                    val levyLocals = composer.n()
                    val levyMaterialized = H0.a_2.c(levyColumnModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, levyColumnPolicy, composer)
                    v0.d_2.W(setLocals, levyLocals, composer)
                    if (composer.O || composer.M() != levyKeyHash) {
                        PdfStreamHelpers.applyGroupNode(levyKeyHash, composer, levyKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, levyMaterialized, composer)
                    // config.levy is read again here, and only its percent is used, for the label
                    // text.
                    val currentLevy = config.levy
                    val percentText: String? = if (currentLevy != null) {
                        val percent = currentLevy.percent
                        // Whole percents drop their decimals, so 10.0 prints as 10. Fractional
                        // ones get two places from String.format with the default locale, so 2.5
                        // prints as 2.50.
                        if (percent % 1.0 == 0.0) {
                            percent.toInt().toString()
                        } else {
                            String.format("%.2f", percent)
                        }
                    } else {
                        null
                    }
                    // The percent text and the uppercased levy name are passed in that order in
                    // the argument array to R7_2.c. A null percent becomes an empty string.
                    r0.k5_2.b(
                        app.finance.ui4.R7_2.c(2131690586, arrayOf<Any>(percentText ?: "", upperLevyName), composer),
                        null, ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, labelStyle, composer, 0, 0, 65530,
                    )
                    val levyText = CurrencyFormatter.format(levyAmount)
                    val levyStyle = p1.H_2.a(
                        numberStyle, 0L, buttonStyle.a.b, weight, null, null, 0L, null, 0, buttonParagraph.c, null,
                        16646137,
                    )
                    r0.k5_2.b(
                        levyText, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, levyStyle, composer, 0, 0, 65530,
                    )
                    // Matches the levy column's a0.
                    composer.q(true)
                }
                // q(false) pairs with the W call made before the levy check. The final q(true)
                // then matches the row's a0.
                composer.q(false)
                composer.q(true)
            }

            2 -> {
                val skipFlags = changed and 17
                if (skipFlags == 16) {
                    if (composer.D()) {
                        composer.Q()
                        return
                    }
                }
                // Passes H0.n_2.N through d_2.f with 1.0f, the same call that branches 1 and 3 use
                // for their rows. The surface content is a FinanceNodeCardContent(node, 1) lambda,
                // keyed 1343570780 through D0.f_2.b.
                ArrowUpSurface.iconSurface(
                    androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f),
                    0.0f,
                    null,
                    D0.f_2.b(1343570780, FinanceNodeCardContent(node, 1), composer),
                    composer,
                    3078,
                    6,
                )
            }

            3 -> {
                val skipFlags = changed and 17
                if (skipFlags == 16) {
                    if (composer.D()) {
                        composer.Q()
                        return
                    }
                }
                // The same 8 spacing is used between the two rows and between the tiles inside
                // each row.
                val gap = 8f
                val columnArrangement = b0.k_2.h(gap)
                val modifier = H0.n_2.N
                val columnPolicy = b0.w.a(columnArrangement, H0.b_2.Z, composer, 6)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = H0.a_2.c(modifier, composer)
                val nodeFactory = g1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                val setPolicy = g1.j_2.f
                v0.d_2.W(setPolicy, columnPolicy, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, columnLocals, composer)
                val setKeyHash = g1.j_2.g
                if (composer.O || composer.M() != columnKeyHash) {
                    PdfStreamHelpers.applyGroupNode(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, columnMaterialized, composer)
                // The first row pairs opening balance with income, and the second row pairs
                // expenses with net movement.
                val firstRowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val firstRowArrangement = b0.k_2.h(gap)
                val centerVertically = H0.b_2.W
                val firstRowPolicy = b0.p0.b(firstRowArrangement, centerVertically, composer, 6)
                val firstRowKeyHash = composer.P
                val firstRowLocals = composer.n()
                val firstRowMaterialized = H0.a_2.c(firstRowModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setPolicy, firstRowPolicy, composer)
                v0.d_2.W(setLocals, firstRowLocals, composer)
                if (composer.O || composer.M() != firstRowKeyHash) {
                    PdfStreamHelpers.applyGroupNode(firstRowKeyHash, composer, firstRowKeyHash, setKeyHash)
                }
                v0.d_2.W(setModifier, firstRowMaterialized, composer)
                val rowScope = b0.s0_2.a
                // All four tiles get an identical rowScope.b(modifier, 1.0f, true) modifier and
                // differ only in label, amount and colour.
                FinanceDepartmentScreens.showAmount(
                    "Opening",
                    node.openingBalance,
                    ColorTokens.getInk(composer),
                    rowScope.b(modifier, 1.0f, true),
                    composer,
                    6,
                )
                FinanceDepartmentScreens.showAmount(
                    "Income",
                    node.income,
                    ColorTokens.getSuccess(composer),
                    rowScope.b(modifier, 1.0f, true),
                    composer,
                    6,
                )
                composer.q(true)
                val secondRowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val secondRowPolicy = b0.p0.b(b0.k_2.h(gap), centerVertically, composer, 6)
                val secondRowKeyHash = composer.P
                val secondRowLocals = composer.n()
                val secondRowMaterialized = H0.a_2.c(secondRowModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setPolicy, secondRowPolicy, composer)
                v0.d_2.W(setLocals, secondRowLocals, composer)
                if (composer.O || composer.M() != secondRowKeyHash) {
                    PdfStreamHelpers.applyGroupNode(secondRowKeyHash, composer, secondRowKeyHash, setKeyHash)
                }
                v0.d_2.W(setModifier, secondRowMaterialized, composer)
                FinanceDepartmentScreens.showAmount(
                    "Expenses",
                    node.expenses,
                    ColorTokens.getCritical(composer),
                    rowScope.b(modifier, 1.0f, true),
                    composer,
                    6,
                )
                // Net movement is income minus expenses and ignores the opening balance. Example:
                // income 800 and expenses 1000 give -200, shown in the negative colour.
                FinanceDepartmentScreens.showAmount(
                    "Net movement",
                    node.income - node.expenses,
                    if (node.income >= node.expenses) {
                        SharedHelpers.positiveColor(composer, 2097101570, composer, false)
                    } else {
                        SharedHelpers.negativeColor(composer, 2097102243, composer, false)
                    },
                    rowScope.b(modifier, 1.0f, true),
                    composer,
                    6,
                )
                // These two q(true) calls match the second row's a0 and then the outer column's
                // a0.
                composer.q(true)
                composer.q(true)
            }

            4 -> {
                val skipFlags = changed and 17
                if (skipFlags == 16) {
                    if (composer.D()) {
                        composer.Q()
                        return
                    }
                }
                // The count is put into the text before localizeDescription receives it, so three
                // entries in node.children yield SUB-DEPARTMENTS (3).
                val childCount = node.children.size
                val text = localizeDescription("SUB-DEPARTMENTS ($childCount)", composer, 0)
                // The counter style is copied with weight U and a ResponsiveSizes.sp(0.8) value.
                // The transaction line below uses counterStyle unchanged.
                val style = p1.H_2.a(
                    TextStyles.counterStyle, 0L, 0L, u1.t_2.U, null, null, ResponsiveSizes.sp(0.8), null, 0, 0L,
                    null, 16777083,
                )
                r0.k5_2.b(
                    text, null, ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, composer, 0, 0, 65530,
                )
            }

            else -> {
                val skipFlags = changed and 17
                if (skipFlags == 16) {
                    if (composer.D()) {
                        composer.Q()
                        return
                    }
                }
                // Counts every transaction on the node, income and expense alike, unlike the
                // offering total, which filters them.
                val transactionCount = node.transactions.size
                val text = localizeDescription(
                    "$transactionCount total transactions — tap a category to view details.",
                    composer,
                    0,
                )
                val style = TextStyles.counterStyle
                r0.k5_2.b(
                    text, null, ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, composer, 0, 0, 65530,
                )
            }
        }
    }
}
