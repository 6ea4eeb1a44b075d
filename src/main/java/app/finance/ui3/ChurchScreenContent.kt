/*
 * Draws one of ten Compose bodies from a single function object, picked by kind: a payroll line
 * list, a finance-report warning card with an optional sign-off checkbox, a top bar, an activation
 * button, status actions for a LeadershipTaskRecord, a BaptismClassRecord card, a ministry unit
 * section, a department ledger list, a signed PFEntry amount, and a screen-lock settings card.
 * Each kind casts the captured target and source to different types, so the caller must pair each
 * kind with matching values or a ClassCastException is thrown. Layout containers are emitted
 * straight through the composer's node calls, and callbacks are cached in the slot table so they
 * are rebuilt only when their inputs change. Each body first checks whether it may skip, and any
 * node or replace group it opens is closed in reverse order before it returns.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.FinanceReportDetail
import com.melvaza.churchos.finance.model.FinanceReportRules
import com.melvaza.churchos.finance.model.PayrollLine
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.LeadershipTaskRecord
import com.melvaza.churchos.membership.model.BaptismClassRecord
import com.melvaza.churchos.ministry.model.DepartmentLedgerTransaction
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import components.ButtonColorDefaults
import app.ui.ButtonComponents
import components.CheckIcon
import components.HeaderIcon
import components.Translations
import app.finance.ui.ButtonStyle
import app.management.ui.GovernanceScreens
import app.lock.LockSettings
import lock.LockSettingsController
import app.lock.LockSettingsHandler
import ministry.ui.DepartmentLedgerUi
import ministry.LedgerTransactionActions
import ministry.ui.MinistryScreens
import palette.ColorGroups
import app.finance.model.PFSnapshot
import app.finance.model.PFEntry
import app.finance.model.PFExporter
import app.finance.ui4.FormComponentsKt
import app.ui.StringResourceIds2
import resources.WarningIcon
import security.ToggleActions
import tasks.StatusCallbacks
import theme.ClickActions
import app.ui.theme.ColorTokens
import theme.Spacing
import app.ui.theme.TextStyles
import app.ministry.MinistryViewModel

/**
 * Composable content bodies; [kind] selects which body runs for the captured values.
 */
class ChurchScreenContent(
    val target: Any?,
    val source: Any?,
    val enabled: Boolean,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes a function as source and passes the arguments on in primary order, so a call site that
     * holds a callback can name it as source while kind stays free.
     */
    constructor(target: Any?, enabled: Boolean, source: Function<*>, kind: Int) :
        this(target, source, enabled, kind)

    /**
     * Fixes kind at 7, the ledger list body, which reads source as the list of
     * DepartmentLedgerTransaction and target as the MutableState that each row's long-press action
     * receives.
     */
    constructor(source: List<*>, enabled: Boolean, target: MutableState<*>) :
        this(target, source, enabled, 7)

    /**
     * Puts the flag first and otherwise forwards unchanged; the captured fields are the same
     * whichever constructor built the object.
     */
    constructor(enabled: Boolean, target: Any?, source: Any?, kind: Int) :
        this(target, source, enabled, kind)

    /**
     * Satisfies Function2 so the object can stand in as composable content: first must be the
     * active Composer and second the changed bitmask, and both casts throw if the caller passes
     * anything else.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // Only the low two bits of changed are read below; they carry whether the caller reported
        // that this content's inputs changed.
        val changed = (second as Number).toInt()
        // Dispatch on kind; values 0 to 8 each pick a body, and every other value falls to the
        // lock settings card in the else branch.
        return when (kind) {
            0 -> {
                // Runs the body unless the low two bits equal 0b10 and the composer allows
                // skipping; for example changed = 2 with skipping true skips, while changed = 1
                // (bits 0b01) always recomposes, as does any value whose low bits differ from
                // 0b10.
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    val requiredPadding = Modifier.padding(16.dp)
                    // A vertical stack with 7 dp between children and start alignment, sized by
                    // the 16 dp padding modifier materialized just below.
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(7.dp), Alignment.Start, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(requiredPadding)
                    // Emits the layout node the same way an inlined Column does.
                    composer.startReusableNode()
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused so its children and state persist.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The compound key hash is pushed to the node only when inserting or when it
                    // differs from the stored value, which avoids a redundant node update on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    // The heading comes from target, which for this kind must be a String key
                    // passed through Translations.localized.
                    Text(
                        Translations.localized(target as String, composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyles.title,
                        composer,
                        0,
                        0,
                        65534,
                    )
                    // For this kind source must hold PayrollLine items; the cast is unchecked, so
                    // a wrong element type fails only when a line is read inside the loop.
                    @Suppress("UNCHECKED_CAST")
                    val lines = source as List<PayrollLine>
                    // An empty list shows a single caption instead of rows, so the card never
                    // renders as a bare heading.
                    if (lines.isEmpty()) {
                        // Each branch opens its own replace group with a distinct key so switching
                        // between the empty and filled cases replaces the slot content rather than
                        // mismatching it.
                        composer.startReplaceGroup(-6779039)
                        val noPendingPayrollCd = StringResourceIds2.string(2131694081, composer)
                        Text(
                            noPendingPayrollCd,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            TextStyles.caption,
                            composer,
                            0,
                            0,
                            65534,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-210050201)
                        for (line in lines) {
                            // The same sign applies to every line: enabled gives a plus, otherwise
                            // the Unicode minus sign, so a line of amount 50 shows as the plus or
                            // minus followed by the formatted MYR value.
                            val sign = if (enabled) "+" else "\u2212"
                            // One label and value row per PayrollLine, in list order; the amount
                            // is formatted with the fixed currency code MYR regardless of the
                            // line.
                            DetailRows.labelValue(
                                0,
                                line.label,
                                sign + FormComponentsKt.formatCurrency(line.amount, "MYR"),
                                composer,
                            )
                        }
                        composer.endReplaceGroup()
                    }
                    // Closes the column node opened above; every startReusableNode in this body
                    // must be matched here or the composer's node stack goes out of step.
                    composer.endNode()
                } else {
                    // Reuses the previous output unchanged; no child group is visited on this
                    // path.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    // The warning card column uses 14 dp padding and 6 dp gaps, slightly tighter
                    // than the payroll list.
                    val cardPadding = Modifier.padding(14.dp)
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Start, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(cardPadding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    val centerVertically = Alignment.CenterVertically
                    // A header row nested inside the column, vertically centred, holding the
                    // warning icon and the bold heading; it is closed by its own endNode before
                    // the warnings are drawn.
                    val headerPolicy = rowMeasurePolicy(Arrangement.spacedBy(6.dp), centerVertically, composer, 54)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocalMap = composer.currentCompositionLocalMap
                    val headerModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        composer.updateRememberedValue(headerKeyHash)
                        composer.apply(headerKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerModifier, ComposeUiNode.SetModifier)
                    // The icon is tinted with the warning token and given a fixed 18 dp size so it
                    // lines up with the heading text.
                    val warningIcon = WarningIcon.imageVector()
                    val warningTint = ColorTokens.warning(composer)
                    Icon(warningIcon, null, Modifier.size(18.dp), warningTint, composer, 432, 0)
                    val heading = StringResourceIds2.string(2131691110, composer)
                    val body = TextStyles.body
                    Text(
                        heading,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        body.copy(fontWeight = FontWeight.Bold),
                        composer,
                        0,
                        0,
                        65534,
                    )
                    composer.endNode()
                    // For this kind target must be a FinanceReportDetail; its model's warnings
                    // list decides which of two layouts follows.
                    val detail = target as FinanceReportDetail
                    // With no warnings a single success row with a check icon is shown, and the
                    // sign-off checkbox below is not offered at all.
                    if (detail.model.warnings.isEmpty()) {
                        composer.startReplaceGroup(-103247153)
                        val clearPolicy = rowMeasurePolicy(Arrangement.spacedBy(6.dp), centerVertically, composer, 54)
                        val clearKeyHash = composer.compoundKeyHash
                        val clearLocalMap = composer.currentCompositionLocalMap
                        val clearModifier = composer.materializeModifier(Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(clearPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(clearLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != clearKeyHash) {
                            composer.updateRememberedValue(clearKeyHash)
                            composer.apply(clearKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(clearModifier, ComposeUiNode.SetModifier)
                        val checkIcon = CheckIcon.imageVector()
                        val successTint = ColorTokens.success(composer)
                        Icon(checkIcon, null, Modifier.size(16.dp), successTint, composer, 432, 0)
                        // The text takes the same success colour as the icon, so both parts of the
                        // row share one tint.
                        Text(
                            StringResourceIds2.string(2131691048, composer),
                            null,
                            ColorTokens.success(composer),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            body,
                            composer,
                            0,
                            0,
                            65530,
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // The outer group wraps the warning list and the optional sign-off row;
                        // the inner group keyed 412325220 covers only the loop.
                        composer.startReplaceGroup(-102847532)
                        composer.startReplaceGroup(412325220)
                        for (warning in detail.model.warnings) {
                            // Each known warning code picks a string resource; any other code
                            // yields null and falls through to the fallback below, so an unknown
                            // code still renders a line.
                            val warningResId: Int? = when (warning.code) {
                                "unreconciled" -> 2131691109
                                "uncategorised" -> 2131691107
                                "review" -> 2131691106
                                "missing_statements" -> 2131691103
                                "balance_check" -> 2131691102
                                "no_statements" -> 2131691105
                                "no_budget" -> 2131691104
                                "unlinked_statements" -> 2131691108
                                "approved_unpaid_claims" -> 2131691101
                                else -> null
                            }
                            // The lookup runs inside its own replace group so the string read
                            // occupies a stable slot whether or not a resource was found.
                            composer.startReplaceGroup(412327978)
                            var warningDescription = if (warningResId == null) {
                                null
                            } else {
                                StringResourceIds2.string(warningResId, composer)
                            }
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(412326814)
                            // When the code had no mapping, one generic resource string is used,
                            // so warningDescription is never null when passed to fill.
                            if (warningDescription == null) {
                                warningDescription = StringResourceIds2.string(2131691016, composer)
                            }
                            composer.endReplaceGroup()
                            // The bullet prefix is prepended after FinanceReportRules.fill
                            // combines the description with the warning's count and months.
                            Text(
                                "\u2022 " + FinanceReportRules.fill(warningDescription, warning.count, warning.months),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                TextStyles.body,
                                composer,
                                0,
                                0,
                                65534,
                            )
                        }
                        composer.endReplaceGroup()
                        // The sign-off row appears only when there is at least one warning and the
                        // detail's can.sign flag is true.
                        if (detail.can.sign) {
                            val signPolicy = rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                            val signKeyHash = composer.compoundKeyHash
                            val signLocalMap = composer.currentCompositionLocalMap
                            val signModifier = composer.materializeModifier(Modifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(ComposeUiNode.Constructor)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(signPolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(signLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                            if (composer.inserting || composer.rememberedValue() != signKeyHash) {
                                composer.updateRememberedValue(signKeyHash)
                                composer.apply(signKeyHash, ComposeUiNode.SetCompositeKeyHash)
                            }
                            Updater<ComposeUiNode>(composer).set(signModifier, ComposeUiNode.SetModifier)
                            // In this kind source is the callback for the checkbox and enabled is
                            // its checked state, so toggling calls back to the caller rather than
                            // changing anything here.
                            @Suppress("UNCHECKED_CAST")
                            val onSignedChange = source as (Boolean) -> Unit
                            // The checkbox shows enabled as its current value and hands each
                            // toggle to onSignedChange; without the caller updating enabled the
                            // box would not change.
                            Checkbox(enabled, onSignedChange, null, false, null, composer, 0, 60)
                            Text(
                                StringResourceIds2.string(2131691001, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                TextStyles.body,
                                composer,
                                0,
                                0,
                                65534,
                            )
                            composer.endNode()
                        }
                        composer.endReplaceGroup()
                    }
                    // Closes the outer column; the header row and any success or sign-off rows
                    // were already closed inside it.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    // The bar fills the width, takes the colour scheme's surface colour on a
                    // rectangle and pads 8 dp; the modifier order puts the background behind the
                    // padding.
                    val barModifier = Modifier
                        .fillMaxWidth(1.0f)
                        .background(composer.consume(LocalColorScheme).surface, RectangleShape)
                        .padding(8.dp)
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(barModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                    // For this kind target is the icon button's click handler and is called with
                    // no arguments.
                    @Suppress("UNCHECKED_CAST")
                    val onIconClick = target as () -> Unit
                    IconButton(onIconClick, null, false, null, ComposableContents.iconButtonContent, composer, 196608, 30)
                    val semanticsLabel = StringResourceIds2.string(2131695576, composer)
                    val subtitle = TextStyles.subtitle
                    // The weight check mirrors the one in RowScope.weight and throws for a
                    // non-positive value; with 1.0 it passes and the title fills the width left
                    // after the icon.
                    val weight = 1.0f
                    if (!(weight > 0.0)) {
                        throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                    }
                    // The weight element with fill set to true makes the title take all leftover
                    // row width, pushing any trailing action to the end.
                    Text(
                        semanticsLabel,
                        LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        subtitle,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    composer.startReplaceGroup(142619154)
                    // The trailing action runs only when enabled; source must then be a
                    // ComposableLambda, which is invoked with this composer and a changed value of
                    // 6.
                    if (enabled) {
                        val action = source as ComposableLambda
                        action.invoke(composer, 6)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    // Button colours are read once per composition from ButtonColorDefaults.
                    val buttonColors = ButtonColorDefaults.colors(composer)
                    // source holds a MutableState whose value must be a Boolean; its value and
                    // enabled together decide through the activation rule whether the button can
                    // be pressed.
                    val activationState = source as MutableState<*>
                    val activationAllowed = Bajet2027Rules.activationAllowed(activationState.value as Boolean, enabled)
                    // The button content is remembered under a fixed key so the lambda instance
                    // survives recomposition, and it is built from the same activation state.
                    val content = rememberComposableLambda(
                        -597703606,
                        true,
                        ButtonContents(9, activationState),
                        composer,
                    )
                    @Suppress("UNCHECKED_CAST")
                    val onActivate = target as () -> Unit
                    // target is the click handler; the button is disabled whenever
                    // activationAllowed is false, so onActivate is never called in that case.
                    Button(onActivate, null, activationAllowed, null, buttonColors, null, content, composer, 805306368, 490)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    // Status actions appear only when enabled is false and the record's status is
                    // not done; in every other case this body emits nothing.
                    if (!enabled) {
                        val token = target as LeadershipTaskRecord
                        if (token.status != "done") {
                            // Two fixed choices pair a status value with its button text; the
                            // record's current status is passed alongside so the matching entry
                            // can be marked.
                            val statuses = listOf(
                                Pair("in_progress", "Mark In Progress"),
                                Pair("done", "Mark Done"),
                            )
                            val id = token.status
                            composer.startReplaceGroup(712078141)
                            val onStatusChange = source as Function2<*, *, *>
                            // The remembered callback is rebuilt when the status callback or the
                            // record instance changes, or on first composition when the slot still
                            // holds Composer.Empty.
                            val invalid = composer.changed(onStatusChange) or composer.changed(token)
                            var remembered = composer.rememberedValue()
                            if (invalid || remembered === Composer.Empty) {
                                remembered = StatusCallbacks(onStatusChange, 10, token)
                                composer.updateRememberedValue(remembered)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onStatusSelected = remembered as (Any?) -> Any?
                            composer.endReplaceGroup()
                            // The cached StatusCallbacks value is passed as the selection handler,
                            // so each selection reaches the caller's callback with this record.
                            GovernanceScreens.statusActions(6, onStatusSelected, id, statuses, composer)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    // The class card uses the shared card padding from Spacing and a 6 dp column
                    // gap.
                    val cardPadding = Modifier.padding(Spacing.cardPadding)
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Start, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(cardPadding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    // For this kind target must be a BaptismClassRecord; its title, date,
                    // location, optional instructor and counts fill the card from top to bottom.
                    val signInToken = target as BaptismClassRecord
                    val title = signInToken.title
                    val titleStyle = TextStyles.subtitle.copy(fontWeight = FontWeight.Bold)
                    Text(
                        title,
                        null,
                        ColorTokens.primaryText(composer),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    // The date is cut to its first ten characters with take, which keeps a shorter
                    // string whole, and is joined to the location with a middle dot.
                    val schedule = Translations.localizedText(
                        signInToken.classDate.take(10) + " \u00b7 " + signInToken.location,
                        composer,
                        0,
                    )
                    Text(
                        schedule,
                        null,
                        ColorTokens.secondaryText(composer),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyles.body,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    val instructorToken = signInToken.instructorPastor
                    composer.startReplaceGroup(1160970760)
                    // The instructor line is drawn only when instructorPastor is non-null; the
                    // replace group keeps the slot layout stable as it appears or disappears.
                    if (instructorToken != null) {
                        val instructorDescription = Translations.localizedText(
                            "Instructor: " + instructorToken,
                            composer,
                            0,
                        )
                        Text(
                            instructorDescription,
                            null,
                            ColorTokens.secondaryText(composer),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            TextStyles.caption,
                            composer,
                            0,
                            0,
                            65530,
                        )
                    }
                    composer.endReplaceGroup()
                    // Builds a count line such as 12/20 candidates from applicantCount and
                    // maxCapacity with no range check, so a count above capacity is shown as is.
                    val capacity = Translations.localizedText(
                        "" + signInToken.applicantCount + "/" + signInToken.maxCapacity + " candidates",
                        composer,
                        0,
                    )
                    Text(
                        capacity,
                        null,
                        ColorTokens.accentText(composer),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyles.caption,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    // enabled marks that an application already exists: the button then reads
                    // Applied in the secondary style, otherwise Apply in the primary style.
                    val label = if (enabled) {
                        "Applied"
                    } else {
                        "Apply"
                    }
                    val compensationInput = if (enabled) {
                        ButtonStyle.Secondary
                    } else {
                        ButtonStyle.Primary
                    }
                    val buttonModifier = Modifier.fillMaxWidth(1.0f)
                    // The click handler is cached and rebuilt whenever the applied flag, the
                    // source callback or the record changes, so a stale flag is never baked into
                    // the click.
                    composer.startReplaceGroup(1160987431)
                    val appliedChanged = composer.changed(enabled)
                    val summaryCard = source as Function1<*, *>
                    val invalid = appliedChanged or composer.changed(summaryCard) or composer.changed(signInToken)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickActions(enabled, summaryCard, signInToken, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Any?
                    composer.endReplaceGroup()
                    // A full-width button whose click runs the cached ClickActions built from the
                    // applied flag, the source function and the record.
                    ButtonComponents.button(label, buttonModifier, compensationInput, false, null, onClick, composer, 48, 24)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Delegates the whole body: target must be a MinistryViewModel whose state id is
            // passed, and source a MinistryDetailResponse whose unit is shown.
            6 -> {
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    val state2 = target as MinistryViewModel
                    val localCurrentPastor = source as MinistryDetailResponse
                    MinistryScreens.ministryUnitSection(state2.state.id, localCurrentPastor.unit, enabled, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    @Suppress("UNCHECKED_CAST")
                    val transactionList = source as List<DepartmentLedgerTransaction>
                    // One row per transaction in list order; each iteration opens a replace group
                    // so rows keep their own remembered callbacks.
                    for (transaction in transactionList) {
                        composer.startReplaceGroup(1476888407)
                        val onLongPress: (() -> Any?)?
                        if (enabled) {
                            // The long-press handler exists only when enabled; it is cached per
                            // transaction and rebuilt when that transaction changes.
                            composer.startReplaceGroup(413986557)
                            val invalid = composer.changed(transaction)
                            var remembered = composer.rememberedValue()
                            if (invalid || remembered === Composer.Empty) {
                                // The action captures the transaction and the MutableState from
                                // target, so the caller's state is what a long press acts on.
                                remembered = LedgerTransactionActions(transaction, target as MutableState<*>, 2)
                                composer.updateRememberedValue(remembered)
                            }
                            @Suppress("UNCHECKED_CAST")
                            onLongPress = remembered as () -> Any?
                            composer.endReplaceGroup()
                        } else {
                            // With enabled false the row gets a null handler, which the row
                            // receives as having no long-press action.
                            onLongPress = null
                        }
                        composer.endReplaceGroup()
                        DepartmentLedgerUi.ledgerTransactionRow(transaction, onLongPress, composer, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 8 is handled in its own method, which performs the same skip check before
            // drawing.
            8 -> renderSignedValue(composer, changed)
            else -> {
                if (((changed and 0b11) != 0b10) || !composer.skipping) {
                    // The shared item spacing sets the column gap and is reused for the gap
                    // between option chips further down.
                    val spacing = Spacing.itemSpacing
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(spacing), Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    // The header row holds an 18 dp accent icon, an 8 dp spacer, the weighted
                    // title and the switch at the end.
                    val headerPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocalMap = composer.currentCompositionLocalMap
                    val headerModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        composer.updateRememberedValue(headerKeyHash)
                        composer.apply(headerKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerModifier, ComposeUiNode.SetModifier)
                    val headerIcon = HeaderIcon.imageVector()
                    val accent = ColorTokens.accent(composer)
                    Icon(headerIcon, null, Modifier.size(18.dp), accent, composer, 432, 0)
                    // The value 8 is used twice: as the spacer size after the icon and as the
                    // vertical padding inside each option chip.
                    val chipVerticalPadding = 8
                    Spacer(Modifier.size(chipVerticalPadding.dp), composer)
                    val titleDescription = StringResourceIds2.string(2131692610, composer)
                    val labelStyle = TextStyles.label
                    val titleStyle = labelStyle.copy(fontWeight = FontWeight.SemiBold)
                    val titleColor = ColorTokens.primaryText(composer)
                    val weight = 1.0f
                    if (!(weight > 0.0)) {
                        throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                    }
                    Text(
                        titleDescription,
                        LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        titleColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        65528,
                    )
                    // For this card target must be a LockSettingsHandler and source a
                    // LockSettingsController; enabled gates the whole feature.
                    val lockSettingsHandler = target as LockSettingsHandler
                    // The switch shows on only when both the stored settings and enabled are true,
                    // so with enabled false it always shows off.
                    val checked = lockSettingsHandler.current().enabled && enabled
                    // The switch is also disabled while the handler reports an update in progress,
                    // which blocks a second toggle before the first finishes.
                    val switchEnabled = enabled && !lockSettingsHandler.isUpdating()
                    val switchColors = SwitchDefaults.colors(0L, ColorTokens.accent(composer), composer, 65533)
                    composer.startReplaceGroup(6877576)
                    val controller = source as LockSettingsController
                    // changedInstance compares by identity, so the toggle callback is rebuilt only
                    // when a different controller or handler object arrives.
                    val toggleInvalid = composer.changedInstance(controller) or composer.changedInstance(lockSettingsHandler)
                    var rememberedToggle = composer.rememberedValue()
                    if (toggleInvalid || rememberedToggle === Composer.Empty) {
                        rememberedToggle = ToggleActions(controller, 6, lockSettingsHandler)
                        composer.updateRememberedValue(rememberedToggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onCheckedChange = rememberedToggle as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    // Every toggle goes through ToggleActions built from the controller and
                    // handler; the switch holds no state of its own.
                    Switch(checked, onCheckedChange, null, switchEnabled, switchColors, composer, 0, 76)
                    composer.endNode()
                    // The status caption text and its colour both follow enabled, picking one of
                    // two resource strings and one of two status colours.
                    val modifier = StringResourceIds2.string(
                        if (enabled) {
                            2131692609
                        } else {
                            2131692603
                        },
                        composer,
                    )
                    Text(
                        modifier,
                        null,
                        if (enabled) {
                            ColorGroups.enabledStatusColor(composer, -1220468526, composer, false)
                        } else {
                            ColorGroups.disabledStatusColor(composer, -1220467853, composer, false)
                        },
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyles.caption,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    composer.startReplaceGroup(-1220464706)
                    // The mode chips appear only when enabled and the stored settings are enabled;
                    // otherwise the card ends after the status caption.
                    if (enabled && lockSettingsHandler.current().enabled) {
                        HorizontalDivider(null, 0.0f, ColorTokens.divider(composer), composer, 0, 3)
                        Text(
                            StringResourceIds2.string(2131692597, composer),
                            null,
                            ColorTokens.primaryText(composer),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            labelStyle,
                            composer,
                            0,
                            0,
                            65530,
                        )
                        // Chips sit in a top-aligned row with the same gap as the column items;
                        // the row does not wrap, so every option must fit the width.
                        val optionsPolicy = rowMeasurePolicy(Arrangement.spacedBy(spacing), Alignment.Top, composer, 0)
                        val optionsKeyHash = composer.compoundKeyHash
                        val optionsLocalMap = composer.currentCompositionLocalMap
                        val optionsModifier = composer.materializeModifier(Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(optionsPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(optionsLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != optionsKeyHash) {
                            composer.updateRememberedValue(optionsKeyHash)
                            composer.apply(optionsKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(optionsModifier, ComposeUiNode.SetModifier)
                        composer.startReplaceGroup(6907518)
                        // One chip is drawn per entry in LockSettings.options. A chip is selected when
                        // the stored mode equals its value.
                        for (action in LockSettings.options) {
                            val selected = lockSettingsHandler.current().mode == action
                            // Option 0 and option 1 map to their own labels and every other option
                            // value shares a third label.
                            val actionLabel = StringResourceIds2.string(
                                when (action) {
                                    0 -> 2131692600
                                    1 -> 2131692605
                                    else -> 2131692598
                                },
                                composer,
                            )
                            // The selected chip uses bold text and the others normal weight, so
                            // the current mode stands out even without colour.
                            val optionStyle = TextStyles.body.copy(
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                            )
                            val textColor: Color
                            // Text colour comes from onAccent when selected and from the
                            // unselected chip colour otherwise; each branch keeps its own group
                            // key so the slots stay distinct.
                            if (selected) {
                                composer.startReplaceGroup(-1144225327)
                                textColor = ColorTokens.onAccent(composer)
                                composer.endReplaceGroup()
                            } else {
                                textColor = ColorGroups.unselectedChipTextColor(composer, -1144224628, composer, false)
                            }
                            // The chip background swaps between the selected chip colour and the
                            // plain chip surface in the same way.
                            val backgroundColor: Color
                            if (selected) {
                                backgroundColor = ColorGroups.selectedChipColor(composer, -1144220561, composer, false)
                            } else {
                                composer.startReplaceGroup(-1144219920)
                                backgroundColor = ColorTokens.chipSurface(composer)
                                composer.endReplaceGroup()
                            }
                            val chipBackground = Modifier.background(backgroundColor, CircleShape)
                            // A 1 dp circular border is drawn over the background; selected chips
                            // use the same colour for border and fill so the edge does not show.
                            val borderWidth = 1
                            val borderColor: Color
                            if (selected) {
                                borderColor = ColorGroups.selectedChipColor(composer, -1144216561, composer, false)
                            } else {
                                composer.startReplaceGroup(-1144215917)
                                borderColor = ColorTokens.chipBorder(composer)
                                composer.endReplaceGroup()
                            }
                            val chipModifier = chipBackground.border(borderWidth.dp, borderColor, CircleShape)
                            composer.startReplaceGroup(-1144213203)
                            // The select handler is rebuilt when the controller or handler
                            // instance changes, or when the option value for this slot changes.
                            val optionInvalid = composer.changedInstance(controller) or
                                composer.changedInstance(lockSettingsHandler) or
                                composer.changed(action)
                            var rememberedSelect = composer.rememberedValue()
                            if (optionInvalid || rememberedSelect === Composer.Empty) {
                                // ModeSelectActions captures the option value with the controller
                                // and handler, so each chip applies its own mode when clicked.
                                rememberedSelect = ModeSelectActions(action, 3, controller, lockSettingsHandler)
                                composer.updateRememberedValue(rememberedSelect)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onSelect = rememberedSelect as () -> Unit
                            composer.endReplaceGroup()
                            // The click area covers the background and border, and the padding of
                            // 14 dp across and 8 dp down is applied inside the clickable region.
                            Text(
                                actionLabel,
                                chipModifier
                                    .clickable(onClick = onSelect)
                                    .padding(horizontal = 14.dp, vertical = chipVerticalPadding.dp),
                                textColor,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                optionStyle,
                                composer,
                                0,
                                0,
                                65528,
                            )
                        }
                        // Closes the chip loop group and the chip row node, in reverse order of
                        // opening.
                        composer.endReplaceGroup()
                        composer.endNode()
                    }
                    // Closes the conditional group for the mode section and then the outer column
                    // node.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * In kind 8, target must be a PFEntry and source a PFSnapshot. The amount is in minor
     * units and is formatted with the snapshot's currency code.
     */
    private fun renderSignedValue(composer: Composer, changed: Int): Any {
        // Same skip rule as every other kind: it redraws unless the low two bits of changed are
        // 0b10 and the composer is skipping.
        if (((changed and 0b11) != 0b10) || !composer.skipping) {
            // The sign follows enabled only, not the sign of amountMinor, so a negative amount
            // with enabled true shows the plus prefix before whatever formatAmount returns.
            val sign = if (enabled) "+" else "\u2212"
            val localEntry = target as PFEntry
            val format = (source as PFSnapshot).currencyCode
            // formatAmount receives the minor-unit amount and the snapshot's currency code, and
            // the sign is prepended to its result.
            val value = sign + PFExporter.formatAmount(localEntry.amountMinor, format)
            val style = TextStyles.numeric
            val body = TextStyles.body
            // Starts from the numeric style but takes the body size and line height, so the amount
            // lines up with body text while keeping the numeric style's other settings.
            val pfStyle = style.copy(
                fontSize = body.fontSize,
                fontWeight = FontWeight.SemiBold,
                lineHeight = body.lineHeight,
            )
            // Drawn in the secondary text colour with no modifier, so placement is left to the
            // caller's layout.
            Text(
                value,
                null,
                ColorTokens.secondaryText(composer),
                0L,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                pfStyle,
                composer,
                0,
                0,
                65530,
            )
        } else {
            // Leaves the previously drawn amount in place when skipping is allowed.
            composer.skipToGroupEnd()
        }
        // Returns Unit so the result matches the Function2 contract used by invoke.
        return Unit
    }
}
