/*
 * Nine Compose content bodies sit behind one Function3 callable, chosen by variant, and all of
 * them read or write the same three MutableState objects. invoke casts its arguments to a Composer
 * and an Int change mask, runs the selected body and returns Unit. Four bodies build a dropdown
 * menu from a list held in one state, creating each item's click handler once and keeping it until
 * that item changes. The others lay out a section card, a permission-gated button, a
 * selected-account label or a padded lazy list. Variants 0, 5 and 6 pass the same three states on
 * to nested content objects.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.finance.ui2.MinistryFormContent2
import app.finance.ui4.ScreenLazyColumn
import app.finance.ui4.formatCurrency
import app.finance.ui.FinanceContentRenderer
import app.forms.OptionSelectAction
import app.forms.StateToggleAction
import app.growth.ui.ChurchActionHandler
import app.growth.ui.MemberCardComposable
import app.growth.ui.MemberPickerSingletons
import app.ui.ButtonComponents
import app.ui.PermissionGate
import app.ui.SectionCard
import app.ui.StringResources
import app.ui.theme.ColorTokens
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.management.model.EligibleDepartmentLead
import com.melvaza.churchos.membership.model.MemberDirectoryCard

// Composable lambda bodies sharing three states; [variant] selects which body runs.
class PayslipFormContent(
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val variant: Int,
) : Function3<Any, Any?, Any, Any> {
    /**
     * Only variants 4 (as a Boolean) and 6 (as PaddingValues) read the scope argument; the other
     * bodies ignore it.
     */
    override operator fun invoke(scope: Any, composerArg: Any?, changedArg: Any): Any {
    val composer = composerArg as Composer
    val changed = (changedArg as Number).toInt()
    when (variant) {
        0 -> {
            // The body is skipped, keeping what it last emitted, only when the masked change flags
            // equal 16 and the composer reports that it may skip. Any other combination re-runs
            // the body.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                SectionCard(
                    Modifier.fillMaxWidth(1.0f), 0.0f, null,
                    composableLambda(composer, 1178704415, true, MinistryFormContent2(firstState, secondState, thirdState, 4)),
                    composer, 3078, 6)
            }
        }
        1 -> {
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // One menu item is built per org unit, in list order, and an empty list emits no
                // items.
                for (orgUnit in firstState.value as List<FinanceOrgUnit>) {
                    val text = composableLambda(composer, 426977020, true, OrgUnitHeaderContent(orgUnit, 1))
                    // The replace group brackets this item's remembered slot, so each pass of the
                    // loop reads back its own handler rather than the previous item's.
                    composer.startReplaceGroup(-1124030706)
                    val unitChanged = composer.changed(orgUnit)
                    var remembered = composer.rememberedValue()
                    // The handler is rebuilt when this org unit differs by equality from the one
                    // in the last composition, or when the slot is new. Otherwise the stored
                    // handler is reused.
                    if (unitChanged || remembered == Composer.Empty) {
                        remembered = UnitSelectAction(orgUnit, secondState, thirdState, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(text, onClick, null, null, null, false, null, null, composer, 6, 508)
                }
            }
        }
        2 -> {
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Same pattern as variant 1, over budget line options, with OptionSelectAction as
                // the click handler.
                for (line in firstState.value as List<ClaimBudgetLineOption>) {
                    val text = composableLambda(composer, -1539603121, true, FinanceContentRenderer(29, line))
                    composer.startReplaceGroup(-1123945986)
                    val lineChanged = composer.changed(line)
                    var remembered = composer.rememberedValue()
                    if (lineChanged || remembered == Composer.Empty) {
                        remembered = OptionSelectAction(line, secondState, thirdState, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(text, onClick, null, null, null, false, null, null, composer, 6, 508)
                }
            }
        }
        3 -> {
            // The condition is inverted compared with the other variants: the label is built
            // unless the body may be skipped.
            if ((changed and 0x11) != 16 || !composer.skipping) {
                val defaultItems = ManualAccountDefaults.items
                // Picks the first account whose id equals the selected id held in the second
                // state. No match leaves label null.
                val row = (firstState.value as List<ManualAccountRow>).firstOrNull { it.id == secondState.value as String }
                var label: String? = null
                // The third state chooses the short form. True shows only the name, and false
                // appends the balance, formatted in MYR, in parentheses.
                if (row != null) {
                    label = if (thirdState.value as Boolean) row.name
                    else "${row.name} (${formatCurrency(row.balance, "MYR")})"
                }
                // The fallback text comes from a composable call that runs only when label is
                // null, so it sits in its own group to keep slot positions stable between the two
                // cases.
                composer.startReplaceGroup(-1523196237)
                val text = label ?: StringResources.formatIntegerString("Select an account", composer)
                composer.endReplaceGroup()
                Text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        }
        4 -> {
            val enabledFlag = scope as Boolean
            // If the caller has not already classified the flag (bits 2 and 4 clear), it is
            // compared with the last composition, adding 4 when it changed and 2 when it did not.
            // Example: changed 16 with an unchanged flag gives dirty 18, and 18 masked with 0x13
            // is 18, so the body may skip.
            val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(enabledFlag)) 4 else 2) else changed
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val label = StringResources.formatIntegerString("Create payslip", composer)
                val modifier = Modifier.fillMaxWidth(1.0f)
                // The button is enabled only when the first state's list has at least one entry
                // and the scope flag is true.
                val enabled = (firstState.value as List<*>).isNotEmpty() && enabledFlag
                composer.startReplaceGroup(493006005)
                var remembered = composer.rememberedValue()
                // The handler is remembered with no key, so the one made on the first composition
                // of this slot is reused from then on.
                if (remembered == Composer.Empty) {
                    remembered = StateToggleAction(26, secondState, thirdState)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceGroup()
                ButtonComponents.ActionButton(label, modifier, null, enabled, null, onClick, composer, 196656, 20)
            }
        }
        5 -> {
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The gated content is variant 4 of this class, which casts its scope argument to
                // Boolean and uses it as the button's enable flag.
                PermissionGate(
                    "finance.payslips", false,
                    composableLambda(composer, -464387159, true, PayslipFormContent(firstState, secondState, thirdState, 4)),
                    composer, 390)
            }
        }
        6 -> {
            val pad = scope as PaddingValues
            val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The background is applied before the padding, so the paper colour fills the
                // whole area, including the part inset by pad.
                val modifier = Modifier.fillMaxSize().background(ColorTokens.paper(composer), RectangleShape).padding(pad)
                val contentPadding = PaddingValues(16.dp)
                val spacing = Arrangement.spacedBy(10.dp)
                composer.startReplaceGroup(1818812572)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    // The list content is created once and kept, like the click handler in variant
                    // 4, and it receives all three states.
                    remembered = FormListContent(firstState, secondState, thirdState, 7)
                    composer.updateRememberedValue(remembered)
                }
                val listContent = remembered as (LazyListScope) -> Unit
                composer.endReplaceGroup()
                ScreenLazyColumn(modifier, null, contentPadding, spacing, null, null, false, listContent, composer, 100688256, 234)
            }
        }
        7 -> {
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val clearText = MemberPickerSingletons.clearOptionText
                composer.startReplaceGroup(-425037878)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = ClearSelectionAction(5, firstState, secondState)
                    composer.updateRememberedValue(remembered)
                }
                val onClear = remembered as () -> Unit
                composer.endReplaceGroup()
                // The clear option is always the first item, before any member entries, and it
                // appears even when the member list is empty.
                DropdownMenuItem(clearText, onClear, null, null, null, false, null, null, composer, 54, 508)
                // Unlike the other dropdown variants, the list here comes from the third state,
                // and the first two states are what the handlers receive.
                for (card in thirdState.value as List<MemberDirectoryCard>) {
                    val text = composableLambda(composer, 318903657, true, MemberCardComposable(card, 0))
                    composer.startReplaceGroup(425141838)
                    // changedInstance compares by identity, so a new card object rebuilds the
                    // handler even when it equals the old one.
                    val cardChanged = composer.changedInstance(card)
                    var rememberedCard = composer.rememberedValue()
                    if (cardChanged || rememberedCard == Composer.Empty) {
                        rememberedCard = ChurchActionHandler(card, firstState, secondState, 5)
                        composer.updateRememberedValue(rememberedCard)
                    }
                    val onClick = rememberedCard as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(text, onClick, null, null, null, false, null, null, composer, 6, 508)
                }
            }
        }
        else -> {
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Every variant value not matched above, including negative values and values
                // above 7, lands here and lists eligible department leads from the first state.
                for (lead in firstState.value as List<EligibleDepartmentLead>) {
                    val text = composableLambda(composer, -592140271, true, ChurchScreenLambda2(17, lead))
                    composer.startReplaceGroup(-128761803)
                    val leadChanged = composer.changed(lead)
                    var remembered = composer.rememberedValue()
                    if (leadChanged || remembered == Composer.Empty) {
                        remembered = ChurchActionHandler(lead, secondState, thirdState, 13)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(text, onClick, null, null, null, false, null, null, composer, 6, 508)
                }
            }
        }
    }
    // Every path returns Unit; the Any return type exists only to satisfy Function3.
    return Unit
    }
}
