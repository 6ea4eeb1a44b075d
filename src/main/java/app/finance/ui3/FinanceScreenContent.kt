/*
 * Draws one of many small pieces of the finance screens and acts as a two-argument function,
 * taking a composer and a change mask; `invoke` picks the piece from `variant`. Each branch casts
 * the first argument to `v0.o_2` and tests the low two bits of the second. When they equal 2 and
 * `composer.D()` is true, the branch only calls `composer.Q()`; otherwise it draws. Button
 * branches wrap `state` in an action object, built only when `composer.M()` returns `v0.l_2.a`,
 * and pass it with a label slot to `r0.G2_2.k`. Layout branches set up a node in a fixed order of
 * calls, draw text, rows or fields read from `state.value`, and end with `composer.q(true)`.
 * `state` is shared by every branch and is read as a String, Boolean, list or record depending on
 * the variant.
 */
package app.finance.ui3

import app.finance.ui4.ReportLabels
import app.finance.ui4.formatCurrency
import app.graphics.PathOutlines
import app.i18n.Translations
import app.ui.ComposerOutlines
import app.ui.LayoutOutlines
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.FinancialReportRow
import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.StewardshipRecord

/**
 * Composable content of the finance screens. [variant] selects the content that is drawn,
 * [state] is the state that content reads and hands to its actions.
 */
@Suppress("UNCHECKED_CAST")
class FinanceScreenContent(
    val variant: Int,
    val state: v0.U_2,
) : Function2<Any?, Any?, Any?> {

    /**
     * Variant 16, the submit button. It follows the same pattern as the other button helpers, with
     * three differences: it wraps `state` in `SubmitStateActions` with code 21, its modifier comes
     * from `androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f)` rather than null, and it
     * passes 805306422 and 508 instead of 805306374 and 510.
     */
    private fun submitButton(composerArg: Any?, changed: Any?): Any? {
        // Both casts throw if the caller passes something other than a `v0.o_2` composer or a
        // non-Number mask; there is no fallback path.
        val composer = composerArg as v0.o_2
        // Nothing changed and the composer may skip: keep the previous content.
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-497465176)
            var onClick = composer.M()
            // A new action is built only when `composer.M()` returns the very object `v0.l_2.a`,
            // compared by identity, and it is handed to `composer.g0` at once. In every other
            // case, whatever `composer.M()` returned is cast to `() -> Unit` and used as the click
            // action.
            if (onClick === v0.l_2.a) {
                onClick = SubmitStateActions(21, state)
                composer.g0(onClick)
            }
            // This `composer.q(false)` pairs with the `composer.W(-497465176)` call above; the
            // action lookup sits between them and the button is drawn after.
            composer.q(false)
            // `r0.G2_2.k` receives the click action, the modifier, false, four nulls, the label
            // slot, the composer and two integers. The button helpers differ only in the action,
            // the label, the modifier and these trailing integers.
            r0.G2_2.k(
                onClick as () -> Unit,
                androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f),
                false, null, null, null, SubmitSlots.submitLabel, composer,
                805306422, 508,
            )
        }
        return Unit
    }

    /**
     * Variant 17, the edit button. It wraps `state` in `EntryStateActions` with code 14 and uses
     * `EntryActionSlots.editLabel`, with a null modifier.
     */
    private fun editButton(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-1032957266)
            var onClick = composer.M()
            if (onClick === v0.l_2.a) {
                onClick = EntryStateActions(14, state)
                composer.g0(onClick)
            }
            composer.q(false)
            r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, EntryActionSlots.editLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Variant 18, the delete button. It uses the same `EntryStateActions` class as edit, with code
     * 15; edit and delete differ only in that code and in their label slot.
     */
    private fun deleteButton(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(1519465841)
            var onClick = composer.M()
            if (onClick === v0.l_2.a) {
                onClick = EntryStateActions(15, state)
                composer.g0(onClick)
            }
            composer.q(false)
            r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, EntryActionSlots.deleteLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Variant 19, the confirm button. It wraps `state` in `DialogStateActions` with code 2 and
     * uses `ConfirmSlots.confirmLabel`.
     */
    private fun confirmButton(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-650323445)
            var onClick = composer.M()
            if (onClick === v0.l_2.a) {
                onClick = DialogStateActions(2, state)
                composer.g0(onClick)
            }
            composer.q(false)
            r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, ConfirmSlots.confirmLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Variant 20, the dismiss button. It uses `DialogStateActions` with code 7; confirm, dismiss
     * and close all share this class and are told apart only by code.
     */
    private fun dismissButton(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-819986209)
            var onClick = composer.M()
            if (onClick === v0.l_2.a) {
                onClick = DialogStateActions(7, state)
                composer.g0(onClick)
            }
            composer.q(false)
            r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, DismissSlots.dismissLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Variant 21, the close button. It uses `DialogStateActions` with code 10 and
     * `CloseSlots.closeLabel`; otherwise the body matches `confirmButton`.
     */
    private fun closeButton(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(1992767112)
            var onClick = composer.M()
            if (onClick === v0.l_2.a) {
                onClick = DialogStateActions(10, state)
                composer.g0(onClick)
            }
            composer.q(false)
            r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, CloseSlots.closeLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Variant 22, a trailing icon. No action object is built here; `state.value` is cast straight
     * to Boolean and passed to `r0.L1_2.a.a`, so a null or non-Boolean value throws.
     */
    private fun trailingIcon(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            r0.L1_2.a.a(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }

    /**
     * Variant 23. Unlike `trailingIcon`, this reads the flag through
     * `DropdownStates.isExpanded(state)` instead of casting `state.value` itself.
     */
    private fun expandedTrailingIcon(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            r0.L1_2.a.a(DropdownStates.isExpanded(state), null, composer, 0)
        }
        return Unit
    }

    /**
     * Variant 24; its body is identical to `expandedTrailingIcon` and reads the same
     * `DropdownStates.isExpanded(state)` flag.
     */
    private fun openTrailingIcon(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            r0.L1_2.a.a(DropdownStates.isExpanded(state), null, composer, 0)
        }
        return Unit
    }

    /**
     * Variant 25, the export button. It wraps `state` in `ExportStateActions` with code 0; the
     * `else` branch of `invoke` uses the same class with code 5 for the share button.
     */
    private fun exportButton(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(128782579)
            var onClick = composer.M()
            if (onClick === v0.l_2.a) {
                onClick = ExportStateActions(0, state)
                composer.g0(onClick)
            }
            composer.q(false)
            r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, ExportSlots.exportLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Variant 26; its body is identical to `trailingIcon`, casting `state.value` to Boolean.
     */
    private fun menuTrailingIcon(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            r0.L1_2.a.a(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }

    /**
     * Variant 27; same body as `trailingIcon` and `menuTrailingIcon`, so `state.value` must hold a
     * non-null Boolean.
     */
    private fun listTrailingIcon(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            r0.L1_2.a.a(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }

    /**
     * Variant 28; same body as `trailingIcon`, with the same Boolean precondition on
     * `state.value`.
     */
    private fun pickerTrailingIcon(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            r0.L1_2.a.a(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }

    /**
     * Each branch casts the untyped arguments itself, so this object fits wherever a two-argument
     * function is expected. Variants 16 to 28 return their helper's Unit directly; all other
     * variants fall through to the final `return Unit`.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // `modifier` is the base that every layout branch builds on, either bare or through the
        // padding and fill calls below.
        val modifier = H0.n_2.N
        // `empty` is the marker that each button branch compares, by identity, with `composer.M()`
        // before it builds a new action.
        val empty = v0.l_2.a
        // Variants 0, 1, 5, 7, 9, 10, 11, 12 and 15 and the `else` branch are single buttons.
        // Variants 2 and 6 are a title plus a text field, variants 3, 4 and 8 are detail blocks,
        // 13 is a warning note and 14 is the report list.
        when (variant) {
            0 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Variant 0, the open button. It uses `StateActions` with code 10; variants 1,
                    // 5, 7 and 9 use the same class with codes 13, 19, 24 and 26.
                    composer.W(-1215247574)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = StateActions(10, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, FinanceFormSlots.openLabel, composer, 805306374, 510)
                }
            }

            // Variant 1, the apply button: `StateActions` with code 13 and
            // `FinanceFormSlots.applyLabel`, otherwise the same as variant 0.
            1 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-848475580)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = StateActions(13, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, FinanceFormSlots.applyLabel, composer, 805306374, 510)
                }
            }

            // Variant 2: a column with 8f spacing that holds a title from a string resource and a
            // full-width search field bound to `state.value`.
            2 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The measure policy, key hash, locals and materialized modifier are all read
                    // before `composer.a0()` is called. Every layout branch in this file keeps
                    // this order, then sets policy, locals, key hash and modifier through the
                    // `g1.j_2` fields f, e, g and d.
                    val measurePolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    // `composer.O` decides between `composer.m` with the `g1.j_2.b` constructor
                    // and `composer.j0()`; both paths then run the same setters.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    // The key-hash setter runs when `composer.O` is true or when `composer.M()`
                    // returns something not equal to `keyHash`; otherwise it is skipped.
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // The title text comes from `app.finance.ui4.R7_2.b` with a resource id. Every
                    // other text argument is left at zero, null or false.
                    r0.k5_2.b(
                        app.finance.ui4.R7_2.b(2131695922, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070,
                    )
                    // `state.value` is read as a nullable String and passed to the field
                    // unchanged. Unlike variant 8, a null is not swapped for an empty string.
                    val value = state.value as String?
                    composer.W(1154652801)
                    var onValueChange = composer.M()
                    if (onValueChange === empty) {
                        // `TextStateUpdates` with code 25 is built under the same marker check as
                        // the button actions. It is cast to `(String) -> Unit`, so each edit of
                        // the field goes through it together with `state`.
                        onValueChange = TextStateUpdates(25, state)
                        composer.g0(onValueChange)
                    }
                    composer.q(false)
                    r0.u3_2.a(
                        value, onValueChange as (String) -> Unit, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        false, false, null, FinanceFormSlots.searchFieldLabel, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536,
                    )
                    // Every layout branch ends with `composer.q(true)`, after all of its children
                    // have been drawn.
                    composer.q(true)
                }
            }

            // Variant 3: a column padded by 16f that shows a single "Net pay" row from the payslip
            // summary in `state.value`.
            3 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, 16f)
                    val measurePolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(padded, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // The `!!` throws when `state.value` is null, and a value that is not a
                    // `MemberPayslipSummary` fails the cast. This variant therefore needs a loaded
                    // payslip before it is drawn.
                    val payslip = (state.value as MemberPayslipSummary?)!!
                    // `DetailRows.labelValueRow` gets 6, a literal English label, the value and
                    // the composer. The amount is formatted with the fixed currency code "MYR".
                    DetailRows.labelValueRow(6, "Net pay", payslip.netPay.formatCurrency("MYR"), composer)
                    composer.q(true)
                }
            }

            // Variant 4: a stewardship record detail, padded by 16f with 8f spacing. It shows
            // Amount, Date, Giving type, Fund and Donor type rows, then an optional Donor row.
            4 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, 16f)
                    val measurePolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(padded, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // Each row reads `state.value` again and asserts it is a non-null
                    // `StewardshipRecord`. Any other value throws at the first row.
                    DetailRows.labelValueRow(6, "Amount", (state.value as StewardshipRecord?)!!.amount.formatCurrency("MYR"), composer)
                    DetailRows.labelValueRow(6, "Date", (state.value as StewardshipRecord?)!!.givingDate, composer)
                    val givingTypeName = (state.value as StewardshipRecord?)!!.givingTypeName
                    DetailRows.labelValueRow(6, "Giving type", givingTypeName ?: "\u2014", composer)
                    val fundName = (state.value as StewardshipRecord?)!!.fundName
                    DetailRows.labelValueRow(6, "Fund", fundName ?: "\u2014", composer)
                    // Only the first character is uppercased, so "member" becomes "Member". An
                    // empty donor type stays empty and still gets a row.
                    val donorType = (state.value as StewardshipRecord?)!!.donorType.replaceFirstChar { it.uppercase() }
                    DetailRows.labelValueRow(6, "Donor type", donorType, composer)
                    // A blank giver code falls back to the donor name captured with the record.
                    val donor =
                        (state.value as StewardshipRecord?)!!.giverCode?.takeUnless { it.isBlank() }
                            ?: (state.value as StewardshipRecord?)!!.donorNameSnapshot
                    // The Donor row is drawn only when `donor` is non-null. For example, a giver
                    // code of "  " with a snapshot of "A" shows "A", while a null giver code with
                    // a null snapshot draws no Donor row.
                    composer.W(1875267645)
                    if (donor != null) {
                        DetailRows.labelValueRow(6, "Donor", donor, composer)
                    }
                    // `composer.q(false)` pairs with `composer.W(1875267645)` around the optional
                    // row; `composer.q(true)` then ends the column.
                    composer.q(false)
                    composer.q(true)
                }
            }

            // Variant 5, the add button: `StateActions` with code 19 and
            // `FinanceFormSlots.addLabel`.
            5 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-213366477)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = StateActions(19, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, FinanceFormSlots.addLabel, composer, 805306374, 510)
                }
            }

            // Variant 6: like variant 2, but the title uses `TextStyles.secondary` in the
            // secondary colour, the field uses `noteFieldLabel`, and edits go to
            // `TextStateUpdates` with code 27.
            6 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val measurePolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val title = app.finance.ui4.R7_2.b(2131691994, composer)
                    val titleStyle = TextStyles.secondary
                    r0.k5_2.b(
                        title, null, ColorTokens.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65530,
                    )
                    // As in variant 2, a null `state.value` reaches the field as null; the field
                    // modifier fills the width with 1.0f.
                    val value = state.value as String?
                    val fieldModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(2086545643)
                    var onValueChange = composer.M()
                    if (onValueChange === empty) {
                        onValueChange = TextStateUpdates(27, state)
                        composer.g0(onValueChange)
                    }
                    composer.q(false)
                    r0.u3_2.a(
                        value, onValueChange as (String) -> Unit, fieldModifier, false, false, null,
                        FinanceFormSlots.noteFieldLabel, null, null, null, null, null, null, false, null, null, null,
                        false, 0, 0, null, null, composer, 1573296, 0, 8388536,
                    )
                    composer.q(true)
                }
            }

            // Variant 7, the retry button, built with `StateActions` code 24 and
            // `RetrySlots.retryLabel`.
            7 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-2090403235)
                    // This is the only button that also rebuilds its action when
                    // `composer.g(state)` returns true, and not just on the `empty` marker. Its
                    // last-but-one integer is 805306368, not 805306374.
                    val stateChanged = composer.g(state)
                    var onClick = composer.M()
                    if (stateChanged || onClick === empty) {
                        onClick = StateActions(24, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, RetrySlots.retryLabel, composer, 805306368, 510)
                }
            }

            // Variant 8: a block padded by `ThemeSpacing.cellPadding`. It draws a heading in the
            // danger colour with section-caps style, then the text from `state.value`.
            8 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cellPadding)
                    val measurePolicy = b0.w.a(b0.k_2.h(ThemeSpacing.stackSpacing), H0.b_2.Z, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(padded, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val heading = app.finance.ui4.R7_2.b(2131693537, composer)
                    val headingStyle = TextStyles.sectionCaps
                    r0.k5_2.b(
                        heading, null, ColorTokens.danger(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, headingStyle, composer, 0, 0, 65530,
                    )
                    // A null `state.value` is drawn as "", so the heading stays visible even when
                    // there is no message text.
                    val value = state.value as String?
                    val body = value ?: ""
                    val bodyStyle = TextStyles.secondary
                    r0.k5_2.b(
                        body, null, ColorTokens.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, bodyStyle, composer, 0, 0, 65530,
                    )
                    composer.q(true)
                }
            }

            // Variant 9, the refresh button: `StateActions` with code 26 and
            // `RefreshSlots.refreshLabel`.
            9 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(1787114521)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = StateActions(26, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, RefreshSlots.refreshLabel, composer, 805306374, 510)
                }
            }

            // Variant 10, the previous-period button: `PeriodStateActions` with code 8. The next
            // and today buttons in variants 11 and 12 use codes 9 and 10 of the same class.
            10 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-1323260655)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = PeriodStateActions(8, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, PeriodSlots.previousLabel, composer, 805306374, 510)
                }
            }

            // Variant 11, the next-period button: `PeriodStateActions` with code 9 and
            // `PeriodSlots.nextLabel`.
            11 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-1323233135)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = PeriodStateActions(9, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, PeriodSlots.nextLabel, composer, 805306374, 510)
                }
            }

            // Variant 12, the today button: `PeriodStateActions` with code 10 and
            // `PeriodSlots.todayLabel`.
            12 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-1853804587)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = PeriodStateActions(10, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, PeriodSlots.todayLabel, composer, 805306374, 510)
                }
            }

            // Variant 13: a column padded by `ThemeSpacing.sectionPadding`. It holds a row with a
            // warning icon and a title, then a 6f element and the message from `state.value`.
            13 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.sectionPadding)
                    val measurePolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(padded, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    // The setters are kept in locals because the nested row below applies the same
                    // `g1.j_2` fields to its own policy, locals, key hash and modifier.
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, measurePolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    val centerVertically = H0.b_2.X
                    // The row uses `b0.p0.b` with `H0.b_2.X` and the bare base modifier. It is not
                    // padded, because the column around it already is.
                    val rowPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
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
                    if (composer.O || composer.M() != rowKeyHash) {
                        ComposerOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    // The warning icon is built once and cached.
                    var icon = app.finance.ui4.P4_2.a
                    if (icon == null) {
                        // The builder is named "Filled.WarningAmber" with the four 24.0f sizes.
                        // Three paths are added in order, each with its own `O0.V_2(black)` fill:
                        // the outline, then the shape starting at (13, 16), then the one starting
                        // at (13, 10).
                        val builder = U0.e_2("Filled.WarningAmber", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val black = O0.v_2.b
                        val outlineFill = O0.V_2(black)
                        val outline = U0.g_2(0)
                        // The outline is one path of two subpaths, one listed from (12, 5.99) and
                        // one from (12, 2.0), closed through `PathOutlines.closeSubpath`.
                        outline.n(12.0f, 5.99f)
                        outline.l(19.53f, 19.0f)
                        outline.j(4.47f)
                        outline.l(12.0f, 5.99f)
                        outline.n(12.0f, 2.0f)
                        outline.l(1.0f, 21.0f)
                        outline.k(22.0f)
                        PathOutlines.closeSubpath(outline, 12.0f, 2.0f, 12.0f, 2.0f)
                        U0.e_2.a(builder, outline.a, 0, outlineFill)
                        val dotFill = O0.V_2(black)
                        val dot = ArrayList<Any>(32)
                        dot.add(U0.o_2(13.0f, 16.0f))
                        dot.add(U0.v_2(-2.0f, 0.0f))
                        dot.add(U0.v_2(0.0f, 2.0f))
                        dot.add(U0.v_2(2.0f, 0.0f))
                        // The same `U0.k_2.c` element ends both of the small paths.
                        val close = U0.k_2.c
                        dot.add(close)
                        U0.e_2.a(builder, dot, 0, dotFill)
                        val barFill = O0.V_2(black)
                        val bar = ArrayList<Any>(32)
                        bar.add(U0.o_2(13.0f, 10.0f))
                        bar.add(U0.v_2(-2.0f, 0.0f))
                        bar.add(U0.v_2(0.0f, 5.0f))
                        bar.add(U0.v_2(2.0f, 0.0f))
                        bar.add(close)
                        U0.e_2.a(builder, bar, 0, barFill)
                        // The finished icon from `builder.b()` is stored in `P4_2.a`, which is
                        // what the null check above reads on later passes.
                        icon = builder.b()
                        app.finance.ui4.P4_2.a = icon
                    }
                    // The icon is tinted with `ColorTokens.warning` and passed 48 and 4 as its
                    // trailing integers.
                    r0.l2_2.a(icon, null, null, ColorTokens.warning(composer), composer, 48, 4)
                    // The title text is returned by `LayoutOutlines.spacerThenTranslate`, given
                    // the base modifier, 8f and the English key "Report Load Note". It is drawn in
                    // the footnote style and colour.
                    val title = LayoutOutlines.spacerThenTranslate(modifier, 8f, composer, "Report Load Note", composer)
                    val titleStyle = TextStyles.footnote
                    r0.k5_2.b(
                        title, null, ColorTokens.footnote(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65530,
                    )
                    // This is the first of two `composer.q(true)` calls, matching the two
                    // `composer.a0()` calls above. What follows is drawn after the row, inside the
                    // column.
                    composer.q(true)
                    // A `b0.b_2.b` element sized by `d_2.h(modifier, 6f)` separates the icon row
                    // from the message.
                    b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, 6f), composer)
                    // Unlike variant 8, the message is asserted non-null with `!!`, so a null
                    // `state.value` throws here.
                    val message = (state.value as String?)!!
                    val messageStyle = TextStyles.secondary
                    r0.k5_2.b(
                        message, null, ColorTokens.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, messageStyle, composer, 0, 0, 65530,
                    )
                    composer.q(true)
                }
            }

            // Variant 14: a column with one row per `FinancialReportRow` in `state.value`. Each
            // row shows a label, an optional date and a total, with a divider between rows.
            14 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val top = b0.k_2.c
                    val start = H0.b_2.Z
                    val measurePolicy = b0.w.a(top, start, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // `composer.W(-1506537676)` opens a group around the loop; the matching
                    // `composer.q(false)` follows the loop.
                    composer.W(-1506537676)
                    // One row per report line, with a divider between rows.
                    (state.value as List<*>).forEachIndexed { index, element ->
                        val row = element as FinancialReportRow
                        // Each row fills the width and is padded with 16f and 12f. Its policy uses
                        // `b0.k_2.g` and `H0.b_2.X` with 54.
                        val rowPadding = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 16f, 12f,
                        )
                        val rowPolicy = b0.p0.b(b0.k_2.g, H0.b_2.X, composer, 54)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.n()
                        val rowModifier = H0.a_2.c(rowPadding, composer)
                        val rowConstructor = g1.j_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(rowConstructor)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = g1.j_2.f
                        v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                        val setLocals = g1.j_2.e
                        v0.d_2.W(setLocals, rowLocals, composer)
                        val setRowKeyHash = g1.j_2.g
                        if (composer.O || composer.M() != rowKeyHash) {
                            ComposerOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                        }
                        val setModifier = g1.j_2.d
                        v0.d_2.W(setModifier, rowModifier, composer)
                        // A column nested in the row holds the label and the date; it reuses the
                        // row's constructor and setter fields.
                        val labelPolicy = b0.w.a(b0.k_2.c, start, composer, 0)
                        val labelKeyHash = composer.P
                        val labelLocals = composer.n()
                        val labelModifier = H0.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(rowConstructor)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, labelPolicy, composer)
                        v0.d_2.W(setLocals, labelLocals, composer)
                        if (composer.O || composer.M() != labelKeyHash) {
                            ComposerOutlines.updateCompositeKeyHash(labelKeyHash, composer, labelKeyHash, setRowKeyHash)
                        }
                        v0.d_2.W(setModifier, labelModifier, composer)
                        val date = row.date
                        // The week label falls back to the row date, and then to the translated
                        // "Report". For example, weekLabel null with date "d" gives "d", and both
                        // null give "Report".
                        var weekLabel = row.weekLabel ?: row.date
                        composer.W(746885581)
                        if (weekLabel == null) {
                            weekLabel = Translations.text("Report", composer)
                        }
                        composer.q(false)
                        // `ReportLabels.label` gets both the row date and the chosen week label,
                        // so it sees which fallback was used.
                        val label = ReportLabels.label(date, weekLabel, composer)
                        val labelStyle = TextStyles.footnote
                        r0.k5_2.b(
                            label, null, ColorTokens.footnote(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, labelStyle, composer, 0, 0, 65530,
                        )
                        val rowDate = row.date
                        composer.W(746890520)
                        // The date line is drawn only when `row.date` is non-null, between
                        // `composer.W(746890520)` and `composer.q(false)`.
                        if (rowDate != null) {
                            val dateStyle = TextStyles.secondary
                            r0.k5_2.b(
                                rowDate, null, ColorTokens.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, dateStyle, composer, 0, 0, 65530,
                            )
                        }
                        composer.q(false)
                        // `composer.q(true)` ends the nested label column, so the total that
                        // follows sits next to it in the row.
                        composer.q(true)
                        val offeringTotal = row.offeringTotal
                        // A null `offeringTotal` is shown as 0.0 formatted as "MYR", so every row
                        // has a total.
                        val total = (offeringTotal ?: 0.0).formatCurrency("MYR")
                        // The total style comes from `p1.H_2.a` applied to
                        // `TextStyles.cardValueNumber`, with `u1.t_2.T` as its only non-default
                        // argument besides the final mask.
                        val totalStyle = p1.H_2.a(
                            TextStyles.cardValueNumber, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211,
                        )
                        r0.k5_2.b(
                            total, null, ColorTokens.footnote(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, totalStyle, composer, 0, 0, 65530,
                        )
                        // A divider is drawn after each row except the last, by comparing `index`
                        // with the `lastIndex` of the list read back through
                        // `LayoutOutlines.endAndReadGroupValue`. For three rows, dividers follow
                        // rows 0 and 1; an empty list draws only the column.
                        if (index < (LayoutOutlines.endAndReadGroupValue(composer, true, -1506504257, state) as List<*>).lastIndex) {
                            r0.G2_2.d(null, 0.0f, ColorTokens.hairline(composer), composer, 0)
                        }
                        // `composer.q(false)` is called once at the end of every row, whether or
                        // not that row drew a divider.
                        composer.q(false)
                    }
                    // `composer.q(false)` closes the loop group opened by
                    // `composer.W(-1506537676)`, and `composer.q(true)` then ends the outer
                    // column.
                    composer.q(false)
                    composer.q(true)
                }
            }

            // Variant 15, the save button: it wraps `state` in `SaveStateActions` with code 25 and
            // uses `SaveSlots.saveLabel`.
            15 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(328376968)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = SaveStateActions(25, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, SaveSlots.saveLabel, composer, 805306374, 510)
                }
            }

            // Variants 16 to 28 return straight from their helpers, which run the same skip check
            // themselves.
            16 -> return submitButton(composerArg, changed)
            17 -> return editButton(composerArg, changed)
            18 -> return deleteButton(composerArg, changed)
            19 -> return confirmButton(composerArg, changed)
            20 -> return dismissButton(composerArg, changed)
            21 -> return closeButton(composerArg, changed)
            22 -> return trailingIcon(composerArg, changed)
            23 -> return expandedTrailingIcon(composerArg, changed)
            24 -> return openTrailingIcon(composerArg, changed)
            25 -> return exportButton(composerArg, changed)
            26 -> return menuTrailingIcon(composerArg, changed)
            27 -> return listTrailingIcon(composerArg, changed)
            28 -> return pickerTrailingIcon(composerArg, changed)

            else -> {
                // Any variant outside 0 to 28, including negatives, draws the share button, built
                // with `ExportStateActions` code 5 and `ExportSlots.shareLabel`.
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-902870608)
                    var onClick = composer.M()
                    if (onClick === empty) {
                        onClick = ExportStateActions(5, state)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    r0.G2_2.k(onClick as () -> Unit, null, false, null, null, null, ExportSlots.shareLabel, composer, 805306374, 510)
                }
            }
        }
        // Every branch from 0 to 15 and the `else` branch reaches this single `return Unit`.
        return Unit
    }
}
