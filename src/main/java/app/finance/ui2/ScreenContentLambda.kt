/*
 * Renders one of twenty small Compose content blocks, chosen by caseIndex: filter chips, buttons,
 * button labels, an info message, a toggle row and dropdown menus of fixed option lists. Each
 * instance is a three-argument function that Compose calls with a scope or value, the Composer and
 * a changed-flags int. invoke branches once on caseIndex, casts the arguments and the two shared
 * MutableState holders to the types that branch expects, and then either emits Material 3 content
 * or skips its group. The states decide what is shown and are also handed to click actions and
 * nested lambdas, so each caseIndex fixes what its states must hold. Branch 5 wraps a second
 * instance with caseIndex 4 and the same two states.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.screens.ComposeScreenLambda
import app.finance.ui3.ActionLambda
import app.finance.ui3.CATEGORIES_LIST
import app.finance.ui3.ChurchScreenLambda2
import app.finance.ui3.OptionLabel
import app.finance.ui3.StateResetAction3
import app.finance.ui3.StateSetAction
import app.finance.ui4.ToggleStates
import app.finance.ui4.showToggleContent
import app.forms.SelectOptionAction
import app.growth.ui.ChurchActionHandler
import app.management.ui.ActionLambda2
import app.management.ui.TextLabelContentClass
import app.onboarding.ui.ChipLabelContent
import app.settings.ui.ChurchScreenLambda
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.management.model.ChurchIdentityForm
import com.melvaza.churchos.management.model.EligibleDepartmentLead
import com.melvaza.churchos.membership.model.HouseholdRoles
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import kotlin.jvm.functions.Function3

/**
 * The caller must pair caseIndex with states of the matching runtime types. For example, branch 1
 * needs a Boolean in firstState and a DistanceResult in secondState. A mismatch fails with a
 * ClassCastException during composition, not at construction.
 */
class ScreenContentLambda(
    val caseIndex: Int,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * p1 is a receiver scope, or a plain value in branches 4 and 10, p2 is the Composer and p3 is
     * the changed bitmask as a Number. Every branch returns after its block, so branches never
     * fall through into one another.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // The body runs unless the flags mark the call as unchanged and the composer is
                // allowed to skip. For example, changed = 0x10 while skipping gives 0x10 and 0x11
                // = 0x10, so the block is skipped. With changed = 0x11, the result is 0x11, so it
                // runs.
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // The chip shows as selected only while firstState holds null, meaning no
                    // specific value is chosen. Both states must hold String? or null here.
                    androidx.compose.material3.FilterChip(
                    selected = (firstState.value as String?) == null,
                    onClick = remember { ResetStateAction(25, firstState) },
                    label = rememberComposableLambda(1677562079, true, ChipLabelContent(18, secondState)),
                    colors = androidx.compose.material3.FilterChipDefaults.filterChipColors(
                        selectedContainerColor = app.ui.theme.ColorTokens.accent,
                        selectedLabelColor = app.ui.theme.ColorTokens.onSurface
                    )
                )
                } else {
                    // The else branch of this and every other case keeps the previously emitted
                    // content for the group, so a skip costs no recomposition.
                    composer.skipToGroupEnd()
                }
                return
            }
            1 -> {
                val scope = p1 as androidx.compose.material3.ButtonScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // firstState must hold a non-null Boolean. A null value fails the cast instead
                    // of being treated as false.
                    if ((firstState.value as Boolean)) {
                    androidx.compose.material3.CircularProgressIndicator(
                    modifier = androidx.compose.ui.Modifier.size(16.dp),
                    color = app.ui.theme.ColorTokens.onSurface,
                    strokeWidth = 2.dp
                )
                    androidx.compose.foundation.layout.Spacer(
                    modifier = androidx.compose.ui.Modifier.width(8.dp)
                )
                    // While firstState is true, a 16 dp spinner, an 8 dp gap and a fixed busy
                    // label replace the distance message.
                    androidx.compose.material3.Text(text = stringResource(2131693160), color = app.ui.theme.ColorTokens.onSurface)
                } else {
                    val distance = secondState.value as attendance.model.DistanceResult
                    // Each DistanceResult subtype maps to a label. Idle and NoCoordinates share
                    // one resource, and Error and Unavailable share another. Any other subtype
                    // throws NoWhenBranchMatchedException, so adding a subtype requires adding a
                    // branch here.
                    androidx.compose.material3.Text(
                    text = when (distance) {
                        is attendance.model.DistanceResult.Outside -> stringResource(2131690601)
                        is attendance.model.DistanceResult.NoCoordinates -> stringResource(2131690599)
                        is attendance.model.DistanceResult.Locating -> stringResource(2131690604)
                        is attendance.model.DistanceResult.WaitingForPermission -> stringResource(2131690602)
                        is attendance.model.DistanceResult.Idle -> stringResource(2131690599)
                        is attendance.model.DistanceResult.Inside -> stringResource(2131690603)
                        is attendance.model.DistanceResult.Error, is attendance.model.DistanceResult.Unavailable -> stringResource(2131690600)
                        else -> throw kotlin.NoWhenBranchMatchedException()
                    },
                    color = app.ui.theme.ColorTokens.onSurface
                )
                }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            2 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // Emits one menu item per CATEGORIES_LIST entry. The click action is remembered
                // per entry, so each item keeps its own action object across recompositions.
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    (CATEGORIES_LIST as List<String>).forEach { androidx.compose.material3.DropdownMenuItem(
                    text = rememberComposableLambda(-70859951, true, DropdownLabel(it, 11)),
                    onClick = remember(it) { SelectOptionAction(1, it, firstState, secondState) }
                ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            3 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // The message resource depends on both lists. When both are empty, the first
                    // resource is used, and if either holds an element, the second is used. Both
                    // states must hold List values, and a null in either fails the cast.
                    app.ui.InfoMessages.showErrorMessage(
                    message = stringResource(if ((firstState.value as List<*>).isEmpty() && (secondState.value as List<*>).isEmpty()) 2131690001 else 2131689998),
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(140.dp),
                    title = ""
                )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Branch 4 receives a plain Boolean as p1 instead of a scope. Branch 5 reaches it by
            // passing a nested instance as the UpgradeHint action, and the Boolean comes from
            // whatever value UpgradeHint supplies.
            4 -> {
                val checked = p1 as Boolean
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = (p3 as Number).toInt()
                // If the caller has not already classified the parameter, composer.changed decides
                // its bits: 0x4 when the value differs from the last composition and 0x2 when it
                // is the same. Starting from 0x10 with an unchanged value, changed becomes 0x12.
                if ((changed and 0x6) == 0) changed = changed or if (composer.changed(checked)) 0x4 else 0x2
                // With the parameter bits included, the mask widens to 0x13. Using 0x12 and 0x13 =
                // 0x12, the block is skipped when the composer is skipping. A changed value gives
                // 0x14 and 0x13 = 0x10, so the block runs.
                if ((changed and 0x13) != 0x12 || !composer.skipping) {
                    // The button is enabled only when firstState is false and checked is true. For
                    // example, firstState = true disables it whatever value is checked.
                    app.ui.ButtonComponents.ActionButton(
                    text = app.ui.StringResourceIds2.get("Start New Reconciliation"),
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    enabled = !(firstState.value as Boolean) && checked,
                    leadingIcon = app.ui.AppIcons.arrowDropDown(),
                    onClick = remember { StateSetAction(3, secondState) }
                )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            5 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // The nested instance reuses this object's states, so branch 4 reads the same
                    // firstState and secondState as this branch does.
                    app.ui.PlanScreens.UpgradeHint(featureKey = "finance.reconciliation", highlighted = false, action = rememberComposableLambda(-874982534, true, ScreenContentLambda(4, firstState, secondState)))
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            6 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Wraps a full-width header around a nested content lambda that receives both
                    // states unchanged.
                    app.ui.HeaderCards.showHeader(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    content = rememberComposableLambda(1770097149, true, ChurchScreenContent(7, firstState, secondState))
                )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            7 -> {
                val scope = p1 as androidx.compose.material3.ButtonScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Finds the first unit whose id equals the id held in secondState. When there
                    // is no match, including an empty list, the label falls back to the fixed
                    // department prompt.
                    val unit = (firstState.value as List<FinanceOrgUnit>).firstOrNull { it.id == secondState.value as String? }
                    androidx.compose.material3.Text(text = unit?.name ?: app.ui.StringResourceIds2.get("Select a department"))
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            8 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // The button is enabled only while ToggleStates.isChecked reports false for
                    // firstState. Its click action captures only secondState.
                    androidx.compose.material3.Button(
                    colors = app.ui.AppButtonColors.default(),
                    enabled = !ToggleStates.isChecked(firstState),
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    onClick = remember { ChurchScreenLambda2(22, secondState) },
                    content = app.finance.ui3.ComposableSingletons4.lambda8
                )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            9 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // The action captures both states and is remembered without keys, so the first
                    // action object is reused for as long as this item stays in the composition.
                    app.ui.ButtonComponents.ActionButton(
                    text = app.ui.StringResourceIds2.get("Create weekly report"),
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    onClick = remember { StateResetAction3(3, firstState, secondState) }
                )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            10 -> {
                val file = p1 as app.management.ui.SelectedFile
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = (p3 as Number).toInt()
                // Applies the same parameter check as branch 4, here for the SelectedFile value.
                if ((changed and 0x6) == 0) changed = changed or if (composer.changed(file)) 0x4 else 0x2
                if ((changed and 0x13) != 0x12 || !composer.skipping) {
                    // The click action is keyed on file, so a different file produces a new action
                    // bound to that file. The button is disabled while firstState is true.
                    androidx.compose.material3.IconButton(enabled = !(firstState.value as Boolean), onClick = remember(file) { ActionLambda(file, 21, secondState) }, content = app.finance.ui3.FinanceFieldDefinitions.fieldDefinition26)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            11 -> {
                val scope = p1 as androidx.compose.material3.ButtonScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Shows the name of the first card whose id matches the id in secondState. It
                    // falls back to the guest-speaker label when the id is null, unmatched or the
                    // list is empty.
                    val card = (firstState.value as List<MemberDirectoryCard>).firstOrNull { it.id == secondState.value as String? }
                    androidx.compose.material3.Text(text = card?.name ?: app.ui.StringResourceIds2.get("None / Guest Speaker"))
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            12 -> {
                val scope = p1 as androidx.compose.material3.ButtonScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // When firstState is false, the label is built from a formatted resource that
                    // takes the year from the ChurchIdentityForm in secondState as a string. When
                    // firstState is true, that form is not read at all.
                    androidx.compose.material3.Text(text = if (firstState.value as Boolean) stringResource(2131689683) else stringResource(2131689653, (secondState.value as ChurchIdentityForm).year.toString()))
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            13 -> {
                val scope = p1 as androidx.compose.material3.ButtonScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // A matching lead is shown as "memberName — unitName". When no lead's memberId
                    // equals secondState's value, the prompt label is used and the footnote style
                    // still applies.
                    androidx.compose.material3.Text(text = (firstState.value as List<EligibleDepartmentLead>).firstOrNull { it.memberId == secondState.value as String? }?.let { "${it.memberName} — ${it.unitName}" } ?: app.ui.StringResourceIds2.get("Select a Department Lead"), style = app.ui.theme.TextStyles.footnoteStyle)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            14 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Emits one item per CouncilTypes entry, in declaration order. Each item's
                    // click handler is remembered against its entry and receives both states.
                    app.management.ui.CouncilTypes.entries.forEach { androidx.compose.material3.DropdownMenuItem(
                    text = rememberComposableLambda(1227654972, true, OptionLabel(26, it)),
                    onClick = remember(it) { ChurchActionHandler(it, firstState, secondState, 19) }
                ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            15 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Emits one item per entry of HouseholdRoles.all. Each item carries its own
                    // remembered selection action built from that role and both states.
                    HouseholdRoles.all.forEach { androidx.compose.material3.DropdownMenuItem(
                    text = rememberComposableLambda(124590977, true, TextLabelContentClass(it, 17)),
                    onClick = remember(it) { SelectOptionAction(6, it, firstState, secondState) }
                ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            16 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Each option is a key and label pair: the label is displayed, while the key
                    // is what the selection action stores, and the key also serves as the remember
                    // key. Two options with the same key share one remembered slot position, but
                    // each item still occupies its own position.
                    ministry.ui.MinistryEventScreens.statusOptions.forEach { val (key, label) = it; androidx.compose.material3.DropdownMenuItem(
                    text = rememberComposableLambda(-1231262464, true, TextLabelContentClass(label, 29)),
                    onClick = remember(key) { SelectOptionAction(9, key, firstState, secondState) }
                ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            17 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // The toggle displays firstState's Boolean, and its change handler is bound to
                    // secondState only, so flipping the toggle does not write to firstState here.
                    showToggleContent(checked = firstState.value as Boolean, onCheckedChange = remember { ChurchScreenLambda(18, secondState) })
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            18 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Emits one item per AccountType entry. Both the item label lambda and the
                    // click handler are built from that entry.
                    app.finance.model.AccountType.entries.forEach { androidx.compose.material3.DropdownMenuItem(
                    text = rememberComposableLambda(305144187, true, ComposeScreenLambda(0, it)),
                    onClick = remember(it) { ActionLambda2(it, firstState, secondState, 19) }
                ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            19 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Emits one item per CategoryKind entry, with the same layout as the
                    // account-type menu but a different handler case.
                    app.finance.model.CategoryKind.entries.forEach { androidx.compose.material3.DropdownMenuItem(
                    text = rememberComposableLambda(-1625690922, true, ComposeScreenLambda(2, it)),
                    onClick = remember(it) { ActionLambda2(it, firstState, secondState, 20) }
                ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                // Any caseIndex outside 0 to 19, including negative values, lands here and renders
                // the DebtKind menu.
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    // Emits one item per DebtKind entry. Each item's handler is keyed on its entry
                    // and receives both states.
                    app.finance.model.DebtKind.entries.forEach { androidx.compose.material3.DropdownMenuItem(
                    text = rememberComposableLambda(39806185, true, ComposeScreenLambda(6, it)),
                    onClick = remember(it) { ActionLambda2(it, firstState, secondState, 23) }
                ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
