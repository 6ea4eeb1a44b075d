/*
 * Draws one of five Compose screens from a single class whose invoke(o, o1) switches on variant: a
 * today overview, a membership card scanner, a re-route preview with its confirm dialog, the
 * confirm button inside that dialog, and the panel for deciding a claim. Each constructor fixes
 * variant and fills the same fourteen other fields, so a field's meaning depends on which
 * constructor set it, and invoke casts it back to the type that constructor took. State holders
 * passed in are read while drawing and handed on to handler objects such as RerouteConfirmTask,
 * ClaimActionTask and ScanResultHandler. Each handler is reused when composer.M() returns a stored
 * object and is otherwise built fresh and passed to g0. The re-route preview creates a variant 2
 * instance for its dialog's confirm button and passes its own holders through, so both draws read
 * and write the same reason, saving and error state.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.attendance.checkin.CheckInPromptState
import app.attendance2.CheckInViewModel
import attendance.model.AttendanceMemberSearchResult
import app.attendance.scan.ComposeHelpers
import app.attendance.scan.ScanComposables
import app.attendance.scan.ScanOpenAction
import app.attendance.scan.ScanResultHandler
import app.finance.data.FinanceRepository
import app.finance.reroute.ClaimLabelContent
import app.finance.reroute.ReasonChangeLambda
import app.finance.reroute.RerouteCancelLambda
import app.finance.reroute.RerouteComposables
import app.finance.reroute.RerouteConfirmTask
import app.finance.reroute.RerouteSections
import app.finance.reroute.RerouteSubmitCheck
import app.finance.reroute.StateFlagLambda
import app.home.TodaySectionContent
import app.ui.ButtonComponents
import app.ui.QrScanner
import app.ui.StringResourceIds2
import app.ui.TodaySections
import app.ui.compose.GroupHelpers
import app.ui.components.ApprovalsSectionContent
import app.finance.ui.ButtonStyle
import app.ui.components.EventsSectionContent
import app.ui.components.PendingSectionContent
import app.ui.dialog.DismissButtonContent
import app.ui.outline.ColorGroups
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.MessageHelpers
import com.melvaza.churchos.finance.model.ReroutePreview
import com.melvaza.churchos.network.APIClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Composable content shared by several screens; [variant] selects which one is drawn:
 * 0 today overview, 1 membership card scanner, 2 re-route confirm button,
 * 3 re-route preview, 4 claim decision actions.
 */
class ApprovalContent : J6.e_2 {
    /**
     * Set only by the constructor used: the TodayPayload one gives 0, the one taking a
     * FinanceRepository first gives 2, the CheckInViewModel one gives 1, the ClaimDetailResponse
     * one gives 4 and the ReroutePreview one gives 3. Invoke sends any value other than 0 to 3 to
     * the claim panel branch.
     */
    val variant: Int
    /**
     * Main model of the screen, cast back in invoke to TodayPayload (0), CheckInViewModel (1),
     * FinanceRepository (2), ReroutePreview (3) or ClaimDetailResponse (4). A cast to another type
     * throws ClassCastException, so variant and payload must always come from the same
     * constructor.
     */
    val payload: Any?
    val repository: Any?
    val stampState: v0.U_2
    /**
     * Holds a different value in each variant: in 0 a Boolean that gates the last-updated time, in
     * 1 a holder handed to ScanResultHandler, in 2 the confirm-dialog flag, in 3 the reason text,
     * and in 4 the reason's error text.
     */
    val loadingState: v0.U_2
    /**
     * Callback that each variant passes on: in 0 to ApprovalsSectionContent, in 1 to the close
     * button, in 2 to RerouteConfirmTask, in 3 only into the variant 2 instance, and in 4 to every
     * claim task as onDone.
     */
    val onAction: J6.a_2
    /**
     * Passed to every task and handler the variants build. Variants 1, 2 and 4 also compare it
     * with composer.i, so a new scope object causes their handlers to be built again.
     */
    val scope: Z6.d_2
    val client: Any?
    val ctx: Any?
    val errorState: v0.U_2
    /**
     * Holds a different value in each variant: in 0 it goes to ApprovalsSectionContent, in 1 it is
     * the banner message holder, in 2 the reason text, in 3 the error code text, and in 4 the note
     * holder handed to the claim tasks.
     */
    val listState: v0.U_2
    /**
     * Holds a different value in each variant: in 0 it goes to ApprovalsSectionContent, in 1 it is
     * the open state shared by ScanResultHandler and ScanOpenAction, in 2 the code holder given to
     * RerouteConfirmTask, in 3 it is forwarded as the variant 2 stampState, and in 4 it is handed
     * to the claim tasks.
     */
    val extra: v0.U_2
    /**
     * Holds a different value in each variant: in 0 it is the select callback for task rows, in 1
     * the result callback given to ScanResultHandler, in 2 the failure text holder, in 3 it is
     * forwarded as the variant 2 ctx, and in 4 it is given only to the approve task.
     */
    val subject: Any?
    val info: Any?
    val detail: Any?

    constructor(
        payload: TodayPayload, repository: CheckInPromptState, stampState: v0.U_2, loadingState: v0.U_2,
        onAction: J6.a_2, scope: Z6.d_2, client: APIClient, ctx: Context, errorState: v0.U_2, listState: v0.U_2,
        extra: v0.Y_2, subject: J6.c_2, info: J6.a_2, detail: J6.a_2
    ) {
        // Variant 0 keeps every argument as given. Invoke later reads repository as
        // CheckInPromptState, client as APIClient, ctx as Context, subject as the tasks callback,
        // info as the pending callback and detail as the counts callback, so these must match.
        variant = 0
        this.payload = payload
        this.repository = repository
        this.stampState = stampState
        this.loadingState = loadingState
        this.onAction = onAction
        this.scope = scope
        this.client = client
        this.ctx = ctx
        this.errorState = errorState
        this.listState = listState
        this.extra = extra
        this.subject = subject
        this.info = info
        this.detail = detail
    }

    /**
     * Used by the variant 3 dialog for its confirm button. Here repository is the request id, info
     * the request kind and detail the success message. The state holders are laid out so that
     * invoke can reorder them into the argument order RerouteConfirmTask expects.
     */
    constructor(
        onAction: J6.a_2, payload: FinanceRepository, scope: Z6.d_2, repository: String, info: String, detail: String,
        stampState: v0.U_2, loadingState: v0.U_2, errorState: v0.U_2, listState: v0.U_2, client: v0.U_2,
        ctx: v0.U_2, extra: v0.U_2, subject: v0.U_2
    ) {
        variant = 2
        this.scope = scope
        this.payload = payload
        this.repository = repository
        this.info = info
        this.detail = detail
        this.stampState = stampState
        this.onAction = onAction
        this.loadingState = loadingState
        this.errorState = errorState
        this.listState = listState
        this.client = client
        this.ctx = ctx
        this.extra = extra
        this.subject = subject
    }

    /**
     * Scanner variant. The five strings and the subject callback are compared on each pass, so
     * changing any of them rebuilds ScanResultHandler. stampState must hold the scan key as a
     * Number.
     */
    constructor(
        scope: Z6.d_2, payload: CheckInViewModel, repository: String, info: String, detail: String, client: String,
        ctx: String, subject: J6.c_2, stampState: v0.U_2, loadingState: v0.U_2, errorState: v0.U_2,
        listState: v0.U_2, extra: v0.U_2, onAction: J6.a_2
    ) {
        variant = 1
        this.scope = scope
        this.payload = payload
        this.repository = repository
        this.info = info
        this.detail = detail
        this.client = client
        this.ctx = ctx
        this.subject = subject
        this.stampState = stampState
        this.loadingState = loadingState
        this.errorState = errorState
        this.listState = listState
        this.extra = extra
        this.onAction = onAction
    }

    /**
     * Claim panel variant. Here repository is the text given to the return-for-changes task, info
     * the FinanceRepository and detail the claim id. stampState and loadingState carry the reason
     * and its error text.
     */
    constructor(
        payload: ClaimDetailResponse, repository: String, scope: Z6.d_2, info: FinanceRepository, detail: String,
        onAction: J6.a_2, stampState: v0.U_2, loadingState: v0.U_2, errorState: v0.U_2, listState: v0.U_2,
        client: v0.U_2, ctx: v0.U_2, extra: v0.U_2, subject: v0.U_2
    ) {
        variant = 4
        this.payload = payload
        this.repository = repository
        this.scope = scope
        this.info = info
        this.detail = detail
        this.onAction = onAction
        this.stampState = stampState
        this.loadingState = loadingState
        this.errorState = errorState
        this.listState = listState
        this.client = client
        this.ctx = ctx
        this.extra = extra
        this.subject = subject
    }

    /**
     * Preview variant. Here repository holds the saving flag and info the confirm-dialog flag.
     * detail, client and ctx are the repository, request id and request kind that are forwarded to
     * the confirm button.
     */
    constructor(
        payload: ReroutePreview, stampState: v0.U_2, loadingState: v0.U_2, errorState: v0.U_2, listState: v0.U_2,
        repository: v0.U_2, info: v0.U_2, scope: Z6.d_2, detail: FinanceRepository, client: String, ctx: String,
        extra: v0.U_2, onAction: J6.a_2, subject: v0.U_2
    ) {
        variant = 3
        this.payload = payload
        this.stampState = stampState
        this.loadingState = loadingState
        this.errorState = errorState
        this.listState = listState
        this.repository = repository
        this.info = info
        this.scope = scope
        this.detail = detail
        this.client = client
        this.ctx = ctx
        this.extra = extra
        this.onAction = onAction
        this.subject = subject
    }

    /**
     * Variant 3 body. It draws a padded column that first explains a vacant position, if there is
     * one. While collapsed it then shows only a button that expands the form. Once expanded it
     * shows the step lists, the reason field, the submit and cancel buttons, the confirm dialog
     * and any error texts. Both the skip path and the draw path return v6.E_2.a, the same value
     * invoke returns.
     */
    private fun renderReroutePreview(o: Any?, o1: Any?): Any? {
        val composer = o as v0.o_2
        // Drawing is skipped only when the low two bits of o1 equal 2 and composer.D() is true.
        // For example, o1 = 6 gives 6 and 3 = 2, so only Q() runs, while o1 = 3 gives 3 and the
        // whole column is drawn.
        if (((o1 as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = H0.n_2.N
            // The column has 14 padding and 8 between children; spacing is reused later for the
            // submit row.
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 14f)
            val spacing = 8f
            val columnPolicy = b0.w.a(b0.k_2.h(spacing), H0.b_2.Z, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val nodeFactory = g1.j_2.b
            composer.a0()
            // Every layout node in this class is created the same way: a0, then m(nodeFactory) or
            // j0 depending on composer.O, then the setters for policy, locals, key hash and
            // modifier in that order. Keep this sequence intact when adding a node.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setPolicy = g1.j_2.f
            v0.d_2.W(setPolicy, columnPolicy, composer)
            val setLocals = g1.j_2.e
            v0.d_2.W(setLocals, columnLocals, composer)
            val setHash = g1.j_2.g
            // The key hash setter runs only on a pass where composer.O is true, or when the value
            // from composer.M() differs from columnHash.
            if (composer.O || composer.M() != columnHash) {
                ComposeHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)
            // payload must be a ReroutePreview here, or the cast throws.
            val preview = payload as ReroutePreview
            val vacant = preview.vacant
            // Each call to W with a fixed key here is later matched by a q(false) before the next
            // sibling piece. Keep such pairs together when moving or removing a conditional block.
            composer.W(-139141642)
            // The vacancy sentence appears only for a non-null preview.vacant. positionName fills
            // %1$s and stepName fills %2$s, so a position "Treasurer" for step "Review" is shown
            // with those two names inside the quotes.
            if (vacant != null) {
                r0.k5_2.b(String.format(StringResourceIds2.translate("No one holds the position \u201c%1\$s\u201d for the step \u201c%2\$s\u201d. Re-route this request to the current approval flow?",
                        composer), vacant.positionName, vacant.stepName), null, 0L,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        p1.H_2.a(TextStyles.bodyLarge, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211),
                        composer, 0, 0, 65534)
            }
            composer.q(false)
            // stampState works as the expanded flag: false shows only the re-route button, true
            // shows the full form. It must hold a Boolean.
            val expandedState = stampState
            val expanded = expandedState.value as Boolean
            val emptySlot = v0.l_2.a
            if (!expanded) {
                composer.W(-18164227)
                val label = StringResourceIds2.translate("Re-route to the current flow", composer)
                val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // The button is Primary when a vacancy was reported and Secondary otherwise. A
                // vacancy therefore gives the re-route action more visual weight.
                val style = if (preview.vacant == null) ButtonStyle.Secondary else ButtonStyle.Primary
                composer.W(-139128046)
                // StateFlagLambda(21, expandedState) is built only when composer.M() returns the
                // empty slot value, and is then passed to g0. Later passes reuse the returned
                // object, so the click stays bound to this expandedState.
                var expand = composer.M()
                if (expand == emptySlot) {
                    expand = StateFlagLambda(21, expandedState)
                    composer.g0(expand)
                }
                val onExpand = expand as J6.a_2
                composer.q(false)
                ButtonComponents.Button(label, fullWidth, style, false, null, onExpand, composer, 196656, 24)
                composer.q(false)
            } else {
                composer.W(-17853204)
                val note = StringResourceIds2.translate("Only the steps not yet decided are rebuilt from the current approval flow. Approved steps stay; nothing is skipped; the requester never approves their own request.",
                        composer)
                val noteStyle = TextStyles.bodySmall
                r0.k5_2.b(note, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, noteStyle, composer, 0, 0, 65530)
                // preview.current is listed whenever the form is expanded. preview.after is listed
                // only when nothing blocks the re-route.
                RerouteSections.StepList(StringResourceIds2.translate("Steps now", composer), preview.current, composer)
                val blocked = preview.blocked
                val failureState = errorState
                val codeState = listState
                // A non-null blocked replaces the after list, the reason field, the buttons and
                // the dialog with one error line built from blocked.code and blocked.stepName.
                // With a block, the confirm step cannot be reached from this screen.
                if (blocked != null) {
                    composer.W(-17590758)
                    val blockedText = RerouteSections.errorMessage(blocked.code, blocked.stepName, composer)
                    val errorStyle = TextStyles.caption
                    r0.k5_2.b(blockedText, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, errorStyle, composer, 0, 0, 65530)
                    composer.q(false)
                } else {
                    composer.W(-17361389)
                    RerouteSections.StepList(StringResourceIds2.translate("Steps after re-routing", composer),
                            preview.after, composer)
                    val reasonState = loadingState
                    // loadingState holds the reason text and must be a non-null String here.
                    val reason = reasonState.value as String
                    val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-139106638)
                    // ReasonChangeLambda receives the reason, failure and code holders. It is
                    // built once for the slot and then reused on later passes.
                    var reasonChange = composer.M()
                    if (reasonChange == emptySlot) {
                        reasonChange = ReasonChangeLambda(reasonState, failureState, codeState, 0)
                        composer.g0(reasonChange)
                    }
                    val onReasonChange = reasonChange as J6.c_2
                    composer.q(false)
                    r0.u3_2.a(reason, onReasonChange, fullWidth, false, false, null, RerouteComposables.reasonLabel,
                            RerouteComposables.reasonPlaceholder, null, null, null, null, null, false, null, null, null,
                            false, 0, 2, null, null, composer, 14156208, 805306368, 7864120)
                    // The reason_required message is resolved on every pass and given to
                    // RerouteSubmitCheck. Because composer.g(reasonRequired) is checked below, a
                    // different text rebuilds the check.
                    val reasonRequired = RerouteSections.errorMessage("reason_required", null, composer)
                    // successText is not drawn here. It travels into the dialog's confirm button
                    // as the success message.
                    val successText = StringResourceIds2.translate("Re-routed. The requester and the new approvers have been notified.",
                            composer)
                    val rowPolicy = b0.p0.b(b0.k_2.h(spacing), H0.b_2.W, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    val rowScope = b0.s0_2.a
                    // repository is the saving flag. While it is true the submit label is
                    // "Saving…" under one group key and the submit button is disabled; while it is
                    // false the label is "Re-route" under the other key.
                    val savingState = repository as v0.U_2
                    val labelGroupKey: Int
                    val labelText: String
                    if (savingState.value as Boolean) {
                        labelGroupKey = -710786660
                        labelText = "Saving\u2026"
                    } else {
                        labelGroupKey = -710785635
                        labelText = "Re-route"
                    }
                    val submitLabel = ComposeHelpers.groupText(composer, labelGroupKey, labelText, composer, false)
                    val submitModifier = rowScope.b(modifier, 1.0f, true)
                    val submitEnabled = !(savingState.value as Boolean)
                    composer.W(-710783203)
                    // The submit check is rebuilt when reasonRequired changes or the slot is
                    // empty. A change to the reason, failure, code or confirm holders alone does
                    // not rebuild it.
                    val requiredChanged = composer.g(reasonRequired)
                    var submit = composer.M()
                    // info holds the confirm-dialog flag. It is passed to RerouteSubmitCheck
                    // together with the reason and both error holders.
                    val confirmState = info as v0.U_2
                    if (requiredChanged || submit == emptySlot) {
                        val check = RerouteSubmitCheck(reasonRequired, reasonState, failureState, codeState, confirmState, 0)
                        composer.g0(check)
                        submit = check
                    }
                    val onSubmit = submit as J6.a_2
                    composer.q(false)
                    // Only the submit button receives submitEnabled; the cancel button below is
                    // given false in that position.
                    ButtonComponents.Button(submitLabel, submitModifier, null, submitEnabled, null, onSubmit, composer, 0, 20)
                    val cancelLabel = StringResourceIds2.translate("Cancel", composer)
                    val cancelModifier = rowScope.b(modifier, 1.0f, true)
                    val cancelStyle = ButtonStyle.Secondary
                    composer.W(-710773102)
                    // RerouteCancelLambda receives expandedState and both error holders. It is
                    // stored once for the slot and reused on later passes.
                    var cancel = composer.M()
                    if (cancel == emptySlot) {
                        cancel = RerouteCancelLambda(expandedState, failureState, codeState, 0)
                        composer.g0(cancel)
                    }
                    val onCancel = cancel as J6.a_2
                    composer.q(false)
                    ButtonComponents.Button(cancelLabel, cancelModifier, cancelStyle, false, null, onCancel, composer, 196992, 24)
                    composer.q(true)
                    // The dialog is drawn only while confirmState is true. Its dismiss handler is
                    // StateFlagLambda(22, confirmState) and its dismiss button is
                    // DismissButtonContent(14, confirmState), so both of them act on the same
                    // flag.
                    if (confirmState.value as Boolean) {
                        composer.W(-139069671)
                        var dismiss = composer.M()
                        if (dismiss == emptySlot) {
                            dismiss = StateFlagLambda(22, confirmState)
                            composer.g0(dismiss)
                        }
                        val onDismiss = dismiss as J6.a_2
                        composer.q(false)
                        // detail, client and ctx hold the repository, request id and request kind
                        // that the confirm call needs.
                        val requestRepository = detail as FinanceRepository
                        val requestId = client as String
                        // Argument order matters in this call. In the variant 2 instance, extra
                        // becomes stampState (the done state), confirmState becomes loadingState,
                        // savingState becomes errorState and reasonState becomes listState.
                        // expandedState becomes client, subject becomes ctx (the result state),
                        // codeState becomes extra and failureState becomes subject.
                        val requestKind = ctx as String
                        // Confirm button of the dialog is drawn by variant 2 of this class.
                        r0.G2_2.a(onDismiss,
                                D0.f_2.b(-2043638858,
                                        ApprovalContent(onAction, requestRepository, scope, requestId, requestKind,
                                                successText, extra, confirmState, savingState, reasonState,
                                                expandedState, subject as v0.U_2, codeState, failureState), composer),
                                null, D0.f_2.b(-661497672, DismissButtonContent(14, confirmState), composer),
                                RerouteComposables.dialogTitle, RerouteComposables.dialogText, null, 0L, 0L,
                                0L, 0L, 0.0f, null, composer, 1772598, 16276)
                    }
                    composer.q(false)
                }
                // codeState holds an error code. When it is non-null it is turned into text by
                // errorMessage, using the blocked step name or null when nothing is blocked, and
                // shown below either the block line or the form.
                val errorCode = codeState.value as String?
                composer.W(-139010903)
                if (errorCode != null) {
                    val currentBlocked = preview.blocked
                    val errorText = RerouteSections.errorMessage(errorCode, currentBlocked?.stepName, composer)
                    val errorStyle = TextStyles.caption
                    r0.k5_2.b(errorText, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, errorStyle, composer, 0, 0, 65530)
                }
                composer.q(false)
                // failureState holds ready-made text and is shown as it is, with no lookup.
                val failure = failureState.value as String?
                if (failure != null) {
                    val errorStyle = TextStyles.caption
                    r0.k5_2.b(failure, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, errorStyle, composer, 0, 0, 65530)
                }
                composer.q(false)
            }
            composer.q(true)
        }
        return v6.E_2.a
    }

    /**
     * Entry point that picks the body by variant. Variant 3 delegates to renderReroutePreview, and
     * every value other than 0 to 3 draws the claim panel. Each branch casts o to the composer,
     * applies the same skip rule on o1, and returns v6.E_2.a.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val rectangle = O0.N_2.a
        val emptySlot = v0.l_2.a
        val modifier = H0.n_2.N
        val unit = v6.E_2.a
        when (variant) {
            0 -> {
                val composer = o as v0.o_2
                // Same skip rule as renderReroutePreview: o1 with low bits 2 and composer.D() true
                // draws nothing.
                if (((o1 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Full width, 16 padding, and 12 spacing between sections.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 16f)
                    val columnPolicy = b0.w.a(b0.k_2.h(12f), H0.b_2.Z, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != columnHash) {
                        ComposeHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    // Header row: the title takes the weight element with weight 1 and fill true,
                    // so the update time is placed after it at the row's end.
                    val centerVertically = H0.b_2.X
                    val headerPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                    val headerHash = composer.P
                    val headerLocals = composer.n()
                    val headerModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, headerPolicy, composer)
                    v0.d_2.W(setLocals, headerLocals, composer)
                    if (composer.O || composer.M() != headerHash) {
                        ComposeHelpers.applyCompositeKeyHash(headerHash, composer, headerHash, setHash)
                    }
                    v0.d_2.W(setModifier, headerModifier, composer)
                    val title = app.finance.ui4.R7_2.b(2131695888, composer)
                    val titleStyle = TextStyles.titleSmall
                    val titleColor = ColorTokens.onSurface(composer)
                    if (!(1.0f > 0.0)) {
                        val message = MessageHelpers.concat("invalid weight ", 1.0f,
                                "; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    // Weights above Float.MAX_VALUE would be clamped to it; 1.0f passes unchanged.
                    val weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE
                    r0.k5_2.b(title, LayoutWeightElement(weight, true), titleColor, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
                    // The time shows only when loadingState is true and stampState holds a
                    // non-null Long of epoch milliseconds. A null stamp hides the time even when
                    // the flag is set.
                    val lastUpdated = stampState.value as Long?
                    composer.W(-1483292488)
                    if (loadingState.value as Boolean && lastUpdated != null) {
                        val millis: Long = lastUpdated
                        // A Malay device language gives the ms-MY locale and every other language
                        // gives en-MY. The HH:mm pattern is 24-hour in the default time zone, so a
                        // stamp at half past two in the afternoon formats as 14:30.
                        val locale = if (Locale.getDefault().language == "ms")
                            Locale("ms", "MY") else Locale("en", "MY")
                        val formatArgs = arrayOf<Any>(SimpleDateFormat("HH:mm", locale).format(Date(millis)))
                        // The formatted time is the only format argument passed with the resource.
                        val updatedText = app.finance.ui4.R7_2.c(2131695882, formatArgs, composer)
                        val updatedStyle = TextStyles.bodySmall
                        r0.k5_2.b(updatedText, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, updatedStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                    // Sections are drawn in a fixed order: birthday card, check-in card,
                    // approvals, events, tasks, pending, counts, and then the empty message.
                    val today = payload as TodayPayload
                    composer.W(-1563780289)
                    val birthday = today.birthday
                    // The card is drawn only for a non-null birthday. It is full width, uses
                    // corner value 10 both in the shape call and as inner padding, and holds the
                    // cake icon and birthday.label with 8 between them.
                    if (birthday != null) {
                        val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val corner = 10f
                        val cardModifier = androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.a_2.b(app.ui.S3_2.a(fullWidth, h0.e_2.b(corner)),
                                        ColorTokens.surfaceVariant(composer), rectangle), corner)
                        val cardPolicy = b0.p0.b(b0.k_2.h(8f), centerVertically, composer, 54)
                        val cardHash = composer.P
                        val cardLocals = composer.n()
                        val cardNodeModifier = H0.a_2.c(cardModifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setPolicy, cardPolicy, composer)
                        v0.d_2.W(setLocals, cardLocals, composer)
                        if (composer.O || composer.M() != cardHash) {
                            ComposeHelpers.applyCompositeKeyHash(cardHash, composer, cardHash, setHash)
                        }
                        v0.d_2.W(setModifier, cardNodeModifier, composer)
                        // Cake icon, built once and cached.
                        var cake = app.ui.U2_2.a
                        // app.ui.U2_2.a is a shared static slot, so the vector is built on the
                        // first draw by any instance and reused after that. The path coordinates
                        // use the 24 by 24 sizes given to the builder.
                        if (cake == null) {
                            val builder = U0.e_2("Filled.Cake", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = U0.H_2.a
                            val black = O0.v_2.b
                            val fill = O0.V_2(black)
                            val path = GroupHelpers.pathFrom(12.0f, 6.0f)
                            path.i(1.11f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.i(0.0f, -0.38f, -0.1f, -0.73f, -0.29f, -1.03f)
                            path.l(12.0f, 0.0f)
                            path.m(-1.71f, 2.97f)
                            path.i(-0.19f, 0.3f, -0.29f, 0.65f, -0.29f, 1.03f)
                            path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.g()
                            path.n(16.6f, 15.99f)
                            path.m(-1.07f, -1.07f)
                            path.m(-1.08f, 1.07f)
                            path.i(-1.3f, 1.3f, -3.58f, 1.31f, -4.89f, 0.0f)
                            path.m(-1.07f, -1.07f)
                            path.m(-1.09f, 1.07f)
                            path.h(6.75f, 16.64f, 5.88f, 17.0f, 4.96f, 17.0f)
                            path.i(-0.73f, 0.0f, -1.4f, -0.23f, -1.96f, -0.61f)
                            path.l(3.0f, 21.0f)
                            path.i(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                            path.k(16.0f)
                            path.i(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            path.t(-4.61f)
                            path.i(-0.56f, 0.38f, -1.23f, 0.61f, -1.96f, 0.61f)
                            path.i(-0.92f, 0.0f, -1.79f, -0.36f, -2.44f, -1.01f)
                            path.g()
                            path.n(18.0f, 9.0f)
                            path.k(-5.0f)
                            path.l(13.0f, 7.0f)
                            path.k(-2.0f)
                            path.t(2.0f)
                            path.l(6.0f, 9.0f)
                            path.i(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                            path.t(1.54f)
                            path.i(0.0f, 1.08f, 0.88f, 1.96f, 1.96f, 1.96f)
                            path.i(0.52f, 0.0f, 1.02f, -0.2f, 1.38f, -0.57f)
                            path.m(2.14f, -2.13f)
                            path.m(2.13f, 2.13f)
                            path.i(0.74f, 0.74f, 2.03f, 0.74f, 2.77f, 0.0f)
                            path.m(2.14f, -2.13f)
                            path.m(2.13f, 2.13f)
                            path.i(0.37f, 0.37f, 0.86f, 0.57f, 1.38f, 0.57f)
                            path.i(1.08f, 0.0f, 1.96f, -0.88f, 1.96f, -1.96f)
                            path.l(20.99f, 12.0f)
                            path.h(21.0f, 10.34f, 19.66f, 9.0f, 18.0f, 9.0f)
                            path.g()
                            // The finished path is added with a fill made from O0.v_2.b, and then
                            // the vector is built and stored in the shared slot.
                            U0.e_2.a(builder, path.a, 0, fill)
                            cake = builder.b()
                            app.ui.U2_2.a = cake
                        }
                        // The icon is drawn with ColorTokens.primary as the colour argument.
                        r0.l2_2.a(cake, null, null, ColorTokens.primary(composer), composer, 48, 4)
                        val birthdayStyle = p1.H_2.a(TextStyles.bodyMedium, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0,
                                0L, null, 16777211)
                        val birthdayColor = ColorTokens.onSurface(composer)
                        r0.k5_2.b(birthday.label, null, birthdayColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, birthdayStyle, composer, 0, 0, 65530)
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.W(-1563761749)
                    // The check-in card is drawn only when showCheckIn is true; repository must
                    // then be a CheckInPromptState.
                    val showCheckIn = today.showCheckIn
                    if (showCheckIn) {
                        TodaySections.CheckInCard(repository as CheckInPromptState, composer, 0)
                    }
                    composer.q(false)
                    composer.W(-1563756228)
                    // The approvals section is drawn only for a non-empty list. Its content
                    // receives the payload, onAction, scope, client, ctx as Context, and the
                    // errorState, listState and extra holders.
                    val approvals = today.approvals
                    val noApprovals = approvals.isEmpty()
                    // client is cast to APIClient before any check, so in variant 0 it must be an
                    // APIClient even when there are no approvals.
                    val apiClient = client as APIClient
                    if (!noApprovals) {
                        val heading = app.finance.ui4.R7_2.b(2131695878, composer)
                        val context = ctx as Context
                        val extraState = extra as v0.Y_2
                        TodaySections.Section(heading,
                                D0.f_2.b(1199202952, ApprovalsSectionContent(today, onAction, scope, apiClient,
                                        context, errorState, listState, extraState), composer),
                                composer, 48)
                    }
                    composer.q(false)
                    composer.W(-1563645850)
                    val events = today.events
                    // The events section is drawn only when today.events has at least one entry.
                    if (!events.isEmpty()) {
                        TodaySections.Section(app.finance.ui4.R7_2.b(2131695879, composer),
                                D0.f_2.b(-1298313881, EventsSectionContent(2, today), composer), composer, 48)
                    }
                    composer.q(false)
                    composer.W(-1563622533)
                    val tasks = today.tasks
                    // The tasks section is drawn only for a non-empty list; subject is cast to the
                    // select callback that task rows use.
                    if (!tasks.isEmpty()) {
                        val heading = app.finance.ui4.R7_2.b(2131695870, composer)
                        val onSelect = subject as J6.c_2
                        TodaySections.Section(heading,
                                D0.f_2.b(499136582, TodaySectionContent(1, onSelect, today), composer), composer, 48)
                    }
                    composer.q(false)
                    composer.W(-1563601500)
                    val pending = today.pending
                    val pendingCount = pending.count
                    // The pending section is drawn only for a positive count. pendingCount is
                    // passed both as the quantity and as the only format argument, for example 3
                    // and [3].
                    if (pendingCount > 0) {
                        val heading = app.finance.ui4.R7_2.a(2131623944, pendingCount, arrayOf<Any>(pendingCount), composer)
                        val onOpenPending = info as J6.a_2
                        TodaySections.Section(heading,
                                D0.f_2.b(-1998380251, PendingSectionContent(today, scope, apiClient, onOpenPending, 2),
                                        composer), composer, 48)
                    }
                    composer.q(false)
                    composer.W(-1563578762)
                    val counts = today.counts
                    val primaryCount = counts.primaryCount
                    val secondaryCount = counts.secondaryCount
                    // The counts section is drawn when either count is positive; for example,
                    // primary 0 and secondary 2 still shows it. detail is its open callback.
                    if (primaryCount > 0 || secondaryCount > 0) {
                        val heading = app.finance.ui4.R7_2.b(2131695884, composer)
                        val onOpenCounts = detail as J6.a_2
                        TodaySections.Section(heading,
                                D0.f_2.b(-200929788, TodaySectionContent(today, 2, onOpenCounts), composer),
                                composer, 48)
                    }
                    composer.q(false)
                    composer.W(-1563543572)
                    // The empty message is drawn only when every section above was skipped and
                    // there is no birthday and no check-in card. The pending and count tests check
                    // for exactly zero, so a negative count draws neither its own section nor this
                    // message.
                    if (tasks.isEmpty() && approvals.isEmpty() && events.isEmpty() && pending.count == 0 &&
                            counts.primaryCount == 0 && secondaryCount == 0 && !showCheckIn && birthday == null) {
                        val emptyText = app.finance.ui4.R7_2.b(2131695881, composer)
                        val emptyStyle = TextStyles.subtitle
                        r0.k5_2.b(emptyText, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, emptyStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            1 -> {
                val composer = o as v0.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // A full-size box with top-start alignment stacks the scanner, the top bar and
                    // the banner in that drawing order.
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    val topStart = H0.b_2.N
                    val boxPolicy = b0.q_2.e(topStart, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = H0.a_2.c(fillMaxSize, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, boxPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, boxLocals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != boxHash) {
                        ComposeHelpers.applyCompositeKeyHash(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, boxModifier, composer)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val title = StringResourceIds2.translate("Scan Membership Card", composer)
                    val hint = StringResourceIds2.translate("Line up the QR code on the member's Membership Card inside the frame.",
                            composer)
                    // stampState holds the scan key as a Number. It is read as an Int and passed
                    // to ScannerView on every pass.
                    val scanKeyState = stampState
                    val scanKey = (scanKeyState.value as Number).toInt()
                    composer.W(472724324)
                    // Scope, checkIn, the five strings and onResult are each checked with
                    // composer.i or composer.g, and the results are combined with a
                    // non-short-circuit or. Every check therefore runs on every pass and must keep
                    // the same order. A change in any one of them, or an empty slot, rebuilds the
                    // handler.
                    var changed = composer.i(scope)
                    val checkIn = payload as CheckInViewModel
                    changed = changed or composer.i(checkIn)
                    val repositoryText = repository as String
                    changed = changed or composer.g(repositoryText)
                    val infoText = info as String
                    changed = changed or composer.g(infoText)
                    val detailText = detail as String
                    changed = changed or composer.g(detailText)
                    val clientText = client as String
                    changed = changed or composer.g(clientText)
                    val ctxText = ctx as String
                    changed = changed or composer.g(ctxText)
                    val onResult = subject as J6.c_2
                    changed = changed or composer.g(onResult)
                    var handler = composer.M()
                    val openState = extra
                    val resultState = errorState
                    val messageState = listState
                    // resultSource is the same errorState in both paths; only the handler differs.
                    val resultSource: v0.L0_2
                    if (!changed && handler != emptySlot) {
                        resultSource = resultState
                    } else {
                        // The handler receives the holders the banner below reads, messageState
                        // and resultState, plus the loading, open and scan key holders. It is
                        // passed to g0 so later passes can reuse it.
                        handler = ScanResultHandler(scope, loadingState, checkIn, infoText, detailText, clientText,
                                onResult, resultState, repositoryText, ctxText, messageState, openState, scanKeyState)
                        resultSource = resultState
                        composer.g0(handler)
                    }
                    val onScan = handler as J6.c_2
                    composer.q(false)
                    QrScanner.ScannerView(title, hint, onScan, scanKey, composer, 0, 0)
                    // The top bar is aligned to the top start with 16 padding; its close button
                    // calls onAction.
                    val alignedModifier = boxScope.a(modifier, topStart)
                    val edge = 16f
                    val topBarModifier = androidx.compose.foundation.layout.a_2.m(alignedModifier, edge)
                    val topBarPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val topBarHash = composer.P
                    val topBarLocals = composer.n()
                    val topBarNodeModifier = H0.a_2.c(topBarModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, topBarPolicy, composer)
                    v0.d_2.W(setLocals, topBarLocals, composer)
                    if (composer.O || composer.M() != topBarHash) {
                        ComposeHelpers.applyCompositeKeyHash(topBarHash, composer, topBarHash, setHash)
                    }
                    v0.d_2.W(setModifier, topBarNodeModifier, composer)
                    val closeIcon = ScanComposables.closeIcon
                    r0.G2_2.g(onAction, null, false, null, closeIcon, composer, 196608, 30)
                    composer.q(true)
                    // The banner is drawn only while messageState is non-null. Its text comes from
                    // message.N and the error flag from message.O, which decides the tint of the
                    // status icon.
                    val message = messageState.value as v6.k_2?
                    composer.W(472795185)
                    // The banner is aligned inside the box and padded by 20 and 100. The lookup
                    // button inside it is only possible while a message is shown.
                    if (message != null) {
                        val messageText = message.N as String
                        val error = message.O as Boolean
                        val bannerModifier = androidx.compose.foundation.layout.a_2.n(
                                boxScope.a(modifier, H0.b_2.U), 20f, 100f)
                        val bannerPolicy = b0.q_2.e(topStart, false)
                        val bannerHash = composer.P
                        val bannerLocals = composer.n()
                        val bannerNodeModifier = H0.a_2.c(bannerModifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setPolicy, bannerPolicy, composer)
                        v0.d_2.W(setLocals, bannerLocals, composer)
                        if (composer.O || composer.M() != bannerHash) {
                            ComposeHelpers.applyCompositeKeyHash(bannerHash, composer, bannerHash, setHash)
                        }
                        v0.d_2.W(setModifier, bannerNodeModifier, composer)
                        // The pill reuses edge (16) for its shape, adds 14 inner padding, and
                        // centers its icon, text and button vertically.
                        val pillModifier = androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.a_2.b(app.ui.S3_2.a(modifier, h0.e_2.b(edge)),
                                        O0.v_2.b(0.82f, O0.v_2.b), rectangle), 14f)
                        val centerVertically = H0.b_2.X
                        val pillPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                        val pillHash = composer.P
                        val pillLocals = composer.n()
                        val pillNodeModifier = H0.a_2.c(pillModifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setPolicy, pillPolicy, composer)
                        v0.d_2.W(setLocals, pillLocals, composer)
                        if (composer.O || composer.M() != pillHash) {
                            ComposeHelpers.applyCompositeKeyHash(pillHash, composer, pillHash, setHash)
                        }
                        v0.d_2.W(setModifier, pillNodeModifier, composer)
                        val statusIcon = p3.f3_2.c()
                        // error true selects the negative colour and false the positive one; each
                        // of the two calls passes its own group key.
                        val tint = if (error) ColorGroups.negativeColor(composer, -1423997598, composer, false)
                        else ColorGroups.positiveColor(composer, -1423996895, composer, false)
                        r0.l2_2.a(statusIcon, null, androidx.compose.foundation.layout.d_2.p(modifier, 18f), tint,
                                composer, 432, 0)
                        val gap = 8f
                        b0.b_2.b(androidx.compose.foundation.layout.d_2.t(modifier, gap), composer)
                        val messageStyle = p1.H_2.a(TextStyles.caption, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L,
                                null, 16777211)
                        val white = O0.v_2.d
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        // The message text takes weight 1 with fill false, so the optional lookup
                        // button follows it at the end of the pill.
                        r0.k5_2.b(messageText, LayoutWeightElement(1.0f, false), white, 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, messageStyle, composer, 384, 0, 65528)
                        // The lookup button appears only when resultState holds a member.
                        // ScanOpenAction is rebuilt when composer.g(member) reports a change, so
                        // the button stays bound to the member currently held.
                        val member = resultSource.value as AttendanceMemberSearchResult?
                        composer.W(-1423985116)
                        if (member != null) {
                            b0.b_2.b(androidx.compose.foundation.layout.d_2.t(modifier, gap), composer)
                            composer.W(1192964304)
                            val memberChanged = composer.g(member)
                            var open = composer.M()
                            if (memberChanged || open == emptySlot) {
                                open = ScanOpenAction(member, openState, 0)
                                composer.g0(open)
                            }
                            val onOpen = open as J6.a_2
                            composer.q(false)
                            r0.G2_2.k(onOpen, null, false, null, null, null, ScanComposables.lookupLabel, composer,
                                    805306368, 510)
                        }
                        // Closes the member group, the pill row and the banner box.
                        GroupHelpers.endGroups(composer, false, true, true)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            2 -> {
                val composer = o as v0.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-710752561)
                    // The task is compared on scope, repository, request id, kind, success
                    // message, doneState and onAction. A change in any of them, or an empty slot,
                    // rebuilds RerouteConfirmTask. Replacing only one of the other state holders
                    // keeps the old task.
                    val scopeChanged = composer.i(scope) or composer.i(payload as FinanceRepository)
                    val requestId = repository as String
                    val argsChanged = scopeChanged or composer.g(requestId) or composer.g(info as String) or
                            composer.g(detail as String)
                    val doneState = stampState
                    val anyChanged = argsChanged or composer.g(doneState) or composer.g(onAction)
                    var confirm = composer.M()
                    if (anyChanged || confirm == emptySlot) {
                        // The fields are reordered into the argument order of RerouteConfirmTask.
                        // ctx is the result holder, loadingState the confirm flag, errorState the
                        // saving flag, listState the reason, client the expanded flag, subject the
                        // failure text and extra the code holder. Under the variant 3 call these
                        // are the same objects the preview reads.
                        val resultState = ctx as v0.U_2
                        val confirmState = loadingState
                        val savingState = errorState
                        val financeRepository = payload as FinanceRepository
                        val requestKind = info as String
                        val successMessage = detail as String
                        val reasonState = listState
                        val expandedState = client as v0.U_2
                        val failureState = subject as v0.U_2
                        confirm = RerouteConfirmTask(onAction, financeRepository, scope, requestId, requestKind,
                                successMessage, confirmState, savingState, reasonState, expandedState, resultState,
                                doneState, extra, failureState)
                        composer.g0(confirm)
                    }
                    val onConfirm = confirm as J6.a_2
                    composer.q(false)
                    // The button shows RerouteComposables.confirmLabel, and a click runs the
                    // stored task.
                    r0.G2_2.k(onConfirm, null, false, null, null, null, RerouteComposables.confirmLabel, composer,
                            805306368, 510)
                }
                return unit
            }
            3 -> return renderReroutePreview(o, o1)
            else -> {
                val composer = o as v0.o_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The column uses the same layout as the preview: 14 padding and 8 spacing.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 14f)
                    val spacing = 8f
                    val columnPolicy = b0.w.a(b0.k_2.h(spacing), H0.b_2.Z, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != columnHash) {
                        ComposeHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    // stampState holds the reason text and loadingState its error text; both are
                    // handed to every task below.
                    val reasonState = stampState
                    val reason = reasonState.value as String
                    composer.W(-1430935985)
                    var reasonChange = composer.M()
                    val reasonErrorState = loadingState
                    if (reasonChange == emptySlot) {
                        // TextStateHandler(6, ...) receives the reason and error holders. It is
                        // built once for the slot and reused on later passes.
                        reasonChange = TextStateHandler(6, reasonState, reasonErrorState)
                        composer.g0(reasonChange)
                    }
                    val onReasonChange = reasonChange as J6.c_2
                    composer.q(false)
                    val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    // payload must be a ClaimDetailResponse. Its ClaimLabelContent(response, 1)
                    // becomes the label of the reason field.
                    val response = payload as ClaimDetailResponse
                    r0.u3_2.a(reason, onReasonChange, fullWidth, false, false, null,
                            D0.f_2.b(-127703583, ClaimLabelContent(response, 1), composer),
                            null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                            composer, 1573296, 0, 8388536)
                    // The error text under the field is drawn only while the reason error is
                    // non-null.
                    val reasonError = reasonErrorState.value as String?
                    composer.W(-1430928464)
                    if (reasonError != null) {
                        val errorStyle = TextStyles.caption
                        r0.k5_2.b(reasonError, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    val rowPolicy = b0.p0.b(b0.k_2.h(spacing), H0.b_2.W, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    val rowScope = b0.s0_2.a
                    val approveLabel = StringResourceIds2.translate("Approve", composer)
                    val approveModifier = rowScope.b(modifier, 1.0f, true)
                    val busyState = errorState
                    // busyState disables Approve, Reject and Return for changes alike while its
                    // value is true.
                    val approveEnabled = !(busyState.value as Boolean)
                    composer.W(295030397)
                    // The approve task is rebuilt when scope, repository, claimId or onDone
                    // change. It receives the busy, reason, note, client, ctx, extra and error
                    // holders, plus subject, which no other task here gets.
                    val scopeChanged = composer.i(scope)
                    val financeRepository = info as FinanceRepository
                    val repositoryChanged = scopeChanged or composer.i(financeRepository)
                    val claimId = detail as String
                    val idChanged = repositoryChanged or composer.g(claimId)
                    val onDone = onAction
                    val approveChanged = idChanged or composer.g(onDone)
                    var approve = composer.M()
                    val noteState = listState
                    val clientState = client as v0.U_2
                    val ctxState = ctx as v0.U_2
                    val extraState = extra
                    if (approveChanged || approve == emptySlot) {
                        val subjectState = subject as v0.U_2
                        approve = ClaimActionTask(onDone, financeRepository, scope, claimId, busyState, reasonState,
                                noteState, clientState, ctxState, extraState, subjectState, reasonErrorState)
                        composer.g0(approve)
                    }
                    val onApprove = approve as J6.a_2
                    composer.q(false)
                    ButtonComponents.Button(approveLabel, approveModifier, null, approveEnabled, null, onApprove,
                            composer, 0, 20)
                    composer.W(295031342)
                    // Reject appears only when response.can.reject is true. It shares the row with
                    // Approve and gets the same (1.0f, true) arguments, so the two buttons are
                    // sized alike.
                    if (response.can.reject) {
                        val rejectLabel = StringResourceIds2.translate("Reject", composer)
                        val rejectModifier = rowScope.b(modifier, 1.0f, true)
                        val destructive = ButtonStyle.Destructive
                        val rejectEnabled = !(busyState.value as Boolean)
                        composer.W(295034752)
                        val rejectChanged = composer.i(scope) or composer.i(financeRepository) or
                                composer.g(claimId) or composer.g(onDone)
                        var reject = composer.M()
                        if (rejectChanged || reject == emptySlot) {
                            // RejectClaimTask is rebuilt on the same four changes as approve, and
                            // receives every holder except subject.
                            reject = RejectClaimTask(scope, busyState, financeRepository, claimId, onDone,
                                    reasonState, noteState, clientState, ctxState, extraState, reasonErrorState)
                            composer.g0(reject)
                        }
                        val onReject = reject as J6.a_2
                        composer.q(false)
                        ButtonComponents.Button(rejectLabel, rejectModifier, destructive, rejectEnabled, null,
                                onReject, composer, 384, 16)
                    }
                    composer.q(false)
                    composer.q(true)
                    composer.W(-1430906663)
                    // Return for changes is drawn only when response.can.returnForChanges is true.
                    // It sits full width below the row, outside the Approve and Reject row.
                    if (response.can.returnForChanges) {
                        val returnLabel = StringResourceIds2.translate("Return for changes", composer)
                        val returnModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val secondary = ButtonStyle.Secondary
                        val returnEnabled = !(busyState.value as Boolean)
                        composer.W(-1430902509)
                        val returnText = repository as String
                        val returnChanged = composer.g(returnText) or composer.i(scope) or
                                composer.i(financeRepository) or composer.g(claimId) or composer.g(onDone)
                        var sendBack = composer.M()
                        // This task uses the ClaimActionTask constructor that takes repository's
                        // text first. It is rebuilt when that text, scope, repository, claimId or
                        // onDone change.
                        if (returnChanged || sendBack == emptySlot) {
                            sendBack = ClaimActionTask(returnText, scope, reasonState, reasonErrorState, busyState,
                                    financeRepository, claimId, onDone, noteState, clientState, ctxState, extraState)
                            composer.g0(sendBack)
                        }
                        val onReturn = sendBack as J6.a_2
                        composer.q(false)
                        ButtonComponents.Button(returnLabel, returnModifier, secondary, returnEnabled, null, onReturn,
                                composer, 432, 16)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
        }
    }
}
