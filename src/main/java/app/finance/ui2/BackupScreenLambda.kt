/*
 * Draws one of nine blocks of Compose UI from a single two-argument function object, picked by the
 * integer variant. Each constructor writes its arguments into the same ten untyped slots and one
 * Boolean, in an order that differs per variant. invoke then casts the slots back to the types its
 * branch expects, so a slot means only what the constructor that filled it put there. The first
 * argument to invoke is the composer and the second is an integer bitmask; variants 5 and 6 go to
 * private render methods, and the payee view uses the companion's infoRow for its read-only rows.
 * Each click or text handler is built only when the value read from composer.M() is the sentinel
 * v0.l_2.a or one of the inputs checked before it reports a change; the new handler is then passed
 * to composer.g0.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import actions.ItemAction
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import app.attendance.ButtonLabels
import app.attendance.DeferredAction
import app.attendance.PdfStreamHelpers
import app.attendance.ProgressLabel
import app.finance.screens.BackupLabels
import app.finance.screens.DialogContents
import app.finance.screens.ShareFileAction
import app.notifications.SessionViewModel
import app.ui.ButtonStyles
import app.ui.IconActionButton
import app.ui.MemberPhotoEditor
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import attachments.Attachment
import attachments.AttachmentComposables
import attachments.AttachmentLoader
import attachments.AttachmentPermissions
import attachments.AttachmentSection
import attachments.AttachmentStates
import com.melvaza.churchos.finance.model.Messages
import com.melvaza.churchos.finance.model.WithdrawalPayee
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.Member
import components.ButtonKind
import components.DialogAction
import data.DataRepository
import fields.LabeledField
import forms.FlagSetter
import forms.FormChecks
import forms.PayeeComposables
import forms.RequestDraft
import forms.TextStateSetter
import inputs.TextUpdater
import ledger.LedgerItem
import app.finance.ui4.R7_2
import services.RequestService
import store.FinanceStore
import java.io.File

/**
 * Composable content shared by several screens; [variant] selects which one is drawn and
 * decides what the captured values hold.
 */
class BackupScreenLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke. Values 0 to 7 each have their own branch, and every other
     * value falls to the else branch, including the 8 set by the backup constructor. Seven
     * constructors set a fixed value (2, 8, 5, 6, 7, 4, 0). The last constructor takes the value
     * from its caller, and it is the only way to reach 1 or 3.
     */
    @JvmField val variant: Int
    /**
     * First slot. It holds the member field list (0), a Z6.d_2 scope from the general constructor
     * (1 and 3), a U6.w scope (2), the first text value (4), the payee (5), the attachment section
     * (6), the entry id (7) or the Context (8).
     */
    @JvmField val subject: Any?
    @JvmField val handle: Any?
    @JvmField val owner: Any?
    @JvmField val dependency: Any?
    @JvmField val firstField: Any?
    @JvmField val secondField: Any?
    @JvmField val thirdField: Any?
    @JvmField val toggleState: Any?
    @JvmField val statusState: Any?
    @JvmField val flag: Boolean

    /**
     * Variant 2, a single save button. The checks that decide whether to rebuild the save handler
     * cover only the U6.w scope, the repository, the key and onDone. The five states go into that
     * handler without being checked.
     */
    constructor(
        scope: U6.w, repository: DataRepository, key: String, onDone: Function0<*>, firstState: v0.U_2,
        secondState: v0.U_2, thirdState: v0.U_2, toggle: v0.U_2, status: v0.U_2, enabled: Boolean
    ) {
        variant = 2
        subject = scope
        handle = repository
        owner = key
        dependency = onDone
        firstField = firstState
        secondField = secondState
        thirdField = thirdState
        toggleState = toggle
        statusState = status
        flag = enabled
    }

    /**
     * Variant 8, the backup card drawn by the else branch of invoke. The store goes into handle,
     * the scope into owner and the extra state into dependency, and the else branch reads them
     * back from exactly those slots. Reordering here means changing the casts there.
     */
    constructor(
        context: Context, enabled: Boolean, store: FinanceStore, scope: U6.w, passwordState: v0.U_2,
        confirmState: v0.U_2, resultState: v0.U_2, busyState: v0.U_2, errorState: v0.U_2, extraState: v0.U_2
    ) {
        variant = 8
        subject = context
        flag = enabled
        handle = store
        owner = scope
        firstField = passwordState
        secondField = confirmState
        thirdField = resultState
        toggleState = busyState
        statusState = errorState
        dependency = extraState
    }

    /**
     * Variant 5, the payee card drawn by renderPayee. busy lands in flag and turns off the
     * confirm, edit and save buttons. The error text lands in dependency and shows under either
     * mode when it is not null. editingState in toggleState picks read-only or edit mode.
     */
    constructor(
        payee: WithdrawalPayee, busy: Boolean, onConfirm: Function0<*>, bankNameState: v0.U_2,
        holderNameState: v0.U_2, accountNumberState: v0.U_2, onSave: Function1<*, *>, error: String?,
        editingState: v0.U_2, invalidState: v0.U_2
    ) {
        variant = 5
        subject = payee
        flag = busy
        handle = onConfirm
        firstField = bankNameState
        secondField = holderNameState
        thirdField = accountNumberState
        owner = onSave
        dependency = error
        toggleState = editingState
        statusState = invalidState
    }

    /**
     * Variant 6, drawn by renderAttachments. locked lands in flag and, together with the section's
     * permissions, hides the remove and add buttons. The camera and file launchers go into handle
     * and statusState, and the uploading state goes into thirdField.
     */
    constructor(
        section: AttachmentSection, locked: Boolean, scope: U6.w, context: Context, loader: AttachmentLoader,
        openState: v0.U_2, removeState: v0.U_2, cameraLauncher: d.h_2, fileLauncher: d.h_2,
        uploadingState: v0.U_2
    ) {
        variant = 6
        subject = section
        flag = locked
        owner = scope
        dependency = context
        toggleState = loader
        firstField = openState
        secondField = removeState
        handle = cameraLauncher
        statusState = fileLauncher
        thirdField = uploadingState
    }

    /**
     * Variant 7, a confirm button for a ledger entry. entryId and item may be null. They, the
     * store and onDone decide when the save handler is rebuilt, while enabled decides whether the
     * button is active.
     */
    constructor(
        entryId: Long?, item: LedgerItem?, store: FinanceStore, onDone: Function0<*>, enabled: Boolean,
        firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, toggle: v0.U_2, status: v0.U_2
    ) {
        variant = 7
        subject = entryId
        handle = item
        owner = store
        dependency = onDone
        flag = enabled
        firstField = firstState
        secondField = secondState
        thirdField = thirdState
        toggleState = toggle
        statusState = status
    }

    /**
     * Variant 4, four labelled text inputs and a checked control. Each value is stored in the slot
     * just before its change callback, and invoke draws the inputs in constructor order. checked
     * goes into flag and onCheckedChange into statusState.
     */
    constructor(
        firstValue: String, onFirstChange: Function1<*, *>, secondValue: String, onSecondChange: Function1<*, *>,
        thirdValue: String, onThirdChange: Function1<*, *>, fourthValue: String, onFourthChange: Function1<*, *>,
        checked: Boolean, onCheckedChange: Function1<*, *>
    ) {
        variant = 4
        subject = firstValue
        handle = onFirstChange
        owner = secondValue
        dependency = onSecondChange
        firstField = thirdValue
        secondField = onThirdChange
        thirdField = fourthValue
        toggleState = onFourthChange
        flag = checked
        statusState = onCheckedChange
    }

    /**
     * Variant 0, the member profile section. fields is tested for the names "photo", "phone" and
     * "emergencyContact" to decide which inputs appear. notificationsSupported gates the
     * notification part together with a platform version check.
     */
    constructor(
        fields: List<*>, notificationsSupported: Boolean, permissionLauncher: d.h_2, member: Member,
        session: SessionViewModel, phoneState: v0.U_2, emergencyNameState: v0.U_2, emergencyPhoneState: v0.U_2,
        notificationsGrantedState: v0.U_2, errorState: v0.U_2
    ) {
        variant = 0
        subject = fields
        flag = notificationsSupported
        handle = permissionLauncher
        owner = member
        dependency = session
        firstField = phoneState
        secondField = emergencyNameState
        thirdField = emergencyPhoneState
        toggleState = notificationsGrantedState
        statusState = errorState
    }

    /**
     * General constructor, the only source of variants 1 and 3, and it also accepts any other
     * value. Both of those branches cast scope to Z6.d_2 and text to String?. Variant 1 reads
     * extra as String? and needs a RequestService in handleArg and a Function1 in ownerArg.
     * Variant 3 reads extra as a no-argument callback and needs a RequestDraft and a
     * DataRepository there. Arguments of any other type make the casts in invoke throw
     * ClassCastException.
     */
    constructor(
        enabled: Boolean, scope: Z6.d_2, handleArg: Any?, ownerArg: Any?, text: String?, extra: Any?,
        note: String?, firstState: v0.U_2, secondState: v0.U_2, thirdState: v0.U_2, variant: Int
    ) {
        // The qualifier is required because the parameter named variant shadows the field.
        this.variant = variant
        flag = enabled
        subject = scope
        handle = handleArg
        owner = ownerArg
        dependency = text
        toggleState = extra
        statusState = note
        firstField = firstState
        secondField = secondState
        thirdField = thirdState
    }

    /**
     * Draws the withdrawal payee card for variant 5. The editing state in toggleState chooses
     * between two modes: a read-only summary with confirm and edit buttons, or an edit form with
     * three text inputs, an invalid-input message and a save button. The error text in dependency
     * is drawn after either mode. Every button is active only while flag, the busy value, is
     * false.
     */
    private fun renderPayee(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as v0.o_2
        // The low two bits of changedArg are compared with 2. For 6 the result is 2 (binary 110
        // and 011), so if composer.D() also returns true only composer.Q() runs. For 7 the result
        // is 3, and the whole card is drawn.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = H0.n_2.N
            val padded = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            // Column policy with an 8 unit gap and H0.b_2.Z as its second argument. The flag 6 is
            // passed through to b0.w.a.
            val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
            // keyHash is read before the a0 and m or j0 calls so that it can be compared with
            // composer.M() after the layout node is opened.
            val keyHash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(padded, composer)
            val factory = g1.j_2.b
            composer.a0()
            // composer.O picks composer.m(factory) over composer.j0(). This pair, followed by the
            // v0.d_2.W calls for the policy, the locals, the optional applyGroupNode and the
            // modifier, recurs for every nested layout in this file, and each copy keeps that
            // order.
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            // applyGroupNode runs when composer.O is true or the value from composer.M() differs
            // from the keyHash captured before the node was opened.
            if (composer.O || composer.M() != keyHash) {
                PdfStreamHelpers.applyGroupNode(keyHash, composer, keyHash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            val title = R7_2.b(2131695830, composer)
            // The title style is TextStyles.title passed through p1.H_2.a with u1.t_2.U as its
            // only non-default value.
            val titleStyle = p1.H_2.a(TextStyles.title, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
            r0.k5_2.b(
                title, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 0, 0, 65530
            )
            val subtitle = R7_2.b(2131695828, composer)
            val smallStyle = TextStyles.bodySmall
            r0.k5_2.b(
                subtitle, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, smallStyle, composer, 0, 0, 65530
            )
            // The editing state is read once per pass. Flipping it through the edit handler
            // switches the whole middle part of the card on the next pass.
            val editing = toggleState as v0.U_2
            val isEditing = editing.value as Boolean
            // Sentinel compared against each value read from composer.M() in this method. Matching
            // it means no handler has been stored yet.
            val empty = v0.l_2.a
            val busy = flag
            // Read-only mode, used while the editing state holds false. Each row goes through the
            // companion's infoRow.
            if (!isEditing) {
                composer.W(1209537001)
                val bankLabel = StringResourceIds2.text("Bank name", composer)
                val payee = subject as WithdrawalPayee
                val bankName = payee.bankName
                // A null bank name is shown as a dash. The holder name and shown number below use
                // the same fallback.
                infoRow(bankLabel, bankName ?: "\u2014", composer)
                val holderLabel = StringResourceIds2.text("Account holder name", composer)
                val bankAccountName = payee.bankAccountName
                infoRow(holderLabel, bankAccountName ?: "\u2014", composer)
                val numberLabel = StringResourceIds2.text("Account number", composer)
                val shownNumber = payee.shownNumber
                infoRow(numberLabel, shownNumber ?: "\u2014", composer)
                val confirmColors = ButtonStyles.filled(ColorTokens.accent(composer), 0L, 0L, 0L, composer, 14)
                // Both action buttons in this mode use d_2.f(modifier, 1.0f) as their modifier,
                // like every input in edit mode.
                val confirmModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val confirmContent = PayeeComposables.confirmContent
                // The confirm handler is the onConfirm callback from handle, passed straight to
                // the button without caching.
                val onConfirm = handle as () -> Unit
                // idle is the inverse of busy, so with busy true the confirm and edit buttons are
                // both inactive.
                val idle = !busy
                r0.G2_2.b(
                    onConfirm, confirmModifier, idle, null, confirmColors, null, null, null, confirmContent, composer,
                    805306416, 488
                )
                val editColors = ButtonStyles.outlined(0L, composer, 3)
                val editModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-1623516533)
                // The edit handler is built once, because no input is checked before it. It is a
                // FlagSetter with 28 and the editing state, so later passes reuse it as long as
                // the stored value is not the sentinel.
                var startEdit: Any? = composer.M()
                if (startEdit === empty) {
                    startEdit = FlagSetter(28, editing)
                    composer.g0(startEdit)
                }
                val onEdit = startEdit as () -> Unit
                composer.q(false)
                r0.G2_2.i(
                    onEdit, editModifier, idle, null, editColors, null, null, PayeeComposables.editContent, composer,
                    805306422, 488
                )
                composer.q(false)
            } else {
                // Edit mode binds three text inputs to the bank, holder and account number states
                // held in firstField, secondField and thirdField.
                composer.W(1210781713)
                val bankState = firstField as v0.U_2
                val bankValue = bankState.value as String?
                val bankModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-1623510307)
                // The bank handler is rebuilt when the check on bankState returns true or the
                // stored value is still the sentinel. It wraps the state in TextStateSetter with
                // 17; the holder and number inputs use 18 and 19 in the same pattern.
                val bankChanged = composer.g(bankState)
                var onBankChange: Any? = composer.M()
                if (bankChanged || onBankChange === empty) {
                    onBankChange = TextStateSetter(17, bankState)
                    composer.g0(onBankChange)
                }
                val onBank = onBankChange as (String) -> Unit
                composer.q(false)
                // The input receives the current bank text, its handler, the full-width modifier
                // and PayeeComposables.bankNameLabel as its label content.
                r0.u3_2.a(
                    bankValue, onBank, bankModifier, false, false, null, PayeeComposables.bankNameLabel, null, null,
                    null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573248,
                    12582912, 8257464
                )
                val holderState = secondField as v0.U_2
                val holderValue = holderState.value as String?
                val holderModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-1623504703)
                val holderChanged = composer.g(holderState)
                var onHolderChange: Any? = composer.M()
                if (holderChanged || onHolderChange === empty) {
                    onHolderChange = TextStateSetter(18, holderState)
                    composer.g0(onHolderChange)
                }
                val onHolder = onHolderChange as (String) -> Unit
                composer.q(false)
                r0.u3_2.a(
                    holderValue, onHolder, holderModifier, false, false, null, PayeeComposables.holderNameLabel,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573248, 12582912, 8257464
                )
                val numberState = thirdField as v0.U_2
                val numberValue = numberState.value as String?
                val numberModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-1623498655)
                val numberChanged = composer.g(numberState)
                var onNumberChange: Any? = composer.M()
                if (numberChanged || onNumberChange === empty) {
                    onNumberChange = TextStateSetter(19, numberState)
                    composer.g0(onNumberChange)
                }
                val onNumber = onNumberChange as (String) -> Unit
                composer.q(false)
                r0.u3_2.a(
                    numberValue, onNumber, numberModifier, false, false, null, PayeeComposables.accountNumberLabel,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573248, 12582912, 8257464
                )
                composer.W(-1623493510)
                // The invalid flag from statusState controls the message below, and the same state
                // object is handed to the save handler.
                val invalidFlag: v0.L0_2 = statusState as v0.U_2
                // The message appears only while the invalid flag holds true; false draws nothing
                // between the inputs and the save button.
                if (invalidFlag.value as Boolean) {
                    r0.k5_2.b(
                        R7_2.b(2131695833, composer), null, ColorTokens.error(composer), 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65530
                    )
                }
                composer.q(false)
                val idle = !busy
                val saveColors = ButtonStyles.filled(ColorTokens.accent(composer), 0L, 0L, 0L, composer, 14)
                val saveModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-1623487515)
                // The three text states and the onSave callback from owner are checked, and any
                // change rebuilds the save handler. The invalid flag is captured but not checked.
                val statesChanged = composer.g(bankState) or composer.g(holderState) or composer.g(numberState)
                val onSave = owner as Function1<*, *>
                val changed = statesChanged or composer.g(onSave)
                var save: Any? = composer.M()
                if (changed || save === empty) {
                    // DeferredAction receives onSave, the holder, number, invalid flag and bank
                    // states in that order, with 10 as its last argument.
                    save = DeferredAction(onSave, holderState, numberState, invalidFlag, bankState, 10)
                    composer.g0(save)
                }
                val onSaveClick = save as () -> Unit
                composer.q(false)
                r0.G2_2.b(
                    onSaveClick, saveModifier, idle, null, saveColors, null, null, null, PayeeComposables.saveContent,
                    composer, 805306416, 488
                )
                composer.q(false)
            }
            composer.W(-1623473256)
            // The error text comes from dependency and is shown in both modes; null draws nothing.
            val error = dependency as String?
            if (error != null) {
                r0.k5_2.b(
                    error, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, smallStyle, composer, 0, 0, 65530
                )
            }
            composer.q(false)
            // composer.q(true) pairs with composer.a0() at the top of the column. The q(false)
            // calls before it each pair with a composer.W group.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws the attachment list for variant 6. It shows a heading, then either an empty-list
     * message or one row per attachment with an icon, a type label, the file name, an open button
     * and possibly a remove button. When editing is allowed it adds camera and file buttons plus
     * an upload indicator. Editing is allowed only when flag, the locked value, is false and
     * section.permissions.canEdit is true.
     */
    private fun renderAttachments(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as v0.o_2
        // The skip guard from renderPayee, inverted: the list is drawn unless the low two bits
        // equal 2 and composer.D() is true, in which case only the final else runs composer.Q().
        if (((changedArg as Number).toInt() and 3) != 2 || !composer.D()) {
            val modifier = H0.n_2.N
            val padded = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            // gap is the 10 unit spacing shared by the outer column, each attachment row and the
            // button row.
            val gap = 10f
            val spacing = b0.k_2.h(gap)
            val start = H0.b_2.Z
            val columnPolicy = b0.w.a(spacing, start, composer, 6)
            val keyHash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(padded, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                PdfStreamHelpers.applyGroupNode(keyHash, composer, keyHash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            val title = R7_2.b(2131691252, composer)
            val headingStyle = TextStyles.sectionTitle
            r0.k5_2.b(
                title, null, ColorTokens.heading(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, headingStyle, composer, 0, 0, 65530
            )
            composer.W(-1669604855)
            val section = subject as AttachmentSection
            val attachmentList: List<*> = section.attachments
            val iterable: Iterable<*>
            // An empty list draws a secondary-coloured message and the loop below runs zero times.
            // The add buttons after the loop still appear if editing is allowed.
            if (attachmentList.isEmpty()) {
                val emptyText = R7_2.b(2131691251, composer)
                val smallStyle = TextStyles.bodySmall
                val emptyColor = ColorTokens.textSecondary(composer)
                iterable = attachmentList
                r0.k5_2.b(
                    emptyText, null, emptyColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    smallStyle, composer, 0, 0, 65530
                )
            } else {
                iterable = attachmentList
            }
            composer.q(false)
            composer.W(-1669598339)
            val iterator = iterable.iterator()
            var locked: Boolean
            var empty: v0.O_2
            var permissions: AttachmentPermissions
            // locked, empty and permissions are assigned before the hasNext check, so they hold
            // values after the break even when the list is empty. The button block after the loop
            // depends on that.
            while (true) {
                val hasNext = iterator.hasNext()
                empty = v0.l_2.a
                locked = flag
                permissions = section.permissions
                if (!hasNext) {
                    break
                }
                // Each element is cast to Attachment; any other element type throws
                // ClassCastException.
                val attachment = iterator.next() as Attachment
                val center = H0.b_2.X
                // Row policy with the gap and vertically centred alignment H0.b_2.X, flag 54.
                val rowPolicy = b0.p0.b(b0.k_2.h(gap), center, composer, 54)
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
                val setPolicy = g1.j_2.f
                v0.d_2.W(setPolicy, rowPolicy, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, rowLocals, composer)
                val setRowHash = g1.j_2.g
                if (composer.O || composer.M() != rowHash) {
                    PdfStreamHelpers.applyGroupNode(rowHash, composer, rowHash, setRowHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, rowModifier, composer)
                // A type equal to "photo" picks the first icon and, further down, the first label
                // resource. Any other value picks the other pair, and the comparison is exact and
                // case sensitive.
                r0.l2_2.a(
                    if (attachment.type == "photo") p3.a4_2.d() else p3.w3_2.a(), null, null,
                    ColorTokens.accent(composer), composer, 48, 4
                )
                // weight(1f) together with its argument check
                var weight = 1.0f
                if (!(1.0f > 0.0)) {
                    val message = Messages.build("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The clamp leaves 1.0f unchanged. The true passed to LayoutWeightElement is its
                // fill flag.
                weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight
                val element = LayoutWeightElement(weight, true)
                val textPolicy = b0.w.a(b0.k_2.c, start, composer, 0)
                val textHash = composer.P
                val textLocals = composer.n()
                // The inner text column takes the weighted modifier, so the type label and file
                // name share the row space left after the icon and buttons.
                val textModifier = H0.a_2.c(element, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(rowFactory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setPolicy, textPolicy, composer)
                v0.d_2.W(setLocals, textLocals, composer)
                if (composer.O || composer.M() != textHash) {
                    PdfStreamHelpers.applyGroupNode(textHash, composer, textHash, setRowHash)
                }
                v0.d_2.W(setModifier, textModifier, composer)
                // Same photo test as the icon, choosing between two string resources for the type
                // label.
                val typeLabel = R7_2.b(if (attachment.type == "photo") 2131691282 else 2131691287, composer)
                val smallStyle = TextStyles.bodySmall
                // The label style is bodySmall passed through p1.H_2.a with u1.t_2.T, the same
                // treatment infoRow gives to its value text.
                val labelStyle = p1.H_2.a(smallStyle, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
                r0.k5_2.b(
                    typeLabel, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, labelStyle, composer, 0, 0, 65530
                )
                val nameColor = ColorTokens.textSecondary(composer)
                r0.k5_2.b(
                    attachment.fileName, null, nameColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    smallStyle, composer, 0, 3120, 55290
                )
                // q(true) pairs with the a0 that opened the inner text column.
                composer.q(true)
                composer.W(-1627561549)
                val scope = owner as U6.w
                val scopeChanged = composer.i(scope)
                val context = dependency as Context
                val contextChanged = scopeChanged or composer.i(context)
                val loader = toggleState as AttachmentLoader
                // The open handler is rebuilt when the scope, context, loader or attachment check
                // reports a change. The open state in firstField is captured but not checked.
                val changed = contextChanged or composer.i(loader) or composer.g(attachment)
                var openAction: Any? = composer.M()
                if (changed || openAction === empty) {
                    // DeferredAction receives the scope, context, loader, attachment and open
                    // state, with 14 as its last argument.
                    val action = DeferredAction(scope, context, loader, attachment, firstField as v0.U_2, 14)
                    composer.g0(action)
                    openAction = action
                }
                val onOpen = openAction as () -> Unit
                composer.q(false)
                r0.G2_2.g(onOpen, null, false, null, AttachmentComposables.openIcon, composer, 196608, 30)
                composer.W(-1627552643)
                // The remove button is shown per row only under the same condition as the add
                // buttons: not locked and permissions.canEdit true.
                if (!locked && permissions.canEdit) {
                    composer.W(-1627550146)
                    val attachmentChanged = composer.g(attachment)
                    var removeAction: Any? = composer.M()
                    if (attachmentChanged || removeAction === empty) {
                        // The remove handler is rebuilt only when the attachment check reports a
                        // change. It is an ItemAction with 15 and the remove state from
                        // secondField.
                        removeAction = ItemAction(attachment, 15, secondField as v0.U_2)
                        composer.g0(removeAction)
                    }
                    val onRemove = removeAction as () -> Unit
                    composer.q(false)
                    r0.G2_2.g(onRemove, null, false, null, AttachmentComposables.deleteIcon, composer, 196608, 30)
                }
                composer.q(false)
                // This q(true) pairs with the a0 that opened this attachment's row.
                composer.q(true)
            }
            composer.q(false)
            composer.W(-1669553838)
            // Uses the locked and permissions values left over from the loop. With editing
            // allowed, a row of two buttons follows, plus the indicator while uploading.
            if (!locked && permissions.canEdit) {
                val buttonsPolicy = b0.p0.b(b0.k_2.h(gap), H0.b_2.W, composer, 6)
                val buttonsHash = composer.P
                val buttonsLocals = composer.n()
                val buttonsModifier = H0.a_2.c(modifier, composer)
                val buttonsFactory = g1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(buttonsFactory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(g1.j_2.f, buttonsPolicy, composer)
                v0.d_2.W(g1.j_2.e, buttonsLocals, composer)
                val setButtonsHash = g1.j_2.g
                if (composer.O || composer.M() != buttonsHash) {
                    PdfStreamHelpers.applyGroupNode(buttonsHash, composer, buttonsHash, setButtonsHash)
                }
                v0.d_2.W(g1.j_2.d, buttonsModifier, composer)
                val photoText = R7_2.b(2131691180, composer)
                val kind = ButtonKind.Secondary
                // The camera icon is built once and kept in app.ui.H4_2.a. Later passes find it
                // non-null and skip the builder and path calls entirely.
                var cameraIcon: U0.f_2? = app.ui.H4_2.a
                if (cameraIcon == null) {
                    val builder = U0.e_2("Filled.PhotoCamera", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = U0.H_2.a
                    val black = O0.v_2.b
                    val fill = O0.V_2(black)
                    val nodes = ArrayList<Any>(32)
                    nodes.add(U0.o_2(12.0f, 12.0f))
                    nodes.add(U0.w(-3.2f, 0.0f))
                    nodes.add(U0.s_2(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f))
                    nodes.add(U0.s_2(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f))
                    U0.e_2.a(builder, nodes, 0, fill)
                    val outlineFill = O0.V_2(black)
                    val path = n0.a_2.c(9.0f, 2.0f, 7.17f, 4.0f)
                    path.l(4.0f, 4.0f)
                    path.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.t(12.0f)
                    path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.k(16.0f)
                    path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.l(22.0f, 6.0f)
                    path.i(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.k(-3.17f)
                    n0.a_2.x(path, 15.0f, 2.0f, 9.0f, 2.0f)
                    path.n(12.0f, 17.0f)
                    path.i(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                    path.p(2.24f, -5.0f, 5.0f, -5.0f)
                    path.p(5.0f, 2.24f, 5.0f, 5.0f)
                    path.p(-2.24f, 5.0f, -5.0f, 5.0f)
                    path.g()
                    U0.e_2.a(builder, path.a, 0, outlineFill)
                    cameraIcon = builder.b()
                    app.ui.H4_2.a = cameraIcon
                }
                val uploading = thirdField as v0.U_2
                // Both add buttons are inactive while an upload runs. The photo button asks
                // AttachmentStates.isUploading, and the file button reads the state's value
                // directly.
                val photoEnabled = !AttachmentStates.isUploading(uploading)
                composer.W(-1516359861)
                val cameraLauncher = handle as d.h_2
                val cameraChanged = composer.i(cameraLauncher)
                var takePhoto: Any? = composer.M()
                if (cameraChanged || takePhoto === empty) {
                    // The camera handler is rebuilt only when the launcher check reports a change.
                    // FilePickerLauncher receives 8 here and 9 for the file launcher below.
                    takePhoto = FilePickerLauncher(cameraLauncher, 8)
                    composer.g0(takePhoto)
                }
                val onTakePhoto = takePhoto as () -> Unit
                composer.q(false)
                // Both add buttons use ButtonKind.Secondary and pass 384 and 2 as their trailing
                // ints.
                IconActionButton.render(photoText, null, kind, photoEnabled, cameraIcon, onTakePhoto, composer, 384, 2)
                val fileText = R7_2.b(2131691181, composer)
                val fileIcon = p3.x4_2.a()
                val fileEnabled = !(uploading.value as Boolean)
                composer.W(-1516353271)
                val fileLauncher = statusState as d.h_2
                val fileChanged = composer.i(fileLauncher)
                var pickFile: Any? = composer.M()
                if (fileChanged || pickFile === empty) {
                    pickFile = FilePickerLauncher(fileLauncher, 9)
                    composer.g0(pickFile)
                }
                val onPickFile = pickFile as () -> Unit
                composer.q(false)
                IconActionButton.render(fileText, null, kind, fileEnabled, fileIcon, onPickFile, composer, 384, 2)
                composer.q(true)
                // While the uploading state holds true, r0.G3_2.a is drawn after the button row in
                // the accent colour, sized through d_2.p(modifier, 20f).
                if (uploading.value as Boolean) {
                    r0.G3_2.a(
                        0.0f, 0, 6, 28, ColorTokens.accent(composer), 0L,
                        androidx.compose.foundation.layout.d_2.p(modifier, 20f), composer
                    )
                }
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.Q()
        }
        return Unit
    }

    /**
     * Dispatches on variant and returns Unit from every branch, including the two that delegate.
     * The slots are copied into locals first, and each branch casts those copies. A slot holding a
     * different type than its branch expects throws ClassCastException at the cast.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifier = H0.n_2.N
        val enabled = flag
        val empty = v0.l_2.a
        val unit = Unit
        val third = thirdField
        val second = secondField
        val status = statusState
        val toggle = toggleState
        val first = firstField
        val handleValue = handle
        val subjectValue = subject
        val dependencyValue = dependency
        val ownerValue = owner
        when (variant) {
            0 -> {
                val composer = composerArg as v0.o_2
                // Same skip guard as in renderPayee: changedArg 6 with composer.D() true runs only
                // composer.Q().
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // This column has no padding and a 10 unit gap, unlike the padded cards in the
                    // other branches.
                    val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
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
                    v0.d_2.W(setLocals, locals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.applyGroupNode(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    val title = R7_2.b(2131695860, composer)
                    val bodyStyle = TextStyles.bodyMedium
                    r0.k5_2.b(
                        title, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, bodyStyle, composer, 0, 0, 65530
                    )
                    composer.W(354050251)
                    // Each optional part appears only when its exact name is in the list. With an
                    // empty list the section shows just the title, the notification part and any
                    // error.
                    val visibleFields = subjectValue as List<*>
                    if (visibleFields.contains("photo")) {
                        val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val boxPolicy = b0.q_2.e(H0.b_2.R, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxModifier = H0.a_2.c(fullWidth, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setPolicy, boxPolicy, composer)
                        v0.d_2.W(setLocals, boxLocals, composer)
                        if (composer.O || composer.M() != boxHash) {
                            PdfStreamHelpers.applyGroupNode(boxHash, composer, boxHash, setHash)
                        }
                        v0.d_2.W(setModifier, boxModifier, composer)
                        // The photo editor gets the member's id, name and photo path, a size of
                        // 72, and the session's storage client and photo cache.
                        val member = ownerValue as Member
                        val id = member.id
                        val name = member.name
                        val photoPath = member.photoPath
                        val photoSize = 72f
                        val session = dependencyValue as SessionViewModel
                        val storage: APIClient = session.storage
                        composer.W(731585644)
                        val sessionChanged = composer.i(session)
                        var photoChanged: Any? = composer.M()
                        // The photo change handler is rebuilt only when the session check reports
                        // a change. AssetFiltersSerializer receives the session and 8.
                        if (sessionChanged || photoChanged === empty) {
                            photoChanged = AssetFiltersSerializer(session, 8)
                            composer.g0(photoChanged)
                        }
                        val onPhotoChanged = photoChanged as () -> Unit
                        composer.q(false)
                        MemberPhotoEditor.render(
                            id, name, photoPath, photoSize, storage, session.photoCache, onPhotoChanged, composer,
                            265216
                        )
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.W(354066824)
                    if (visibleFields.contains("phone")) {
                        val phoneState = first as v0.U_2
                        val phone = phoneState.value as String?
                        val keyboard = i0.Y_2(4, 0, 123)
                        val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(354068798)
                        var phoneChange: Any? = composer.M()
                        // Built only on the first pass, with no change check, so it stays bound to
                        // the phone state captured then. StateUpdater gets 0 for the phone, 1 for
                        // the contact name and 2 for the contact phone.
                        if (phoneChange === empty) {
                            phoneChange = StateUpdater(0, phoneState)
                            composer.g0(phoneChange)
                        }
                        val onPhoneChange = phoneChange as (String) -> Unit
                        composer.q(false)
                        r0.u3_2.a(
                            phone, onPhoneChange, fullWidth, false, false, null, ComposableKeysHolder.phoneLabel,
                            null, null, null, null, null, null, false, null, keyboard, null, true, 0, 0, null, null,
                            composer, 1573296, 12779520, 8224696
                        )
                    }
                    composer.q(false)
                    composer.W(354077591)
                    if (visibleFields.contains("emergencyContact")) {
                        // The emergency contact part always draws both inputs together, the name
                        // from secondField and the phone from thirdField.
                        val contactNameState = second as v0.U_2
                        val contactName = contactNameState.value as String?
                        val nameModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(354079942)
                        var nameChange: Any? = composer.M()
                        if (nameChange === empty) {
                            nameChange = StateUpdater(1, contactNameState)
                            composer.g0(nameChange)
                        }
                        val onNameChange = nameChange as (String) -> Unit
                        composer.q(false)
                        r0.u3_2.a(
                            contactName, onNameChange, nameModifier, false, false, null,
                            ComposableKeysHolder.emergencyNameLabel, null, null, null, null, null, null, false, null,
                            null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                        )
                        val contactPhoneState = third as v0.U_2
                        val contactPhone = contactPhoneState.value as String?
                        val keyboard = i0.Y_2(4, 0, 123)
                        val phoneModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(354086375)
                        var contactPhoneChange: Any? = composer.M()
                        if (contactPhoneChange === empty) {
                            contactPhoneChange = StateUpdater(2, contactPhoneState)
                            composer.g0(contactPhoneChange)
                        }
                        val onContactPhoneChange = contactPhoneChange as (String) -> Unit
                        composer.q(false)
                        r0.u3_2.a(
                            contactPhone, onContactPhoneChange, phoneModifier, false, false, null,
                            ComposableKeysHolder.emergencyPhoneLabel, null, null, null, null, null, null, false, null,
                            keyboard, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224696
                        )
                    }
                    composer.q(false)
                    composer.W(354095696)
                    // The notification part appears only when notificationsSupported is true and
                    // the device runs API level 33 or later. Otherwise neither the granted text
                    // nor the request button is drawn.
                    if (enabled && Build.VERSION.SDK_INT >= 33) {
                        // A granted state of true shows a resource text. false shows a button
                        // whose handler is FilePickerLauncher with 0 over the permission launcher
                        // from handle, rebuilt when the launcher check reports a change.
                        if ((toggle as v0.U_2).value as Boolean) {
                            composer.W(-1907826531)
                            r0.k5_2.b(
                                R7_2.b(2131695862, composer), null, ColorTokens.textPrimary(composer), 0L, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530
                            )
                            composer.q(false)
                        } else {
                            composer.W(-1907671593)
                            composer.W(354105579)
                            val permissionLauncher = handleValue as d.h_2
                            val launcherChanged = composer.i(permissionLauncher)
                            var requestPermission: Any? = composer.M()
                            if (launcherChanged || requestPermission === empty) {
                                requestPermission = FilePickerLauncher(permissionLauncher, 0)
                                composer.g0(requestPermission)
                            }
                            val onRequest = requestPermission as () -> Unit
                            composer.q(false)
                            r0.G2_2.k(
                                onRequest, null, false, null, null, null,
                                ComposableKeysHolder.enableNotificationsContent, composer, 805306368, 510
                            )
                            composer.q(false)
                        }
                    }
                    composer.q(false)
                    // Error text from the state in statusState, drawn in the error colour when not
                    // null and omitted when null.
                    val error = (status as v0.U_2).value as String?
                    composer.W(354111410)
                    if (error != null) {
                        val smallStyle = TextStyles.bodySmall
                        r0.k5_2.b(
                            error, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, smallStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            // Variant 1 is reached only through the general constructor. enabled picks both the
            // message resource and the button. true draws a submit button wrapping a DialogAction,
            // and false draws a dismiss button built from the state in thirdField.
            1 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(padded, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.applyGroupNode(keyHash, composer, keyHash, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val title = R7_2.b(2131691988, composer)
                    val headingStyle = TextStyles.sectionTitle
                    r0.k5_2.b(
                        title, null, ColorTokens.heading(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, headingStyle, composer, 0, 0, 65530
                    )
                    val message = R7_2.b(if (enabled) 2131691985 else 2131691986, composer)
                    val smallStyle = TextStyles.bodySmall
                    r0.k5_2.b(
                        message, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, smallStyle, composer, 0, 0, 65530
                    )
                    // In this variant firstField holds the busy state and secondField the error
                    // state. Both buttons are inactive while the busy value is true.
                    val busyState = first as v0.U_2
                    val errorState = second as v0.U_2
                    val errorHolder: v0.L0_2
                    if (enabled) {
                        composer.W(1418783630)
                        val colors = ButtonStyles.outlined(0L, composer, 3)
                        val idle = !(busyState.value as Boolean)
                        val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(-1893893132)
                        val scope = subjectValue as Z6.d_2
                        val scopeChanged = composer.i(scope)
                        val service = handleValue as RequestService
                        val serviceChanged = scopeChanged or composer.i(service)
                        val onResult = ownerValue as Function1<*, *>
                        // The three strings come from dependency, toggleState and statusState. A
                        // reported change in any of them, or in the scope, service or callback,
                        // rebuilds the submit handler.
                        val callbackChanged = serviceChanged or composer.g(onResult)
                        val firstText = dependencyValue as String?
                        val firstChanged = callbackChanged or composer.g(firstText)
                        val secondText = toggle as String?
                        val secondChanged = firstChanged or composer.g(secondText)
                        val thirdText = status as String?
                        val anyChanged = secondChanged or composer.g(thirdText)
                        var submit: Any? = composer.M()
                        // Reuse happens only when no check reported a change and the stored value
                        // is not the sentinel; otherwise a DialogAction with 4 is built.
                        if (!anyChanged && submit !== empty) {
                            // errorHolder is errorState on every path, so the error line after the
                            // branches reads the same state whichever button was drawn.
                            errorHolder = errorState
                        } else {
                            submit = DialogAction(
                                scope, busyState, errorState, service, onResult, firstText, secondText, thirdText, 4
                            )
                            errorHolder = errorState
                            composer.g0(submit)
                        }
                        val onSubmit = submit as () -> Unit
                        composer.q(false)
                        r0.G2_2.i(
                            onSubmit, fullWidth, idle, null, colors, null, null, ButtonLabels.submit, composer,
                            805306416, 488
                        )
                        composer.q(false)
                    } else {
                        errorHolder = errorState
                        composer.W(1418999080)
                        val colors = ButtonStyles.outlined(0L, composer, 3)
                        val idle = !(busyState.value as Boolean)
                        val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(-1893886215)
                        var dismiss: Any? = composer.M()
                        // The dismiss handler is built once, with no change check, as a
                        // StateAction with 25 and the state from thirdField.
                        if (dismiss === empty) {
                            val dismissState = third as v0.U_2
                            dismiss = StateAction(25, dismissState)
                            composer.g0(dismiss)
                        }
                        val onDismiss = dismiss as () -> Unit
                        composer.q(false)
                        r0.G2_2.i(
                            onDismiss, fullWidth, idle, null, colors, null, null, ButtonLabels.dismiss, composer,
                            805306422, 488
                        )
                        composer.q(false)
                    }
                    // The error text is drawn in the error colour below the button when not null.
                    val error = errorHolder.value as String?
                    composer.W(-1893880092)
                    if (error != null) {
                        r0.k5_2.b(
                            error, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, smallStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            // A single button whose content is ButtonContent(enabled, 9) passed through D0.f_2.b
            // with key 1652063455. Its third argument is false here, whereas variant 3 passes its
            // computed canSubmit there.
            2 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-1376550440)
                    // Only the scope, repository, key and onDone are checked. The five states are
                    // captured by the handler but not checked, so a new state object alone does
                    // not rebuild it.
                    val changed = composer.i(subjectValue as U6.w) or composer.i(handleValue as DataRepository) or
                        composer.g(ownerValue as String?) or composer.g(dependencyValue as () -> Unit)
                    var save: Any? = composer.M()
                    if (changed || save === empty) {
                        val statusValue = status as v0.U_2
                        val firstState = first as v0.U_2
                        val onDone = dependencyValue as () -> Unit
                        val thirdState = third as v0.U_2
                        val scope = subjectValue as U6.w
                        val secondState = second as v0.U_2
                        val repository = handleValue as DataRepository
                        val key = ownerValue as String?
                        val toggleValue = toggle as v0.U_2
                        // SubmitAction receives the scope, the first and second states, the
                        // repository, the key, onDone, then the third, toggle and status states,
                        // in that order.
                        save = SubmitAction(
                            scope, firstState, secondState, repository, key, onDone, thirdState, toggleValue,
                            statusValue
                        )
                        composer.g0(save)
                    }
                    val onSave = save as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(
                        onSave, null, false, null, null, null,
                        D0.f_2.b(1652063455, ButtonContent(enabled, 9), composer), composer, 805306368, 510
                    )
                }
                return unit
            }
            // Variant 3 is reached only through the general constructor. The submit button is
            // active only when enabled is true and FormChecks.isBusy on the busy state in
            // firstField returns false; with enabled true and isBusy true it is inactive. Its
            // label is a ProgressLabel over the busy state and enabled, keyed -1290406692.
            3 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonStyles.confirm(composer)
                    val busyState = first as v0.U_2
                    val canSubmit = enabled && !FormChecks.isBusy(busyState)
                    composer.W(1799009765)
                    val scope = subjectValue as Z6.d_2
                    val scopeChanged = composer.i(scope)
                    val draft = handleValue as RequestDraft
                    // The checks cover the scope, draft, repository, key string, onDone and note
                    // string. The three states go into the handler without being checked.
                    val changed = scopeChanged or composer.g(draft) or composer.i(ownerValue as DataRepository) or
                        composer.g(dependencyValue as String?) or composer.g(toggle as () -> Unit) or
                        composer.g(status as String?)
                    var submit: Any? = composer.M()
                    if (changed || submit === empty) {
                        val thirdState = third as v0.U_2
                        val key = dependencyValue as String?
                        val onDone = toggle as () -> Unit
                        val firstState = first as v0.U_2
                        val secondState = second as v0.U_2
                        val repository = ownerValue as DataRepository
                        val note = status as String?
                        submit = SubmitAction(
                            scope, firstState, secondState, draft, repository, key, onDone, note, thirdState
                        )
                        composer.g0(submit)
                    }
                    val onSubmit = submit as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(
                        onSubmit, null, canSubmit, null, colors, null,
                        D0.f_2.b(-1290406692, ProgressLabel(1, busyState, enabled), composer), composer, 805306368,
                        490
                    )
                }
                return unit
            }
            4 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The column here uses a fixed padding of 12 instead of
                    // ThemeSpacing.cardPadding, with an 8 unit gap.
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, 12f)
                    val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(padded, composer)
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
                    v0.d_2.W(setLocals, locals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.applyGroupNode(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    val firstLabel = R7_2.b(2131690871, composer)
                    val firstPlaceholder = R7_2.b(2131690922, composer)
                    val onFirstChange = handleValue as (String) -> Unit
                    // Each LabeledField gets a label resource, the current value, its change
                    // callback and a placeholder, followed by three ints. The first two inputs
                    // pass 0 after the placeholder, and the last two pass 9 with a "0.00"
                    // placeholder.
                    LabeledField.render(firstLabel, subjectValue as String?, onFirstChange, firstPlaceholder, 0, composer, 0, 16)
                    LabeledField.render(
                        R7_2.b(2131690986, composer), ownerValue as String?, dependencyValue as (String) -> Unit,
                        "2026-08-31", 0, composer, 3072, 16
                    )
                    LabeledField.render(
                        R7_2.b(2131690963, composer), first as String?, second as (String) -> Unit, "0.00", 9,
                        composer, 27648, 0
                    )
                    LabeledField.render(
                        R7_2.b(2131690880, composer), third as String?, toggle as (String) -> Unit, "0.00", 9,
                        composer, 27648, 0
                    )
                    // A centred row holding the label and the control bound to flag; b0.k_2.a is
                    // its horizontal arrangement.
                    val center = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.a, center, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        PdfStreamHelpers.applyGroupNode(rowHash, composer, rowHash, setHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    val switchLabel = R7_2.b(2131690983, composer)
                    val bodyStyle = TextStyles.body
                    val labelColor = ColorTokens.textPrimary(composer)
                    // weight(1f) together with its argument check
                    if (!(1.0f > 0.0)) {
                        val message = Messages.build("invalid weight ", 1.0f, "; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    // The label takes the weight element, so it fills the row and pushes the
                    // control to the end.
                    r0.k5_2.b(
                        switchLabel, LayoutWeightElement(weight, true), labelColor, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65528
                    )
                    // The current value flag and the callback in statusState go to
                    // androidx.compose.material3.a_2.a. The callback is cast to take a Boolean.
                    androidx.compose.material3.a_2.a(flag, status as (Boolean) -> Unit, null, false, null, composer, 0, 124)
                    // The first q(true) pairs with the row's a0 and the second with the column's
                    // a0.
                    composer.q(true)
                    composer.q(true)
                }
                return unit
            }
            5 -> return renderPayee(composerArg, changedArg)
            6 -> return renderAttachments(composerArg, changedArg)
            // A confirm button with DialogContents.confirmButton as content, active while flag is
            // true. The save handler is rebuilt when the entry id, item, store or onDone check
            // reports a change.
            7 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonStyles.confirm(composer)
                    composer.W(-1505626998)
                    val changed = composer.g(subjectValue as Long?) or composer.g(handleValue as LedgerItem?) or
                        composer.i(ownerValue as FinanceStore) or composer.g(dependencyValue as () -> Unit)
                    var save: Any? = composer.M()
                    if (changed || save === empty) {
                        val firstState = first as v0.U_2
                        val secondState = second as v0.U_2
                        val thirdState = third as v0.U_2
                        val entryId = subjectValue as Long?
                        val item = handleValue as LedgerItem?
                        val store = ownerValue as FinanceStore
                        val onDone = dependencyValue as () -> Unit
                        val toggleValue = toggle as v0.U_2
                        val statusValue = status as v0.U_2
                        // SubmitAction receives entryId and item, either of which may be null,
                        // then the store, onDone and the five states in slot order.
                        save = SubmitAction(
                            entryId, item, store, onDone, firstState, secondState, thirdState, toggleValue, statusValue
                        )
                        composer.g0(save)
                    }
                    val onSave = save as () -> Unit
                    composer.q(false)
                    val content = DialogContents.confirmButton
                    r0.G2_2.k(onSave, null, flag, null, colors, null, content, composer, 805306368, 490)
                }
                return unit
            }
            else -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
                    val topArrangement = b0.k_2.a
                    // The column gap comes from ThemeSpacing.itemGap, and the flag passed to
                    // b0.w.a is 0 here rather than 6.
                    val columnPolicy = b0.w.a(b0.k_2.h(ThemeSpacing.itemGap), H0.b_2.Z, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(padded, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.applyGroupNode(keyHash, composer, keyHash, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val intro = StringResourceIds2.text(
                        "Everything \u2014 accounts, entries, budgets, bills, debts and goals \u2014 in one file locked with your password. If you forget the password, the backup cannot be opened.",
                        composer
                    )
                    val bodyStyle = TextStyles.body
                    r0.k5_2.b(
                        intro, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, bodyStyle, composer, 0, 0, 65530
                    )
                    r0.k5_2.b(
                        R7_2.b(2131692782, composer), null, ColorTokens.textSecondary(composer), 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530
                    )
                    val passwordState = first as v0.U_2
                    val password = passwordState.value as String?
                    val passwordMask = v1.r_2()
                    val passwordKeyboard = i0.Y_2(7, 0, 123)
                    val passwordModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(2081660497)
                    var passwordChange: Any? = composer.M()
                    // Built once, with no change check. TextUpdater gets 26 with the password
                    // state here and 27 with the confirmation state below.
                    if (passwordChange === empty) {
                        passwordChange = TextUpdater(26, passwordState)
                        composer.g0(passwordChange)
                    }
                    val onPasswordChange = passwordChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(
                        password, onPasswordChange, passwordModifier, false, false, null, BackupLabels.password, null,
                        null, null, null, null, null, false, passwordMask, passwordKeyboard, null, true, 0, 0, null,
                        null, composer, 1573296, 12779520, 8208312
                    )
                    val confirmState = second as v0.U_2
                    val confirmation = confirmState.value as String?
                    val confirmMask = v1.r_2()
                    val confirmKeyboard = i0.Y_2(7, 0, 123)
                    val confirmModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(2081676056)
                    var confirmChange: Any? = composer.M()
                    if (confirmChange === empty) {
                        confirmChange = TextUpdater(27, confirmState)
                        composer.g0(confirmChange)
                    }
                    val onConfirmChange = confirmChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(
                        confirmation, onConfirmChange, confirmModifier, false, false, null,
                        BackupLabels.confirmPassword, null, null, null, null, null, null, false, confirmMask,
                        confirmKeyboard, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8208312
                    )
                    composer.W(2081688578)
                    // The warning appears only after something is typed in the confirmation and it
                    // differs from the password: "abc" and "ab" show it, and an empty confirmation
                    // never does. The confirmation value is cast to non-null String for the length
                    // test, so that state must hold a String.
                    if ((confirmState.value as String).length > 0 &&
                        (passwordState.value as String?) != (confirmState.value as String?)
                    ) {
                        val mismatch = StringResourceIds2.text("Passwords don't match.", composer)
                        val smallStyle = TextStyles.bodySmall
                        r0.k5_2.b(
                            mismatch, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, smallStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    val resultState = third as v0.U_2
                    // resultState holds the created File or null. Once it is non-null, the card
                    // switches from the create button to the share button.
                    val backupFile = resultState.value as File?
                    val context = subjectValue as Context
                    if (backupFile != null) {
                        composer.W(108156617)
                        val shareModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val kind = ButtonKind.Secondary
                        val shareIcon = q3.m0_2.c()
                        composer.W(2081703215)
                        // The share handler is rebuilt when the context or file check reports a
                        // change. It is a ShareFileAction with the file, the context and 1.
                        val changed = composer.i(context) or composer.i(backupFile)
                        var share: Any? = composer.M()
                        if (changed || share === empty) {
                            share = ShareFileAction(backupFile, context, 1)
                            composer.g0(share)
                        }
                        val onShare = share as () -> Unit
                        composer.q(false)
                        IconActionButton.render(
                            "Share backup file", shareModifier, kind, false, shareIcon, onShare, composer, 438, 8
                        )
                        composer.q(false)
                    } else {
                        composer.W(108377957)
                        val busyState = toggle as v0.U_2
                        // A busy value of true changes the label and disables the button.
                        // canCreate also requires enabled, so with enabled false the button stays
                        // inactive even when idle.
                        val label = if (busyState.value as Boolean) "Encrypting\u2026" else "Create backup"
                        val createModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val canCreate = enabled && !(busyState.value as Boolean)
                        val createIcon = p3.s4_2.b()
                        composer.W(2081711440)
                        val store = handleValue as FinanceStore
                        val storeChanged = composer.i(store)
                        val scope = ownerValue as U6.w
                        // The store, scope and context are checked. The password, busy, error,
                        // extra, result and confirmation states are captured without checks.
                        val changed = storeChanged or composer.i(scope) or composer.i(context)
                        var create: Any? = composer.M()
                        if (changed || create === empty) {
                            val errorState = status as v0.U_2
                            val extraState = dependencyValue as v0.U_2
                            // SubmitAction receives the store, scope, password, busy, error and
                            // extra states, the context, then the result and confirmation states,
                            // with 26 last.
                            create = SubmitAction(
                                store, scope, passwordState, busyState, errorState, extraState, context, resultState,
                                confirmState, 26
                            )
                            composer.g0(create)
                        }
                        val onCreate = create as () -> Unit
                        composer.q(false)
                        IconActionButton.render(label, createModifier, null, canCreate, createIcon, onCreate, composer, 48, 4)
                        composer.q(false)
                    }
                    composer.q(true)
                }
                return unit
            }
        }
    }

    companion object {
        /** A label on the left and its value on the right, spread across the full width. */
        @JvmStatic
        fun infoRow(label: String, value: String, composer: v0.o_2) {
            // The body opens with composer.W and closes with q(true) for the row and then
            // q(false), so each call is balanced on its own and calls can follow one another.
            composer.W(-497167464)
            val modifier = H0.n_2.N
            val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            val rowPolicy = b0.p0.b(b0.k_2.g, H0.b_2.W, composer, 6)
            val keyHash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(fullWidth, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, rowPolicy, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                PdfStreamHelpers.applyGroupNode(keyHash, composer, keyHash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            val smallStyle = TextStyles.bodySmall
            r0.k5_2.b(
                label, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, smallStyle, composer, 0, 0, 65530
            )
            // A 12 unit spacer from d_2.t separates the label from the value.
            b0.b_2.b(androidx.compose.foundation.layout.d_2.t(modifier, 12f), composer)
            // The value uses bodySmall passed through p1.H_2.a with u1.t_2.T, drawn in the primary
            // text colour, while the label uses the secondary colour.
            val valueStyle = p1.H_2.a(smallStyle, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
            r0.k5_2.b(
                value, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, valueStyle, composer, 0, 0, 65530
            )
            composer.q(true)
            composer.q(false)
        }
    }
}
