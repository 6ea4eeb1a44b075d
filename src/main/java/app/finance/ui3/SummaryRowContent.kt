/*
 * Builds a summary line of a "Total" label followed by a formatted amount, in one of four styles
 * chosen by variant. Variants 0, 1 and 2 share one layout: the label gets weight 1.0 and the
 * amount is formatted with currency code "MYR". They differ only in how the label text is looked
 * up and whether the amount style borrows the label's span settings. Any other variant uses
 * ThemeSpacing padding, CurrencyFormatter and a text color picked by the amount's sign.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.LayoutWeightElement
import app.attendance.PdfStreamHelpers
import app.colors.AmountColors
import app.finance.ui4.FormComponentsKt
import app.finance.ui.ResourceStrings
import app.ui.CurrencyFormatter
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.CommonHelpers

/**
 * variant picks the branch in invoke; every value other than 0, 1 and 2 falls into the last
 * branch, so -1 and 7 produce the same row.
 */
class SummaryRowContent(val amount: Double, val variant: Int) : Function2<v0.o_2, Int, Unit> {

    override fun invoke(comp: v0.o_2, flags: Int): Unit {
        when (this.variant) {
            0 -> {
                // Only the low two bits of flags are tested: with flags = 6, 6 and 3 is 2, so if
                // comp.D() also returns true, only comp.Q() runs and no label or amount is
                // produced.
                if ((flags and 3) == 2 && comp.D()) {
                    comp.Q()
                } else {
                    // Emit the row node, then the label and the amount inside it
                    val modifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, 16f)
                    // measurePolicy, keyHash, locals and materialized are all read before
                    // comp.a0(); keyHash is the value later compared with comp.M(), and the three
                    // v0.d_2.W calls take the other values.
                    val measurePolicy = b0.p0.b(b0.k_2.a, H0.b_2.W, comp, 0)
                    val keyHash = comp.P
                    val locals = comp.n()
                    val materialized = H0.a_2.c(modifier, comp)
                    val factory = g1.j_2.b
                    comp.a0()
                    if (comp.O) {
                        comp.m(factory)
                    } else {
                        comp.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, comp)
                    v0.d_2.W(g1.j_2.e, locals, comp)
                    val setKeyHash = g1.j_2.g
                    // applyCompositeKeyHash runs when comp.O is true, the same flag that chose
                    // comp.m over comp.j0 above, or when comp.M() no longer equals the keyHash
                    // read earlier.
                    if (comp.O || comp.M() != keyHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(keyHash, comp, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, comp)
                    // Variants 0 and 2 look the label up through StringResourceIds2 with the
                    // literal "Total"; variant 1 uses a numeric resource id through
                    // ResourceStrings instead.
                    val totalLabel = StringResourceIds2.localized("Total", comp)
                    val f = 1.0f
                    // With the constant weight 1.0 the guard passes, and since 1.0 is below
                    // Float.MAX_VALUE the clamp keeps it, so the label always gets weight 1.0 and,
                    // with fill set to true, takes the row space the amount leaves.
                    if (!(1.0f > 0.0)) {
                        val message = CommonHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    r0.k5_2.b(totalLabel, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f, true), 0L,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overlineStyle, comp, 0, 0, 65532)
                    // The currency code is fixed to "MYR" here and in variants 1 and 2; only the
                    // last branch formats through CurrencyFormatter.
                    val amountLabel = FormComponentsKt.formatCurrency(this.amount, "MYR")
                    val amountStyle = TextStyles.amountStyle
                    // Variant 0 passes amountStyle as it stands, without the label's span settings
                    // that variants 1 and 2 merge in.
                    r0.k5_2.b(amountLabel, null, ColorTokens.amountColor(comp), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle,
                        comp, 0, 0, 65530)
                    comp.q(true)
                }
            }
            1 -> {
                if ((flags and 3) == 2 && comp.D()) {
                    comp.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, 16f)
                    val measurePolicy = b0.p0.b(b0.k_2.a, H0.b_2.W, comp, 0)
                    val keyHash = comp.P
                    val locals = comp.n()
                    val materialized = H0.a_2.c(modifier, comp)
                    val factory = g1.j_2.b
                    comp.a0()
                    if (comp.O) {
                        comp.m(factory)
                    } else {
                        comp.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, comp)
                    v0.d_2.W(g1.j_2.e, locals, comp)
                    val setKeyHash = g1.j_2.g
                    if (comp.O || comp.M() != keyHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(keyHash, comp, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, comp)
                    // Apart from taking the label from a resource id, this branch matches variant
                    // 2 step for step.
                    val totalLabel2 = ResourceStrings.string(2131693224, comp)
                    val f = 1.0f
                    if (!(1.0f > 0.0)) {
                        val message = CommonHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    val weightModifier = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f, true)
                    val labelStyle = TextStyles.overlineStyle
                    r0.k5_2.b(totalLabel2, weightModifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, comp, 0,
                        0, 65532)
                    val amountLabel2 = FormComponentsKt.formatCurrency(this.amount, "MYR")
                    val amountStyle = TextStyles.amountStyle
                    // Amount style takes the label's span settings
                    val spanStyle = labelStyle.a
                    val letterSpacing = spanStyle.b
                    val paragraphValue = labelStyle.b.c
                    // The merged style starts from amountStyle and takes letterSpacing,
                    // spanStyle.c and paragraphValue from the overline label style, so editing
                    // TextStyles.overlineStyle also changes how the amount looks in variants 1 and
                    // 2.
                    val style = p1.H_2.a(amountStyle, 0L, letterSpacing, spanStyle.c, null, null, 0L, null, 0, paragraphValue, null, 16646137)
                    r0.k5_2.b(amountLabel2, null, ColorTokens.amountColor(comp), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        comp, 0, 0, 65530)
                    comp.q(true)
                }
            }
            2 -> {
                if ((flags and 3) == 2 && comp.D()) {
                    comp.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, 16f)
                    val measurePolicy = b0.p0.b(b0.k_2.a, H0.b_2.W, comp, 0)
                    val keyHash = comp.P
                    val locals = comp.n()
                    val materialized = H0.a_2.c(modifier, comp)
                    val factory = g1.j_2.b
                    comp.a0()
                    if (comp.O) {
                        comp.m(factory)
                    } else {
                        comp.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, comp)
                    v0.d_2.W(g1.j_2.e, locals, comp)
                    val setKeyHash = g1.j_2.g
                    if (comp.O || comp.M() != keyHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(keyHash, comp, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, comp)
                    val totalLabel3 = StringResourceIds2.localized("Total", comp)
                    if (!(1.0f > 0.0)) {
                        val message = CommonHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    val weightModifier = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val labelStyle = TextStyles.overlineStyle
                    r0.k5_2.b(totalLabel3, weightModifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, comp, 0,
                        0, 65532)
                    val amountLabel3 = FormComponentsKt.formatCurrency(this.amount, "MYR")
                    val amountStyle = TextStyles.amountStyle
                    val spanStyle = labelStyle.a
                    val letterSpacing = spanStyle.b
                    val paragraphValue = labelStyle.b.c
                    val style = p1.H_2.a(amountStyle, 0L, letterSpacing, spanStyle.c, null, null, 0L, null, 0, paragraphValue, null, 16646137)
                    r0.k5_2.b(amountLabel3, null, ColorTokens.amountColor(comp), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        comp, 0, 0, 65530)
                    comp.q(true)
                }
            }
            else -> {
                if ((flags and 3) == 2 && comp.D()) {
                    comp.Q()
                } else {
                    // This branch pads with ThemeSpacing.contentPadding instead of 16, also passes
                    // 1.0f through androidx.compose.foundation.layout.d_2.f, and builds its
                    // measure policy from b0.k_2.g with 6 rather than b0.k_2.a with 0.
                    val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.a_2.m(H0.n_2.N,
                        ThemeSpacing.contentPadding), 1.0f)
                    val measurePolicy = b0.p0.b(b0.k_2.g, H0.b_2.W, comp, 6)
                    val keyHash = comp.P
                    val locals = comp.n()
                    val materialized = H0.a_2.c(modifier, comp)
                    val factory = g1.j_2.b
                    comp.a0()
                    if (comp.O) {
                        comp.m(factory)
                    } else {
                        comp.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, comp)
                    v0.d_2.W(g1.j_2.e, locals, comp)
                    val setKeyHash = g1.j_2.g
                    if (comp.O || comp.M() != keyHash) {
                        PdfStreamHelpers.applyCompositeKeyHash(keyHash, comp, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, comp)
                    val totalLabel4 = StringResourceIds2.localized("Total", comp)
                    // The label here has no weight modifier; it is colored by
                    // ColorTokens.labelColor and styled from TextStyles.labelStyle combined with
                    // u1.t_2.U.
                    val labelStyle = p1.H_2.a(TextStyles.labelStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(totalLabel4, null, ColorTokens.labelColor(comp), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                        comp, 0, 0, 65530)
                    val amount = this.amount
                    // Unlike the other variants, the amount text comes from
                    // CurrencyFormatter.format, which takes no currency code argument.
                    val reason = CurrencyFormatter.format(amount)
                    val amountStyle = p1.H_2.a(TextStyles.amountStyle, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
                    // Zero counts as positive: 0.0 >= 0.0 picks positiveColor, while -12.5 picks
                    // negativeColor; NaN fails the comparison and also takes negativeColor.
                    val textColor = if (amount >= 0.0) AmountColors.positiveColor(comp, 2096905634, comp, false) else AmountColors.negativeColor(comp, 2096906307, comp, false)
                    r0.k5_2.b(reason, null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, comp, 0, 0, 65530)
                    comp.q(true)
                }
            }
        }
    }
}
