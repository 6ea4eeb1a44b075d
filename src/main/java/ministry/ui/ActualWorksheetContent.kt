/*
 * Renders the actual financial worksheet as one padded column: a section heading, the income lines
 * with a text button and a total row, a divider, the expense lines with their own button and total
 * row, another divider and a net row. Income and expense rows both come from the shared lines
 * state and are told apart by each entry's kind. Each line row gets callbacks that are remembered
 * in the composer's slots and rebuilt only when the entry's index changes. Every layout node
 * follows the same order: build its modifier and measure policy, start a reusable node, create or
 * reuse it, apply the setters, emit the children, then end the node.
 */
package ministry.ui

import app.finance.ui2.ListMutationAction
import app.ui.editing.ActualWorksheetLambda
import app.ui.font.Weights
import app.ui.groups.GroupHelpers
import app.ui.layout.Arrangements
import app.ui.layout.ColumnPolicy
import app.ui.layout.RowPolicy
import app.ui.CurrencyFormatter
import app.ui.StringResourceIds2
import app.ui.material.Button
import app.ui.material.TextLabel
import app.ui.modifier.Alignments
import app.ui.modifier.BoxLayout
import app.ui.modifier.ModifierRoot
import app.ui.node.NodeSetters
import app.ui.runtime.ComposerUtils
import app.ui.runtime.MutableValue
import app.ui.runtime.Sentinels
import app.ui.runtime.UiComposer
import app.ui.shared.KeyHashHelper
import app.ui.text.TextStyle2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.ministry.model.ReportBudgetLineInput

/** Worksheet section listing income and expense lines with their totals and the net outcome. */
class ActualWorksheetContent(
    @JvmField val lines: MutableValue<List<ReportBudgetLineInput>>,
    @JvmField val income: Double,
    @JvmField val expense: Double,
    @JvmField val net: Double,
) : Function2<UiComposer, Int, Unit> {

    /**
     * Every group and node started on the emitting path is also closed on that path, whether or
     * not an entry matches a kind.
     */
    override fun invoke(composer: UiComposer, changed: Int) {
        // Content is emitted unless the low two bits of changed equal 2 and the composer reports
        // it may skip. For example, changed = 2 with skipping() true goes to skipToGroupEnd, while
        // changed = 0 always emits the whole section again.
        if ((changed and 3) != 2 || !composer.skipping()) {
            val root = ModifierRoot.INSTANCE
            // The outer column uses the card padding, places its children 10 apart and aligns them
            // to the start.
            val outerModifier = androidx.compose.foundation.layout.a_2.m(root, ThemeSpacing.cardPadding)
            val outerLayout = ColumnPolicy.measurePolicy(Arrangements.spacedBy(10), Alignments.start, composer, 6)
            // The key hash and current local map are read before startReusableNode and are applied
            // to the node only after it is created or reused.
            val compositionLocalMap = composer.keyHash
            val compositionContext = composer.currentLocalMap()
            val outerModifier2 = BoxLayout.materialize(outerModifier, composer)

            // When the composer is inserting, the node is created from the factory; on later
            // passes the existing node is reused.
            val s22 = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(s22)
            } else {
                composer.useNode()
            }

            // The setters act on the node that was just created or reused, so they must come after
            // that step. The measure policy and local map are set first and the modifier last.
            ComposerUtils.update(NodeSetters.setMeasurePolicy, outerLayout, composer)
            ComposerUtils.update(NodeSetters.setLocalMap, compositionContext, composer)
            val applyNode = NodeSetters.setKeyHash
            // The key hash is applied only when inserting or when the remembered value differs
            // from it; otherwise the call is skipped.
            if (composer.inserting || composer.rememberedValue() != compositionLocalMap) {
                KeyHashHelper.applyKeyHash(compositionLocalMap, composer, compositionLocalMap, applyNode)
            }

            val setModifier = NodeSetters.setModifier
            ComposerUtils.update(setModifier, outerModifier2, composer)
            // The section heading uses the section label color and the label style, and its text
            // goes through formatIntegerString with the composer.
            TextLabel.label(
                StringResourceIds2.formatIntegerString("3 \u00b7 ACTUAL FINANCIAL WORKSHEET", composer),
                null, ColorTokens.sectionLabel(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyles.label,
                composer,
                0,
                1572864,
                65530
            )
            // The income sub-heading uses the income color and the body style copied with a strong
            // weight.
            TextLabel.label(
                StringResourceIds2.formatIntegerString("Income Lines", composer),
                null, ColorTokens.income(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copy(
                    TextStyles.body, 0L, 0L, Weights.STRONG, null, null, 0L, null, 0, 0L, null, 16777211
                ),
                composer,
                0,
                0,
                65530
            )
            // The income loop runs inside its own replace group.
            composer.startReplaceGroup(-1003070565)
            // The loop walks the full list with positions, so index0 is the entry's position in
            // lines.value and not its rank among income entries. For lines [expense, income], only
            // index 1 is rendered here, and its callbacks target entry 1.
            val incomeLines = (lines.value as List<*>).withIndex()
            for (it in incomeLines) {
                val index0 = it.index
                val line = it.value as ReportBudgetLineInput
                // A group is opened for every entry, matching or not, and closed after the if.
                // This leaves the group stack unchanged after each iteration.
                composer.startReplaceGroup(-1003068971)
                // The match is exact and case-sensitive. An entry whose kind is neither "income"
                // nor "expense" appears in neither loop.
                if (line.kind == "income") {
                    composer.startReplaceGroup(1830228607)
                    // The first callback is rebuilt when index0 differs from the value recorded on
                    // the last pass, or when the slot still holds the EMPTY sentinel. Otherwise
                    // the remembered instance is reused, so BudgetLineRow receives the same
                    // object.
                    val changedHeld = composer.changed(index0)
                    var value1 = composer.rememberedValue()
                    if (changedHeld || value1 === Sentinels.EMPTY) {
                        value1 =
                            ActualWorksheetLambda(lines, index0, 4)
                        composer.updateRememberedValue(value1)
                    }

                    composer.end(false)
                    // The second callback, a ListMutationAction over lines at this index, is
                    // remembered by the same rule in its own group.
                    composer.startReplaceGroup(1830231731)
                    val changedHeld2 = composer.changed(index0)
                    var value2 = composer.rememberedValue()
                    if (changedHeld2 || value2 === Sentinels.EMPTY) {
                        value2 = ListMutationAction(lines, index0, 12)
                        composer.updateRememberedValue(value2)
                    }

                    composer.end(false)
                    // Remembered values come back untyped, so they are cast to the function types
                    // BudgetLineRow takes.
                    BudgetLineRow(line, value1 as Function1<Any?, Unit>, value2 as () -> Unit, composer, 0)
                }

                composer.end(false)
            }
            // This value is remembered without a key. The action is created only when the slot
            // holds EMPTY, and it then keeps the lines instance it captured on that pass.
            var rememberedValue = GroupHelpers.rememberInGroup(-1003059841, composer, false)
            if (rememberedValue === Sentinels.EMPTY) {
                rememberedValue = FormStateResetAction(20, lines)
                composer.updateRememberedValue(rememberedValue)
            }

            composer.end(false)
            // The income text button runs the remembered FormStateResetAction when clicked; its
            // content is ScreenKeys.rowKey.
            Button.textButton(
                rememberedValue as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                ScreenKeys.rowKey,
                composer,
                805306374,
                510
            )
            // The total row lays out its two labels with spaceBetween and top alignment, which
            // puts the label at the start and the amount at the end.
            val totalIncomeRowModifier = androidx.compose.foundation.layout.d_2.f(root, 1.0f)
            val totalIncomeRowLayout = RowPolicy.measurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
            val totalIncomeCompositionLocalMap = composer.keyHash
            val totalIncomeCompositionContext = composer.currentLocalMap()
            val totalIncomeRowMod = BoxLayout.materialize(totalIncomeRowModifier, composer)

            // This factory is kept and reused when the expense and net rows are created.
            val factory2 = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }

            ComposerUtils.update(NodeSetters.setMeasurePolicy, totalIncomeRowLayout, composer)
            ComposerUtils.update(NodeSetters.setLocalMap, totalIncomeCompositionContext, composer)
            val applyNode1 = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != totalIncomeCompositionLocalMap) {
                KeyHashHelper.applyKeyHash(
                    totalIncomeCompositionLocalMap,
                    composer,
                    totalIncomeCompositionLocalMap,
                    applyNode1
                )
            }

            ComposerUtils.update(setModifier, totalIncomeRowMod, composer)
            TextLabel.label(
                StringResourceIds2.formatIntegerString("Total Income", composer),
                null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copy(
                    TextStyles.body, 0L, 0L, Weights.STRONG, null, null, 0L, null, 0, 0L, null, 16777211
                ),
                composer,
                0,
                0,
                65534
            )
            // This shows the income value passed to the constructor, not a sum of the income
            // entries. Keeping it in step with lines is left to the caller.
            TextLabel.label(
                CurrencyFormatter.format(income),
                null, ColorTokens.income(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyles.amount,
                composer,
                0,
                1572864,
                65530
            )
            // end(true) closes the total income row node, so the divider and the labels that
            // follow go back into the outer column.
            composer.end(true)
            // A divider in the divider color separates the income block from the expense block.
            Button.divider(null, 0.0f, ColorTokens.divider(composer), composer, 0, 3)
            TextLabel.label(
                StringResourceIds2.formatIntegerString("Expense Lines", composer),
                null, ColorTokens.expense(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copy(
                    TextStyles.body, 0L, 0L, Weights.STRONG, null, null, 0L, null, 0, 0L, null, 16777211
                ),
                composer,
                0,
                0,
                65530
            )
            // The expense loop repeats the income loop with the "expense" kind, its own group keys
            // and its own third arguments for the callbacks.
            composer.startReplaceGroup(-1003037700)
            val expenseLines = (lines.value as List<*>).withIndex()
            for (it3 in expenseLines) {
                val index1 = it3.index
                val line = it3.value as ReportBudgetLineInput
                composer.startReplaceGroup(-1003036106)
                // The match is the same exact comparison as for income, and the indices again come
                // from the full list.
                if (line.kind == "expense") {
                    composer.startReplaceGroup(1830261503)
                    val changedHeld3 = composer.changed(index1)
                    var value3 = composer.rememberedValue()
                    if (changedHeld3 || value3 === Sentinels.EMPTY) {
                        value3 =
                            ActualWorksheetLambda(
                                lines,
                                index1,
                                5
                            )
                        composer.updateRememberedValue(value3)
                    }

                    composer.end(false)
                    composer.startReplaceGroup(1830264627)
                    val changedHeld4 = composer.changed(index1)
                    var value4 = composer.rememberedValue()
                    if (changedHeld4 || value4 === Sentinels.EMPTY) {
                        value4 = ListMutationAction(lines, index1, 13)
                        composer.updateRememberedValue(value4)
                    }

                    composer.end(false)
                    BudgetLineRow(line, value3 as Function1<Any?, Unit>, value4 as () -> Unit, composer, 0)
                }

                composer.end(false)
            }
            // The expense button's action is remembered in the same keyless way as the income one,
            // using FormStateResetAction with its own first argument.
            val expenseRowModifier = GroupHelpers.rememberInGroup(-1003026943, composer, false)
            val expenseRowModifierValue = if (expenseRowModifier === Sentinels.EMPTY) {
                val newRowModifier = FormStateResetAction(21, lines)
                composer.updateRememberedValue(newRowModifier)
                newRowModifier
            } else {
                expenseRowModifier
            }
            composer.end(false)
            // The expense button's content is ScreenKeys.chipKey.
            Button.textButton(
                expenseRowModifierValue as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                ScreenKeys.chipKey,
                composer,
                805306374,
                510
            )
            // The total expense row is built like the total income row and reuses factory2.
            val totalExpenseRowModifier = androidx.compose.foundation.layout.d_2.f(root, 1.0f)
            val totalExpenseRowLayout = RowPolicy.measurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
            val totalExpenseCompositionLocalMap = composer.keyHash
            val totalExpenseCompositionContext = composer.currentLocalMap()
            val totalExpenseRowMod = BoxLayout.materialize(totalExpenseRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }

            ComposerUtils.update(NodeSetters.setMeasurePolicy, totalExpenseRowLayout, composer)
            ComposerUtils.update(NodeSetters.setLocalMap, totalExpenseCompositionContext, composer)
            // applyNode2 is reused again by the net row below.
            val applyNode2 = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != totalExpenseCompositionLocalMap) {
                KeyHashHelper.applyKeyHash(
                    totalExpenseCompositionLocalMap,
                    composer,
                    totalExpenseCompositionLocalMap,
                    applyNode2
                )
            }

            val setModifier2 = NodeSetters.setModifier
            ComposerUtils.update(setModifier2, totalExpenseRowMod, composer)
            TextLabel.label(
                StringResourceIds2.formatIntegerString("Total Expenses", composer),
                null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copy(
                    TextStyles.body, 0L, 0L, Weights.STRONG, null, null, 0L, null, 0, 0L, null, 16777211
                ),
                composer,
                0,
                0,
                65534
            )
            // This formats the expense value from the constructor, which is not recomputed from
            // the entries.
            TextLabel.label(
                CurrencyFormatter.format(expense),
                null, ColorTokens.expense(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyles.amount,
                composer,
                0,
                1572864,
                65530
            )
            // Closes the total expense row.
            composer.end(true)
            Button.divider(null, 0.0f, ColorTokens.divider(composer), composer, 0, 3)
            // The net row uses the same row layout, factory and setters as the total rows.
            val netRowModifier = androidx.compose.foundation.layout.d_2.f(root, 1.0f)
            val netRowLayout = RowPolicy.measurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
            val netCompositionLocalMap = composer.keyHash
            val netCompositionContext = composer.currentLocalMap()
            val netRowMod = BoxLayout.materialize(netRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }

            ComposerUtils.update(NodeSetters.setMeasurePolicy, netRowLayout, composer)
            ComposerUtils.update(NodeSetters.setLocalMap, netCompositionContext, composer)
            if (composer.inserting || composer.rememberedValue() != netCompositionLocalMap) {
                KeyHashHelper.applyKeyHash(netCompositionLocalMap, composer, netCompositionLocalMap, applyNode2)
            }

            ComposerUtils.update(setModifier2, netRowMod, composer)
            // The net value is shown exactly as passed in; nothing here checks that it equals
            // income minus expense.
            TextLabel.label(
                StringResourceIds2.formatIntegerString("Net Actual Cost / Outcome", composer),
                null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copy(
                    TextStyles.body, 0L, 0L, Weights.STRONG, null, null, 0L, null, 0, 0L, null, 16777211
                ),
                composer,
                0,
                0,
                65534
            )
            // Amount style sized like the body style.
            TextLabel.label(
                CurrencyFormatter.format(net),
                null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copy(
                    TextStyles.amount,
                    0L,
                    TextStyles.body.spanStyle.fontSize,
                    Weights.STRONG,
                    null,
                    null,
                    0L,
                    null,
                    0,
                    TextStyles.body.paragraphStyle.lineHeight,
                    null,
                    16646137
                ),
                composer,
                0,
                0,
                65534
            )
            // The first end(true) closes the net row; the second closes the outer column opened at
            // the top.
            composer.end(true)
            composer.end(true)
        } else {
            // On a skip, the previously emitted worksheet is kept as it was.
            composer.skipToGroupEnd()
        }
    }
}
