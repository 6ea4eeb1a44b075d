/*
 * Renders one of four sections of a weekly report form for a single WeeklyReportRow, chosen by
 * kind: cash counts per denomination with line and section totals, foreign currency lines with an
 * add-line action, attendance-style counts, or a notes field. Every input gets a change handler
 * kept in the composer's remembered slots inside its own replace group. A handler is rebuilt only
 * when onChange or row changes or, for currency lines, when the lines list or line index changes.
 * Handlers are built from onChange and row, and replaceForeignCurrencyLine reports an edited copy
 * of the row through onChange. Each branch either composes in full or skips to its group end.
 */
package app.finance.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.finance.ui.FinanceActionLambda
import app.finance.support.RowUpdateLambda
import app.finance.ui4.StringResources
import app.ui.theme.ColorTokens
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.finance.model.WeeklyReportRow

/**
 * kind picks the section in invoke: 0 to 2 are handled explicitly, and any other value draws the
 * notes section. onChange and row are captured by every handler built below.
 */
internal class WeeklyReportSectionLambda(
    private val kind: Int,
    private val onChange: (WeeklyReportRow) -> Unit,
    private val row: WeeklyReportRow,
) : Function2<Composer, Int, Unit> {

    /**
     * p2 carries the caller's change flags. A branch is skipped only when the low two bits of p2
     * equal 2 and the composer reports skipping; otherwise the whole section is emitted again.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composer: Composer = p1
        when (kind) {
            0 -> {
                if ((p2 and 3) != 2 || !composer.skipping) {
                    // Every startReplaceGroup below is closed by a matching endReplaceGroup on the
                    // same path, including inside the loop; an unmatched pair would corrupt the
                    // composer's group structure.
                    composer.startReplaceGroup(152344113)
                    val counts: Map<String, String> = row.cashCounts
                    for ((index: Int, denomination: String) in CashReportComponents.denominations.withIndex()) {
                        // A denomination missing from cashCounts shows an empty field and adds
                        // zero to the line total.
                        val countValue: String = counts.get(denomination) ?: ""
                        val value: Double = denomination.toDoubleOrNull() ?: 0.0
                        // Labels switch at 1.0: "10" gives "RM 10", and "0.5" gives
                        // Math.round(50.0), shown as "50 sen". "0.05" multiplies to about
                        // 5.000000000000001 and rounds to "5 sen", and a denomination that does
                        // not parse becomes 0.0 and shows "0 sen".
                        val label: String = if (value >= 1.0) "RM ${value.toInt()}" else "${Math.round(value * 100)} sen"
                        val count: Double = countValue.toDoubleOrNull() ?: 0.0
                        // A count of "3" against denomination "20" gives 60.0; an unparsable count
                        // or denomination gives 0.0.
                        val total: Double = count * (denomination.toDoubleOrNull() ?: 0.0)
                        composer.startReplaceGroup(2016609580)
                        val f: (WeeklyReportRow) -> Unit = onChange
                        val denominationKey: String = denomination
                        // The non-short-circuit or makes every changed call run, so each one
                        // records its current value for the next comparison; with || a later key
                        // could go unrecorded.
                        val invalid: Boolean = composer.changed(f) or composer.changedInstance(row) or composer.changed(denominationKey)
                        var onCountChange: Any? = composer.rememberedValue
                        // Empty means nothing is stored yet, as on first composition, so a handler
                        // is created then even if no key changed.
                        if (invalid || onCountChange === Composer.Companion.Empty) {
                            val handler: Function1<String, Unit> = RowUpdateLambda(
                                f, row, denominationKey,
                                14,
                            )
                            composer.updateRememberedValue(handler)
                            onCountChange = handler
                        }
                        composer.endReplaceGroup()
                        CashReportComponents.CountRow(label, countValue, total, false, onCountChange as Function1<String, Unit>, composer, 0, 8)
                        composer.startReplaceGroup(152355538)
                        // A divider follows every row except the last. For an empty denomination
                        // list, lastIndex is -1 and the loop body never runs.
                        if (index < CashReportComponents.denominations.lastIndex) {
                            r0.G2_2.f(null, 0.0f, ColorTokens.dividerColor(composer), composer, 0, 3)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    // The section header total comes from totalValue over the whole counts map,
                    // separately from the per-row totals computed in the loop.
                    CashReportComponents.Section(StringResources.stringResource(2131695921, composer), CashReportComponents.totalValue(counts), composer, 0)
                } else composer.skipToGroupEnd()
            }
            1 -> {
                if ((p2 and 3) != 2 || !composer.skipping) {
                    // An empty foreign currency list is shown as one blank line, so there is
                    // always a row to type into. This placeholder list, not row.foreignCurrency,
                    // is what the handlers receive as lines.
                    val lines: List<WeeklyForeignCurrencyLine> = if (row.foreignCurrency.isEmpty()) listOf(
                        WeeklyForeignCurrencyLine("", "", ""),
                    ) else row.foreignCurrency
                    composer.startReplaceGroup(152454058)
                    var index: Int = 0
                    for (item: WeeklyForeignCurrencyLine in lines) {
                        val line: WeeklyForeignCurrencyLine = item
                        // lineIndex is this item's position, taken before index is incremented, so
                        // the first line gets 0. It serves as a remember key and is passed to each
                        // handler.
                        val lineIndex: Int = index++
                        // One row node per line: currency, quantity and amount side by side.
                        val measurePolicy = b0.p0.b(b0.k_2.h(8), H0.b_2.W, composer, 6)
                        val compositeKeyHash: Int = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val rowModifier = H0.a_2.c(Modifier, composer)
                        // On first insertion a new layout node is created; on later compositions
                        // the existing node is reused, and the updates below apply to whichever
                        // node is current.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        // The key hash is written to the node only on insertion or when it differs
                        // from the value remembered at the previous composition.
                        if (composer.inserting || composer.rememberedValue != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash)
                            composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                        val rowScope = b0.s0_2.a
                        val currency: String = line.currency
                        val currencyModifier = rowScope.b(Modifier, 1.0f, true)
                        val currencyKeyboard = i0.Y_2(0, 6, 119)
                        composer.startReplaceGroup(870642200)
                        // lines and lineIndex are keys because the handler captures them.
                        // changedInstance compares by identity, so in the empty case, where listOf
                        // builds a new placeholder list on each composition, these handlers are
                        // rebuilt every time.
                        val invalid: Boolean = composer.changed(onChange) or composer.changedInstance(row) or composer.changedInstance(lines) or composer.changed(lineIndex)
                        var onCurrencyChange: Any? = composer.rememberedValue
                        if (invalid || onCurrencyChange === Composer.Companion.Empty) {
                            // The currency, quantity and amount handlers take the same arguments
                            // and differ only in the last one: 0, 1 and 2.
                            val handler: Function1<String, Unit> = SpecialOfferingChangeHandler(
                                lineIndex, onChange, row, lines,
                                0,
                            )
                            composer.updateRememberedValue(handler)
                            onCurrencyChange = handler
                        }
                        composer.endReplaceGroup()
                        r0.u3_2.a(currency, onCurrencyChange as Function1<String, Unit>, currencyModifier,
                            false, false, null, null, SecondaryPreferenceKeys.currencyPlaceholder, null, null, null, null,
                            null, false, null, currencyKeyboard, null, true, 0,
                            0, null, null, composer, 12582912, 12779520, 8224632)
                        val quantity: String = line.quantity
                        val quantityModifier = rowScope.b(Modifier, 1.0f, true)
                        val quantityHint: String = StringResources.stringResource(2131692230, composer)
                        composer.startReplaceGroup(870654284)
                        val invalid2: Boolean = composer.changed(onChange) or composer.changedInstance(row) or composer.changedInstance(lines) or composer.changed(lineIndex)
                        var onQuantityChange: Any? = composer.rememberedValue
                        if (invalid2 || onQuantityChange === Composer.Companion.Empty) {
                            val handler: Function1<String, Unit> = SpecialOfferingChangeHandler(
                                lineIndex, onChange, row, lines,
                                1,
                            )
                            composer.updateRememberedValue(handler)
                            onQuantityChange = handler
                        }
                        composer.endReplaceGroup()
                        CashReportComponents.NumberField(quantity, quantityModifier, true, false, false, quantityHint, onQuantityChange as Function1<String, Unit>, composer, 384, 24)
                        val amount: String = line.amount
                        val amountModifier = rowScope.b(Modifier, 1.2f, true)
                        composer.startReplaceGroup(870658602)
                        val invalid3: Boolean = composer.changed(onChange) or composer.changedInstance(row) or composer.changedInstance(lines) or composer.changed(lineIndex)
                        var onAmountChange: Any? = composer.rememberedValue
                        if (invalid3 || onAmountChange === Composer.Companion.Empty) {
                            val handler: Function1<String, Unit> = SpecialOfferingChangeHandler(
                                lineIndex, onChange, row, lines,
                                2,
                            )
                            composer.updateRememberedValue(handler)
                            onAmountChange = handler
                        }
                        composer.endReplaceGroup()
                        // Unlike the quantity field, the amount field gets null instead of a hint
                        // string.
                        CashReportComponents.NumberField(amount, amountModifier, true, false, false, null, onAmountChange as Function1<String, Unit>, composer, 384, 56)
                        // endNode closes the node opened by startReusableNode for this line; the
                        // pair must stay balanced on every pass through the loop.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(152478041)
                    // The add-line handler is not tied to any one line, so lineIndex is not among
                    // its keys.
                    val addInvalid: Boolean = composer.changed(onChange) or composer.changedInstance(row) or composer.changedInstance(lines)
                    var onAddLine: Any? = composer.rememberedValue
                    if (addInvalid || onAddLine === Composer.Companion.Empty) {
                        val handler: Function0<Unit> = FinanceActionLambda(
                            onChange, row, lines,
                            25,
                        )
                        composer.updateRememberedValue(handler)
                        onAddLine = handler
                    }
                    composer.endReplaceGroup()
                    r0.G2_2.k(onAddLine as Function0<Unit>, null, false, null, null, null, SecondaryPreferenceKeys.addLineContent, composer, 805306368, 510)
                } else composer.skipToGroupEnd()
            }
            2 -> {
                // Applies the same skip rule as the other branches, with the condition written
                // inverted.
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val attendanceLabel: String = StringResources.stringResource(2131696008, composer)
                    val attendance: String = row.attendance
                    composer.startReplaceGroup(152490826)
                    // Each of the four count handlers is keyed only on onChange and row and
                    // differs only by its first LambdaDispatcher argument, 6 through 9.
                    val invalid3: Boolean = composer.changed(onChange) or composer.changedInstance(row)
                    var onAttendanceChange: Any? = composer.rememberedValue
                    if (invalid3 || onAttendanceChange === Composer.Companion.Empty) {
                        val handler: Function1<String, Unit> = LambdaDispatcher(
                            6,
                            onChange, row,
                        )
                        composer.updateRememberedValue(handler)
                        onAttendanceChange = handler
                    }
                    composer.endReplaceGroup()
                    // These count rows pass null where the cash rows pass a computed total.
                    CashReportComponents.CountRow(attendanceLabel, attendance, null, false, onAttendanceChange as Function1<String, Unit>, composer, 384, 8)
                    r0.G2_2.f(null, 0.0f, ColorTokens.dividerColor(composer), composer, 0, 3)
                    val label2: String = StringResources.stringResource(2131696007, composer)
                    val kidsAttendance: String = row.childrenAttendance
                    composer.startReplaceGroup(152497170)
                    val invalid4: Boolean = composer.changed(onChange) or composer.changedInstance(row)
                    var onChildrenChange: Any? = composer.rememberedValue
                    if (invalid4 || onChildrenChange === Composer.Companion.Empty) {
                        val handler: Function1<String, Unit> = LambdaDispatcher(
                            7,
                            onChange, row,
                        )
                        composer.updateRememberedValue(handler)
                        onChildrenChange = handler
                    }
                    composer.endReplaceGroup()
                    CashReportComponents.CountRow(label2, kidsAttendance, null, false, onChildrenChange as Function1<String, Unit>, composer, 384, 8)
                    r0.G2_2.f(null, 0.0f, ColorTokens.dividerColor(composer), composer, 0, 3)
                    val visitorsLabel: String = StringResources.stringResource(2131696010, composer)
                    val visitors: String = row.visitors
                    composer.startReplaceGroup(152503432)
                    val invalid5: Boolean = composer.changed(onChange) or composer.changedInstance(row)
                    var onVisitorsChange: Any? = composer.rememberedValue
                    if (invalid5 || onVisitorsChange === Composer.Companion.Empty) {
                        val handler: Function1<String, Unit> = LambdaDispatcher(
                            8,
                            onChange, row,
                        )
                        composer.updateRememberedValue(handler)
                        onVisitorsChange = handler
                    }
                    composer.endReplaceGroup()
                    CashReportComponents.CountRow(visitorsLabel, visitors, null, false, onVisitorsChange as Function1<String, Unit>, composer, 384, 8)
                    r0.G2_2.f(null, 0.0f, ColorTokens.dividerColor(composer), composer, 0, 3)
                    val envelopeLabel: String = StringResources.stringResource(2131696009, composer)
                    val envelopeCount: String = row.envelopeCount
                    composer.startReplaceGroup(152509997)
                    val invalid6: Boolean = composer.changed(onChange) or composer.changedInstance(row)
                    var onEnvelopeChange: Any? = composer.rememberedValue
                    if (invalid6 || onEnvelopeChange === Composer.Companion.Empty) {
                        val handler: Function1<String, Unit> = LambdaDispatcher(
                            9,
                            onChange, row,
                        )
                        composer.updateRememberedValue(handler)
                        onEnvelopeChange = handler
                    }
                    composer.endReplaceGroup()
                    // The envelope row is the last of the four: no divider follows it, and it
                    // alone passes true as the fourth argument, with different trailing flags.
                    CashReportComponents.CountRow(envelopeLabel, envelopeCount, null, true, onEnvelopeChange as Function1<String, Unit>, composer, 3456, 0)
                }
            }
            else -> {
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Any kind other than 0, 1 or 2 lands here and shows the notes field bound to
                    // row.notes.
                    val notes: String = row.notes
                    composer.startReplaceGroup(152515013)
                    val invalid7: Boolean = composer.changed(onChange) or composer.changedInstance(row)
                    var onNotesChange: Any? = composer.rememberedValue
                    if (invalid7 || onNotesChange === Composer.Companion.Empty) {
                        val handler: Function1<String, Unit> = LambdaDispatcher(
                            10,
                            onChange, row,
                        )
                        composer.updateRememberedValue(handler)
                        onNotesChange = handler
                    }
                    composer.endReplaceGroup()
                    r0.u3_2.a(notes, onNotesChange as Function1<String, Unit>,
                        androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 110, 0.0f, 2),
                        false, false, null, null, null, null, null, null, null,
                        null, false, null, null, null, false, 0,
                        0, null, null, composer, 384, 0, 8388600)
                }
            }
        }
    }

    companion object {
        // Replaces the line at the given index with its transformed copy and reports the updated row.
        @JvmStatic
        fun replaceForeignCurrencyLine(
            onChange: Function1<WeeklyReportRow, Unit>, row: WeeklyReportRow,
            lines: List<WeeklyForeignCurrencyLine>, index: Int, transform: Function1<WeeklyForeignCurrencyLine, WeeklyForeignCurrencyLine>,
        ) {
            // The passed lines list is mapped instead of row.foreignCurrency, so when lines is the
            // placeholder list, the edited blank line becomes the row's only entry. With lines [A,
            // B, C] and index 1, the row is reported with [A, transform(B), C]. An index outside
            // the list changes no line, but onChange is still called with a copied row.
            onChange.invoke(row.copy(foreignCurrency = lines.mapIndexed { lineIndex: Int, line: WeeklyForeignCurrencyLine ->
                if (lineIndex == index) transform.invoke(line) else line
            },))
        }
    }
}
