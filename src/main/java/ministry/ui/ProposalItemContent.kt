/*
 * Renders one MinistryProposalItem as nested containers whose arrangement depends on variant,
 * drawing the title, an uppercase status badge, an optional unit name and an optional budget line.
 * Each container is opened by the same sequence of composer calls and balanced later by
 * composer.q(true), while each conditional text block sits between composer.W(key) and
 * composer.q(false). These openings and closings must stay paired and in order. The badge colour
 * depends only on whether the status equals "approved", ignoring case, and nothing is kept between
 * calls beyond the two constructor fields.
 */
package ministry.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.attendance.PdfStreamHelpers
import app.common.StringUtils
import app.ui.CurrencyFormatter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.CommonHelpers
import com.melvaza.churchos.ministry.model.MinistryProposalItem
import java.util.Locale
import v0.o_2

/**
 * Draws one ministry proposal. [variant] 0 puts the title and budget beside the status badge;
 * any other value stacks the title row, the unit name and the budget in a column.
 */
class ProposalItemContent(val item: MinistryProposalItem, val variant: Int) : Function2<o_2, Int, Unit> {
    /**
     * The low two bits of value decide whether anything is drawn. When they equal 2 (for example
     * value 2 or 6) and composer.D() returns true, the method only calls composer.Q(); for value
     * 0, 1 or 3 it always draws.
     */
    override fun invoke(composer: o_2, value: Int) {
        // Any non-zero variant takes the stacked form: a column holding a title-and-badge row,
        // then the optional unit name, then the optional budget.
        if (variant != 0) {
            if (((value and 3) != 2) || !composer.D()) {
                val modifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.medium)
                val measurePolicy = b0.w.a(b0.k_2.h(4), H0.b_2.Z, composer, 6)
                // composer.P is captured before the container opens so it can be compared with
                // composer.M() below.
                val columnKey = composer.P
                val localMap = composer.n()
                val modifier2 = H0.a_2.c(modifier, composer)
                val nodeFactory = g1.j_2.b
                composer.a0()
                // composer.O chooses between composer.m(nodeFactory) and composer.j0(). The
                // v0.d_2.W calls that follow always run, applying the measure policy, the
                // composer.n() result and the modifier in that order.
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                v0.d_2.W(g1.j_2.e, localMap, composer)
                val setCompositeKeyHash = g1.j_2.g
                // The key hash is rewritten only when composer.O is true or composer.M() differs
                // from the captured key.
                if (composer.O || composer.M() != columnKey) {
                    PdfStreamHelpers.updateCompositeKeyHash(columnKey, composer, columnKey, setCompositeKeyHash)
                }
                v0.d_2.W(g1.j_2.d, modifier2, composer)
                // The inner row repeats the same opening sequence and reuses nodeFactory and
                // setCompositeKeyHash from the outer column.
                val modifier3 = androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f)
                val measurePolicy2 = b0.p0.b(b0.k_2.g, H0.b_2.W, composer, 6)
                val rowKey = composer.P
                val localMap2 = composer.n()
                val modifier4 = H0.a_2.c(modifier3, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(g1.j_2.f, measurePolicy2, composer)
                v0.d_2.W(g1.j_2.e, localMap2, composer)
                if (composer.O || composer.M() != rowKey) {
                    PdfStreamHelpers.updateCompositeKeyHash(rowKey, composer, rowKey, setCompositeKeyHash)
                }
                v0.d_2.W(g1.j_2.d, modifier4, composer)
                // The title style is TextStyles.title copied with u1.t_2.U in place of one
                // argument.
                val titleStyle = p1.H_2.a(TextStyles.title, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                // weight must be positive
                if (!(1.0f > 0.0)) {
                    val message = CommonHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // A LayoutWeightElement of weight 1 with fill true gives the title the row width
                // left after the badge, pushing the badge to the end. The guard above passes, and
                // the clamp leaves the weight at 1.
                r0.k5_2.b(this.item.title, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
                // A null status shows as PENDING. Locale.ROOT keeps the result independent of the
                // device locale, so "approved" becomes APPROVED.
                val upperCase = (this.item.status ?: "pending").uppercase(Locale.ROOT)
                // A null status maps to empty text here, so a missing status fails the approved
                // test and gets the other colour.
                val status = this.item.status ?: ""
                r0.k5_2.b(upperCase, null, if (status.equals("approved", ignoreCase = true)) StringUtils.approvedStatusColor(composer, -1255385471, composer, false) else StringUtils.otherStatusColor(composer, -1255384800, composer, false), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.badge, composer, 0, 0, 65530)
                // This composer.q(true) balances the row's opening, so the unit name and budget
                // below belong to the column rather than sitting beside the title.
                composer.q(true)
                // The W and q(false) pair runs whether or not the text is drawn, and removing
                // either side would unbalance the calls.
                composer.W(-1053310845)
                val rawUnitName = this.item.unitName
                // Null, empty and whitespace-only unit names are all skipped.
                if (rawUnitName != null && !rawUnitName.isBlank()) {
                    val unitName = this.item.unitName ?: ""
                    r0.k5_2.b(unitName, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.small, composer, 0, 0, 65530)
                }
                composer.q(false)
                composer.W(-1053304390)
                // Only a strictly positive estimate is shown, so 0.0 or a negative value produces
                // no budget line. For example, 1500.0 yields "Budget: " joined with
                // CurrencyFormatter's text.
                if (this.item.budgetEstimate > 0.0) {
                    val budgetText = PdfStreamHelpers.joinLabel(0, "Budget: ", CurrencyFormatter.format(this.item.budgetEstimate), composer)
                    val smallStyle = TextStyles.small
                    // The budget style starts from TextStyles.emphasis and takes two values from
                    // TextStyles.small, and its colour comes from ColorTokens.accent.
                    val budgetStyle = p1.H_2.a(TextStyles.emphasis, 0L, smallStyle.a.b, u1.t_2.T, null, null, 0L, null, 0, smallStyle.b.c, null, 16646137)
                    r0.k5_2.b(budgetText, null, ColorTokens.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, budgetStyle, composer, 0, 0, 65530)
                }
                composer.q(false)
                // Balances the outer column's opening.
                composer.q(true)
                return
            }
            // Reached only when the low two bits of value are 2 and composer.D() is true, so
            // nothing is drawn.
            composer.Q()
            return
        }
        // Variant 0 builds a row whose first child is a weighted column holding the title and
        // optional budget, with the status badge after that column.
        if (((value and 3) != 2) || !composer.D()) {
            val modifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.medium)
            val center = H0.b_2.X
            val measurePolicy = b0.p0.b(b0.k_2.g, center, composer, 54)
            val rowKey = composer.P
            val localMap = composer.n()
            val modifier2 = H0.a_2.c(modifier, composer)
            val nodeFactory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, measurePolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setCompositeKeyHash = g1.j_2.g
            if (composer.O || composer.M() != rowKey) {
                PdfStreamHelpers.updateCompositeKeyHash(rowKey, composer, rowKey, setCompositeKeyHash)
            }
            v0.d_2.W(g1.j_2.d, modifier2, composer)
            val weight = 1.0f
            // weight must be positive
            if (!(1.0f > 0.0)) {
                val message = CommonHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // Here the weight goes on the column rather than on the title, so the whole column
            // takes the row width left by the badge.
            val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
            val measurePolicy2 = b0.w.a(b0.k_2.h(2), H0.b_2.Z, composer, 6)
            val columnKey = composer.P
            val localMap2 = composer.n()
            val modifier3 = H0.a_2.c(element, composer)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, measurePolicy2, composer)
            v0.d_2.W(g1.j_2.e, localMap2, composer)
            if (composer.O || composer.M() != columnKey) {
                PdfStreamHelpers.updateCompositeKeyHash(columnKey, composer, columnKey, setCompositeKeyHash)
            }
            v0.d_2.W(g1.j_2.d, modifier3, composer)
            r0.k5_2.b(this.item.title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1.H_2.a(TextStyles.title, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0, 0, 65534)
            // The budget block is bracketed by W and q(false) just as in the stacked form.
            composer.W(1286354102)
            if (this.item.budgetEstimate > 0.0) {
                val budgetText = PdfStreamHelpers.joinLabel(0, "Budget: ", CurrencyFormatter.format(this.item.budgetEstimate), composer)
                val smallStyle = TextStyles.small
                val budgetStyle = p1.H_2.a(TextStyles.emphasis, 0L, smallStyle.a.b, u1.t_2.T, null, null, 0L, null, 0, smallStyle.b.c, null, 16646137)
                r0.k5_2.b(budgetText, null, ColorTokens.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, budgetStyle, composer, 0, 0, 65530)
            }
            // These two calls balance the budget block and then the column, so the badge below
            // becomes the row's second child.
            composer.q(false)
            composer.q(true)
            val upperCase = (this.item.status ?: "pending").uppercase(Locale.ROOT)
            // Here status is compared without the empty-string fallback. Kotlin's equals on a
            // nullable String returns false for null, so a missing status still gets the other
            // colour.
            r0.k5_2.b(upperCase, null, if (this.item.status.equals("approved", ignoreCase = true)) StringUtils.approvedStatusColor(composer, 692250215, composer, false) else StringUtils.otherStatusColor(composer, 692250886, composer, false), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.badge, composer, 0, 0, 65530)
            // Balances the row's opening.
            composer.q(true)
            return
        }
        composer.Q()
    }
}
