/*
 * Draws one row of a lazy list on each call to invoke, which receives the list scope, the row
 * index, the composer and a change bitmask. The fixed caseIndex picks a branch (0 to 13, anything
 * else goes to the last one), and each branch expects items to hold one element type. Every branch
 * follows the same order: fold scope and index changes into a bitmask, skip the row if the mask
 * says nothing changed and the composer allows skipping, and otherwise cast the element. It then
 * remembers a click action built from onItemAction and that element, and passes both to a row
 * composable. The action sits in the composer's remembered slot and is rebuilt only when
 * onItemAction or the element changed, or when the slot is still empty.
 */
package app.finance.ui2

import android.graphics.Bitmap
import app.finance.ui3.BudgetItemAction2
import app.finance.ui3.ChurchScreenLambda2
import app.finance.ui3.DepartmentNodeCallback
import app.finance.ui3.FinanceDepartmentNodeContent
import app.finance.ui3.ValuePairContent
import app.finance.ui4.BudgetScreens
import app.finance.ui4.ImageComposables
import app.finance.ui4.MembershipScreens
import app.finance.viewmodel.HierarchicalBudgetSubSection
import app.growth.ui.CalmeVikRecordContent
import app.growth.ui.SermonRecordContent
import app.management.ui.UiActionHandler
import app.ui.ArrowUpSurface
import app.attendance.AttendanceScreen
import app.ui.requestCard
import attendance.model.AttendanceSessionSummary
import com.melvaza.churchos.finance.model.FinanceBudgetItem
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.growth.model.CalmeVikRecord
import com.melvaza.churchos.growth.model.SermonRecord
import com.melvaza.churchos.management.model.LeadershipAttendanceReportListItem
import com.melvaza.churchos.membership.model.HouseholdRecord
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import com.melvaza.churchos.membership.model.NewcomerRecord
import content.ItemCardContent
import app.finance.ui.ClickAction
import functions.ComposeFunction4
import functions.ItemCallback
import graphics.BitmapPainterInput
import groups.GroupSteps
import kotlin.jvm.internal.Lambda
import lambdas.ContentLambdas
import lang.UnitValue
import lang.ValuePair
import layout.ScaleModes
import runtime.SlotDefaults
import runtime.UiComposer
import ui.EmptyModifier

/**
 * Row content for lazy lists; [caseIndex] selects which kind of row is rendered
 * for the element of [items] at the given index.
 */
class LazyItemContent(
    @JvmField val caseIndex: Int,
    @JvmField val onItemAction: ItemCallback,
    @JvmField val items: List<*>,
) : Lambda<Any?>(4), ComposeFunction4 {
    /**
     * All four arguments arrive untyped and are cast at the start of each branch. scopeArg must be
     * the lazy scope type and composerArg a UiComposer, while indexArg and changedArg may be any
     * Number, cut down with toInt. A wrong type throws ClassCastException before anything is
     * drawn. Every branch returns UnitValue.INSTANCE, whether it skipped or drew the row.
     */
    override fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        // caseIndex is a val, so one instance always takes the same branch. Values 0 to 13 have
        // their own branch, and every other value, negative ones included, falls to the else
        // branch that draws a MemberDirectoryCard.
        return when (caseIndex) {
            0 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // Bits 0x6 of changed hold what the caller already knows about the scope. Only
                // when both bits are clear is the composer asked, adding 4 if the scope changed
                // and 2 if not. For example, changed = 0 with an unchanged scope gives dirty = 2,
                // while changed = 4 is kept as it is without asking the composer.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Skip when neither the scope nor the index changed and the composer may skip.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    // The test above fills the index bits 0x30 the same way (32 if the index
                    // changed, 16 if not), then masks with 0x93 and compares with 146. That needs
                    // bits 2, 16 and 128 set and bit 1 clear. With changed = 128 and no scope or
                    // index change, dirty goes 130 then 146, so the row is skipped when
                    // isSkipping() is true. With changed = 0 the value is 18, and a changed scope
                    // gives 148 & 0x93 = 144; both are drawn.
                    composer.skipToGroupEnd()
                } else {
                    // The element must be a UnifiedApprovalItem. An index outside items throws
                    // IndexOutOfBoundsException, and any other element type throws
                    // ClassCastException, so a list given with caseIndex 0 must hold only this
                    // type.
                    val item = items[index] as UnifiedApprovalItem
                    // The outer group wraps the whole row and is closed after requestCard. The
                    // inner group opened next wraps only the remembered actions and is closed
                    // before the card is drawn. Keep each start paired with its end in this order,
                    // so the remembered slots are read back in the same sequence on every pass.
                    composer.startGroup(-734893211)
                    composer.startGroup(-1409174865)
                    // Both checks are joined with the non-short-circuit or, so changed(callback)
                    // runs even when the item already differs. A change in either value rebuilds
                    // the action.
                    val itemChanged = composer.changed(item)
                    val callback = onItemAction
                    val invalid = itemChanged or composer.changed(callback)
                    var remembered: Any? = composer.rememberedValue()
                    val empty = SlotDefaults.EMPTY
                    // A new ApprovalItemAction is made when an input changed or the slot was never
                    // filled (EMPTY). Otherwise the instance stored on an earlier pass is reused,
                    // so requestCard sees the same action object for as long as item and callback
                    // stay the same.
                    if (invalid || remembered === empty) {
                        remembered = ApprovalItemAction(0, item, callback)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    // The next two values are fetched through GroupSteps.switchGroup under their
                    // own keys. They are written only when their slot is empty and depend on
                    // neither item nor onItemAction, so DefaultActions.FIRST and SECOND are stored
                    // once and then read back on every later pass.
                    var firstRemembered: Any? = GroupSteps.switchGroup(-1409171562, composer, false)
                    if (firstRemembered === empty) {
                        firstRemembered = DefaultActions.FIRST
                        composer.updateRememberedValue(firstRemembered)
                    }
                    val firstAction = firstRemembered as ClickAction
                    var secondRemembered: Any? = GroupSteps.switchGroup(-1409170058, composer, false)
                    if (secondRemembered === empty) {
                        secondRemembered = DefaultActions.SECOND
                        composer.updateRememberedValue(secondRemembered)
                    }
                    val secondAction = secondRemembered as ClickAction
                    composer.endGroup(false)
                    // requestCard gets the item and three actions: the per-item one remembered
                    // above and the two shared defaults, in that order, with constant flags and
                    // numbers around them.
                    requestCard(
                        item,
                        false,
                        onClickAction,
                        firstAction,
                        secondAction,
                        false,
                        composer,
                        224304,
                        0,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws an attendance session. The skip test is the same as in branch 0,
            // then a remembered ItemClickAction over the session goes to
            // AttendanceScreen.infoBanner.
            1 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast requires every element of items to be an AttendanceSessionSummary
                    // when caseIndex is 1.
                    val item = items[index] as AttendanceSessionSummary
                    composer.startGroup(574837119)
                    composer.startGroup(-812739187)
                    val callback = onItemAction
                    // The callback is checked first here, the reverse of branch 0. Both calls
                    // still run because or does not short-circuit, and either one returning true
                    // rebuilds the action.
                    val invalid = composer.changed(callback) or composer.changed(item)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The action is built from onItemAction, the constant 1 and the session.
                        // It is reused across passes until the callback or the session changes.
                        remembered = ItemClickAction(callback, 1, item)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    AttendanceScreen.infoBanner(
                        item,
                        onClickAction,
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a budget item inside ArrowUpSurface.iconSurface. Branch 3 reads
            // the same element type but draws BudgetItemRow instead. The two build
            // BudgetItemAction2 with different last arguments: 0 here, 1 there.
            2 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items[index] as FinanceBudgetItem
                    composer.startGroup(304578739)
                    // The modifier is built from EmptyModifier and 1.0f outside the remembered
                    // group. It is therefore made again on every pass that draws the row, not
                    // cached.
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(-544363394)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changed(item)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The item is the second constructor argument here, whereas
                        // ItemClickAction in other branches takes a number second and the element
                        // third.
                        remembered = BudgetItemAction2(callback, item, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    // The click action reaches the surface by wrapping the modifier with
                    // androidx.compose.foundation.a_2.f, and the surface's third argument is null.
                    // The body is an ItemCardContent over the item, passed through
                    // ContentLambdas.rememberContent with a fixed number and the composer.
                    ArrowUpSurface.iconSurface(
                        androidx.compose.foundation.a_2.f(modifier, false, null, null, onClickAction, 7),
                        0.0f,
                        null,
                        ContentLambdas.rememberContent(-1056264582, ItemCardContent(18, item), composer),
                        composer,
                        3072,
                        6,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch takes the same FinanceBudgetItem type as branch 2 but draws
            // BudgetScreens.BudgetItemRow. That row gets the remembered action directly instead of
            // through a modifier.
            3 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items[index] as FinanceBudgetItem
                    composer.startGroup(905751925)
                    composer.startGroup(-2048991032)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changed(item)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The last argument 1 is what separates this action from the one branch 2
                        // builds for the same item.
                        remembered = BudgetItemAction2(callback, item, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    BudgetScreens.BudgetItemRow(
                        item,
                        onClickAction,
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a HierarchicalBudgetSubSection. The layout matches branch 2, with
            // an ItemClickAction built with 8 and an ItemCardContent built with 20.
            4 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items[index] as HierarchicalBudgetSubSection
                    composer.startGroup(-811172374)
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(-164713849)
                    val callback = onItemAction
                    // The element is compared with changedInstance, where branches 0 to 3 use
                    // changed. Whichever call is used, a true result rebuilds the action.
                    val invalid = composer.changed(callback) or composer.changedInstance(item)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        remembered = ItemClickAction(callback, 8, item)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    ArrowUpSurface.iconSurface(
                        androidx.compose.foundation.a_2.f(modifier, false, null, null, onClickAction, 7),
                        0.0f,
                        null,
                        ContentLambdas.rememberContent(555261884, ItemCardContent(20, item), composer),
                        composer,
                        3072,
                        6,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a department node. Branch 6 draws the same type and differs in the
            // DepartmentNodeCallback argument (0 here, 1 there), the FinanceDepartmentNodeContent
            // argument (0 here, 2 there) and the group keys.
            5 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // With caseIndex 5 every element must be a FinanceDepartmentNode, or the cast
                    // throws.
                    val node = items[index] as FinanceDepartmentNode
                    composer.startGroup(783052274)
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(-1775852834)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changedInstance(node)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The callback, the node and the constant 0 go into the action, which is
                        // kept until the callback or the node changes.
                        remembered = DepartmentNodeCallback(callback, node, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    // The click handling and content pattern match branch 2: an action-wrapped
                    // modifier, a null third argument and a remembered content lambda.
                    ArrowUpSurface.iconSurface(
                        androidx.compose.foundation.a_2.f(modifier, false, null, null, onClickAction, 7),
                        0.0f,
                        null,
                        ContentLambdas.rememberContent(753764218, FinanceDepartmentNodeContent(node, 0), composer),
                        composer,
                        3072,
                        6,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This is the second department node branch. Only the constants passed to the callback
            // and to the content differ from branch 5.
            6 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val node = items[index] as FinanceDepartmentNode
                    composer.startGroup(-253130604)
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(-1670730915)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changedInstance(node)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The argument 1 here, against 0 in branch 5, is the only difference
                        // between the two actions built for the same node.
                        remembered = DepartmentNodeCallback(callback, node, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    ArrowUpSurface.iconSurface(
                        androidx.compose.foundation.a_2.f(modifier, false, null, null, onClickAction, 7),
                        0.0f,
                        null,
                        ContentLambdas.rememberContent(234127935, FinanceDepartmentNodeContent(node, 2), composer),
                        composer,
                        3072,
                        6,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a Bitmap element as an image that responds to clicks.
            7 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val bitmap = items[index] as Bitmap
                    composer.startGroup(383828869)
                    // The painter input wraps the bitmap again on every pass that draws the row.
                    // Only the click action is remembered.
                    val painter = BitmapPainterInput(bitmap)
                    val scale = ScaleModes.LIST_IMAGE
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(1813501760)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changedInstance(bitmap)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The action is built with the constant 17 and the bitmap, and is rebuilt
                        // when the callback or the bitmap changes.
                        remembered = ItemClickAction(callback, 17, bitmap)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    // image gets the painter, null as its second argument, the action-wrapped
                    // modifier built as in branch 2, and LIST_IMAGE as its scale.
                    ImageComposables.image(
                        painter,
                        null,
                        androidx.compose.foundation.a_2.f(modifier, false, null, null, onClickAction, 7),
                        scale,
                        composer,
                        24624,
                        232,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // Branches 8 to 11 use the surface differently from branches 2, 4, 5 and 6. The plain
            // modifier is passed, and the remembered action goes in as the third argument instead
            // of wrapping the modifier; the trailing numbers are 3078 and 2.
            8 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // With caseIndex 8 every element must be a CalmeVikRecord.
                    val record = items[index] as CalmeVikRecord
                    composer.startGroup(-1646669436)
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(-53118757)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changed(record)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The action is built with 26 and the record, and is kept until the
                        // callback or the record changes.
                        remembered = ItemClickAction(callback, 26, record)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    // The content is CalmeVikRecordContent over the record with the constant 1,
                    // passed through rememberContent under a fixed number.
                    ArrowUpSurface.iconSurface(
                        modifier,
                        0.0f,
                        onClickAction,
                        ContentLambdas.rememberContent(1516250294, CalmeVikRecordContent(record, 1), composer),
                        composer,
                        3078,
                        2,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a SermonRecord. The layout matches branch 8, with the action built
            // with 27 and SermonRecordContent built with 5.
            9 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val record = items[index] as SermonRecord
                    composer.startGroup(965696183)
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(-1769964554)
                    val callback = onItemAction
                    // The record is compared with changedInstance, while branch 8 uses changed for
                    // its record. Either one returning true rebuilds the action.
                    val invalid = composer.changed(callback) or composer.changedInstance(record)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        remembered = ItemClickAction(callback, 27, record)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    ArrowUpSurface.iconSurface(
                        modifier,
                        0.0f,
                        onClickAction,
                        ContentLambdas.rememberContent(1693488086, SermonRecordContent(record, 5), composer),
                        composer,
                        3078,
                        2,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a LeadershipAttendanceReportListItem with the same surface layout
            // as branch 8.
            10 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items[index] as LeadershipAttendanceReportListItem
                    composer.startGroup(1266951638)
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(1564889925)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changed(item)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The action is built with 28 and the item. The content below is a
                        // ChurchScreenLambda2 built with 20 over the same item.
                        remembered = ItemClickAction(callback, 28, item)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    ArrowUpSurface.iconSurface(
                        modifier,
                        0.0f,
                        onClickAction,
                        ContentLambdas.rememberContent(1885669976, ChurchScreenLambda2(20, item), composer),
                        composer,
                        3078,
                        2,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a ValuePair element. The action and the content both come from the
            // pair, through UiActionHandler and ValuePairContent.
            11 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val pair = items[index] as ValuePair
                    composer.startGroup(-260314839)
                    val modifier = androidx.compose.foundation.layout.d_2.f(EmptyModifier.INSTANCE, 1.0f)
                    composer.startGroup(-1116774633)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changed(pair)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // UiActionHandler is built from the callback, the constant 1 and the pair.
                        // Branches 12, 13 and the fallback use 3, 4 and 5 with their own elements.
                        remembered = UiActionHandler(callback, 1, pair)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    ArrowUpSurface.iconSurface(
                        modifier,
                        0.0f,
                        onClickAction,
                        ContentLambdas.rememberContent(-1550357605, ValuePairContent(pair, 1), composer),
                        composer,
                        3078,
                        2,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a HouseholdRecord with MembershipScreens.HouseholdItem. It opens
            // no modifier and passes the action to the row directly, like branch 3.
            12 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // With caseIndex 12 every element must be a HouseholdRecord, or the cast
                    // throws.
                    val record = items[index] as HouseholdRecord
                    composer.startGroup(-2025694004)
                    composer.startGroup(-1173722076)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changed(record)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The action is kept across passes until the callback or the record
                        // changes, then built again with 3.
                        remembered = UiActionHandler(callback, 3, record)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    MembershipScreens.HouseholdItem(
                        record,
                        onClickAction,
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            // This branch draws a NewcomerRecord with MembershipScreens.NewcomerItem, in the same
            // pattern as branch 12.
            13 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val record = items[index] as NewcomerRecord
                    composer.startGroup(-745947974)
                    composer.startGroup(-1132440039)
                    val callback = onItemAction
                    val invalid = composer.changed(callback) or composer.changed(record)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        // The constant 4 goes into the action alongside the callback and the
                        // record.
                        remembered = UiActionHandler(callback, 4, record)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    MembershipScreens.NewcomerItem(
                        record,
                        onClickAction,
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
            else -> {
                // This is the fallback for every caseIndex outside 0 to 13. The list must hold
                // MemberDirectoryCard values, or the cast below throws.
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val card = items[index] as MemberDirectoryCard
                    composer.startGroup(-1008633699)
                    composer.startGroup(1075843356)
                    val callback = onItemAction
                    // The card is compared with changedInstance. As in the other branches, a
                    // change to either the callback or the card rebuilds the action.
                    val invalid = composer.changed(callback) or composer.changedInstance(card)
                    var remembered: Any? = composer.rememberedValue()
                    if (invalid || remembered === SlotDefaults.EMPTY) {
                        remembered = UiActionHandler(callback, 5, card)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClickAction = remembered as ClickAction
                    composer.endGroup(false)
                    // MemberItem gets MemberDirectoryCard.$stable as its last argument, where
                    // branches 12 and 13 pass 0 to their rows.
                    MembershipScreens.MemberItem(
                        card,
                        onClickAction,
                        composer,
                        MemberDirectoryCard.`$stable`,
                    )
                    composer.endGroup(false)
                }
                UnitValue.INSTANCE
            }
        }
    }
}
