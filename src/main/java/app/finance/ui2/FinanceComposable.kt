/*
 * Draws several pieces of the finance screens from one function object. A constructor records a
 * kind number and up to fourteen loosely typed values, and invoke later switches on that kind.
 * Depending on the kind it draws a delete, discard, revise or confirm button, a state-labelled
 * button, a claim attachment row, a recurring payment template card, the direct payment form, or
 * the petty cash fund entry form. Every drawing path reads its inputs back from the shared fields
 * with casts, so the constructor that set kind also decides which types the fields must hold.
 * Click handlers are action objects, and each is rebuilt only when its `invalid` flag is true or
 * the value read back is the `empty` marker.
 */
package app.finance.ui2

import android.content.Context
import app.common.ComposerOutlines
import app.common.EntryItemAction
import app.composer.ComposerGroups
import app.data.FinanceRepository
import app.data.PendingFile
import app.finance.ui3.AccountPickerContent
import app.finance.ui3.ChoiceAction
import app.finance.ui3.ClaimComposables
import app.finance.ui3.FieldSetter
import app.finance.ui3.FilePickedHandler
import app.finance.ui3.FundEntryComposables
import app.finance.ui3.ListRemoveAction
import app.finance.ui3.PaymentComposables
import app.finance.ui3.ReportComposables
import app.finance.ui3.StateValues
import app.finance.ui3.TemplateDialogAction
import app.finance.ui3.TemplateStatusAction
import app.finance.ui3.TextStateSetter
import app.finance.ui3.TransferFieldLabels
import app.finance.ui4.AttachmentPreview
import app.finance.ui4.CurrencyFormat
import app.finance.viewmodel.PettyCashViewModel
import app.groups.GroupOutlines
import app.session.SessionState
import app.ui.components.ButtonStyles
import app.ui.components.PrimaryButtons
import app.ui.components.Translations
import app.ui.files.FilePicker
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.DirectPaymentDetail
import com.melvaza.churchos.finance.model.FinanceReportRules
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.PettyCashFundReceipt
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate
import app.finance.ui4.R7_2

/**
 * Composable content for several finance screens; [kind] selects which content is drawn.
 */
class FinanceComposable : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke. The typed constructors set it to 1, 2, 4, 5, 6, 7 or 8, and
     * only the last, general constructor can produce 0 or 3. Kinds 4 and 5 are handed to
     * templateRow and directPaymentForm, and 8, like any other number outside 0 to 7, falls to the
     * fund entry form in the else branch.
     */
    val kind: Int
    /**
     * subject, dependency and target are untyped slots whose meaning changes with kind. Examples
     * are the scope in kinds 1, 2, 4, 5 and 7, the worker in kind 6 and the fund entry in kind 8.
     * Each branch casts them back, so a value of the wrong type fails with a ClassCastException
     * only when that branch is drawn.
     */
    val subject: Any?
    val dependency: Any?
    val target: Any?
    val firstState: v0.U_2
    /**
     * The five *State fields are passed through unchanged to the actions, and each branch reads
     * them for its own purpose. In kind 5, firstState is the account list, secondState the picker
     * selection and third to fifth the reference, date and note text. In kind 8 they hold the
     * description, amount, type, reference and note.
     */
    val secondState: v0.U_2
    val thirdState: v0.U_2
    val fourthState: v0.U_2
    val fifthState: v0.U_2
    /**
     * sixth to tenth are extra untyped slots. Kind 5 keeps a v0.Y_2 account index in sixth, kind 4
     * keeps the change callback in sixth and string ids in seventh to ninth, and kind 8 keeps the
     * pending file list in seventh and the editing, reason and saving states in eighth to tenth.
     */
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?
    val ninth: Any?
    val tenth: Any?

    constructor(
        draft: FinanceDraft,
        session: SessionState,
        scope: Z6.d_2,
        first: v0.U_2,
        second: v0.U_2,
        third: v0.U_2,
        fourth: v0.U_2,
        fifth: v0.U_2,
        sixth: v0.U_2,
        seventh: v0.U_2,
        eighth: v0.U_2,
        tenth: v0.U_2,
        ninth: v0.Y_2,
    ) {
        // Kind 1 draws the discard button. The draft goes to target, the session to dependency and
        // the scope to subject. Note that the `ninth` parameter is the v0.Y_2 value and `tenth` a
        // v0.U_2, and both reach the discard action in that crossed order.
        kind = 1
        subject = scope
        dependency = session
        target = draft
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
    }

    /**
     * Kind 7 draws the confirm button. The claim id is stored in seventh and the completion
     * callback in dependency. firstState drives the busy check and secondState holds the amount
     * text that decides whether the button is enabled.
     */
    constructor(
        onDone: () -> Unit,
        repository: FinanceRepository,
        scope: Z6.d_2,
        claimId: String,
        first: v0.U_2,
        second: v0.U_2,
        third: v0.U_2,
        fourth: v0.U_2,
        fifth: v0.U_2,
        sixth: v0.U_2,
        eighth: v0.U_2,
        ninth: v0.U_2,
        tenth: v0.U_2,
    ) {
        kind = 7
        subject = scope
        target = repository
        seventh = claimId
        dependency = onDone
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        this.sixth = sixth
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
    }

    /**
     * Kind 5 draws the direct payment form. It has the same slots as kind 7, except that sixth is
     * the v0.Y_2 account index shared by the account picker and the pay action, and seventh is the
     * claim id.
     */
    constructor(
        onDone: () -> Unit,
        repository: FinanceRepository,
        scope: Z6.d_2,
        claimId: String,
        first: v0.U_2,
        second: v0.U_2,
        third: v0.U_2,
        fourth: v0.U_2,
        fifth: v0.U_2,
        eighth: v0.U_2,
        ninth: v0.U_2,
        tenth: v0.U_2,
        sixth: v0.Y_2,
    ) {
        kind = 5
        subject = scope
        target = repository
        seventh = claimId
        dependency = onDone
        firstState = first
        this.sixth = sixth
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
    }

    /**
     * Kind 6 draws the revise button. The reason text is fixed at construction in seventh, the
     * worker goes to subject, the change callback to target and the repository to dependency.
     * Because the reason is a plain String, a new instance is needed for the enabled check to see
     * edited text.
     */
    constructor(
        onChange: Function1<*, *>,
        repository: FinanceRepository,
        worker: U6.w,
        reason: String,
        eighth: String,
        first: v0.U_2,
        second: v0.U_2,
        third: v0.U_2,
        fourth: v0.U_2,
        fifth: v0.U_2,
        sixth: v0.U_2,
        ninth: v0.U_2,
        tenth: v0.U_2,
    ) {
        kind = 6
        seventh = reason
        firstState = first
        secondState = second
        thirdState = third
        subject = worker
        target = onChange
        this.eighth = eighth
        dependency = repository
        fourthState = fourth
        fifthState = fifth
        this.sixth = sixth
        this.ninth = ninth
        this.tenth = tenth
    }

    /**
     * Kind 2 draws a button whose label is read from secondState. Here target holds a state value
     * rather than a domain object, and the two ids in seventh and eighth take part in the rebuild
     * check of its action.
     */
    constructor(
        session: SessionState,
        scope: Z6.d_2,
        seventh: String,
        eighth: String,
        first: v0.U_2,
        second: v0.U_2,
        third: v0.U_2,
        fourth: v0.U_2,
        fifth: v0.U_2,
        targetState: v0.U_2,
        sixth: v0.U_2,
        ninth: v0.U_2,
        tenth: v0.U_2,
    ) {
        kind = 2
        subject = scope
        dependency = session
        this.seventh = seventh
        this.eighth = eighth
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        target = targetState
        this.sixth = sixth
        this.ninth = ninth
        this.tenth = tenth
    }

    /**
     * Kind 8 draws the petty cash fund entry form. A null entry means a new entry: no receipt rows
     * and no reason section are drawn, and the file picker is always offered.
     */
    constructor(
        entry: PettyCashFundEntry?,
        viewModel: PettyCashViewModel,
        onDone: () -> Unit,
        first: v0.U_2,
        second: v0.U_2,
        third: v0.U_2,
        fourth: v0.U_2,
        fifth: v0.U_2,
        sixth: v0.U_2,
        seventh: v0.U_2,
        eighth: v0.U_2,
        ninth: v0.U_2,
        tenth: v0.U_2,
    ) {
        kind = 8
        subject = entry
        target = viewModel
        dependency = onDone
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
    }

    /**
     * Kind 4 draws a recurring payment template card. seventh and eighth hold the org and user ids
     * that only the run-now action receives, while ninth holds the actor id shared by the run,
     * pause and resume actions.
     */
    constructor(
        template: RecurringPaymentTemplate,
        scope: Z6.d_2,
        repository: FinanceRepository,
        seventh: String,
        eighth: String,
        ninth: String,
        onChange: Function1<*, *>,
        first: v0.U_2,
        second: v0.U_2,
        third: v0.U_2,
        fourth: v0.U_2,
        fifth: v0.U_2,
        tenth: v0.U_2,
    ) {
        kind = 4
        target = template
        subject = scope
        dependency = repository
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        sixth = onChange
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        this.tenth = tenth
    }

    /**
     * The general constructor stores everything as given and is the only way to reach kinds 0 and
     * 3. No type is checked here. Kind 0, for example, later casts sixth to Context and tenth to
     * F0.A_2, and kind 3 casts dependency to DirectPaymentDetail and ninth to a callback.
     */
    constructor(
        subject: Any?,
        target: Any?,
        dependency: Any?,
        sixth: Any?,
        seventh: String,
        eighth: String,
        ninth: Any?,
        first: v0.U_2,
        second: v0.U_2,
        third: v0.U_2,
        fourth: v0.U_2,
        fifth: v0.U_2,
        tenth: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.subject = subject
        this.target = target
        this.dependency = dependency
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        this.tenth = tenth
    }

    /**
     * Builds the template card as a padded column. It holds a header row with the name and status,
     * then the purpose and a one-line summary, then a row of action buttons chosen by status.
     * Every button is disabled while firstState holds true.
     */
    private fun templateRow(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as v0.o_2
        // When the low two bits of `changed` equal 2 and composer.D() returns true, only
        // composer.Q() runs and nothing is drawn. For example, changed = 6 gives 6 and 3 = 2, so
        // the skip depends on D(). The same gate opens every branch of invoke.
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = H0.n_2.N
            val padded = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            // The column spaces its children 6f apart. The sequence that follows reads composer.P
            // and composer.n() before a0 and must keep that order, because the values read are the
            // ones applied after the node is opened.
            val columnPolicy = b0.w.a(b0.k_2.h(6f), H0.b_2.Z, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = H0.a_2.c(padded, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = g1.j_2.f
            v0.d_2.W(setPolicy, columnPolicy, composer)
            val setLocals = g1.j_2.e
            v0.d_2.W(setLocals, columnLocals, composer)
            val setHash = g1.j_2.g
            // The hash is applied again only when composer.O is true or composer.M() differs from
            // the value captured before the node was opened. The header and action rows repeat
            // this check with their own hashes.
            if (composer.O || composer.M() != columnHash) {
                ComposerOutlines.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)
            val arrangement = b0.k_2.a
            val centerVertically = H0.b_2.W
            val headerPolicy = b0.p0.b(arrangement, centerVertically, composer, 0)
            val headerHash = composer.P
            val headerLocals = composer.n()
            val headerModifier = H0.a_2.c(modifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setPolicy, headerPolicy, composer)
            v0.d_2.W(setLocals, headerLocals, composer)
            if (composer.O || composer.M() != headerHash) {
                ComposerOutlines.updateCompositeKeyHash(headerHash, composer, headerHash, setHash)
            }
            v0.d_2.W(setModifier, headerModifier, composer)
            // target must hold a RecurringPaymentTemplate in kind 4. Every text and button
            // condition below reads status from this object, so a change to the status only shows
            // once a new instance or a recomposition supplies the new template.
            val template = target as RecurringPaymentTemplate
            val name = template.name
            val titleStyle = p1.H_2.a(TextStyles.title, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
            val titleColor = ColorTokens.textPrimary(composer)
            r0.k5_2.b(name, b0.s0_2.a.b(modifier, 1.0f, true), titleColor, 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
            val status = template.status
            // Three ids are chosen for the label: "active" picks the first, "paused" the second,
            // and anything else, including "ended" or an unknown value, the third.
            val statusLabel = R7_2.b(if (status == "active") 2131690130
                    else if (status == "paused") 2131690149 else 2131690138, composer)
            val smallStyle = TextStyles.small
            val statusStyle = p1.H_2.a(smallStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
            val statusForColor = template.status
            // The color uses a different split from the label. "active" and "ended" get their own
            // colors, and everything else, such as "paused", falls to
            // ComposerOutlines.otherStatusColor. A paused template therefore shares its color with
            // unknown statuses.
            r0.k5_2.b(statusLabel, null,
                    if (statusForColor == "active") GroupOutlines.activeStatusColor(composer, -177964340, composer, false)
                    else if (statusForColor == "ended") GroupOutlines.endedStatusColor(composer, -177963443, composer, false)
                    else ComposerOutlines.otherStatusColor(composer, -177962612, composer, false),
                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530)
            composer.q(true)
            val purpose = template.purpose
            val bodyStyle = TextStyles.body
            r0.k5_2.b(purpose, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, bodyStyle, composer, 0, 0, 65530)
            composer.W(-349455119)
            // A fixed amount is shown as a MYR currency value only when amountSource is "fixed"
            // and amount is non-null. A fixed source with a null amount falls through to the label
            // branch. There "hq_share" picks one id and every other source picks the other.
            val amountText = if (template.amountSource == "fixed" && template.amount != null)
                CurrencyFormat.format(template.amount!!.toDouble(), "MYR")
            else
                R7_2.b(if (template.amountSource == "hq_share") 2131690143 else 2131690153, composer)
            composer.q(false)
            val budgetCode = template.budgetCode
            // The label is joined to the day with a single space. A dayOfMonth of 15, for example,
            // yields the label followed by " 15".
            val dayText = R7_2.b(2131690135, composer) + " " + template.dayOfMonth
            val lastGeneratedMonth = template.lastGeneratedMonth
            composer.W(-349443114)
            val lastGeneratedText = if (lastGeneratedMonth == null) null
                else R7_2.c(2131690144, arrayOf<Any>(lastGeneratedMonth), composer)
            composer.q(false)
            r0.k5_2.b(w6.n_2.M(w6.m_2.D(arrayOf(budgetCode, amountText, dayText, lastGeneratedText)), " \u00b7 ", null,
                    null, null, 62), null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, smallStyle, composer, 0, 0, 65530)
            val scrollModifier = app.finance.ui4.N4_2.b(modifier, app.finance.ui4.N4_2.c(composer))
            val actionsPolicy = b0.p0.b(b0.k_2.h(4f), centerVertically, composer, 6)
            val actionsHash = composer.P
            val actionsLocals = composer.n()
            val actionsModifier = H0.a_2.c(scrollModifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setPolicy, actionsPolicy, composer)
            v0.d_2.W(setLocals, actionsLocals, composer)
            if (composer.O || composer.M() != actionsHash) {
                ComposerOutlines.updateCompositeKeyHash(actionsHash, composer, actionsHash, setHash)
            }
            v0.d_2.W(setModifier, actionsModifier, composer)
            composer.W(-177934959)
            // Buttons by status: an active template shows run-now, edit, pause and end; a paused
            // one shows edit, resume and end; an ended one shows none. Any other status shows only
            // edit and end.
            val isActive = template.status == "active"
            val empty = v0.l_2.a
            val scope = subject as Z6.d_2
            val noteState = thirdState
            val dialogState = fourthState
            val repository = dependency as FinanceRepository
            // ninth is cast to String here, ahead of any status check, so kind 4 needs it set even
            // when no button that uses it is drawn.
            val actorId = ninth as String
            val busy = firstState
            if (isActive) {
                val colors = ButtonStyles.textColors(composer)
                val enabled = !(busy.value as Boolean)
                composer.W(-177932610)
                // `invalid` ORs a check over every value RunTemplateAction captures from the
                // fields, namely the scope, repository, template, the three ids and the callback.
                // Any value added to the action has to be added here too, or the stored action
                // keeps the old one.
                val scopeChanged = composer.i(scope) or composer.i(repository) or composer.g(template)
                val orgId = seventh as String
                val orgChanged = scopeChanged or composer.g(orgId)
                val userId = eighth as String
                val userChanged = orgChanged or composer.g(userId) or composer.g(actorId)
                val onChange = sixth as Function1<*, *>
                val invalid = userChanged or composer.g(onChange)
                var action = composer.M()
                if (invalid || action === empty) {
                    // The run action receives the busy state, so it can block the other buttons.
                    // It also gets secondState, the note state and the dialog state, which are
                    // shared with the pause and resume actions.
                    action = RunTemplateAction(scope, busy, repository, template, orgId, userId, onChange, actorId,
                            secondState, noteState, dialogState)
                    composer.g0(action)
                }
                val onClick = action as () -> Unit
                composer.q(false)
                r0.G2_2.k(onClick, null, enabled, null, colors, null, ClaimComposables.runNowLabel, composer,
                        805306368, 490)
            }
            composer.q(false)
            composer.W(-177910818)
            // Edit is offered for every status except "ended". Its action captures only the
            // template and fifthState, so its rebuild check compares the template alone.
            if (template.status != "ended") {
                val colors = ButtonStyles.textColors(composer)
                val enabled = !(busy.value as Boolean)
                composer.W(-177908492)
                val invalid = composer.g(template)
                var action = composer.M()
                if (invalid || action === empty) {
                    // The trailing 0 marks this dialog action as the edit variant. The end button
                    // builds the same type with tenth as its state and 1, so the two dialogs are
                    // driven by separate states.
                    action = TemplateDialogAction(template, fifthState, 0)
                    composer.g0(action)
                }
                val onClick = action as () -> Unit
                composer.q(false)
                r0.G2_2.k(onClick, null, enabled, null, colors, null, ClaimComposables.editLabel, composer,
                        805306368, 490)
            }
            composer.q(false)
            composer.W(-177905067)
            // The pause action passes 0 as its last argument, and resume, below, passes 1 with the
            // same repository, template, scope, busy, dialog, actor and note inputs. The argument
            // is the only difference between the two actions.
            if (template.status == "active") {
                val colors = ButtonStyles.textColors(composer)
                val enabled = !(busy.value as Boolean)
                composer.W(-177902715)
                val invalid = composer.i(scope) or composer.i(repository) or composer.g(actorId) or
                        composer.g(template)
                var action = composer.M()
                if (invalid || action === empty) {
                    val statusAction = TemplateStatusAction(repository, template, scope, busy, dialogState, actorId,
                            noteState, 0)
                    composer.g0(statusAction)
                    action = statusAction
                }
                val onClick = action as () -> Unit
                composer.q(false)
                r0.G2_2.k(onClick, null, enabled, null, colors, null, ClaimComposables.pauseLabel, composer,
                        805306368, 490)
            }
            composer.q(false)
            composer.W(-177897609)
            // Resume is drawn only for "paused", so pause and resume are never both visible. An
            // unknown status shows neither.
            if (template.status == "paused") {
                val colors = ButtonStyles.textColors(composer)
                val enabled = !(busy.value as Boolean)
                composer.W(-177895258)
                val invalid = composer.i(scope) or composer.i(repository) or composer.g(actorId) or
                        composer.g(template)
                var action = composer.M()
                if (invalid || action === empty) {
                    val statusAction = TemplateStatusAction(repository, template, scope, busy, dialogState, actorId,
                            noteState, 1)
                    composer.g0(statusAction)
                    action = statusAction
                }
                val onClick = action as () -> Unit
                composer.q(false)
                r0.G2_2.k(onClick, null, enabled, null, colors, null, ClaimComposables.resumeLabel, composer,
                        805306368, 490)
            }
            composer.q(false)
            composer.W(-177890114)
            if (template.status != "ended") {
                val colors = ButtonStyles.textColors(composer)
                val enabled = !(busy.value as Boolean)
                composer.W(-177887817)
                val invalid = composer.g(template)
                var action = composer.M()
                if (invalid || action === empty) {
                    // tenth is cast to v0.U_2 only inside this branch, so an ended template never
                    // evaluates the cast.
                    action = TemplateDialogAction(template, tenth as v0.U_2, 1)
                    composer.g0(action)
                }
                val onClick = action as () -> Unit
                composer.q(false)
                r0.G2_2.k(onClick, null, enabled, null, colors, null, ClaimComposables.endLabel, composer,
                        805306368, 490)
            }
            // The remaining group ends for the actions row, the outer column and the
            // status-conditioned group are handed to ComposerGroups.endGroups in one call, with
            // false followed by true and true.
            ComposerGroups.endGroups(composer, false, true, true)
        }
        return Unit
    }

    /**
     * Builds the direct payment form. It shows a heading, a notice that the transfer is done by
     * the user, an account picker, reference, date and note fields, and a primary pay button. The
     * button is enabled only when at least one account exists and no payment is running.
     */
    private fun directPaymentForm(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as v0.o_2
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = H0.n_2.N
            val padded = androidx.compose.foundation.layout.a_2.m(modifier, 14f)
            val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = H0.a_2.c(padded, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, columnLocals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != columnHash) {
                ComposerOutlines.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            r0.k5_2.b(R7_2.b(2131694293, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, TextStyles.heading, composer, 0, 0, 65534)
            // The English sentence is the key handed to Translations.translate, so changing its
            // wording also changes the key that is looked up.
            val notice = Translations.translate(
                    "Complete this transfer yourself via your bank or online banking \u2014 MelvaZa does not send payments automatically.",
                    composer)
            val smallStyle = TextStyles.small
            r0.k5_2.b(notice, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, smallStyle, composer, 0, 0, 65530)
            r0.k5_2.b(Translations.translate("Pay from account", composer), null, ColorTokens.textSecondary(composer),
                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65530)
            composer.W(-1430866383)
            // The picker action is checked only against `empty`, never against changed inputs. It
            // is built once, with the account list and index present on the first run, and later
            // instances passing different states keep using it.
            var pickAccount = composer.M()
            val empty = v0.l_2.a
            val accounts = firstState
            val accountIndex = sixth as v0.Y_2
            if (pickAccount === empty) {
                pickAccount = AccountPickerAction(accounts, accountIndex, 2)
                composer.g0(pickAccount)
            }
            val onPickAccount = pickAccount as () -> Unit
            composer.q(false)
            val selectionState = secondState
            // The picker button fills the width, and its content comes from AccountPickerContent.
            // That content receives the same account list and index as the action together with
            // the selection state, so the displayed selection and the picked index stay in step.
            r0.G2_2.i(onPickAccount, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null,
                    null, null,
                    D0.f_2.b(84417549, AccountPickerContent(2, accounts, selectionState, accountIndex), composer),
                    composer, 805306422, 508)
            val referenceState = thirdState
            // The reference, date and note fields share one pattern: a FieldSetter built only once
            // with its own code (22, 23 or 24) writes the typed text back into the matching state.
            val reference = referenceState.value as String
            composer.W(-1430857124)
            var onReference = composer.M()
            if (onReference === empty) {
                onReference = FieldSetter(22, referenceState)
                composer.g0(onReference)
            }
            val referenceSetter = onReference as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(reference, referenceSetter, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false,
                    false, null, TransferFieldLabels.referenceLabel, null, null, null, null, null, null, false, null,
                    null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536)
            val dateState = fourthState
            val date = dateState.value as String
            composer.W(-1430852187)
            var onDate = composer.M()
            if (onDate === empty) {
                onDate = FieldSetter(23, dateState)
                composer.g0(onDate)
            }
            val dateSetter = onDate as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(date, dateSetter, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, false, null,
                    TransferFieldLabels.dateLabel, null, null, null, null, null, null, false, null, null, null, false,
                    0, 0, null, null, composer, 1573296, 0, 8388536)
            val noteState = fifthState
            val note = noteState.value as String
            composer.W(-1430847588)
            var onNote = composer.M()
            if (onNote === empty) {
                onNote = FieldSetter(24, noteState)
                composer.g0(onNote)
            }
            val noteSetter = onNote as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(note, noteSetter, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, false, null,
                    TransferFieldLabels.noteLabel, null, null, null, null, null, null, false, null, null, null, false,
                    0, 0, null, null, composer, 1573296, 0, 8388536)
            val payingState = eighth as v0.U_2
            val labelKey: Int
            val labelText: String
            if (payingState.value as Boolean) {
                labelKey = -1430843546
                labelText = "Paying\u2026"
            } else {
                labelKey = -1430842520
                labelText = "Pay claim"
            }
            val payLabel = ComposerOutlines.translateInGroup(composer, labelKey, labelText, composer, false)
            val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            // Both conditions must hold. An empty account list keeps the button disabled even when
            // not paying, and a list of two accounts with paying true also keeps it disabled.
            val enabled = !(accounts.value as List<*>).isEmpty() && !(payingState.value as Boolean)
            composer.W(-1430839116)
            val scope = subject as Z6.d_2
            val scopeChanged = composer.i(scope)
            val repository = target as FinanceRepository
            val repositoryChanged = scopeChanged or composer.i(repository)
            val claimId = seventh as String
            val claimChanged = repositoryChanged or composer.g(claimId)
            val onPaid = dependency as () -> Unit
            val invalid = claimChanged or composer.g(onPaid)
            var payAction = composer.M()
            // The pay action captures the paying state, the accounts, all three text states,
            // ninth, tenth, the selection and the account index. Only the scope, repository, claim
            // id and callback appear in `invalid`, so replacing just a state value keeps the
            // stored action.
            if (invalid || payAction === empty) {
                val action = FinanceAction(onPaid, repository, scope, claimId, payingState, accounts, referenceState,
                        dateState, noteState, ninth as v0.U_2, tenth as v0.U_2, selectionState, accountIndex)
                composer.g0(action)
                payAction = action
            }
            val onPay = payAction as () -> Unit
            composer.q(false)
            // composer.q(true) follows the button, matching the column opened at the top of the
            // form.
            PrimaryButtons.primaryButton(payLabel, fullWidth, null, enabled, null, onPay, composer, 48, 20)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Dispatches on kind. Each branch repeats the `changed` skip gate described in templateRow,
     * and every branch returns Unit. `modifier` and `empty` are read once here and shared by the
     * inline branches.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        val modifier = H0.n_2.N
        val empty = v0.l_2.a
        when (kind) {
            // Kind 0 draws a button with the danger and onDanger colors. Its action needs the
            // scope, form, session, a Context from sixth, the three ids and tenth cast to F0.A_2.
            0 -> {
                val composer = composerObject as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(451855940)
                    val scope = subject as Z6.d_2
                    val scopeChanged = composer.i(scope)
                    val form = target as FinanceFormState
                    // All seven captured non-state inputs are checked, so a new form, session,
                    // context or any of the three ids replaces the action. The states themselves
                    // are not part of the check.
                    val invalid = scopeChanged or composer.i(form) or composer.i(dependency as SessionState) or
                            composer.i(sixth as Context) or composer.g(seventh as String) or
                            composer.g(eighth as String) or composer.g(ninth as String)
                    var action = composer.M()
                    if (invalid || action === empty) {
                        val session = dependency as SessionState
                        val context = sixth as Context
                        action = FinanceAction(scope, firstState, form, session, context, seventh as String,
                                ninth as String, secondState, thirdState, fourthState, eighth as String, fifthState,
                                tenth as F0.A_2)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    r0.G2_2.b(onClick, null, false, null,
                            ButtonStyles.colors(ColorTokens.danger(composer), ColorTokens.onDanger(composer), 0L, 0L,
                                    composer, 12),
                            null, null, null, ReportDialogLabels.deleteLabel, composer, 805306368, 494)
                }
                return Unit
            }
            // Kind 1 draws the discard button with the danger color. Only the scope, session and
            // draft take part in the rebuild check, even though the action captures nine further
            // state values.
            1 -> {
                val composer = composerObject as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(1319531743)
                    val scope = subject as Z6.d_2
                    val scopeChanged = composer.i(scope) or composer.i(dependency as SessionState)
                    val draft = target as FinanceDraft
                    val invalid = scopeChanged or composer.g(draft)
                    var action = composer.M()
                    if (invalid || action === empty) {
                        val session = dependency as SessionState
                        // The action captures all five named states plus sixth, seventh, eighth
                        // and tenth as v0.U_2 values, and ninth as v0.Y_2. This matches the
                        // parameter order of the kind 1 constructor.
                        action = FinanceAction(draft, session, scope, firstState, secondState, thirdState,
                                fourthState, fifthState, sixth as v0.U_2, seventh as v0.U_2, eighth as v0.U_2,
                                tenth as v0.U_2, ninth as v0.Y_2)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    r0.G2_2.b(onClick, null, false, null,
                            ButtonStyles.colors(ColorTokens.danger(composer), 0L, 0L, 0L, composer, 14), null, null,
                            null, DraftDialogLabels.discardLabel, composer, 805306368, 494)
                }
                return Unit
            }
            // Kind 2 draws a button whose content is built from StateLabelContent reading
            // secondState. The label therefore follows that state's value while the action stays
            // the same.
            2 -> {
                val composer = composerObject as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-546236358)
                    val scope = subject as Z6.d_2
                    val scopeChanged = composer.i(scope) or composer.i(dependency as SessionState)
                    val firstId = seventh as String
                    val invalid = scopeChanged or composer.g(firstId) or composer.g(eighth as String)
                    var action = composer.M()
                    val labelState = secondState
                    if (invalid || action === empty) {
                        val session = dependency as SessionState
                        val secondId = eighth as String
                        action = FinanceAction(session, scope, firstId, secondId, firstState, labelState,
                                thirdState, fourthState, fifthState, target as v0.U_2, sixth as v0.U_2,
                                ninth as v0.U_2, tenth as v0.U_2)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    // The label content is created under its own key from the same labelState the
                    // action receives, so the action can change what the button shows.
                    r0.G2_2.k(onClick, null, false, null, null, null,
                            D0.f_2.b(938674320, StateLabelContent(8, labelState), composer), composer, 805306368,
                            510)
                }
                return Unit
            }
            // Kind 3 draws one claim attachment as a padded column: a kind label, the preview from
            // AttachmentPreview.show, and an optional remove button.
            3 -> {
                val composer = composerObject as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.n(modifier, 14f, 8f)
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(padded, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, columnLocals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != columnHash) {
                        ComposerOutlines.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    val attachment = subject as ClaimAttachment
                    val attachmentKind = attachment.kind
                    composer.W(-1780944152)
                    // "bill" and "bank_slip" each pick their own id, and any other attachment kind
                    // picks the third.
                    val kindLabel = R7_2.b(if (attachmentKind == "bill") 2131690077
                            else if (attachmentKind == "bank_slip") 2131690076 else 2131690117, composer)
                    composer.q(false)
                    val labelStyle = p1.H_2.a(TextStyles.small, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null,
                            16777211)
                    r0.k5_2.b(kindLabel, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                    val repository = target as FinanceRepository
                    AttachmentPreview.show(repository, attachment, null, null, composer, 0, 12)
                    composer.W(1123509189)
                    // The remove button appears only when the DirectPaymentDetail in dependency
                    // allows removing attachments. Otherwise only the label and preview are drawn.
                    if ((dependency as DirectPaymentDetail).can.removeAttachment) {
                        val colors = ButtonStyles.textColors(composer)
                        val busy = firstState
                        // StateValues.isSet on the busy state disables the button, for example
                        // while a removal is running.
                        val enabled = !StateValues.isSet(busy)
                        composer.W(1123511520)
                        val worker = sixth as U6.w
                        val workerChanged = composer.i(worker) or composer.i(repository)
                        val firstId = seventh as String
                        val firstChanged = workerChanged or composer.g(firstId)
                        val secondId = eighth as String
                        val secondChanged = firstChanged or composer.g(secondId)
                        // ninth must be a callback in kind 3. It goes to the remove action
                        // together with both ids, and it is part of the rebuild check along with
                        // the attachment itself.
                        val onRemoved = ninth as () -> Unit
                        val invalid = secondChanged or composer.g(onRemoved) or composer.g(attachment)
                        var action = composer.M()
                        if (invalid || action === empty) {
                            action = RemoveAttachmentAction(repository, firstId, attachment, worker, busy,
                                    secondState, thirdState, onRemoved, secondId, fourthState, fifthState,
                                    tenth as v0.U_2)
                            composer.g0(action)
                        }
                        val onClick = action as () -> Unit
                        composer.q(false)
                        r0.G2_2.k(onClick, null, enabled, null, colors, null, ClaimComposables.removeLabel, composer,
                                805306368, 490)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return Unit
            }
            // Kinds 4 and 5 delegate to their own methods, passing the composer and `changed`
            // unchanged, so the skip gate runs inside those methods.
            4 -> return templateRow(composerObject, changed)
            5 -> return directPaymentForm(composerObject, changed)
            // Kind 6 draws the revise button. The enabled flag is computed from the reason string
            // stored at construction, not from a state, so it is only checked again for a new
            // instance.
            6 -> {
                val composer = composerObject as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonStyles.textColors(composer)
                    val reason = seventh as String
                    // FinanceReportRules.revisionReasonIsValid decides whether the button is
                    // enabled. An invalid reason disables it but the action is still built.
                    val revisionReasonIsValid = FinanceReportRules.revisionReasonIsValid(reason)
                    composer.W(-1853812939)
                    // Every captured field takes part in the rebuild check, the five states and
                    // sixth included, except ninth and tenth, which the action also captures.
                    val statesChanged = composer.g(firstState) or composer.g(secondState)
                    val inputsChanged = composer.g(thirdState) or statesChanged or composer.i(subject as U6.w) or
                            composer.g(target as Function1<*, *>) or composer.g(eighth as String) or
                            composer.i(dependency as FinanceRepository)
                    val fourthChanged = inputsChanged or composer.g(fourthState)
                    val invalid = composer.g(fifthState) or fourthChanged or composer.g(sixth as v0.U_2) or
                            composer.g(reason)
                    var action = composer.M()
                    if (invalid || action === empty) {
                        val onChange = target as Function1<*, *>
                        val repository = dependency as FinanceRepository
                        val secondId = eighth as String
                        val worker = subject as U6.w
                        action = FinanceAction(onChange, repository, worker, secondId, reason, ninth as v0.U_2,
                                tenth as v0.U_2, firstState, secondState, thirdState, fourthState, fifthState,
                                sixth as v0.U_2)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onClick, null, revisionReasonIsValid, null, colors, null, ReportComposables.reviseLabel,
                            composer, 805306368, 490)
                }
                return Unit
            }
            // Kind 7 draws the confirm button. It is enabled only when firstState is false and the
            // amount check passes.
            7 -> {
                val composer = composerObject as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonStyles.textColors(composer)
                    val enabled: Boolean
                    if (!(firstState.value as Boolean)) {
                        // Only a positive amount can be confirmed.
                        val amount = R6.w.e(secondState.value as String)
                        // A null result counts as 0.0. So a result of 12.5 enables the button,
                        // while 0.0, a negative value or null keeps it disabled.
                        enabled = (amount ?: 0.0) > 0.0
                    } else {
                        enabled = false
                    }
                    composer.W(328352960)
                    // Only the scope, repository, claim id and callback are checked. The nine
                    // states captured by the action never cause it to be rebuilt.
                    val scope = subject as Z6.d_2
                    val invalid = composer.i(scope) or composer.i(target as FinanceRepository) or
                            composer.g(seventh as String) or composer.g(dependency as () -> Unit)
                    var action = composer.M()
                    if (invalid || action === empty) {
                        val repository = target as FinanceRepository
                        val claimId = seventh as String
                        val onDone = dependency as () -> Unit
                        action = FinanceAction(onDone, repository, scope, claimId, firstState, thirdState,
                                secondState, fourthState, fifthState, sixth as v0.U_2, eighth as v0.U_2,
                                ninth as v0.U_2, tenth as v0.U_2)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onClick, null, enabled, null, colors, null, PaymentComposables.confirmLabel, composer,
                            805306368, 490)
                }
                return Unit
            }
            else -> {
                // Kind 8, and any unknown kind, draws the fund entry form. The column holds the
                // description and amount fields, an income or expense choice row, reference and
                // note fields, the receipt header, the existing receipts, the pending files, the
                // file picker, an error line and the reason section.
                val composer = composerObject as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val spacing = 8f
                    val columnPolicy = b0.w.a(b0.k_2.h(spacing), H0.b_2.Z, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != columnHash) {
                        ComposerOutlines.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val descriptionState = firstState
                    val description = descriptionState.value as String
                    val descriptionWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-579044315)
                    var onDescription = composer.M()
                    if (onDescription === empty) {
                        onDescription = TextStateSetter(6, descriptionState)
                        composer.g0(onDescription)
                    }
                    val descriptionSetter = onDescription as (String) -> Unit
                    composer.q(false)
                    // Each text field's setter is built only once, checked against `empty`, and
                    // bound to its state with a distinct TextStateSetter code. A later instance
                    // with a different state keeps writing to the first one.
                    r0.u3_2.a(description, descriptionSetter, descriptionWidth, false, false, null,
                            FundEntryComposables.descriptionLabel, null, null, null, null, null, null, false, null,
                            null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                    val amountState = secondState
                    val amount = amountState.value as String
                    val amountWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-579038836)
                    var onAmount = composer.M()
                    if (onAmount === empty) {
                        onAmount = TextStateSetter(9, amountState)
                        composer.g0(onAmount)
                    }
                    val amountSetter = onAmount as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(amount, amountSetter, amountWidth, false, false, null, FundEntryComposables.amountLabel,
                            FundEntryComposables.amountPlaceholder, null, null, null, null, null, false, null, null,
                            null, false, 0, 0, null, null, composer, 14156208, 0, 8388408)
                    // The income and expense choices sit in a row spaced 8f apart. Both read the
                    // same type state, so at most one can be selected.
                    val typePolicy = b0.p0.b(b0.k_2.h(spacing), H0.b_2.W, composer, 6)
                    val typeHash = composer.P
                    val typeLocals = composer.n()
                    val typeModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, typePolicy, composer)
                    v0.d_2.W(setLocals, typeLocals, composer)
                    if (composer.O || composer.M() != typeHash) {
                        ComposerOutlines.updateCompositeKeyHash(typeHash, composer, typeHash, setHash)
                    }
                    v0.d_2.W(setModifier, typeModifier, composer)
                    val typeState = thirdState
                    // "income" and "expense" are compared exactly. Any other type value, such as
                    // an empty string, leaves both choices unselected until ChoiceAction 28 or 29
                    // sets one.
                    val isIncome = (typeState.value as String) == "income"
                    composer.W(-1759295126)
                    var onIncome = composer.M()
                    if (onIncome === empty) {
                        onIncome = ChoiceAction(28, typeState)
                        composer.g0(onIncome)
                    }
                    val selectIncome = onIncome as () -> Unit
                    composer.q(false)
                    r0.i0_2.c(isIncome, selectIncome, FundEntryComposables.incomeLabel, null, false, null, null, null,
                            null, composer, 432, 4088)
                    val isExpense = (typeState.value as String) == "expense"
                    composer.W(-1759290165)
                    var onExpense = composer.M()
                    if (onExpense === empty) {
                        onExpense = ChoiceAction(29, typeState)
                        composer.g0(onExpense)
                    }
                    val selectExpense = onExpense as () -> Unit
                    composer.q(false)
                    r0.i0_2.c(isExpense, selectExpense, FundEntryComposables.expenseLabel, null, false, null, null,
                            null, null, composer, 432, 4088)
                    composer.q(true)
                    val referenceState = fourthState
                    val reference = referenceState.value as String
                    val keyboardOptions = i0.Y_2(9, 0, 123)
                    val referenceWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-579018713)
                    var onReference = composer.M()
                    if (onReference === empty) {
                        onReference = TextStateSetter(10, referenceState)
                        composer.g0(onReference)
                    }
                    val referenceSetter = onReference as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(reference, referenceSetter, referenceWidth, false, false, null,
                            FundEntryComposables.referenceLabel, null, null, null, null, null, null, false, null,
                            keyboardOptions, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224696)
                    val noteState = fifthState
                    val note = noteState.value as String
                    val noteWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-579011035)
                    var onNote = composer.M()
                    if (onNote === empty) {
                        onNote = TextStateSetter(11, noteState)
                        composer.g0(onNote)
                    }
                    val noteSetter = onNote as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(note, noteSetter, noteWidth, false, false, null, FundEntryComposables.noteLabel, null,
                            null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer,
                            1573296, 0, 8388536)
                    val receiptsHeader = R7_2.b(2131692559, composer)
                    val headerStyle = p1.H_2.a(TextStyles.small, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null,
                            16777211)
                    r0.k5_2.b(receiptsHeader, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, headerStyle, composer, 0, 0, 65530)
                    // A null entry skips the receipt rows and the reason section, and it always
                    // shows the file picker. entry?.attachments gives null in that case, so the
                    // loop is skipped.
                    val entry = subject as PettyCashFundEntry?
                    val attachments: Iterable<PettyCashFundReceipt>? = entry?.attachments
                    composer.W(-579001339)
                    val rowScope = b0.s0_2.a
                    val centerVertically = H0.b_2.X
                    val viewModel = target as PettyCashViewModel
                    val onDone = dependency as () -> Unit
                    val errorState = sixth as v0.U_2
                    // Each existing receipt gets a row with a clip mark and the file name, which
                    // takes the remaining width. A remove button is added only when the receipt
                    // allows it.
                    if (attachments != null) {
                        for (receipt in attachments) {
                            val rowPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                            val rowHash = composer.P
                            val rowLocals = composer.n()
                            val rowModifier = H0.a_2.c(modifier, composer)
                            val rowFactory = g1.j_2.b
                            composer.a0()
                            if (composer.O) {
                                composer.m(rowFactory)
                            } else {
                                composer.j0()
                            }
                            v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                            v0.d_2.W(g1.j_2.e, rowLocals, composer)
                            val setRowHash = g1.j_2.g
                            if (composer.O || composer.M() != rowHash) {
                                ComposerOutlines.updateCompositeKeyHash(rowHash, composer, rowHash, setRowHash)
                            }
                            v0.d_2.W(g1.j_2.d, rowModifier, composer)
                            val fileLabel = "\ud83d\udcce " + receipt.fileName
                            val fileStyle = TextStyles.small
                            val fileColor = ColorTokens.textPrimary(composer)
                            r0.k5_2.b(fileLabel, rowScope.b(modifier, 1.0f, true), fileColor, 0L, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, fileStyle, composer, 0, 0, 65528)
                            composer.W(-958244928)
                            // The remove action is checked against the view model, the entry, the
                            // receipt and the callback, so every row keeps its own action tied to
                            // its receipt.
                            if (receipt.canRemove) {
                                composer.W(-958243645)
                                val invalid = composer.i(viewModel) or composer.i(entry) or composer.g(receipt) or
                                        composer.g(onDone)
                                var action = composer.M()
                                if (invalid || action === empty) {
                                    // The action gets the error state, so a failed removal can
                                    // report through the error line drawn below. Code 4 selects
                                    // its behaviour.
                                    val removeAction = EntryItemAction(viewModel as Any, entry as Any?,
                                            receipt as Any, onDone as Any, errorState as Any, 4)
                                    composer.g0(removeAction)
                                    action = removeAction
                                }
                                val onRemove = action as () -> Unit
                                composer.q(false)
                                r0.G2_2.k(onRemove, null, false, null, null, null,
                                        FundEntryComposables.removeReceiptContent, composer, 805306368, 510)
                            }
                            composer.q(false)
                            composer.q(true)
                        }
                    }
                    composer.q(false)
                    composer.W(-578981895)
                    // seventh holds the list of files picked but not yet uploaded. Every file gets
                    // a row with its own remove action, and the rows are drawn even for an
                    // existing entry.
                    val pendingFiles: v0.L0_2 = seventh as v0.U_2
                    for (file in pendingFiles.value as List<PendingFile>) {
                        val rowPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                        val rowHash = composer.P
                        val rowLocals = composer.n()
                        val rowModifier = H0.a_2.c(modifier, composer)
                        val rowFactory = g1.j_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(rowFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                        v0.d_2.W(g1.j_2.e, rowLocals, composer)
                        val setRowHash = g1.j_2.g
                        if (composer.O || composer.M() != rowHash) {
                            ComposerOutlines.updateCompositeKeyHash(rowHash, composer, rowHash, setRowHash)
                        }
                        v0.d_2.W(g1.j_2.d, rowModifier, composer)
                        val fileLabel = "\ud83d\udcce " + file.fileName
                        val fileStyle = TextStyles.small
                        val fileColor = ColorTokens.textPrimary(composer)
                        r0.k5_2.b(fileLabel, rowScope.b(modifier, 1.0f, true), fileColor, 0L, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, fileStyle, composer, 0, 0, 65528)
                        composer.W(-958224888)
                        // The action is rebuilt when the file changes. ListRemoveAction with code
                        // 9 takes the file out of the pending list, so its row goes away on a
                        // later draw.
                        val invalid = composer.i(file)
                        var action = composer.M()
                        if (invalid || action === empty) {
                            action = ListRemoveAction(pendingFiles, 9, file)
                            composer.g0(action)
                        }
                        val onRemove = action as () -> Unit
                        composer.q(false)
                        r0.G2_2.k(onRemove, null, false, null, null, null, FundEntryComposables.removeFileContent,
                                composer, 805306368, 510)
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.W(-578967943)
                    // The picker shows for a new entry, or for an entry whose canAttach is exactly
                    // true. An entry with a null or false canAttach hides both the picker and its
                    // hint.
                    if (entry == null || entry.canAttach == true) {
                        composer.W(-578963213)
                        var onPicked = composer.M()
                        if (onPicked === empty) {
                            onPicked = FilePickedHandler(1, pendingFiles)
                            composer.g0(onPicked)
                        }
                        val pickedHandler = onPicked as J6.f_2
                        // The picked handler adds to the pending list. The error setter writes
                        // into the same error state that the receipt removal uses, so the line
                        // below shows whichever error was written last.
                        var onError = ComposerGroups.nextRemembered(-578957912, composer, false)
                        if (onError === empty) {
                            onError = TextStateSetter(7, errorState)
                            composer.g0(onError)
                        }
                        val errorSetter = onError as (String) -> Unit
                        composer.q(false)
                        FilePicker.filePickerButton(false, pickedHandler, errorSetter, composer, 438)
                        val attachHint = R7_2.b(2131692560, composer)
                        val hintStyle = TextStyles.small
                        r0.k5_2.b(attachHint, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    val error = errorState.value as String?
                    composer.W(-578952134)
                    // A null error draws nothing. Any non-null string, including an empty one,
                    // draws a text line in the danger color.
                    if (error != null) {
                        val errorStyle = TextStyles.small
                        r0.k5_2.b(error, null, ColorTokens.danger(composer), 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, errorStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.W(-578948391)
                    // For an existing entry, the editing state selects between a reason form with
                    // a submit button, and a start-edit button with a hint.
                    if (entry != null) {
                        val editingState = eighth as v0.U_2
                        if (editingState.value as Boolean) {
                            composer.W(-767485675)
                            val reasonState = ninth as v0.U_2
                            val reason = reasonState.value as String
                            val reasonWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                            composer.W(-578945909)
                            var onReason = composer.M()
                            if (onReason === empty) {
                                onReason = TextStateSetter(8, reasonState)
                                composer.g0(onReason)
                            }
                            val reasonSetter = onReason as (String) -> Unit
                            composer.q(false)
                            r0.u3_2.a(reason, reasonSetter, reasonWidth, false, false, null,
                                    FundEntryComposables.reasonLabel, FundEntryComposables.reasonPlaceholder, null,
                                    null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                                    composer, 14156208, 0, 8388408)
                            val colors = ButtonStyles.textColors(composer)
                            // Submitting is also blocked while the saving state is true, so a
                            // four-character reason, or a long reason during a save, keeps the
                            // button disabled.
                            val savingState = tenth as v0.U_2
                            // A reason needs at least five characters before it can be submitted.
                            val enabled = !(savingState.value as Boolean) &&
                                    GroupOutlines.textLength(reasonState.value as String) >= 5
                            composer.W(-578935559)
                            val invalid = composer.i(viewModel) or composer.i(entry) or composer.g(onDone)
                            var action = composer.M()
                            if (invalid || action === empty) {
                                // The submit action gets the saving, reason and error states, and
                                // code 8. Only the view model, entry and callback take part in its
                                // rebuild check.
                                val submitAction = FundEntryAction(viewModel, entry, savingState, reasonState,
                                        onDone, errorState, 8)
                                composer.g0(submitAction)
                                action = submitAction
                            }
                            val onSubmit = action as () -> Unit
                            composer.q(false)
                            r0.G2_2.k(onSubmit, null, enabled, null, colors, null,
                                    FundEntryComposables.submitReasonContent, composer, 805306368, 490)
                            composer.q(false)
                        } else {
                            // ChoiceAction 27 acts on the editing state, which is what switches
                            // this branch over to the reason form on a later draw.
                            var onStartEdit = GroupOutlines.startGroupsRemembered(-766712721, -578920755, composer)
                            if (onStartEdit === empty) {
                                onStartEdit = ChoiceAction(27, editingState)
                                composer.g0(onStartEdit)
                            }
                            val startEdit = onStartEdit as () -> Unit
                            composer.q(false)
                            r0.G2_2.k(startEdit, null, false, null, null, null,
                                    FundEntryComposables.startEditContent, composer, 805306374, 510)
                            val editHint = R7_2.b(2131692469, composer)
                            val hintStyle = TextStyles.small
                            r0.k5_2.b(editHint, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530)
                            composer.q(false)
                        }
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return Unit
            }
        }
    }
}
