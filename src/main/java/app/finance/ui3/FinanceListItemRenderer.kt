/*
 * Renders one row of a lazy list for one of three item types, picked by kind: 0 casts the element
 * at index to UnmatchedBudgetTransaction, 1 to LeadershipTaskRecord, and any other value to
 * MinistryUnit. Each branch first merges the item scope and the index into the change flags. It
 * skips the row when neither changed and the composer allows skipping. The callback flag and the
 * selected function are shared by all branches but act differently in each. For transactions,
 * callback decides whether the card is clickable at all. For ministry units, it turns depth
 * indentation off.
 */
package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callbacks.BoundCallback
import app.cards.ListRowContent
import app.common.AppCard
import app.management.ui.GovernanceScreens
import app.management.ui.UnitSelectAction
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import com.melvaza.churchos.management.model.LeadershipTaskRecord
import com.melvaza.churchos.ministry.model.MinistryUnit

/**
 * Instances are invoked as lazy item content with the item scope, the index, the composer and the
 * change flags. p1 must hold the element type that matches kind at every index passed, otherwise
 * the cast throws ClassCastException.
 */
class FinanceListItemRenderer(
    val p1: List<*>,
    val callback: Boolean,
    val selected: Function<*>,
    val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the caller left the scope's bits of changed unset,
                // composer.changed(itemScope) decides whether the scope counts as changed. The
                // index bits are filled the same way on the next line, so both inputs feed the
                // skip test.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                val fullDirty = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                // The row is skipped only when the masked flags match the unchanged pattern
                // exactly and composer.skipping is true. A change in either scope or index renders
                // it again.
                if ((fullDirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val transaction = p1[index] as UnmatchedBudgetTransaction
                    composer.startReplaceGroup(-2017789972)
                    var clickModifier: Modifier = Modifier
                    val fillModifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(-2004752528)
                    // Only when callback is true does the card get a clickable modifier. Otherwise
                    // clickModifier stays the plain Modifier, and since AppCard receives null for
                    // its click argument, the card has no click handler.
                    if (callback) {
                        composer.startReplaceGroup(-2004751550)
                        val onSelect = selected as Function1<*, *>
                        // The BoundCallback is rebuilt only when the select function or the
                        // transaction changes. Recompositions with the same pair reuse the
                        // remembered instance.
                        val inputsChanged = composer.changed(onSelect) or composer.changed(transaction)
                        var remembered = composer.rememberedValue()
                        if (inputsChanged || remembered === Composer.Empty) {
                            remembered = BoundCallback(onSelect, 9, transaction)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                        clickModifier = clickModifier.clickable(onClick = onClick)
                    }
                    composer.endReplaceGroup()
                    // The clickable modifier is chained after fillMaxWidth, so the click area
                    // spans the full width of the card.
                    AppCard(
                        fillModifier.then(clickModifier), 0.0f, null,
                        rememberComposableLambda(-111116421, true, ListRowContent(transaction, callback, 6), composer),
                        composer, 3072, 6
                    )
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                val fullDirty = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                if ((fullDirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val record = p1[index] as LeadershipTaskRecord
                    composer.startReplaceGroup(-1513779532)
                    val description = record.description
                    val ownerName = record.ownerName
                    // When ownerName is null the unit name is used as the assignee; if both are
                    // null, assignee is null.
                    val assignee = ownerName ?: record.unitName
                    val meetingTitle = record.meetingTitle
                    val dueDate = record.dueDate
                    // Null parts are dropped before joining with a middle dot. For example, a
                    // meeting title of "Budget review" with no due date gives "Budget review".
                    // With neither part the result is an empty string, which the call below passes
                    // as null.
                    val summary = listOfNotNull(meetingTitle, if (dueDate != null) "Due " + dueDate else null)
                        .joinToString(" \u00b7 ")
                    // Here selected must be a two-argument function. It is passed with callback
                    // and the record into the trailing content lambda rather than bound to a click
                    // on the row.
                    GovernanceScreens.taskItem(
                        description, assignee, if (summary.isBlank()) null else summary, record.status,
                        rememberComposableLambda(
                            1123010672, true,
                            ChurchScreenContent(callback, record, selected as Function2<*, *, *>, 4), composer
                        ),
                        composer, 24576
                    )
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                val fullDirty = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
                if ((fullDirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other branches, this one requires p1 to be an ArrayList, so any
                    // other List implementation throws ClassCastException here.
                    val ministryUnit = (p1 as ArrayList<*>)[index] as MinistryUnit
                    composer.startReplaceGroup(318089933)
                    // Depth is clamped to 0..6 before multiplying by 12, so depth 2 indents 24 dp
                    // and depth 9 stops at 72 dp. With callback true the indent is 0 dp for every
                    // depth.
                    val fillModifier = Modifier.fillMaxWidth(1.0f)
                    // Nested units are indented by depth unless the list is shown flat
                    val indentedModifier = fillModifier.padding(
                        start = (if (callback) 0 else ministryUnit.depth.coerceIn(0, 6) * 12).dp
                    )
                    composer.startReplaceGroup(564449685)
                    val onSelect = selected as Function2<*, *, *>
                    // The unit is compared with changedInstance rather than changed. The resulting
                    // UnitSelectAction goes to AppCard as its click handler, not through a
                    // clickable modifier, so every unit card is clickable whatever callback is.
                    val inputsChanged = composer.changed(onSelect) or composer.changedInstance(ministryUnit)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === Composer.Empty) {
                        remembered = UnitSelectAction(onSelect, 9, ministryUnit)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    AppCard(
                        indentedModifier, 0.0f, onClick,
                        rememberComposableLambda(1765291515, true, ListRowContent(callback, ministryUnit, 15), composer),
                        composer, 3072, 2
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
