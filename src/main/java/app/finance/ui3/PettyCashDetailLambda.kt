/*
 * Renders one of three composable bodies, chosen by the integer `kind` that each secondary
 * constructor fixes. Kind 0 draws a claim-detail card inside a lazy list item. Kind 1 lays out the
 * whole petty-cash request screen as a column inside scaffold padding: header, summary, budget,
 * voucher, approvals, actions, attachments and an error line. Kind 2 draws an exposed dropdown
 * field with its menu. The `MutableState` fields are passed into child content lambdas and
 * remembered click handlers, so the states that decide visibility and busy status are shared with
 * those helpers. Every `startReplaceGroup`/`startReusableNode` call is paired with a matching end
 * call.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.PettyCashAnnualDetail
import com.melvaza.churchos.finance.model.PettyCashAttachment
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import app.compose.NodeHashUpdater
import app.finance.api.FinanceActionsRepository
import app.finance.ui.AttachmentContent
import app.finance.ui.FinanceScreenContent
import app.finance.ui2.ClaimDetailContent
import app.finance.ui2.ScreenContent
import app.finance.ui2.StateSetterAction
import app.finance.ui4.PettyCashAnnualScreen
import app.finance.ui4.PettyCashScreens
import app.finance.ui4.ScreenModifiers
import app.finance.ui4.StringResources
import app.finance.viewmodel.PettyCashViewModel
import app.ui.AppButtonColors
import app.ui.ArrowUpSurface
import app.ui.StringResourceIds2
import app.ui.TitledHeader
import app.management.ui.FieldSelector
import app.ui.menu.DropdownTrailingIcon
import ministry.ui.FlagStateSetter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

// One class backs three composable bodies; kind selects which one invoke renders.
class PettyCashDetailLambda private constructor(
    val kind: Int,
    val response: Any?,
    val owner: Any?,
    val context: Any?,
    val actionState: Any?,
    val label: Any?,
    val valueState: Any?,
    val expandedState: MutableState<*>,
    val returnState: MutableState<*>,
    val noteState: MutableState<*>,
    val draftState: MutableState<*>,
    val removeState: MutableState<*>,
    val editState: MutableState<*>,
    val cancelState: MutableState<*>,
    val addState: MutableState<*>
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds kind 0. The repository is stored in the `actionState` slot and `onAction` in the
     * `valueState` slot. The kind 0 branch of `invoke` casts those slots back to
     * `FinanceActionsRepository` and `Function0`, so the slot assignments here and those casts
     * must stay in step.
     */
    constructor(
        response: ClaimDetailResponse,
        owner: String?,
        context: Z6.d_2,
        repository: FinanceActionsRepository,
        label: String?,
        onAction: Function0<*>,
        expandedState: MutableState<*>,
        returnState: MutableState<*>,
        noteState: MutableState<*>,
        draftState: MutableState<*>,
        removeState: MutableState<*>,
        editState: MutableState<*>,
        cancelState: MutableState<*>,
        addState: MutableState<*>
    ) : this(
        0, response, owner, context, repository, label, onAction,
        expandedState, returnState, noteState, draftState, removeState, editState, cancelState, addState
    )

    /**
     * Builds kind 1. The extra states land in generic slots: `label` holds the decision note,
     * `context` the state that the dialog button receives, `actionState` the state that the
     * release button receives, and `valueState` the error message. The kind 1 branch casts each
     * slot back to `MutableState`, so passing a different type fails at render time.
     */
    constructor(
        response: PettyCashDetailResponse,
        viewModel: PettyCashViewModel,
        expandedState: MutableState<*>,
        returnState: MutableState<*>,
        noteState: MutableState<*>,
        draftState: MutableState<*>,
        removeState: MutableState<*>,
        editState: MutableState<*>,
        cancelState: MutableState<*>,
        addState: MutableState<*>,
        label: MutableState<*>,
        context: MutableState<*>,
        actionState: MutableState<*>,
        valueState: MutableState<*>
    ) : this(
        1, response, viewModel, context, actionState, label, valueState,
        expandedState, returnState, noteState, draftState, removeState, editState, cancelState, addState
    )

    /**
     * Builds kind 2. The choice list is stored in the `response` slot and `owner` is the text
     * shown in the field. `context`, `actionState` and `valueState` go only to the menu items
     * lambda.
     */
    constructor(
        owner: String?,
        expandedState: MutableState<*>,
        choices: List<*>,
        returnState: MutableState<*>,
        label: String?,
        noteState: MutableState<*>,
        draftState: MutableState<*>,
        removeState: MutableState<*>,
        editState: MutableState<*>,
        cancelState: MutableState<*>,
        addState: MutableState<*>,
        context: MutableState<*>,
        actionState: MutableState<*>,
        valueState: MutableState<*>
    ) : this(
        2, choices, owner, context, actionState, label, valueState,
        expandedState, returnState, noteState, draftState, removeState, editState, cancelState, addState
    )

    /**
     * Casts the three parameters, by position, to the receiver scope, the `Composer` and the
     * changed-bits integer. Which scope type is expected depends on `kind`, so the caller must
     * pass the matching scope or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        // Only 0 and 1 are matched explicitly. Any other value, including 2, falls into the
        // dropdown branch.
        when (kind) {
            0 -> {
                p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The whole body is skipped only when the changed bits report the inputs as
                // unchanged and the composer allows skipping. Otherwise the card is drawn again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps the claim content in a full-width surface. Every field is forwarded
                    // with the casts that the kind 0 constructor makes valid.
                    ArrowUpSurface.iconSurface(
                        Modifier.fillMaxWidth(1.0f), 0.0f, null,
                        rememberComposableLambda(
                            930462545,
                            ClaimDetailContent(
                                response as ClaimDetailResponse,
                                owner as String?,
                                context as Z6.d_2,
                                actionState as FinanceActionsRepository,
                                label as String?,
                                valueState as Function0<*>,
                                expandedState, returnState, noteState, draftState,
                                removeState, editState, cancelState, addState
                            ),
                            composer
                        ),
                        composer, 3078, 6
                    )
                }
            }

            1 -> {
                val padding = p0 as PaddingValues
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // When the caller has not yet said whether `padding` changed (both low bits
                // clear), the padding is compared here and 4 or 2 is merged in. The body is then
                // skipped only if the combined bits say unchanged and the composer is skipping.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Modifier order matters. The scaffold padding is applied before `background`,
                    // so the background fills only the area inside the insets. `screenPadding` is
                    // added last, so it insets the children without shrinking the background.
                    val columnModifier = ScreenModifiers.withScreenState(
                        Modifier.fillMaxSize().padding(padding)
                            .background(ColorTokens.getBackground(composer), RectangleShape),
                        ScreenModifiers.rememberScreenState(composer)
                    ).padding(ThemeSpacing.screenPadding)
                    // Children of the column are spaced 16.dp apart and aligned to the start edge.
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(16.dp), Alignment.Start, composer, 6)
                    val keyHash = composer.currentCompositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val factory = ComposeUiNode.Constructor
                    // Emits the column node by hand. A node is created on first insertion and
                    // reused on recomposition. `endNode` near the end of this branch closes it, so
                    // every child emitted before that call belongs to this column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // value differs from the current hash. Unchanged recompositions skip the
                    // write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHashUpdater.update(keyHash, composer, keyHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                    // For kind 1 the `response` slot always holds the petty-cash detail; the
                    // constructor guarantees the type.
                    val detail = response as PettyCashDetailResponse
                    var purpose = detail.request.purpose
                    var round: Number? = null
                    // A blank purpose is treated as missing, so the title falls back to the
                    // default text. For example, a purpose of "   " becomes null and the title
                    // becomes the string formatted from "Petty cash request".
                    if (purpose == null || purpose.isBlank()) {
                        purpose = null
                    }
                    // Each fallback lookup sits in its own replace group, so the composer's slot
                    // layout stays the same whether or not the fallback text is resolved.
                    composer.startReplaceGroup(-1033473454)
                    val title = purpose ?: StringResourceIds2.formatIntegerString("Petty cash request", composer)
                    composer.endReplaceGroup()
                    val memberName = detail.request.memberName
                    composer.startReplaceGroup(-1033469555)
                    val member = memberName ?: StringResourceIds2.formatIntegerString("Member", composer)
                    composer.endReplaceGroup()
                    val unitName = detail.request.unitName
                    composer.startReplaceGroup(-1033467633)
                    val unit = unitName ?: StringResourceIds2.formatIntegerString("Department", composer)
                    composer.endReplaceGroup()
                    // The subtitle joins member, unit and month with middle dots. For example,
                    // member M, unit U and month value X give "M · U · X", where M and U fall back
                    // to the default labels when null.
                    TitledHeader.titledHeader(
                        title, "PETTY CASH", "$member \u00b7 $unit \u00b7 ${detail.request.month}",
                        null, composer, 48, 8
                    )
                    // The summary card receives the whole detail, and its content lambda is
                    // remembered under a fixed key.
                    ArrowUpSurface.iconSurface(
                        Modifier.fillMaxWidth(1.0f), 0.0f, null,
                        rememberComposableLambda(-1977127613, SummaryCardContent(19, detail), composer),
                        composer, 3078, 6
                    )
                    PettyCashScreens.requestDetails(detail.request, detail.payTo, composer, 0)
                    // When `budget` is null, all four amounts reach `budgetRows` as null, while
                    // the live flag and the saved time are still passed.
                    BudgetRowsKt.budgetRows(
                        detail.budget?.approvedAmount,
                        detail.budget?.actualSpent,
                        detail.budget?.committedAmount,
                        detail.budget?.availableAmount,
                        detail.budgetLive,
                        detail.budgetSavedAt,
                        null, null, composer, 0, 192
                    )
                    val voucher = detail.voucher
                    // The request's own voucher takes precedence. The annual voucher is used only
                    // when the request has none, and the voucher card is hidden when neither
                    // exists.
                    val voucherRef = if (voucher != null) {
                        Pair(voucher.id, Pair(voucher.voucherNumber, voucher.status))
                    } else {
                        val annual = detail.annual
                        if (annual != null) {
                            val annualVoucher = annual.voucher
                            if (annualVoucher != null) {
                                Pair(annualVoucher.id, Pair(annualVoucher.voucherNumber, annualVoucher.status))
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    composer.startReplaceGroup(-1033379611)
                    if (voucherRef != null) {
                        val (voucherId, numberAndStatus) = voucherRef
                        val cardModifier = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(1956987699)
                        // The click handler is rebuilt only when the voucher id changes. It is
                        // otherwise reused across recompositions and always targets
                        // `expandedState`.
                        val idChanged = composer.changed(voucherId)
                        var openVoucher = composer.rememberedValue()
                        if (idChanged || openVoucher === Composer.Empty) {
                            openVoucher = StateSetterAction(voucherId, expandedState, 22)
                            composer.updateRememberedValue(openVoucher)
                        }
                        composer.endReplaceGroup()
                        // The whole voucher card is clickable. It shows the voucher number and
                        // status from the nested pair.
                        ArrowUpSurface.iconSurface(
                            cardModifier.clickable(onClick = openVoucher as () -> Unit), 0.0f, null,
                            rememberComposableLambda(1705718744, VoucherCardContent(numberAndStatus, 0), composer),
                            composer, 3072, 6
                        )
                    }
                    composer.endReplaceGroup()
                    val annual = detail.annual
                    composer.startReplaceGroup(-1033354705)
                    // The owner is cast to the view model unconditionally, because every later
                    // section needs it even when there is no annual data.
                    val viewModel = owner as PettyCashViewModel
                    if (annual != null) {
                        val requestId = detail.request.id
                        val canRecordReturn = detail.can.recordReturn
                        val repository = viewModel.repository
                        composer.startReplaceGroup(1957013730)
                        // The refresh handler is rebuilt whenever the view model or detail
                        // instance changes, so it never acts on a stale detail object.
                        val invalid = composer.changedInstance(viewModel) or composer.changedInstance(detail)
                        var onRefresh = composer.rememberedValue()
                        if (invalid || onRefresh === Composer.Empty) {
                            onRefresh = PettyCashRequestAction(viewModel, detail, 1)
                            composer.updateRememberedValue(onRefresh)
                        }
                        composer.endReplaceGroup()
                        PettyCashAnnualScreen.annualSection(
                            requestId, annual, canRecordReturn, repository, onRefresh as Function0<*>,
                            composer, PettyCashAnnualDetail.`$stable` shl 3
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033348182)
                    // The approvals heading, round label and steps appear only when at least one
                    // approval exists.
                    if (!detail.approvals.isEmpty()) {
                        Text(
                            StringResources.getString(2131692969, composer), null, ColorTokens.getInkFaint(composer),
                            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.bodyStrongStyle, composer, 0, 0, 65530
                        )
                        val currentRound = detail.round
                        // The round label is shown only for rounds after the first. A round of 1
                        // or a null round leaves `round` null and shows nothing, while a round of
                        // 3 shows the text produced from "Round %d" with 3.
                        if (currentRound != null && currentRound.toInt() > 1) {
                            round = currentRound
                        }
                        composer.startReplaceGroup(-1033341604)
                        if (round != null) {
                            val roundNumber = round.toInt()
                            val roundFormat = StringResourceIds2.formatIntegerString("Round %d", composer)
                            // `String.format` uses the default locale, so the digits follow the
                            // device's locale.
                            val roundText = String.format(roundFormat, roundNumber)
                            Text(
                                roundText, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer, 0, 0, 65530
                            )
                        }
                        composer.endReplaceGroup()
                        for (approval in detail.approvals) {
                            PettyCashScreens.approvalStep(approval, composer, 0)
                        }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033332360)
                    if (!detail.history.isEmpty()) {
                        Text(
                            StringResourceIds2.formatIntegerString("EARLIER ROUNDS", composer), null,
                            ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, TextStyles.bodyStrongStyle, composer, 0, 0, 65530
                        )
                        // Each earlier round gets its own label followed by its approval steps, in
                        // list order. The format string is resolved again on every iteration.
                        for (pastRound in detail.history) {
                            val roundFormat = StringResourceIds2.formatIntegerString("Round %d", composer)
                            val roundText = String.format(roundFormat, pastRound.round)
                            Text(
                                roundText, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer, 0, 0, 65530
                            )
                            composer.startReplaceGroup(-1033321666)
                            for (step in pastRound.steps) {
                                PettyCashScreens.approvalStep(step, composer, 0)
                            }
                            composer.endReplaceGroup()
                        }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033311387)
                    // Status comparisons are exact string matches. The approval section appears
                    // only for "pending" and is tagged with the "petty_cash" type.
                    if (detail.request.status == "pending") {
                        val repository = viewModel.repository
                        val requestId = detail.request.id
                        composer.startReplaceGroup(-1033307371)
                        val invalid = composer.changedInstance(viewModel) or composer.changedInstance(detail)
                        var onChanged = composer.rememberedValue()
                        if (invalid || onChanged === Composer.Empty) {
                            // This handler is rebuilt on the same view model and detail changes as
                            // the refresh handler, so approval changes act on the current detail.
                            onChanged = PettyCashRequestAction(viewModel, detail, 2)
                            composer.updateRememberedValue(onChanged)
                        }
                        composer.endReplaceGroup()
                        ApiResultMessages.approvalSection(
                            repository, "petty_cash", requestId, onChanged as Function0<*>, composer, 48
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033299378)
                    val isReturned = detail.request.status == "returned"
                    // `returnState` serves as the single busy flag. Every upload button and action
                    // button below reads it through `isBusy`, so one in-flight action disables all
                    // of them together.
                    val busyState = returnState
                    if (isReturned) {
                        // The returned-request card shares the busy flag and the note state with
                        // the view model's actions.
                        ArrowUpSurface.iconSurface(
                            Modifier.fillMaxWidth(1.0f), 0.0f, null,
                            rememberComposableLambda(
                                -2063029905,
                                FinanceScreenContent(detail, viewModel, busyState, noteState, 12),
                                composer
                            ),
                            composer, 3078, 6
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033250793)
                    // Each transaction gets its own surface. Its content receives the draft and
                    // busy states, so edits and actions on one transaction mark the whole screen
                    // busy.
                    if (!detail.transactions.isEmpty()) {
                        Text(
                            StringResources.getString(2131694740, composer), null, ColorTokens.getInkFaint(composer),
                            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.bodyStrongStyle, composer, 0, 0, 65530
                        )
                        for (transaction in detail.transactions) {
                            ArrowUpSurface.iconSurface(
                                Modifier.fillMaxWidth(1.0f), 0.0f, null,
                                rememberComposableLambda(
                                    -972119668,
                                    ScreenContent(transaction, detail, viewModel, draftState, busyState, 3),
                                    composer
                                ),
                                composer, 3078, 6
                            )
                        }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033162863)
                    if (detail.can.attachRequestReceipt) {
                        // The upload button gets the busy flag instead of being hidden. Its
                        // handler is rebuilt when the view model or detail changes.
                        val busy = PettyCashScreens.isBusy(busyState)
                        composer.startReplaceGroup(-1033159529)
                        val invalid = composer.changedInstance(viewModel) or composer.changedInstance(detail)
                        var onUpload = composer.rememberedValue()
                        if (invalid || onUpload === Composer.Empty) {
                            onUpload = PettyCashUploadHandler(viewModel, detail, 0)
                            composer.updateRememberedValue(onUpload)
                        }
                        composer.endReplaceGroup()
                        PettyCashScreens.uploadButton(
                            "Add request receipt", busy, onUpload as Function3<*, *, *, *>, composer, 6
                        )
                    }
                    composer.endReplaceGroup()
                    val removeReceipt = detail.can.removeReceipt
                    // An explicit `removeReceipt` value from the server wins. Only when it is null
                    // does the status decide: "pending" or "returned" allow removal. For example,
                    // null with status "paid" gives false.
                    val canRemove = removeReceipt
                        ?: (detail.request.status == "pending" || detail.request.status == "returned")
                    // A single attachment lambda renders both the ordinary attachments and the
                    // bank slips, so both groups share the same removal rule and states.
                    val attachmentContent = rememberComposableLambda(
                        251786849,
                        AttachmentContent(detail, canRemove, viewModel, removeState, editState),
                        composer
                    )
                    // Attachments are split by the exact kind "bank_slip". Each attachment lands
                    // in exactly one of the two lists, in its original order.
                    val bankSlips = ArrayList<PettyCashAttachment>()
                    for (attachment in detail.attachments) {
                        if (attachment.kind == "bank_slip") {
                            bankSlips.add(attachment)
                        }
                    }
                    composer.startReplaceGroup(-1033115378)
                    val otherAttachments = ArrayList<PettyCashAttachment>()
                    for (attachment in detail.attachments) {
                        if (attachment.kind != "bank_slip") {
                            otherAttachments.add(attachment)
                        }
                    }
                    // The other attachments are drawn first, directly after the action sections
                    // and before the payment-proof block.
                    for (attachment in otherAttachments) {
                        attachmentContent.invoke(attachment, composer, 48)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033113550)
                    // The payment-proof block appears when the request is paid, when slips already
                    // exist, or when a proof may be attached. A pending request with no slips and
                    // no upload right shows no block.
                    if (detail.request.status == "paid" || !bankSlips.isEmpty() || detail.can.attachPaymentProof) {
                        Text(
                            StringResources.getString(2131692545, composer), null, ColorTokens.getInkFaint(composer),
                            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.bodyStrongStyle, composer, 0, 0, 65530
                        )
                        composer.startReplaceGroup(-1033106602)
                        // When the block is visible but no slip exists, a placeholder line stands
                        // in for the empty list.
                        if (bankSlips.isEmpty()) {
                            Text(
                                StringResources.getString(2131692544, composer), null, ColorTokens.getInkSoft(composer),
                                0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyles.counterStyle, composer, 0, 0, 65530
                            )
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1033101746)
                        for (slip in bankSlips) {
                            attachmentContent.invoke(slip, composer, 48)
                        }
                        composer.endReplaceGroup()
                        // The proof upload uses handler variant 1, while the request receipt above
                        // uses variant 0. Both are rebuilt on view model or detail changes.
                        if (detail.can.attachPaymentProof) {
                            val uploadLabel = StringResources.getString(2131692549, composer)
                            val busy = PettyCashScreens.isBusy(busyState)
                            composer.startReplaceGroup(-1033095819)
                            val invalid = composer.changedInstance(viewModel) or composer.changedInstance(detail)
                            var onUpload = composer.rememberedValue()
                            if (invalid || onUpload === Composer.Empty) {
                                onUpload = PettyCashUploadHandler(viewModel, detail, 1)
                                composer.updateRememberedValue(onUpload)
                            }
                            composer.endReplaceGroup()
                            PettyCashScreens.uploadButton(
                                uploadLabel, busy, onUpload as Function3<*, *, *, *>, composer, 0
                            )
                        }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033091230)
                    // The cancel handler is remembered with no key, because `cancelState` is fixed
                    // for the lifetime of this instance.
                    if (detail.can.cancel) {
                        val colors = AppButtonColors.outlinedColors(0L, composer, 3)
                        val enabled = !PettyCashScreens.isBusy(busyState)
                        val buttonModifier = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(-1033088113)
                        var onCancel = composer.rememberedValue()
                        if (onCancel === Composer.Empty) {
                            onCancel = ItemActionHandler(18, cancelState)
                            composer.updateRememberedValue(onCancel)
                        }
                        composer.endReplaceGroup()
                        OutlinedButton(
                            onCancel as () -> Unit, buttonModifier, enabled, null, colors, null, null,
                            PettyCashDetailSingletons.cancelContent, composer, 805306422, 488
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033083329)
                    // The add-transaction handler is likewise remembered once, since it only
                    // captures `addState`.
                    if (detail.can.addTransaction) {
                        val colors = AppButtonColors.filledColors(0L, 0L, 0L, 0L, composer, 15)
                        val buttonModifier = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(-1033081106)
                        var onAdd = composer.rememberedValue()
                        if (onAdd === Composer.Empty) {
                            onAdd = ItemActionHandler(19, addState)
                            composer.updateRememberedValue(onAdd)
                        }
                        composer.endReplaceGroup()
                        Button(
                            onAdd as () -> Unit, buttonModifier, false, null, colors, null, null, null,
                            PettyCashDetailSingletons.addTransactionContent, composer, 805306422, 492
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033075450)
                    // The decision controls need both the `decide` permission and a "pending"
                    // status. Either alone shows nothing.
                    if (detail.can.decide && detail.request.status == "pending") {
                        // In kind 1 the `label` slot carries the note state. The text field writes
                        // to it, and both decision handlers read from it.
                        val note = label as MutableState<*>
                        val noteValue = note.value as String?
                        val fieldModifier = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(-1033073140)
                        var onNoteChange = composer.rememberedValue()
                        if (onNoteChange === Composer.Empty) {
                            onNoteChange = TextStateSetter(26, note)
                            composer.updateRememberedValue(onNoteChange)
                        }
                        composer.endReplaceGroup()
                        OutlinedTextField(
                            noteValue, onNoteChange as (String) -> Unit, fieldModifier, false, false, null,
                            PettyCashDetailSingletons.noteLabel, null, null, null, null, null, null,
                            false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536
                        )
                        val rowModifier = Modifier.fillMaxWidth(1.0f)
                        // Approve and reject sit in a row 12.dp apart. The row is a second
                        // hand-emitted node nested inside the column.
                        val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), Alignment.Top, composer, 6)
                        val rowKeyHash = composer.currentCompositeKeyHash
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materializeModifier(rowModifier)
                        val rowFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val rowSetHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            NodeHashUpdater.update(rowKeyHash, composer, rowKeyHash, rowSetHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                        val rowScope = RowScopeInstance
                        val approveColors = AppButtonColors.filledColors(0L, 0L, 0L, 0L, composer, 15)
                        val approveEnabled = !PettyCashScreens.isBusy(busyState)
                        // Both buttons use weight 1 with fill. When reject is hidden, the approve
                        // button takes the full row width; when both show, each takes half.
                        val approveModifier = with(rowScope) { Modifier.weight(1.0f, true) }
                        composer.startReplaceGroup(1957301974)
                        val approveInvalid = composer.changedInstance(viewModel) or composer.changedInstance(detail)
                        var onApprove = composer.rememberedValue()
                        if (approveInvalid || onApprove === Composer.Empty) {
                            // Approve and reject share one handler type and differ only by the
                            // variant (1 or 2). Both are rebuilt when the view model or detail
                            // changes, so they capture the current note state and detail.
                            onApprove = PettyCashDecisionAction(viewModel, detail, note, 1)
                            composer.updateRememberedValue(onApprove)
                        }
                        composer.endReplaceGroup()
                        Button(
                            onApprove as () -> Unit, approveModifier, approveEnabled, null, approveColors, null,
                            null, null, PettyCashDetailSingletons.approveContent, composer, 805306368, 488
                        )
                        composer.startReplaceGroup(1957311598)
                        if (detail.can.reject) {
                            val rejectColors = AppButtonColors.outlinedColors(0L, composer, 3)
                            val rejectEnabled = !PettyCashScreens.isBusy(busyState)
                            val rejectModifier = with(rowScope) { Modifier.weight(1.0f, true) }
                            composer.startReplaceGroup(1957314743)
                            val rejectInvalid = composer.changedInstance(viewModel) or composer.changedInstance(detail)
                            var onReject = composer.rememberedValue()
                            if (rejectInvalid || onReject === Composer.Empty) {
                                onReject = PettyCashDecisionAction(viewModel, detail, note, 2)
                                composer.updateRememberedValue(onReject)
                            }
                            composer.endReplaceGroup()
                            OutlinedButton(
                                onReject as () -> Unit, rejectModifier, rejectEnabled, null, rejectColors, null,
                                null, PettyCashDetailSingletons.rejectContent, composer, 805306368, 488
                            )
                        }
                        composer.endReplaceGroup()
                        // This closes the row. It must come before the dialog button so that
                        // button is placed in the column below the row, not inside it.
                        composer.endNode()
                        val dialogColors = AppButtonColors.outlinedColors(0L, composer, 3)
                        val dialogEnabled = !PettyCashScreens.isBusy(busyState)
                        val dialogModifier = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(-1033040532)
                        var onOpenDialog = composer.rememberedValue()
                        if (onOpenDialog === Composer.Empty) {
                            // The dialog button's handler captures the state held in the `context`
                            // slot and is remembered once.
                            onOpenDialog = ItemActionHandler(16, context as MutableState<*>)
                            composer.updateRememberedValue(onOpenDialog)
                        }
                        composer.endReplaceGroup()
                        OutlinedButton(
                            onOpenDialog as () -> Unit, dialogModifier, dialogEnabled, null, dialogColors, null,
                            null, PettyCashDetailSingletons.dialogContent, composer, 805306422, 488
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033031399)
                    // Release requires an "approved" status and the `release` permission. Its
                    // handler captures the state held in the `actionState` slot.
                    if (detail.request.status == "approved" && detail.can.release) {
                        val colors = AppButtonColors.filledColors(0L, 0L, 0L, 0L, composer, 15)
                        val enabled = !PettyCashScreens.isBusy(busyState)
                        val buttonModifier = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(-1033028211)
                        var onRelease = composer.rememberedValue()
                        if (onRelease === Composer.Empty) {
                            onRelease = ItemActionHandler(17, actionState as MutableState<*>)
                            composer.updateRememberedValue(onRelease)
                        }
                        composer.endReplaceGroup()
                        Button(
                            onRelease as () -> Unit, buttonModifier, enabled, null, colors, null, null, null,
                            PettyCashDetailSingletons.releaseContent, composer, 805306422, 488
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1033022747)
                    // The note appears only when a paid request has no release method and a
                    // positive balance. A balance of exactly 0.0 hides it.
                    if (detail.request.status == "paid" && detail.request.releaseMethod == null && detail.balance > 0.0) {
                        Text(
                            StringResources.getString(2131694952, composer), null, ColorTokens.getInkSoft(composer),
                            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.counterStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.endReplaceGroup()
                    // A non-null message in `valueState` is shown in the critical colour. A null
                    // message shows nothing.
                    val message = (valueState as MutableState<*>).value as String?
                    composer.startReplaceGroup(-1033014439)
                    if (message != null) {
                        Text(
                            message, null, ColorTokens.getCritical(composer), 0L, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, TextStyles.counterStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.endReplaceGroup()
                    // A 24.dp spacer ends the list, and the following `endNode` closes the column
                    // opened by `startReusableNode`.
                    Spacer(Modifier.height(24.dp), composer)
                    composer.endNode()
                }
            }

            else -> {
                // In this branch `response` holds the choice list and `owner` the current text, as
                // set by the kind 2 constructor.
                val menuScope = p0 as ExposedDropdownMenuBoxScope
                val composer = p1 as Composer
                var changed = (p2 as Number).toInt()
                // When the caller has not supplied the scope's change state, the scope is compared
                // here. Bit 8 chooses comparison by instance; otherwise `changed` is used. The
                // resulting 4 or 2 is merged in before the skip check.
                if ((changed and 6) == 0) {
                    changed = changed or
                        (if (if ((changed and 8) == 0) composer.changed(menuScope) else composer.changedInstance(menuScope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The anchor type marks the field as not editable, so it acts only as the
                    // anchor for the dropdown menu.
                    val anchorModifier = with(menuScope) {
                        Modifier.fillMaxWidth(1.0f).menuAnchor(MenuAnchorType.PrimaryNotEditable)
                    }
                    composer.startReplaceGroup(-1311218298)
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === Composer.Empty) {
                        // The value-change handler is remembered once with no key; it captures no
                        // field of this instance.
                        onValueChange = FieldSelector(23)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    val expanded = expandedState
                    // The trailing icon receives `expandedState`, so it can follow the open or
                    // closed state of the menu.
                    val trailingIcon = rememberComposableLambda(-946252052, DropdownTrailingIcon(1, expanded), composer)
                    OutlinedTextField(
                        owner as String?, onValueChange as (String) -> Unit, anchorModifier, false, true, null,
                        null, null, null, trailingIcon, null, null, null, false, null, null, null, false, 0, 0,
                        null, null, composer, 805330992, 0, 8388072
                    )
                    // The menu reads the expanded flag on every recomposition, so any change to
                    // `expandedState` opens or closes it.
                    val isExpanded = expanded.value as Boolean
                    composer.startReplaceGroup(-1311207080)
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        // The dismiss handler is remembered once and bound to the same expanded
                        // state that the icon and menu read.
                        onDismiss = FlagStateSetter(11, expanded)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    val choices = response as List<*>
                    // The menu items receive the choices and every shared state, so a selection
                    // can update any of them. The scope's change bits are shifted into the flags
                    // passed to the menu.
                    menuScope.ExposedDropdownMenu(
                        isExpanded, onDismiss as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f,
                        rememberComposableLambda(
                            1547642931,
                            ChoiceMenuItems(
                                choices, returnState, expanded, label as String?, noteState, draftState,
                                removeState, editState, cancelState, addState, context as MutableState<*>,
                                actionState as MutableState<*>, valueState as MutableState<*>
                            ),
                            composer
                        ),
                        composer, 48, 6 or ((changed shl 3) and 0x70)
                    )
                }
            }
        }
    }
}
