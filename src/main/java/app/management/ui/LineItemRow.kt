/*
 * Draws one budget line as a Jetpack Compose column. The top row holds the title and the formatted
 * amount, and a secondary-coloured detail line follows. The detail line joins the unit name, a
 * budget-code label and the category with " · ". It takes the name from unitNames and uses
 * resource strings when the name or a usable budget code is missing. Nodes nest, so the row must
 * be closed before the detail text is emitted into the column.
 */
package app.management.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.text.StringLookup
import app.ui.theme.AppColors
import app.ui.theme.AppTextStyles
import com.melvaza.churchos.management.model.BjMasterDetail

class LineItemRow(
    val unitNames: LinkedHashMap<String, String>,
    val line: BjMasterDetail.Line,
) : Function2<v0.o_2, Int, Unit> {
    override fun invoke(composer: v0.o_2, changed: Int) {
        if ((changed and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            // Column with 2dp vertical spacing
            val spacing = b0.k_2.h(2f)
            val modifier = H0.n_2.N
            val columnPolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            // Each node starts with a0(), then calls m(factory) when composer.O is true or j0()
            // otherwise. Its measure policy, local map, key hash and modifier are then set in that
            // order, and its matching q(true) comes after its children.
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
            val setLocalMap = g1.j_2.e
            v0.d_2.W(setLocalMap, columnLocals, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != columnHash) {
                L4.U0_2.t(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnMaterialized, composer)
            // Row with the title and the amount
            val rowAlignment = H0.b_2.X
            val rowPolicy = b0.p0.b(b0.k_2.a, rowAlignment, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowMaterialized = H0.a_2.c(modifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
            v0.d_2.W(setLocalMap, rowLocals, composer)
            if (composer.O || composer.M() != rowHash) {
                L4.U0_2.t(rowHash, composer, rowHash, setKeyHash)
            }
            v0.d_2.W(setModifier, rowMaterialized, composer)
            val line = this.line
            val title = line.title
            val bodyStyle = AppTextStyles.body
            val titleStyle = p1.H_2.a(bodyStyle, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
            val weight = 1.0f
            // Weight validation as done by the row scope's weight modifier
            if (!(1.0f > 0.0)) {
                val message = "invalid weight " + 1.0f + "; must be greater than zero"
                throw IllegalArgumentException(message.toString())
            }
            // The title gets weight 1 with fill set, so it takes the row's leftover width. The
            // amount has no weight and sits at its own width after it.
            r0.k5_2.b(title, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), 0L, 0L, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
            r0.k5_2.b(AmountFormat.formatCents(line.amountCents), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                p1.H_2.a(bodyStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0, 0, 65534)
            // Closes the row, so the detail text below goes into the column rather than the row.
            composer.q(true)
            val organizationUnitId = line.organizationUnitId
            // A unit id absent from unitNames yields null here, and a resource string takes its
            // place. The first part of the detail line is filled even for unknown units.
            var unitName = unitNames[organizationUnitId]
            composer.W(529028152)
            if (unitName == null) {
                unitName = StringLookup.get(2131689856, composer)
            }
            composer.q(false)
            var budgetCode = line.budgetCode
            val noCategory: String? = null
            // A blank code counts as missing. Example: budgetCode "  " becomes null, so
            // budgetLabel is null and budgetText comes from the fallback resource. A code of
            // "B-12" is formatted into the label resource instead.
            if (budgetCode == null || budgetCode.isBlank()) {
                budgetCode = null
            }
            composer.W(529033016)
            val budgetLabel = if (budgetCode == null) {
                null
            } else {
                StringLookup.format(2131689820, arrayOf<Any>(budgetCode), composer)
            }
            composer.q(false)
            composer.W(529031662)
            val budgetText = if (budgetLabel == null) StringLookup.get(2131689923, composer) else budgetLabel
            composer.q(false)
            val category = line.category
            // A null or blank category is passed as noCategory, which is null, and listOfNotNull
            // drops it. The text then has two parts joined by one separator instead of three.
            r0.k5_2.b(listOfNotNull(unitName, budgetText, if (category != null && !category.isBlank()) category else noCategory)
                .joinToString(" \u00b7 "), null, AppColors.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, bodyStyle, composer, 0, 0, 65530)
            composer.q(true)
        }
    }
}
