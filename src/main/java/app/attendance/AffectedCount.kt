/*
 * Renders one of four composable screens or items through a single three-argument callback,
 * picking the branch from caseIndex. Each public constructor fixes that index: the attendance
 * session body (0), a batch finalize button item (1), a selection toolbar over a request list (2)
 * and a ministry action dashboard (3). The six generic slots hold different states and callbacks
 * in each case, and each branch casts them back to the types its constructor stored. Every branch
 * first decides whether it may skip. It then emits layout nodes by setting the measure policy,
 * locals, composite key hash and modifier in that order, and places its children inside keyed
 * groups. Click handlers are kept in the composer's remembered slots and rebuilt only when their
 * keys change, so recompositions reuse the same handler objects.
 */
package app.attendance

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import app.attendance.session.SessionScreenModel
import app.attendance2.AttendanceViewModel
import app.collections.CollectionUtils
import app.collections.EmptyList
import app.compose.ComposeGroups
import app.compose.graphics.Shapes
import app.compose.lambdas.ComposableLambdas
import app.compose.layout.BoxMeasure
import app.compose.layout.ColumnMeasure
import app.compose.layout.ContentPadding
import app.compose.layout.FixedPadding
import app.compose.layout.RowMeasure
import app.compose.layout.Spacers
import app.compose.layout.Spacing
import app.compose.material.Buttons
import app.compose.material.ProgressIndicators
import app.compose.material.Texts
import app.compose.node.NodeSetters
import app.compose.ui.Alignments
import app.compose.ui.ModifierMaterializer
import app.compose.ui.ModifierRoot
import app.coroutines.TaskScope
import app.finance.state.FinanceViewModel
import app.finance.ui.ActionDispatcher
import app.finance.ui.SessionCallback
import app.finance.ui2.CoroutineTask
import app.finance.ui2.SessionListContent
import app.finance.ui3.ExposedMenuIcons
import app.finance.ui3.SelectionButtonLabel
import app.finance.ui3.SwitchAction
import app.finance.ui3.WithdrawalSelectionAction
import app.finance.ui4.LazyLists
import app.finance.ui4.ResponsiveSizes
import app.finance.viewmodel.BankTransactionService
import app.functions.ActionCallback
import app.functions.ActionCallback1
import app.functions.ActionCallback2
import app.functions.ActionCallback3
import app.lang.UnitValue
import app.ministry.ActionCentreState
import app.ui.AppButtonColors
import app.ui.ArrowUpSurface
import app.ui.ButtonComponents
import app.ui.StringResourceIds2
import app.ui.lifecycle.ComposerEmpty
import app.ui.lifecycle.NodeUpdater
import app.ui.lifecycle.SlotComposer
import app.ui.lifecycle.StateHolder
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.util.StringBuilderFactory
import attendance.model.AttendanceSessionDetail
import com.melvaza.churchos.finance.model.CommonHelpers
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.ministry.model.MinistryEventItem
import com.melvaza.churchos.ministry.model.MinistryProposalItem
import com.melvaza.churchos.ministry.model.MinistryReportItem
import com.melvaza.churchos.ministry.model.VolunteerConflict
import ministry.ui.MinistryEmptyContent
import ministry.ui.MinistryEventCallback
import ministry.ui.MinistryProposalCallback
import ministry.ui.MinistryReportCallback
import ministry.ui.MinistryScreens
import ministry.ui.OverviewLambda

/**
 * Holds the case selector plus six untyped slots. Only the four secondary constructors below build
 * instances from outside, and each pairs its index with the slot order that its branch in invoke
 * casts back. A mismatched slot would throw ClassCastException at the first cast.
 */
class AffectedCount private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val slotO: StateHolder,
    @JvmField val slotP: StateHolder,
    @JvmField val slotQ: Any?,
    @JvmField val slotR: Any?,
    @JvmField val slotS: Any?,
    @JvmField val slotT: Any?,
) : ActionCallback3 {

    /**
     * Dashboard case, index 3. The dashboard and loading states take slotO and slotP, and the four
     * callbacks follow in slotQ to slotT. onVolunteersClick is listed first in the parameters but
     * lands in slotQ, not slotO.
     */
    constructor(
        onVolunteersClick: ActionCallback,
        dashboardState: StateHolder,
        loadingState: StateHolder,
        onEventClick: ActionCallback2,
        onProposalClick: ActionCallback2,
        onReportClick: ActionCallback2,
    ) : this(3, dashboardState, loadingState, onVolunteersClick, onEventClick, onProposalClick, onReportClick)

    /**
     * Batch case, index 1. The three state holders go first, into slotO, slotP and slotQ, followed
     * by the scope, the service and the batch, which is the order branch 1 casts them back in.
     */
    constructor(
        scope: TaskScope,
        viewModel: BankTransactionService,
        batch: StewardshipBatch,
        firstState: StateHolder,
        secondState: StateHolder,
        thirdState: StateHolder,
    ) : this(1, firstState, secondState, thirdState, scope, viewModel, batch)

    /**
     * Selection toolbar case, index 2. The request list and the view model move to the last two
     * slots, so the four state holders sit in slotO to slotR.
     */
    constructor(
        requests: List<*>,
        viewModel: FinanceViewModel,
        selectionMode: StateHolder,
        selectedIds: StateHolder,
        busyState: StateHolder,
        approvingState: StateHolder,
    ) : this(2, selectionMode, selectedIds, busyState, approvingState, requests, viewModel)

    /**
     * Session screen case, index 0. The slots are filled in parameter order, with the model and
     * the session id last, in slotS and slotT.
     */
    constructor(
        detailState: StateHolder,
        loadingState: StateHolder,
        sessionState: StateHolder,
        errorState: StateHolder,
        model: SessionScreenModel,
        sessionId: String,
    ) : this(0, detailState, loadingState, sessionState, errorState, model, sessionId)

    /**
     * p1 is the branch's padding or lazy item scope, p2 the composer and p3 the packed change
     * flags as a Number. Each branch returns UnitValue.INSTANCE, so callers receive no meaningful
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val innerPadding = p1 as ContentPadding
                val composer = p2 as SlotComposer
                val changed = (p3 as Number).toInt()

                // Bits under mask 6 tell whether the caller already knows if innerPadding changed.
                // When both bits are 0 the composer is asked, and 4 (changed) or 2 (same) is
                // merged in. Example: changed=16 with the same padding gives dirty=18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                // The branch skips only when dirty under mask 0x13 equals exactly 18, meaning bit
                // 0x10 is set, padding is reported unchanged (2) and bit 0x01 is clear. Example:
                // dirty=20 (padding changed) masks to 16, so the body recomposes.
                if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                    // Skipping leaves the slots from the last composition in place, so the whole
                    // screen body stays as it was.
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.INSTANCE
                    val fillMaxSize: FillElement = SizeKt.c
                    // The background comes before the padding in the chain, so the paper colour
                    // also covers the innerPadding area while the children sit inside it.
                    val paddedModifier = PaddingKt.padding(
                        BackgroundKt.background(fillMaxSize, ColorTokens.paper(composer), Shapes.rectangle),
                        innerPadding,
                    )
                    val boxPolicy = BoxMeasure.policy(Alignments.topStart, false)
                    // The hash and locals are read before startNode so that they belong to the
                    // position of the node about to be emitted.
                    val compositionHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val appliedModifier = ModifierMaterializer.materialize(paddedModifier, composer)
                    val constructor = NodeSetters.constructor
                    // On first composition (inserting) a new node is built with the shared
                    // constructor; on recomposition the node already in this slot is reused.
                    // Either way its properties are updated next.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // The node setters run in a fixed order: measure policy, locals, key hash,
                    // then modifier. The same sequence is repeated for every node in this class.
                    NodeUpdater.set(setMeasurePolicy, boxPolicy, composer)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdater.set(setLocals, locals, composer)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // hash differs, so an unchanged node is not rewritten on every pass.
                    if (composer.inserting || composer.rememberedValue() != compositionHash) {
                        ComposeHelpers.applyCompositeKeyHash(compositionHash, composer, compositionHash, setCompositeKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(setModifier, appliedModifier, composer)

                    // Branch order sets the priority. A spinner shows while loading with no
                    // session yet, then an error if there is still no session, then the list once
                    // a session exists. Example: loading true with a session already present skips
                    // the spinner and shows the list.
                    val showLoading = slotP.value as Boolean
                    val alignCenter = Alignments.center
                    val sessionState = slotQ as StateHolder
                    if (showLoading && (sessionState.value as AttendanceSessionDetail?) == null) {
                        // Each branch opens a group under its own key, so switching between
                        // spinner, error and list replaces that branch's slots instead of reusing
                        // another branch's.
                        composer.startGroup(590734758)
                        val centerPolicy = BoxMeasure.policy(alignCenter, false)
                        val innerHash = composer.compoundKeyHash
                        val innerLocals = composer.currentLocals()
                        val innerModifier = ModifierMaterializer.materialize(fillMaxSize, composer)
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(setMeasurePolicy, centerPolicy, composer)
                        NodeUpdater.set(setLocals, innerLocals, composer)
                        if (composer.inserting || composer.rememberedValue() != innerHash) {
                            ComposeHelpers.applyCompositeKeyHash(innerHash, composer, innerHash, setCompositeKeyHash)
                        }
                        NodeUpdater.set(setModifier, innerModifier, composer)
                        // Circular progress indicator in the progress colour, centred by the box
                        // policy above and filling the outer box.
                        ProgressIndicators.circular(0.0f, 0, 0, 29, ColorTokens.progress(composer), 0L, null, composer)
                        // endGroup(true) closes the centred box node, then endGroup(false) closes
                        // the branch group. Both must close in this order to keep the composer's
                        // group stack balanced.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        val errorState = slotR as StateHolder
                        val errorText = errorState.value as String?
                        val emptyMarker = ComposerEmpty.marker
                        // The error view needs both an error message and no loaded session. If an
                        // error remains after a session has loaded, control falls through to the
                        // list branch.
                        if (errorText != null && (sessionState.value as AttendanceSessionDetail?) == null) {
                            composer.startGroup(590995623)
                            val centerPolicy = BoxMeasure.policy(alignCenter, false)
                            val innerHash = composer.compoundKeyHash
                            val innerLocals = composer.currentLocals()
                            val innerModifier = ModifierMaterializer.materialize(fillMaxSize, composer)
                            composer.startNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.set(setMeasurePolicy, centerPolicy, composer)
                            NodeUpdater.set(setLocals, innerLocals, composer)
                            if (composer.inserting || composer.rememberedValue() != innerHash) {
                                ComposeHelpers.applyCompositeKeyHash(innerHash, composer, innerHash, setCompositeKeyHash)
                            }
                            NodeUpdater.set(setModifier, innerModifier, composer)
                            val alignCenterHorizontally = Alignments.centerHorizontally
                            // The column spaces the message and the button 8 apart and centres
                            // them horizontally inside the centred box.
                            val columnPolicy = ColumnMeasure.policy(Spacing.spacedBy(8f), alignCenterHorizontally, composer, 54)
                            val columnHash = composer.compoundKeyHash
                            val columnLocals = composer.currentLocals()
                            val columnModifier = ModifierMaterializer.materialize(modifier, composer)
                            composer.startNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.set(setMeasurePolicy, columnPolicy, composer)
                            NodeUpdater.set(setLocals, columnLocals, composer)
                            if (composer.inserting || composer.rememberedValue() != columnHash) {
                                ComposeHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                            }
                            NodeUpdater.set(setModifier, columnModifier, composer)
                            val message = errorState.value as String?
                            val text = message ?: "Unable to load session"
                            // The message is drawn in the footnote colour with the body text
                            // style. The state is read again, and the fixed message replaces a
                            // null read.
                            Texts.text(
                                text, null, ColorTokens.footnote(composer), 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, TextStyles.bodyStyle, composer, 0, 0, 65530,
                            )
                            val buttonColors = AppButtonColors.cardDefault(0L, 0L, 0L, 0L, composer, 15)
                            // Remember group for the button handler, keyed on the model by
                            // identity and the session id by equality. On first composition
                            // rememberedValue returns the empty marker, which also forces the
                            // handler to be created.
                            composer.startGroup(935049657)
                            val model = slotS as SessionScreenModel
                            val modelChanged = composer.changedInstance(model)
                            val sessionId = slotT as String
                            val keyChanged = modelChanged or composer.changed(sessionId)
                            var cachedHandler = composer.rememberedValue()
                            if (keyChanged || cachedHandler === emptyMarker) {
                                // The new handler captures the current model and session id, and
                                // is stored so later passes with the same keys reuse this exact
                                // object.
                                cachedHandler = SessionCallback(model, 8, sessionId)
                                composer.updateRememberedValue(cachedHandler)
                            }
                            val onClick = cachedHandler as ActionCallback
                            composer.endGroup(false)
                            // The button uses the card colours and the shared errorButtonContent
                            // as its label, and runs the remembered SessionCallback on click.
                            Buttons.button(
                                onClick, null, false, null, buttonColors, null, null, null,
                                SessionScreenContent.errorButtonContent, composer, 805306368, 494,
                            )
                            // Closes the column node, the centred box node and the error branch
                            // group in one call.
                            ComposeGroups.endGroups(composer, true, true, false)
                        } else if ((sessionState.value as AttendanceSessionDetail?) != null) {
                            composer.startGroup(591775831)
                            // The state is read again and asserted non-null with !!, following the
                            // non-null check that chose this branch.
                            val session = (sessionState.value as AttendanceSessionDetail?)!!
                            val padding = 16f
                            // The list gets 16 of padding on every side and 12 between items.
                            val contentPadding = FixedPadding(padding, padding, padding, padding)
                            val spacing = Spacing.spacedBy(12f)
                            // The list content builder is remembered and rebuilt when the session
                            // instance or the detail state holder changes. With an unchanged
                            // session, the lazy list keeps receiving the same content object.
                            composer.startGroup(157645107)
                            val sessionChanged = composer.changedInstance(session)
                            val detailState = slotO
                            val keyChanged = sessionChanged or composer.changed(detailState)
                            var cachedHandler = composer.rememberedValue()
                            if (keyChanged || cachedHandler === emptyMarker) {
                                cachedHandler = SessionListContent(session, 1, detailState)
                                composer.updateRememberedValue(cachedHandler)
                            }
                            val listContent = cachedHandler as ActionCallback1
                            composer.endGroup(false)
                            // The list fills the box, and its items come from the
                            // SessionListContent remembered above.
                            LazyLists.verticalList(
                                fillMaxSize, null, contentPadding, spacing, null, null, false, listContent,
                                composer, 24966, 234,
                            )
                            composer.endGroup(false)
                        } else {
                            // Reached when not loading, with no error and no session. An empty
                            // group keeps the group structure alike across passes and leaves the
                            // box with no children.
                            composer.startGroup(594993259)
                            composer.endGroup(false)
                        }
                    }
                    // Closes the outer box node opened at the start of this branch.
                    composer.endGroup(true)
                }
                return UnitValue.INSTANCE
            }

            1 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as SlotComposer
                val changed = (p3 as Number).toInt()

                // Item skip test: under mask 0x11 the flags must equal exactly 16, meaning bit
                // 0x10 is set and bit 0x01 is clear. Example: changed=16 may skip when the
                // composer allows it; changed=17 always recomposes.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label text is resolved through the composer, so it is read as part of
                    // this composition.
                    val label = StringResourceIds2.formatIntegerString("Finalize batch", composer)
                    val fillWidth = SizeKt.f(ModifierRoot.INSTANCE, 1.0f)
                    // The click handler cache is keyed on the scope and service instances and on
                    // the batch by equality. The three state holders are not keys, so the cached
                    // task keeps the holders it was built with until one of the keys changes.
                    composer.startGroup(-1399367922)
                    val scopeHolder = slotR as TaskScope
                    val scopeChanged = composer.changedInstance(scopeHolder) or
                        composer.changedInstance(slotS as BankTransactionService)
                    val batch = slotT as StewardshipBatch
                    val batchChanged = scopeChanged or composer.changed(batch)
                    var cachedClick = composer.rememberedValue()
                    if (batchChanged || cachedClick === ComposerEmpty.marker) {
                        // The task captures the scope, the service, the batch and all three state
                        // holders; the value 10 is passed through unchanged.
                        val newClick = CoroutineTask(
                            scopeHolder,
                            slotS as BankTransactionService,
                            batch,
                            slotO,
                            slotP,
                            slotQ as StateHolder,
                            10,
                        )
                        composer.updateRememberedValue(newClick)
                        cachedClick = newClick
                    }
                    val onClick = cachedClick as ActionCallback
                    composer.endGroup(false)
                    // The button shows the label with the fillWidth modifier and runs the cached
                    // task when clicked.
                    ButtonComponents.invoke(
                        label,
                        fillWidth,
                        null,
                        false,
                        null,
                        onClick,
                        composer,
                        48,
                        28,
                    )
                }
                return UnitValue.INSTANCE
            }

            2 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as SlotComposer
                val changed = (p3 as Number).toInt()

                // Same skip test as the batch item: bit 0x10 set and bit 0x01 clear under mask
                // 0x11.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The row holds the mode toggle and, in selection mode, the select-all button,
                    // a weighted spacer and the approve button. Items are spaced 8 apart and
                    // centred vertically.
                    val alignCenterVertically = Alignments.centerVertically
                    val spacing = Spacing.spacedBy(8f)
                    val modifier = ModifierRoot.INSTANCE
                    // Constant weight handed to the spacer below.
                    val weight = 1.0f
                    val fillWidth = SizeKt.f(modifier, 1.0f)
                    val rowPolicy = RowMeasure.policy(spacing, alignCenterVertically, composer, 54)
                    val compositionHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    // The row modifier is materialized now, and the call below sets it after the
                    // key hash, keeping the usual setter order.
                    val appliedModifier = ModifierMaterializer.materialize(fillWidth, composer)
                    val constructor = NodeSetters.constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, rowPolicy, composer)
                    NodeUpdater.set(NodeSetters.setLocals, locals, composer)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositionHash) {
                        ComposeHelpers.applyCompositeKeyHash(compositionHash, composer, compositionHash, setCompositeKeyHash)
                    }
                    // Sets the row's modifier, opens the toggle's remember group and reads its cached value
                    var modeClick = AttendanceViewModel.setModifierAndRemember(
                        composer,
                        appliedModifier,
                        NodeSetters.setModifier,
                        composer,
                        -807642043,
                    )
                    val emptyMarker = ComposerEmpty.marker
                    // The toggle handler is remembered without keys. It is created once on first
                    // composition and then reused, even if different state holders are passed in
                    // later.
                    val selectionMode = slotO
                    val selectedIds = slotP
                    if (modeClick === emptyMarker) {
                        modeClick = SwitchAction(2, selectionMode, selectedIds)
                        composer.updateRememberedValue(modeClick)
                    }
                    val onToggle = modeClick as ActionCallback
                    composer.endGroup(false)
                    // The toggle label is built from SelectionButtonLabel over selectionMode and
                    // wrapped under its own lambda key, so the same label object is kept across
                    // passes.
                    Buttons.plainButton(
                        onToggle,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ComposableLambdas.lambda(-588006144, SelectionButtonLabel(26, selectionMode), composer),
                        composer,
                        805306374,
                        510,
                    )

                    // Group around the selection-mode controls, so they are added or removed
                    // together when the mode flips.
                    composer.startGroup(-807633545)
                    if (selectionMode.value as Boolean) {
                        composer.startGroup(-807632069)
                        // The select-all handler is rebuilt when the request list instance
                        // changes, giving it the current list. selectedIds is passed as a holder,
                        // so changes to its value need no rebuild.
                        val incomingRequests = slotS as List<*>
                        val incomingChanged = composer.changedInstance(incomingRequests)
                        var cachedSelectAll = composer.rememberedValue()
                        if (incomingChanged || cachedSelectAll === emptyMarker) {
                            cachedSelectAll = WithdrawalSelectionAction(
                                incomingRequests,
                                selectedIds,
                                1,
                            )
                            composer.updateRememberedValue(cachedSelectAll)
                        }
                        val onSelectAll = cachedSelectAll as ActionCallback
                        composer.endGroup(false)
                        // Plain button showing the shared select-all content, which runs the
                        // remembered selection action.
                        Buttons.plainButton(
                            onSelectAll,
                            null,
                            false,
                            null,
                            null,
                            null,
                            ExposedMenuIcons.selectAllContent,
                            composer,
                            805306368,
                            510,
                        )

                        // The weight must be positive; with the constant 1.0f this check passes.
                        if (!(1.0f > 0.0)) {
                            val message = CommonHelpers.buildMessage(
                                "invalid weight ",
                                1.0f,
                                "; must be greater than zero",
                            ).toString()
                            throw IllegalArgumentException(message)
                        }
                        // The clamp caps the weight at Float.MAX_VALUE, so 1.0f stays 1.0f. As the
                        // only weighted child with fill set, the spacer takes the leftover row
                        // width and pushes the approve button to the end.
                        val clampedWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight
                        Spacers.spacer(LayoutWeightElement(clampedWeight, true), composer)

                        val cardDefault = AppButtonColors.cardDefault(0L, 0L, 0L, 0L, composer, 15)
                        // Approve is enabled only with at least one selected id and the busy flag
                        // false. Example: two ids selected while busy gives false; two selected
                        // and idle gives true.
                        val canApprove = !(selectedIds.value as Set<*>).isEmpty() &&
                            !((slotQ as StateHolder).value as Boolean)
                        composer.startGroup(-807617986)
                        // The approve handler is keyed only on the view model instance.
                        // selectedIds, selectionMode and the approving state are passed as
                        // holders, so changes to their values do not rebuild it.
                        val financeVm = slotT as FinanceViewModel
                        val vmChanged = composer.changedInstance(financeVm)
                        var cachedApprove = composer.rememberedValue()
                        if (vmChanged || cachedApprove === emptyMarker) {
                            val approving = slotR as StateHolder
                            cachedApprove = ActionDispatcher(
                                financeVm,
                                selectedIds,
                                selectionMode,
                                approving,
                                15,
                            )
                            composer.updateRememberedValue(cachedApprove)
                        }
                        val onApprove = cachedApprove as ActionCallback
                        composer.endGroup(false)
                        // The enabled flag comes from canApprove, and the label lambda is built
                        // from selectedIds under its own key.
                        Buttons.button(
                            onApprove,
                            null,
                            canApprove,
                            null,
                            cardDefault,
                            null,
                            null,
                            null,
                            ComposableLambdas.lambda(1598718386, SelectionButtonLabel(27, selectedIds), composer),
                            composer,
                            805306368,
                            490,
                        )
                    }
                    // Closes the selection-mode group, then the row node. Both close even when the
                    // mode is off, which keeps the group stack balanced.
                    composer.endGroup(false)
                    composer.endGroup(true)
                }
                return UnitValue.INSTANCE
            }

            else -> {
                val innerPadding = p1 as ContentPadding
                val composer = p2 as SlotComposer
                val changed = (p3 as Number).toInt()

                // Same dirty computation and skip test as the session body: the padding flag is
                // merged in, and the branch skips only when 0x13 masks to 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.INSTANCE
                    // The modifier chain is fill and paper background, then the responsive insets,
                    // then the scaffold innerPadding. The background comes first, so it spans the
                    // inset and padding areas too.
                    val modifierPadding = PaddingKt.padding(
                        ResponsiveSizes.withInsets(
                            BackgroundKt.background(
                                SizeKt.c,
                                ColorTokens.paper(composer),
                                Shapes.rectangle,
                            ),
                            ResponsiveSizes.insets(composer),
                        ),
                        innerPadding,
                    )
                    val spacingValue = 16f
                    // A further 16 of padding around the content; the same value is used as the
                    // spacing between sections.
                    val contentModifier = PaddingKt.padding(modifierPadding, spacingValue)
                    // The sections are stacked in a column, 16 apart and aligned to the start
                    // edge.
                    val columnMeasure = ColumnMeasure.policy(
                        Spacing.spacedBy(spacingValue),
                        Alignments.start,
                        composer,
                        6,
                    )
                    val compositionHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val appliedModifier = ModifierMaterializer.materialize(contentModifier, composer)
                    val constructor = NodeSetters.constructor
                    // Same emission sequence as the session body: create the node on insertion,
                    // otherwise reuse it, then apply the setters in order.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(setMeasurePolicy, columnMeasure, composer)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdater.set(setLocals, locals, composer)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositionHash) {
                        ComposeHelpers.applyCompositeKeyHash(compositionHash, composer, compositionHash, setCompositeKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(setModifier, appliedModifier, composer)

                    val fillWidth = SizeKt.f(modifier, 1.0f)
                    val dashboardState = slotO
                    // The first surface, built from OverviewLambda over the dashboard state, is
                    // emitted on every pass above either the spinner or the sections.
                    ArrowUpSurface.iconSurface(
                        fillWidth,
                        0.0f,
                        null,
                        ComposableLambdas.lambda(1221143310, OverviewLambda(5, dashboardState), composer),
                        composer,
                        3078,
                        6,
                    )

                    // The spinner appears only while loading with nothing pending and no upcoming
                    // events. Once data exists it stays visible during a reload. Example: loading
                    // true with totalPendingCount() of 2 goes to the sections.
                    if (slotP.value as Boolean &&
                        (dashboardState.value as ActionCentreState).totalPendingCount() == 0 &&
                        (dashboardState.value as ActionCentreState).upcomingEvents.isEmpty()
                    ) {
                        composer.startGroup(2060448594)
                        val boxModifier = PaddingKt.o(SizeKt.f(modifier, 1.0f), 0.0f, 32f, 1)
                        // Full-width box that centres the spinner.
                        val centerPolicy = BoxMeasure.policy(Alignments.center, false)
                        val boxHash = composer.compoundKeyHash
                        val boxLocals = composer.currentLocals()
                        val boxApplied = ModifierMaterializer.materialize(boxModifier, composer)
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(setMeasurePolicy, centerPolicy, composer)
                        NodeUpdater.set(setLocals, boxLocals, composer)
                        if (composer.inserting || composer.rememberedValue() != boxHash) {
                            ComposeHelpers.applyCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
                        }
                        NodeUpdater.set(setModifier, boxApplied, composer)
                        ProgressIndicators.circular(0.0f, 0, 0, 29, ColorTokens.progress(composer), 0L, null, composer)
                        // Closes the spinner box node, then the spinner branch group.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        // Section branch: a second surface, then the urgent, awaiting, upcoming
                        // and draft sections, each drawn only when it has items, and finally an
                        // empty-state card.
                        composer.startGroup(2060905472)
                        ArrowUpSurface.iconSurface(
                            SizeKt.f(modifier, 1.0f),
                            0.0f,
                            null,
                            ComposableLambdas.lambda(-1559976470, OverviewLambda(6, dashboardState), composer),
                            composer,
                            3078,
                            6,
                        )

                        // Conflicts come from the volunteer overview. With no overview, or a null
                        // conflicts list, the empty list is used and the loop below runs zero
                        // times.
                        val conflicts = ((dashboardState.value as ActionCentreState).volunteerOverview
                            ?.conflicts ?: EmptyList.INSTANCE) as List<VolunteerConflict>
                        // Opens the urgent section's group. It is closed by the loadSessions call
                        // after the section, not by an endGroup in this block.
                        composer.startGroup(482166534)
                        val noOverdue = (dashboardState.value as ActionCentreState).overdueFollowUps.isEmpty()
                        val emptyMarker = ComposerEmpty.marker
                        val onVolunteersClick = slotQ as ActionCallback
                        val onEventClick = slotR as ActionCallback2

                        // The header and its cards appear when there is at least one overdue
                        // follow-up or at least one conflict.
                        if (!noOverdue || !conflicts.isEmpty()) {
                            MinistryScreens.sectionHeader(
                                6,
                                ColorTokens.footnote(composer),
                                "URGENT / OVERDUE",
                                composer,
                            )
                            composer.startGroup(482171249)
                            // One card per conflict, each opening the shared volunteers callback,
                            // so no per-item remember group is needed. Example: roles Usher and
                            // Choir give Assigned to Usher & Choir on, followed by the conflict's
                            // date.
                            for (conflict in conflicts) {
                                MinistryScreens.errorState(
                                    ComposeHelpers.prefixedText(0, "Serving Conflict: ", conflict.memberName, composer),
                                    StringResourceIds2.localizeDescription(
                                        StringBuilderFactory.concat(
                                            "Assigned to ",
                                            CollectionUtils.joinToString(
                                                conflict.roles,
                                                " & ",
                                                null,
                                                null,
                                                null,
                                                62,
                                            ),
                                            " on ",
                                            conflict.date,
                                        ),
                                        composer,
                                        0,
                                    ),
                                    "Conflict",
                                    ColorTokens.footnote(composer),
                                    null,
                                    onVolunteersClick,
                                    composer,
                                    384,
                                    16,
                                )
                            }
                            // Closes the group around the conflict loop.
                            composer.endGroup(false)

                            // Overdue event cards prefix the title, fall back to Ministry for the
                            // unit and to Overdue for the status. Example: a null unit and null
                            // status give the subtitle Ministry · Overdue.
                            for (eventDto in (dashboardState.value as ActionCentreState).overdueFollowUps as List<MinistryEventItem>) {
                                val title = ComposeHelpers.prefixedText(0, "Event Follow-up: ", eventDto.title, composer)
                                val unitName = eventDto.unitName ?: "Ministry"
                                val statusLabel = eventDto.followUpStatusLabel ?: "Overdue"
                                val subtitle = ComposeHelpers.joinedText(unitName, " \u00b7 ", statusLabel, composer, 0)
                                val color = ColorTokens.footnote(composer)
                                val startAt = eventDto.startAt
                                composer.startGroup(1722376913)
                                // Per-item remember group keyed on the event callback and the
                                // event instance. Because the group sits inside the loop, each
                                // iteration gets its own cached handler.
                                val eventChanged = composer.changed(onEventClick) or composer.changedInstance(eventDto)
                                var cachedEvent = composer.rememberedValue()
                                if (eventChanged || cachedEvent === emptyMarker) {
                                    // Overdue items use variant 2 of MinistryEventCallback, and
                                    // upcoming items below use 3; the number is passed through
                                    // unchanged.
                                    cachedEvent = MinistryEventCallback(
                                        onEventClick,
                                        eventDto,
                                        2,
                                    )
                                    composer.updateRememberedValue(cachedEvent)
                                }
                                val onClick = cachedEvent as ActionCallback
                                composer.endGroup(false)
                                MinistryScreens.errorState(
                                    title,
                                    subtitle,
                                    "Overdue",
                                    color,
                                    startAt,
                                    onClick,
                                    composer,
                                    384,
                                    0,
                                )
                            }
                        }

                        // Closes the current group, opens the next one and reads the dashboard state
                        val summary = AttendanceViewModel.loadSessions(
                            composer,
                            false,
                            482205331,
                            dashboardState,
                        ) as ActionCentreState
                        // The summary read here drives the awaiting check, where totalAwaitAction
                        // adds pending reports to pending proposals. Example: 2 proposals and 1
                        // report give 3.
                        val pendingProposalCount = summary.pendingProposals.size
                        val totalAwaitAction = summary.pendingReports.size + pendingProposalCount
                        val onProposalClick = slotS as ActionCallback2
                        val onReportClick = slotT as ActionCallback2
                        // The awaiting header shows when proposals or reports are pending, release
                        // requests are incoming or the user has pending assignments. A missing
                        // volunteer overview counts as 0.
                        if (totalAwaitAction > 0 ||
                            ((dashboardState.value as ActionCentreState).volunteerOverview?.pendingIncomingCount ?: 0) > 0 ||
                            (dashboardState.value as ActionCentreState).myPendingAssignmentCount() > 0
                        ) {
                            MinistryScreens.sectionHeader(
                                6,
                                ColorTokens.overline(composer),
                                "AWAITING MY ACTION",
                                composer,
                            )
                            // Group around the proposal loop. The next loadSessions call closes it
                            // and opens the report group.
                            composer.startGroup(482210499)
                            for (proposal in (dashboardState.value as ActionCentreState).pendingProposals as List<MinistryProposalItem>) {
                                val title = proposal.title
                                val unitName = proposal.unitName ?: "Ministry"
                                // The step text falls back from the current step to the status
                                // label and then to Pending. Example: a null step and status
                                // Submitted, with a null unit, give Ministry · Submitted.
                                val stepName = proposal.currentStepName ?: proposal.statusLabel ?: "Pending"
                                val subtitle = ComposeHelpers.joinedText(unitName, " \u00b7 ", stepName, composer, 0)
                                val color = ColorTokens.overline(composer)
                                val startDate = proposal.startDate
                                composer.startGroup(1722399506)
                                // Proposals are compared by equality through changed, whereas the
                                // event cards above compare by instance.
                                val proposalChanged = composer.changed(onProposalClick) or composer.changed(proposal)
                                var cachedProposal = composer.rememberedValue()
                                if (proposalChanged || cachedProposal === emptyMarker) {
                                    // Variant 1 marks a pending proposal; draft proposals below
                                    // use 2.
                                    cachedProposal = MinistryProposalCallback(
                                        onProposalClick,
                                        proposal,
                                        1,
                                    )
                                    composer.updateRememberedValue(cachedProposal)
                                }
                                val onClick = cachedProposal as ActionCallback
                                composer.endGroup(false)
                                MinistryScreens.errorState(
                                    title,
                                    subtitle,
                                    "Proposal Approval",
                                    color,
                                    startDate,
                                    onClick,
                                    composer,
                                    384,
                                    0,
                                )
                            }

                            // Closes the proposal group, opens the report group and returns the
                            // state that the report loop reads.
                            val reportSummary = AttendanceViewModel.loadSessions(
                                composer,
                                false,
                                482226783,
                                dashboardState,
                            ) as ActionCentreState
                            for (report in reportSummary.pendingReports as List<MinistryReportItem>) {
                                val title = report.title
                                val unitName = report.unitName ?: "Ministry"
                                val stepName = report.currentStepName ?: report.statusLabel ?: "Pending"
                                val subtitle = ComposeHelpers.joinedText(unitName, " \u00b7 ", stepName, composer, 0)
                                // Report cards use the bodyStrong colour, while pending proposal
                                // cards use overline.
                                val color = ColorTokens.bodyStrong(composer)
                                val startDate = report.startDate
                                composer.startGroup(1722415728)
                                // Keyed on the report callback and the report by equality, as for
                                // proposals; variant 1 marks a pending report.
                                val reportChanged = composer.changed(onReportClick) or composer.changed(report)
                                var cachedReport = composer.rememberedValue()
                                if (reportChanged || cachedReport === emptyMarker) {
                                    cachedReport = MinistryReportCallback(
                                        onReportClick,
                                        report,
                                        1,
                                    )
                                    composer.updateRememberedValue(cachedReport)
                                }
                                val onClick = cachedReport as ActionCallback
                                composer.endGroup(false)
                                MinistryScreens.errorState(
                                    title,
                                    subtitle,
                                    "Report Review",
                                    color,
                                    startDate,
                                    onClick,
                                    composer,
                                    384,
                                    0,
                                )
                            }
                            // Closes the report group opened by the loadSessions call above.
                            composer.endGroup(false)

                            // The volunteer card needs incoming release requests or the user's
                            // pending assignments, using the same null-as-zero rule as the header
                            // check.
                            if (((dashboardState.value as ActionCentreState).volunteerOverview?.pendingIncomingCount ?: 0) > 0 ||
                                (dashboardState.value as ActionCentreState).myPendingAssignmentCount() > 0
                            ) {
                                val title = StringResourceIds2.formatIntegerString(
                                    "Volunteer Action Required",
                                    composer,
                                )
                                // Both values read the same incoming count; the second only
                                // decides the plural suffix. Example: 1 incoming and 3 invitations
                                // give 1 pending release request · 3 serving invitations.
                                val volunteerIncoming = (dashboardState.value as ActionCentreState).volunteerOverview
                                    ?.pendingIncomingCount ?: 0
                                val pluralIncoming = (dashboardState.value as ActionCentreState).volunteerOverview
                                    ?.pendingIncomingCount ?: 0
                                // This card opens the shared volunteers callback, like the
                                // conflict cards.
                                MinistryScreens.errorState(
                                    title,
                                    StringResourceIds2.localizeDescription(
                                        volunteerIncoming.toString() +
                                            " pending release request" +
                                            (if (pluralIncoming == 1) "" else "s") +
                                            " \u00b7 " +
                                            (dashboardState.value as ActionCentreState).myPendingAssignmentCount() +
                                            " serving invitation" +
                                            (if ((dashboardState.value as ActionCentreState).myPendingAssignmentCount() == 1) "" else "s"),
                                        composer,
                                        0,
                                    ),
                                    "Volunteers",
                                    ColorTokens.bodyStrong(composer),
                                    null,
                                    onVolunteersClick,
                                    composer,
                                    384,
                                    16,
                                )
                            }
                        }

                        // The loadSessions call is the first operand, so it runs on every pass
                        // whatever the counts, keeping the group close and open balanced. The
                        // upcoming header shows with any upcoming event or any unfilled slot.
                        if (!(AttendanceViewModel.loadSessions(composer, false, 482263773, dashboardState) as ActionCentreState)
                                .upcomingEvents.isEmpty() ||
                            (dashboardState.value as ActionCentreState).unfilledSlotCount() > 0
                        ) {
                            MinistryScreens.sectionHeader(
                                6,
                                ColorTokens.counter(composer),
                                "UPCOMING OPERATIONS (NEXT 30 DAYS)",
                                composer,
                            )
                            // Group around the upcoming event loop, closed right after it.
                            composer.startGroup(482269463)
                            for (eventDto in (dashboardState.value as ActionCentreState).upcomingEvents as List<MinistryEventItem>) {
                                val title = eventDto.title
                                val unitName = eventDto.unitName ?: "Ministry"
                                // Upcoming events fall back to Scheduled instead of Overdue when
                                // they have no status label.
                                val statusLabel = eventDto.followUpStatusLabel ?: "Scheduled"
                                val subtitle = ComposeHelpers.joinedText(unitName, " \u00b7 ", statusLabel, composer, 0)
                                val color = ColorTokens.counter(composer)
                                val startAt = eventDto.startAt
                                composer.startGroup(1722458129)
                                // Same per-item handler caching as the overdue cards, using event
                                // callback variant 3.
                                val upcomingChanged = composer.changed(onEventClick) or composer.changedInstance(eventDto)
                                var cachedUpcoming = composer.rememberedValue()
                                if (upcomingChanged || cachedUpcoming === emptyMarker) {
                                    cachedUpcoming = MinistryEventCallback(
                                        onEventClick,
                                        eventDto,
                                        3,
                                    )
                                    composer.updateRememberedValue(cachedUpcoming)
                                }
                                val onClick = cachedUpcoming as ActionCallback
                                composer.endGroup(false)
                                MinistryScreens.errorState(
                                    title,
                                    subtitle,
                                    "Upcoming Event",
                                    color,
                                    startAt,
                                    onClick,
                                    composer,
                                    384,
                                    0,
                                )
                            }
                            // Closes the upcoming event loop group.
                            composer.endGroup(false)

                            // The vacancy card picks the suffix from the count. Example: 1 gives 1
                            // Unfilled Serving Vacancy, and 4 gives 4 Unfilled Serving Vacancies.
                            if ((dashboardState.value as ActionCentreState).unfilledSlotCount() > 0) {
                                MinistryScreens.errorState(
                                    StringResourceIds2.localizeDescription(
                                        (dashboardState.value as ActionCentreState).unfilledSlotCount().toString() +
                                            " Unfilled Serving Vacanc" +
                                            (if ((dashboardState.value as ActionCentreState).unfilledSlotCount() == 1) "y" else "ies"),
                                        composer,
                                        0,
                                    ),
                                    StringResourceIds2.formatIntegerString(
                                        "Volunteers needed for upcoming ministry schedule",
                                        composer,
                                    ),
                                    "Needs Staffing",
                                    ColorTokens.bodyStrong(composer),
                                    null,
                                    onVolunteersClick,
                                    composer,
                                    384,
                                    16,
                                )
                            }
                        }

                        // Closes the upcoming group and opens the drafts group. That group is
                        // closed after the drafts block whether or not any draft card was drawn.
                        val draftSummary = AttendanceViewModel.loadSessions(
                            composer,
                            false,
                            482303169,
                            dashboardState,
                        ) as ActionCentreState
                        val draftProposalCount = draftSummary.draftProposals.size
                        // The drafts header shows when drafts of either kind exist. Draft cards
                        // carry no date and use the Draft badge with the success colour.
                        if (draftSummary.draftReports.size + draftProposalCount > 0) {
                            MinistryScreens.sectionHeader(
                                6,
                                ColorTokens.headingFamily(composer),
                                "DRAFTS / IN-PROGRESS",
                                composer,
                            )
                            // Group around the draft proposal loop, closed right after it.
                            composer.startGroup(482307349)

                            // The subtitle appends a fixed label to the unit. Example: unit Youth
                            // gives Youth · Draft Proposal, and a null unit gives Ministry · Draft
                            // Proposal.
                            for (proposal in (dashboardState.value as ActionCentreState).draftProposals as List<MinistryProposalItem>) {
                                val title = proposal.title
                                val unitName = proposal.unitName ?: "Ministry"
                                val subtitle = StringResourceIds2.localizeDescription(
                                    unitName + " \u00b7 Draft Proposal",
                                    composer,
                                    0,
                                )
                                val color = ColorTokens.success(composer)
                                composer.startGroup(1722490770)
                                // Keyed like the pending proposals, but built with variant 2 to
                                // mark a draft.
                                val proposalChanged = composer.changed(onProposalClick) or composer.changed(proposal)
                                var cachedProposal = composer.rememberedValue()
                                if (proposalChanged || cachedProposal === emptyMarker) {
                                    cachedProposal = MinistryProposalCallback(
                                        onProposalClick,
                                        proposal,
                                        2,
                                    )
                                    composer.updateRememberedValue(cachedProposal)
                                }
                                val onClick = cachedProposal as ActionCallback
                                composer.endGroup(false)
                                MinistryScreens.errorState(
                                    title,
                                    subtitle,
                                    "Draft",
                                    color,
                                    null,
                                    onClick,
                                    composer,
                                    384,
                                    16,
                                )
                            }
                            composer.endGroup(false)

                            // Draft reports are built after the proposal group closes, so they
                            // have no enclosing loop group of their own.
                            for (report in (dashboardState.value as ActionCentreState).draftReports as List<MinistryReportItem>) {
                                val title = report.title
                                val unitName = report.unitName ?: "Ministry"
                                val subtitle = StringResourceIds2.localizeDescription(
                                    unitName + " \u00b7 Draft Report",
                                    composer,
                                    0,
                                )
                                val color = ColorTokens.success(composer)
                                composer.startGroup(1722500336)
                                // Keyed like the pending reports, with variant 2 for drafts.
                                val reportChanged = composer.changed(onReportClick) or composer.changed(report)
                                var cachedReport = composer.rememberedValue()
                                if (reportChanged || cachedReport === emptyMarker) {
                                    cachedReport = MinistryReportCallback(
                                        onReportClick,
                                        report,
                                        2,
                                    )
                                    composer.updateRememberedValue(cachedReport)
                                }
                                val onClick = cachedReport as ActionCallback
                                composer.endGroup(false)
                                MinistryScreens.errorState(
                                    title,
                                    subtitle,
                                    "Draft",
                                    color,
                                    null,
                                    onClick,
                                    composer,
                                    384,
                                    16,
                                )
                            }
                        }
                        // Closes the drafts group opened by the last loadSessions call.
                        composer.endGroup(false)

                        // The empty-state card needs nothing pending, no upcoming events and no
                        // drafts. The draft total is recomputed from a fresh read of the state.
                        if ((dashboardState.value as ActionCentreState).totalPendingCount() == 0 &&
                            (dashboardState.value as ActionCentreState).upcomingEvents.isEmpty()
                        ) {
                            val current = dashboardState.value as ActionCentreState
                            val draftProposals = current.draftProposals.size
                            if (current.draftReports.size + draftProposals == 0) {
                                ArrowUpSurface.iconSurface(
                                    SizeKt.f(modifier, 1.0f),
                                    0.0f,
                                    null,
                                    MinistryEmptyContent.content,
                                    composer,
                                    3078,
                                    6,
                                )
                            }
                        }
                        // Closes the section branch group; the endGroup(true) after it closes the
                        // column node.
                        composer.endGroup(false)
                    }
                    composer.endGroup(true)
                }
                // Every path, including a skip, returns the shared unit value.
                return UnitValue.INSTANCE
            }
        }
    }
}
