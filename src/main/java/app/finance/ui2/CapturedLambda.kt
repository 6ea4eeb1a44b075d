/*
 * Draws one of six pieces of Compose UI from a single function object: a transaction entry form, a
 * set of report action buttons, a collapsible settings section, an event header row, a cycle
 * submit button and a document import button. Each constructor fills the same fifteen untyped
 * fields and fixes `variant`, and `invoke` switches on `variant`, casts the fields back to the
 * types that constructor stored, and emits the matching content. Variant 3 is handed to
 * `transactionFormContent`, and the others are drawn inline. Click handlers such as SubmitAction,
 * ConfirmAction, CycleSubmitAction and ReportStatusAction are built from the captured states and
 * read back through the composer. A new handler is made only when the value read back is the
 * `empty` marker or, where inputs are compared, one of them has changed. Field names match their
 * contents in only some variants.
 */
package app.finance.ui2

import android.content.Context
import app.finance.ui.ExpandToggleAction
import app.finance.ui.FlagToggleAction
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.FinanceReportCan
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.one.model.OneLinkedEvent
import composeutil.ComposeOutlines
import content.ModeLabelContent
import content.StateLabelContent
import documents.DocumentComposables
import documents.DocumentRepository
import documents.DocumentUploader
import documents.DocumentViewModel
import eventdata.EventViewModel
import events.EventComposables
import java.io.File
import org.json.JSONObject
import app.finance.ui4.R7_2
import reports.ReportViewModel
import session.SessionStore
import transactions.AccountValueSetter
import transactions.FieldValueSetter
import transactions.MenuToggleAction
import transactions.TextValueSetter
import transactions.TransactionInputs
import transactions.TransactionLabels
import widgets.CycleSubmitAction
import widgets.DialogToggleAction
import widgets.LabelContent
import widgets.OptionMenuContent
import widgets.ProgressLabelContent
import widgets.ReportActionLabels
import widgets.ReportStatusAction
import widgets.SelectedOptionContent

/**
 * Composable content shared by several finance, event and document screens;
 * [variant] selects the part that [invoke] draws from the captured values.
 */
class CapturedLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set by the constructor to a value from 0 to 5 and never changed afterwards. `invoke`
     * switches on it, and 5 has no case of its own, so it reaches the else branch, which draws the
     * document import button.
     */
    @JvmField val variant: Int
    /**
     * Per variant, `primary` holds: in 0 the first checklist selection, in 1 the FinanceReportCan
     * whose flags pick the buttons, in 2 the BjCycle, in 3 the category list, in 4 the back-button
     * callback, and in 5 the DocumentUploader. `secondary` likewise holds the second checklist
     * selection, the FinanceReportForm, a string, the transaction-type option list, the Context,
     * or the DocumentViewModel.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val extra: Any?
    @JvmField val label: Any?
    @JvmField val controller: Any?
    @JvmField val client: Any?
    @JvmField val transactionType: v0.U_2<*>
    /**
     * In variant 0 this holds a JSONObject or null, and null shows a placeholder instead of the
     * settings. In 2 it is a Boolean that disables the button when true. In 3 it is the transfer
     * source account. In 4 it is a list whose non-emptiness allows submitting even with blank
     * text. Variants 1 and 5 only pass it on to their actions.
     */
    @JvmField val details: v0.U_2<*>
    /**
     * In variant 0 this is the editing flag given to every checklist and text field and used to
     * choose between the save button and plain text. In 3 it is the transfer destination account.
     * In 4 it is the submitting flag, which disables the button and feeds its label. Elsewhere it
     * is only passed on.
     */
    @JvmField val loading: v0.U_2<*>
    /**
     * In variant 0 this is the first text field's value, in 3 the single account chosen, and in 4
     * a Boolean that disables the submit button when true. Other variants only pass it to their
     * actions.
     */
    @JvmField val description: v0.U_2<*>
    /**
     * In variant 0 this is the second text field's value. In 3 it is the chosen transaction type,
     * which is written both by the account setter and by the type dropdown. Elsewhere it is only
     * passed on.
     */
    @JvmField val accountType: v0.U_2<*>
    /**
     * In variant 0 this is an error message, shown only when non-null. In 1 it is the flag that
     * must be true before the sign button is enabled. In 3 it is the amount text. Variants 2, 4
     * and 5 only pass it on.
     */
    @JvmField val accountState: v0.U_2<*>
    /**
     * This is not always a state: variant 2 stores the completion callback here and variant 5 a
     * Context. It is the saved flag in 0, the busy flag that disables every button in 1, and the
     * date text in 3. `confirmState` is equally mixed: a saving flag in 0, the dialog state
     * toggled by present and delete in 1, the button text in 2, the description text in 3, and a
     * second string for SubmitAction in 5.
     */
    @JvmField val flagState: Any?
    @JvmField val confirmState: Any?

    constructor(
        primary: F0.x_2<*>,
        secondary: F0.x_2<*>,
        tertiary: F0.x_2<*>,
        extra: F0.x_2<*>,
        label: String?,
        controller: Z6.d_2,
        client: APIClient,
        transactionType: v0.U_2<*>,
        details: v0.U_2<*>,
        loading: v0.U_2<*>,
        description: v0.U_2<*>,
        accountType: v0.U_2<*>,
        accountState: v0.U_2<*>,
        flagState: v0.U_2<*>,
        confirmState: v0.U_2<*>,
    ) {
        // Variant 0 is the collapsible settings section. The four F0.x_2 values feed its
        // checklists, `label`, `controller` and `client` go to SubmitAction, and the states drive
        // the header, the text fields, the messages and the save button.
        this.variant = 0
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
        this.label = label
        this.controller = controller
        this.client = client
        this.transactionType = transactionType
        this.details = details
        this.loading = loading
        this.description = description
        this.accountType = accountType
        this.accountState = accountState
        this.flagState = flagState
        this.confirmState = confirmState
    }

    /**
     * Variant 4 is the event header row. `primary` runs on back, and `label` is the completion
     * callback handed to ConfirmAction. The Context, event and view model that ConfirmAction also
     * takes sit in `secondary`, `tertiary` and `extra`, and `controller` and `client` hold states
     * here.
     */
    constructor(
        primary: () -> Unit,
        secondary: Context,
        tertiary: OneLinkedEvent,
        extra: EventViewModel,
        label: () -> Unit,
        transactionType: v0.U_2<*>,
        details: v0.U_2<*>,
        loading: v0.U_2<*>,
        description: v0.U_2<*>,
        accountType: v0.U_2<*>,
        accountState: v0.U_2<*>,
        flagState: v0.U_2<*>,
        confirmState: v0.U_2<*>,
        controller: v0.U_2<*>,
        client: v0.U_2<*>,
    ) {
        this.variant = 4
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
        this.label = label
        this.transactionType = transactionType
        this.details = details
        this.loading = loading
        this.description = description
        this.accountType = accountType
        this.accountState = accountState
        this.flagState = flagState
        this.confirmState = confirmState
        this.controller = controller
        this.client = client
    }

    /**
     * Variant 5 is the document import button. The uploader, view model and repository land in
     * `primary`, `secondary` and `tertiary`, the File in `extra`, the SessionStore in `client` and
     * the Context in `flagState`, so the field names do not describe their contents here.
     */
    constructor(
        controller: Z6.d_2,
        flagState: Context,
        extra: File,
        label: String?,
        confirmState: String?,
        client: SessionStore,
        transactionType: v0.U_2<*>,
        details: v0.U_2<*>,
        loading: v0.U_2<*>,
        description: v0.U_2<*>,
        accountType: v0.U_2<*>,
        accountState: v0.U_2<*>,
        primary: DocumentUploader,
        tertiary: DocumentRepository,
        secondary: DocumentViewModel,
    ) {
        this.variant = 5
        this.controller = controller
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
        this.client = client
        this.flagState = flagState
        this.label = label
        this.confirmState = confirmState
        this.transactionType = transactionType
        this.details = details
        this.loading = loading
        this.description = description
        this.accountType = accountType
        this.accountState = accountState
    }

    /**
     * Variant 2 is a single button that hands the BjCycle and three strings to CycleSubmitAction.
     * `flagState` holds the completion callback and `confirmState` the button text rather than
     * states.
     */
    constructor(
        controller: Z6.d_2,
        label: String?,
        client: APIClient,
        primary: BjCycle,
        secondary: String?,
        tertiary: String?,
        extra: String?,
        flagState: () -> Unit,
        transactionType: v0.U_2<*>,
        details: v0.U_2<*>,
        loading: v0.U_2<*>,
        description: v0.U_2<*>,
        accountType: v0.U_2<*>,
        accountState: v0.U_2<*>,
        confirmState: String?,
    ) {
        this.variant = 2
        this.controller = controller
        this.label = label
        this.client = client
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
        this.flagState = flagState
        this.transactionType = transactionType
        this.details = details
        this.loading = loading
        this.description = description
        this.accountType = accountType
        this.accountState = accountState
        this.confirmState = confirmState
    }

    /**
     * Variant 1 holds the report action buttons. `tertiary` holds the U6.w scope, `extra` the
     * update callback, `controller` the ReportViewModel, and `client` the state that the revise
     * button toggles.
     */
    constructor(
        primary: FinanceReportCan,
        secondary: FinanceReportForm,
        transactionType: v0.U_2<*>,
        details: v0.U_2<*>,
        loading: v0.U_2<*>,
        tertiary: U6.w,
        extra: (Any?) -> Unit,
        label: String?,
        controller: ReportViewModel,
        description: v0.U_2<*>,
        accountType: v0.U_2<*>,
        accountState: v0.U_2<*>,
        flagState: v0.U_2<*>,
        confirmState: v0.U_2<*>,
        client: v0.U_2<*>,
    ) {
        this.variant = 1
        this.primary = primary
        this.secondary = secondary
        this.transactionType = transactionType
        this.details = details
        this.loading = loading
        this.tertiary = tertiary
        this.extra = extra
        this.label = label
        this.controller = controller
        this.description = description
        this.accountType = accountType
        this.accountState = accountState
        this.flagState = flagState
        this.confirmState = confirmState
        this.client = client
    }

    /**
     * Variant 3 is the transaction form. Its two lists are the categories (`primary`) and the
     * transaction-type options (`secondary`), and every other field except `label` is a state that
     * `transactionFormContent` reads and writes through setters.
     */
    constructor(
        label: String?,
        primary: List<*>,
        transactionType: v0.U_2<*>,
        details: v0.U_2<*>,
        loading: v0.U_2<*>,
        description: v0.U_2<*>,
        accountType: v0.U_2<*>,
        secondary: List<*>,
        accountState: v0.U_2<*>,
        flagState: v0.U_2<*>,
        confirmState: v0.U_2<*>,
        tertiary: v0.U_2<*>,
        extra: v0.U_2<*>,
        controller: v0.U_2<*>,
        client: v0.U_2<*>,
    ) {
        this.variant = 3
        this.label = label
        this.primary = primary
        this.transactionType = transactionType
        this.details = details
        this.loading = loading
        this.description = description
        this.accountType = accountType
        this.secondary = secondary
        this.accountState = accountState
        this.flagState = flagState
        this.confirmState = confirmState
        this.tertiary = tertiary
        this.extra = extra
        this.controller = controller
        this.client = client
    }

    // Transaction entry form: single-account record or internal transfer.
    private fun transactionFormContent(composerArg: Any?, changed: Any?): Any? {
        // Every field read below assumes the variant-3 constructor filled it. The function always
        // returns Unit.
        val composer = composerArg as v0.o_2
        // The body is skipped, with only composer.Q() run, when the low two bits of `changed`
        // equal 2 and composer.D() returns true. For example, `changed` = 6 gives 6 and 3 = 2, so
        // the body may be skipped, while 7 gives 3, so the form is always drawn.
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            // `modifier` is the base for every full-width setting below. Only the outer column
            // receives the extra size call and the N4_2 wrapping built from the composer.
            val modifier = H0.n_2.N
            val scrollModifier = app.finance.ui4.N4_2.d(
                androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, 480, 1),
                app.finance.ui4.N4_2.c(composer)
            )
            // Column children are spaced by b0.k_2.h(10). The same nodeFactory, setters and
            // key-hash test are reused later for the two nested dropdown boxes.
            val columnPolicy = b0.w.a(b0.k_2.h(10), H0.b_2.Z, composer, 6)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materialized = H0.a_2.c(scrollModifier, composer)
            val nodeFactory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
            val setLocalMap = g1.j_2.e
            v0.d_2.W(setLocalMap, localMap, composer)
            val setKeyHash = g1.j_2.g
            // updateCompositeKeyHash runs when composer.O is true or when the value read back
            // differs from the current compositeKeyHash, so an unchanged hash causes no call.
            if (composer.O || composer.M() != compositeKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, materialized, composer)
            composer.W(-641342047)
            // `label` carries an optional error message shown in the error color above everything
            // else. When it is null, nothing is drawn in this spot.
            val message = label as String?
            if (message != null) {
                r0.k5_2.b(message, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer,
                    0, 0, 65530)
            }
            composer.q(false)
            val modeTitle = app.ui.I_2.a("Transaction Mode", composer)
            val bodyStyle = TextStyles.body
            r0.k5_2.b(modeTitle, null, ColorTokens.label(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0,
                65530)
            // The first element of each pair is the value stored in the state, and the second is
            // the text shown. The mode checks below compare against the stored values "record" and
            // "transfer", so renaming them changes which fields appear.
            val modes = listOf(Pair("record", "Single Account"), Pair("transfer", "Internal Transfer"))
            val modeState = transactionType
            val mode = modeState.value as String?
            composer.W(-641331020)
            // This setter pattern repeats for every field. The value read back is used unless it
            // is the `empty` marker, in which case a new setter over the state object is made and
            // handed to composer.g0. The setter therefore wraps the state itself, not the value
            // read on this pass.
            var modeSetter = composer.M()
            val empty = v0.l_2.a
            if (modeSetter === empty) {
                modeSetter = TextValueSetter(24, modeState)
                composer.g0(modeSetter)
            }
            val onModeChange = modeSetter as (String) -> Unit
            composer.q(false)
            TransactionInputs.OptionSelector(modes, mode, onModeChange, null, composer, 390, 8)
            // Mode drives two independent tests: `isTransfer` here and `isRecord` further down. A
            // null or unknown mode fails both. For example, with mode null the form shows Account
            // and Transaction Type here and the transfer reference field below, with no payee or
            // category.
            val isTransfer = (modeState.value as String?) == "transfer"
            val topStart = H0.b_2.N
            val policy = v0.O_2.S
            if (isTransfer) {
                composer.W(1593647960)
                r0.k5_2.b(app.ui.I_2.a("From", composer), null, ColorTokens.label(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, bodyStyle, composer, 0, 0, 65530)
                // The To list below holds the same two pairs in reverse order. From writes
                // `details` through FieldValueSetter code 3, and To writes `loading` through code
                // 4, so the two choices are kept in separate states.
                val fromOptions = listOf(Pair("fund_in_bank", "Fund in Bank"), Pair("cash_in_hand", "Cash in Hand"))
                val fromState = details
                val fromValue = fromState.value as String?
                composer.W(-641320805)
                var fromSetter = composer.M()
                if (fromSetter === empty) {
                    fromSetter = FieldValueSetter(3, fromState)
                    composer.g0(fromSetter)
                }
                val onFromChange = fromSetter as (String) -> Unit
                composer.q(false)
                TransactionInputs.OptionSelector(fromOptions, fromValue, onFromChange, null, composer, 390, 8)
                r0.k5_2.b(app.ui.I_2.a("To", composer), null, ColorTokens.label(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, bodyStyle, composer, 0, 0, 65530)
                val toOptions = listOf(Pair("cash_in_hand", "Cash in Hand"), Pair("fund_in_bank", "Fund in Bank"))
                val toState = loading
                val toValue = toState.value as String?
                composer.W(-641311879)
                var toSetter = composer.M()
                if (toSetter === empty) {
                    toSetter = FieldValueSetter(4, toState)
                    composer.g0(toSetter)
                }
                val onToChange = toSetter as (String) -> Unit
                composer.q(false)
                TransactionInputs.OptionSelector(toOptions, toValue, onToChange, null, composer, 390, 8)
                composer.q(false)
            } else {
                composer.W(1594246663)
                r0.k5_2.b(app.ui.I_2.a("Account", composer), null, ColorTokens.label(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, bodyStyle, composer, 0, 0, 65530)
                // The account choice is written through AccountValueSetter, which also receives
                // `typeState`. That is the same state the type dropdown below shows and writes, so
                // changing the account setter can affect the type shown.
                val accountOptions = listOf(Pair("cash_in_hand", "Cash in Hand"), Pair("fund_in_bank", "Fund in Bank"))
                val accountSelection = description
                val accountValue = accountSelection.value as String?
                composer.W(-641302020)
                var accountSetter = composer.M()
                val typeState = accountType
                if (accountSetter === empty) {
                    accountSetter = AccountValueSetter(3, accountSelection, typeState)
                    composer.g0(accountSetter)
                }
                val onAccountChange = accountSetter as (String) -> Unit
                composer.q(false)
                TransactionInputs.OptionSelector(accountOptions, accountValue, onAccountChange, null, composer, 390, 8)
                r0.k5_2.b(app.ui.I_2.a("Transaction Type", composer), null, ColorTokens.label(composer), 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
                // The type dropdown sits in its own box, built with the same steps as the outer
                // column but with b0.q_2.e(topStart, false) as its policy.
                val boxPolicy = b0.q_2.e(topStart, false)
                val boxKeyHash = composer.P
                val boxLocalMap = composer.n()
                val boxModifier = H0.a_2.c(modifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                v0.d_2.W(setLocalMap, boxLocalMap, composer)
                if (composer.O || composer.M() != boxKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                // The expanded flag starts as false and is created only when the value read back
                // is the `empty` marker, so later passes keep the flag's current value.
                var expandedValue = A.e_2.h(composer, boxModifier, setModifier, composer, 1091466824)
                if (expandedValue === empty) {
                    expandedValue = v0.d_2.N(false, policy)
                    composer.g0(expandedValue)
                }
                val expandedState = expandedValue as v0.U_2<*>
                // Opening and closing use two MenuToggleAction codes, 12 and 13, over the same
                // `expandedState`. The category dropdown below uses 14 and 15 over its own flag.
                var openMenu = n0.a_2.d(1091469497, composer, false)
                if (openMenu === empty) {
                    openMenu = MenuToggleAction(12, expandedState)
                    composer.g0(openMenu)
                }
                val onOpen = openMenu as () -> Unit
                composer.q(false)
                // `secondary` is the list of type options. Both the button content
                // (SelectedOptionContent) and the menu content (OptionMenuContent) are built from
                // this list and `typeState`, and the menu content also receives `expandedState`.
                val typeOptions = secondary as List<*>
                r0.G2_2.i(onOpen, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null, null, null,
                    D0.f_2.b(-946542340, SelectedOptionContent(typeOptions, typeState, 3), composer), composer, 805306422, 508)
                val expanded = expandedState.value as Boolean
                composer.W(1091478746)
                var closeMenu = composer.M()
                if (closeMenu === empty) {
                    closeMenu = MenuToggleAction(13, expandedState)
                    composer.g0(closeMenu)
                }
                val onDismiss = closeMenu as () -> Unit
                composer.q(false)
                // The menu's first argument is the expanded flag read on this pass, and its second
                // is the close action built above.
                r0.r_2.a(expanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                    D0.f_2.b(-508035095, OptionMenuContent(typeOptions, typeState, expandedState, 6), composer), composer, 48)
                composer.q(true)
                composer.q(false)
            }
            val amountState = accountState
            // Amount, date, description, payee, reference and notes are cast to non-null String,
            // so their states must never hold null. Mode, from, to and account are read as String?
            // and tolerate null.
            val amountValue = amountState.value as String
            val amountModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-641270793)
            var amountSetter = composer.M()
            if (amountSetter === empty) {
                amountSetter = TextValueSetter(25, amountState)
                composer.g0(amountSetter)
            }
            val onAmountChange = amountSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(amountValue, onAmountChange, amountModifier, false, false, null, TransactionLabels.amountLabel, null, null, null, null, null, null, false, null,
                null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
            val dateState = flagState as v0.U_2<*>
            val dateValue = dateState.value as String
            val dateModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-641264382)
            var dateSetter = composer.M()
            if (dateSetter === empty) {
                dateSetter = TextValueSetter(26, dateState)
                composer.g0(dateSetter)
            }
            val onDateChange = dateSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(dateValue, onDateChange, dateModifier, false, false, null, TransactionLabels.dateLabel, null, null, null, null, null, null, false, null,
                null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
            val descriptionState = confirmState as v0.U_2<*>
            val descriptionValue = descriptionState.value as String
            val descriptionModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-641256837)
            var descriptionSetter = composer.M()
            if (descriptionSetter === empty) {
                descriptionSetter = TextValueSetter(27, descriptionState)
                composer.g0(descriptionSetter)
            }
            val onDescriptionChange = descriptionSetter as (String) -> Unit
            composer.q(false)
            // Unlike the other fields, the description field's label is built from
            // ModeLabelContent over `modeState` instead of a fixed TransactionLabels value.
            r0.u3_2.a(descriptionValue, onDescriptionChange, descriptionModifier, false, false, null, D0.f_2.b(-719323811, ModeLabelContent(24, modeState), composer), null, null,
                null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912,
                8257464)
            val isRecord = (modeState.value as String?) == "record"
            // The reference state (`extra`) is shared by both modes. Record mode writes it through
            // TextValueSetter code 29, and the other branch writes it through FieldValueSetter
            // code 1, each with its own label.
            val referenceState = extra as v0.U_2<*>
            if (isRecord) {
                composer.W(1596178490)
                // Only record mode adds payee, reference and category, and payee is stored in
                // `tertiary`.
                val payeeState = tertiary as v0.U_2<*>
                val payeeValue = payeeState.value as String
                val payeeModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-641246315)
                var payeeSetter = composer.M()
                if (payeeSetter === empty) {
                    payeeSetter = TextValueSetter(28, payeeState)
                    composer.g0(payeeSetter)
                }
                val onPayeeChange = payeeSetter as (String) -> Unit
                composer.q(false)
                r0.u3_2.a(payeeValue, onPayeeChange, payeeModifier, false, false, null, TransactionLabels.payeeLabel, null, null, null, null, null, null, false,
                    null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                val referenceValue = referenceState.value as String
                val referenceModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-641239655)
                var referenceSetter = composer.M()
                if (referenceSetter === empty) {
                    referenceSetter = TextValueSetter(29, referenceState)
                    composer.g0(referenceSetter)
                }
                val onReferenceChange = referenceSetter as (String) -> Unit
                composer.q(false)
                r0.u3_2.a(referenceValue, onReferenceChange, referenceModifier, false, false, null, TransactionLabels.referenceLabel, null, null, null, null, null, null, false,
                    null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                // The category list chooses the control. A non-empty list gives a dropdown whose
                // options come from the list, and an empty list gives a free text field. Both
                // write `categoryState`, which is `controller` in this variant.
                val categories = primary as List<*>
                val noCategories = categories.isEmpty()
                val categoryState = controller as v0.U_2<*>
                if (!noCategories) {
                    composer.W(1596628765)
                    val boxPolicy = b0.q_2.e(topStart, false)
                    val boxKeyHash = composer.P
                    val boxLocalMap = composer.n()
                    val boxModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                    v0.d_2.W(setLocalMap, boxLocalMap, composer)
                    if (composer.O || composer.M() != boxKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    var categoryExpandedValue = A.e_2.h(composer, boxModifier, setModifier, composer, 1091528552)
                    if (categoryExpandedValue === empty) {
                        categoryExpandedValue = v0.d_2.N(false, policy)
                        composer.g0(categoryExpandedValue)
                    }
                    val categoryExpandedState = categoryExpandedValue as v0.U_2<*>
                    var openCategories = n0.a_2.d(1091531353, composer, false)
                    if (openCategories === empty) {
                        openCategories = MenuToggleAction(14, categoryExpandedState)
                        composer.g0(openCategories)
                    }
                    val onOpenCategories = openCategories as () -> Unit
                    composer.q(false)
                    // The dropdown button's content is StateLabelContent over `categoryState`, so
                    // it is built from the current category rather than from the list.
                    r0.G2_2.i(onOpenCategories, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null, null, null,
                        D0.f_2.b(105855241, StateLabelContent(11, categoryState), composer), composer, 805306422, 508)
                    val categoriesExpanded = categoryExpandedState.value as Boolean
                    composer.W(1091539994)
                    var closeCategories = composer.M()
                    if (closeCategories === empty) {
                        closeCategories = MenuToggleAction(15, categoryExpandedState)
                        composer.g0(closeCategories)
                    }
                    val onDismissCategories = closeCategories as () -> Unit
                    composer.q(false)
                    r0.r_2.a(categoriesExpanded, onDismissCategories, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        D0.f_2.b(365843574, OptionMenuContent(categories, categoryState, categoryExpandedState, 5), composer), composer, 48)
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.W(1597439725)
                    // The free text path casts `categoryState` to non-null String, so the state
                    // must hold text even when no categories exist.
                    val categoryValue = categoryState.value as String
                    val categoryModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-641204006)
                    var categorySetter = composer.M()
                    if (categorySetter === empty) {
                        categorySetter = FieldValueSetter(0, categoryState)
                        composer.g0(categorySetter)
                    }
                    val onCategoryChange = categorySetter as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(categoryValue, onCategoryChange, categoryModifier, false, false, null, TransactionLabels.categoryLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                    composer.q(false)
                }
                composer.q(false)
            } else {
                composer.W(1597699257)
                // Transfer mode, and any mode other than "record", shows only the reference field,
                // labelled with transferReferenceLabel.
                val referenceValue = referenceState.value as String
                val referenceModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-641195783)
                var referenceSetter = composer.M()
                if (referenceSetter === empty) {
                    referenceSetter = FieldValueSetter(1, referenceState)
                    composer.g0(referenceSetter)
                }
                val onReferenceChange = referenceSetter as (String) -> Unit
                composer.q(false)
                r0.u3_2.a(referenceValue, onReferenceChange, referenceModifier, false, false, null, TransactionLabels.transferReferenceLabel, null, null, null, null, null, null, false,
                    null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                composer.q(false)
            }
            // Notes comes last in every mode, stored in `client`. Its call passes false, 4 and 2
            // where the single-line fields above pass true, 0 and 0.
            val notesState = client as v0.U_2<*>
            val notesValue = notesState.value as String
            val notesModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-641188843)
            var notesSetter = composer.M()
            if (notesSetter === empty) {
                notesSetter = FieldValueSetter(2, notesState)
                composer.g0(notesSetter)
            }
            val onNotesChange = notesSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(notesValue, onNotesChange, notesModifier, false, false, null, TransactionLabels.notesLabel, null, null, null, null, null, null, false, null,
                null, null, false, 4, 2, null, null, composer, 1573296, 905969664, 7602104)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Each branch casts the fields back to the types its own constructor stored. This holds
     * because `variant` and the field types are fixed together at construction. Every branch
     * returns Unit.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as v0.o_2
                // This is the same skip test as in the form: if the low bits of `changed` equal 2
                // and composer.D() returns true, only composer.Q() runs.
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = H0.n_2.N
                    // Variant 0 content sits in a column padded by 14, with children spaced by
                    // b0.k_2.h(8).
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 14)
                    val columnPolicy = b0.w.a(b0.k_2.h(8), H0.b_2.Z, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(paddedModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != compositeKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // The header toggle is built once, when the value read back is `empty`. It
                    // flips `transactionType`, which decides whether anything below the header is
                    // drawn.
                    var toggle = A.e_2.g(185653186, 698721472, composer)
                    val empty = v0.l_2.a
                    val expandedState = transactionType
                    if (toggle === empty) {
                        toggle = ExpandToggleAction(18, expandedState)
                        composer.g0(toggle)
                    }
                    val onToggle = toggle as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onToggle, null, false, null, null, null, D0.f_2.b(-2091270152, SettingsHeaderContent(0, expandedState), composer), composer,
                        805306374, 510)
                    // When the section is collapsed, the whole content is the header button alone.
                    if (!(expandedState.value as Boolean)) {
                        composer.q(false)
                    } else {
                        val detailsState = details
                        val detailsValue = detailsState.value as JSONObject?
                        composer.W(698727983)
                        // While `details` holds null, the expanded section shows only a short
                        // placeholder text. The checklists, fields and buttons appear once a
                        // JSONObject is present.
                        if (detailsValue == null) {
                            r0.k5_2.b("\u2026", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 131070)
                            composer.q(false)
                            composer.q(false)
                        } else {
                            composer.q(false)
                            // Each checklist receives `editingState`, two fixed numbers, its own
                            // selection and a Triple of numbers, all passed through unchanged. The
                            // third call passes 0 as its last argument where the other three pass
                            // 16.
                            val firstOptions = Triple(2131691885, 2131691886, 2131691893)
                            val editingState = loading
                            val firstSelection = primary as F0.x_2<*>
                            FinanceSettingsUi.OptionChecklist(editingState, 2131691878, 2131691877, firstSelection, firstOptions, composer, 16)
                            val secondOptions = Triple(2131691893, 2131691876, 2131691872)
                            val secondSelection = secondary as F0.x_2<*>
                            FinanceSettingsUi.OptionChecklist(editingState, 2131691882, 2131691881, secondSelection, secondOptions, composer, 16)
                            val thirdOptions = Triple(2131691893, 2131691876, 2131689986)
                            val thirdSelection = tertiary as F0.x_2<*>
                            FinanceSettingsUi.OptionChecklist(editingState, 2131690014, 2131690013, thirdSelection, thirdOptions, composer, 0)
                            val fourthOptions = Triple(2131691893, 2131691874, 2131691872)
                            val fourthSelection = extra as F0.x_2<*>
                            FinanceSettingsUi.OptionChecklist(editingState, 2131691875, 2131691873, fourthSelection, fourthOptions, composer, 16)
                            r0.G2_2.f(null, 0.0f, 0L, composer, 0, 7)
                            val sectionTitle = R7_2.b(2131691891, composer)
                            val titleStyle = TextStyles.title
                            r0.k5_2.b(sectionTitle, null, ColorTokens.title(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, titleStyle, composer, 0, 0, 65530)
                            val sectionHint = R7_2.b(2131691889, composer)
                            val bodyStyle = TextStyles.body
                            r0.k5_2.b(sectionHint, null, ColorTokens.body(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, bodyStyle, composer, 0, 0, 65530)
                            val firstTextState = description
                            val firstTextValue = firstTextState.value as String
                            val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                            // `editing` is read once and passed as the fourth argument of the
                            // first text field. The second field reads editingState.value again
                            // for the same position.
                            val editing = editingState.value as Boolean
                            composer.W(698767898)
                            var firstSetter = composer.M()
                            if (firstSetter === empty) {
                                firstSetter = FlagToggleAction(2, firstTextState)
                                composer.g0(firstSetter)
                            }
                            val onFirstChange = firstSetter as (String) -> Unit
                            composer.q(false)
                            r0.u3_2.a(firstTextValue, onFirstChange, fullWidth, editing, false, null, null, FinanceSettingsComposables.textFieldPlaceholder, null, null, null,
                                null, null, false, null, null, null, true, 0, 0, null, null, composer, 12583344,
                                12582912, 8257392)
                            r0.G2_2.f(null, 0.0f, 0L, composer, 0, 7)
                            r0.k5_2.b(R7_2.b(2131691880, composer), null, ColorTokens.title(composer), 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                            r0.k5_2.b(R7_2.b(2131691879, composer), null, ColorTokens.body(composer), 0L, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
                            val secondTextState = accountType
                            val secondTextValue = secondTextState.value as String
                            composer.W(698783260)
                            var secondSetter = composer.M()
                            if (secondSetter === empty) {
                                secondSetter = FlagToggleAction(3, secondTextState)
                                composer.g0(secondSetter)
                            }
                            val onSecondChange = secondSetter as (String) -> Unit
                            composer.q(false)
                            r0.u3_2.a(secondTextValue, onSecondChange,
                                androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.d_2.f(modifier,
                                    1.0f), 96, 0.0f, 2), editingState.value as Boolean, false, null, null, null, null,
                                null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer,
                                432, 0, 8388592)
                            val errorState = accountState
                            // The error text appears only when `accountState` holds a non-null
                            // string, in the error color and the body style.
                            val errorMessage = errorState.value as String?
                            composer.W(698787210)
                            if (errorMessage != null) {
                                r0.k5_2.b(errorMessage, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                                    0, 0, null, bodyStyle, composer, 0, 0, 65530)
                            }
                            composer.q(false)
                            composer.W(698789772)
                            // When `flagState` holds true, a success-colored text is added under
                            // the fields.
                            val savedState = flagState as v0.U_2<*>
                            if (savedState.value as Boolean) {
                                r0.k5_2.b(R7_2.b(2131691863, composer), null, ColorTokens.success(composer), 0L, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
                            }
                            composer.q(false)
                            // While editing, a save button is shown, disabled whenever
                            // `confirmState` (the saving flag) is true. Otherwise a plain body
                            // text takes its place.
                            if (editingState.value as Boolean) {
                                composer.W(187832051)
                                val buttonColors = p3.r_2.b(0L, composer, 3)
                                val savingState = confirmState as v0.U_2<*>
                                val enabled = !(savingState.value as Boolean)
                                val buttonModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                                composer.W(698798065)
                                val labelValue = label as String?
                                val labelChanged = composer.g(labelValue)
                                val scope = controller as Z6.d_2
                                // SubmitAction is rebuilt when `label`, the scope, the current
                                // details object or the API client compares as changed. Because
                                // `or` on Boolean does not short-circuit, every comparison runs on
                                // each pass. For example, if only `detailsValue` changes,
                                // `inputsChanged` is true and a new SubmitAction holding the new
                                // details is stored.
                                val inputsChanged = labelChanged or composer.i(scope) or composer.i(detailsValue)
                                val apiClient = client as APIClient
                                val invalid = inputsChanged or composer.i(apiClient)
                                var submit = composer.M()
                                if (invalid || submit === empty) {
                                    // SubmitAction receives the state objects themselves, together
                                    // with the four F0.x_2 selections, rather than the values read
                                    // on this pass.
                                    val action = SubmitAction(labelValue, scope, savedState, errorState, firstTextState, savingState, detailsValue, firstSelection, secondSelection, thirdSelection, fourthSelection, apiClient,
                                        secondTextState, detailsState, editingState)
                                    composer.g0(action)
                                    submit = action
                                }
                                val onSubmit = submit as () -> Unit
                                composer.q(false)
                                r0.G2_2.i(onSubmit, buttonModifier, enabled, null, buttonColors, null, null, FinanceSettingsComposables.saveButtonContent, composer, 805306416, 488)
                                composer.q(false)
                            } else {
                                composer.W(189766265)
                                r0.k5_2.b(R7_2.b(2131691857, composer), null, ColorTokens.body(composer), 0L, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
                                composer.q(false)
                            }
                            composer.q(false)
                        }
                    }
                    composer.q(true)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-1853948388)
                    // The FinanceReportCan flags decide which buttons exist. Edit, sign, unsign,
                    // verify, unverify, present, revise and delete are each tested separately, so
                    // any combination may appear, including none.
                    val can = primary as FinanceReportCan
                    val edit = can.edit
                    val empty = v0.l_2.a
                    val accountTypeState = accountType
                    val descriptionState = description
                    val loadingState = loading
                    val detailsState = details
                    val transactionTypeState = transactionType
                    val busyState = flagState as v0.U_2<*>
                    val viewModel = controller as ReportViewModel
                    val labelValue = label as String?
                    val onUpdate = extra as (Any?) -> Unit
                    val scope = tertiary as U6.w
                    // `accountState` serves here as the signable flag. Sign needs both `busyState`
                    // false and this flag true, while every other button needs only `busyState`
                    // false.
                    val signableState: v0.L0_2<*> = accountState
                    if (edit) {
                        val colors = p3.r_2.b(0L, composer, 3)
                        val enabled = !(busyState.value as Boolean)
                        composer.W(-1853945647)
                        // The edit action is rebuilt when the form, the scope, the view model, the
                        // callback, the label or any of the six states compares as changed. The
                        // four status buttons below compare the same set except the form.
                        val invalid = composer.i(secondary as FinanceReportForm) or composer.g(transactionTypeState) or composer.g(detailsState) or composer.g(loadingState) or composer.i(scope) or
                            composer.g(onUpdate) or composer.g(labelValue) or composer.i(viewModel) or composer.g(descriptionState) or composer.g(accountTypeState) or composer.g(signableState)
                        var remembered = composer.M()
                        if (invalid || remembered === empty) {
                            val form = secondary as FinanceReportForm
                            remembered = ConfirmAction(form, viewModel, labelValue, scope, busyState, transactionTypeState, detailsState, loadingState, onUpdate, descriptionState, accountTypeState, accountState)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        r0.G2_2.i(onClick, null, enabled, null, colors, null, null, D0.f_2.b(1142265483, ProgressLabelContent(8, busyState), composer), composer,
                            805306368, 490)
                    }
                    composer.q(false)
                    composer.W(-1853939904)
                    if (can.sign) {
                        val enabled = !(busyState.value as Boolean) && (signableState.value as Boolean)
                        val colors = p3.r_2.a(0L, 0L, 0L, 0L, composer, 15)
                        composer.W(-1853937992)
                        val invalid = composer.g(transactionTypeState) or composer.g(detailsState) or composer.g(loadingState) or composer.i(scope) or composer.g(onUpdate) or composer.g(labelValue) or composer.i(viewModel) or
                            composer.g(descriptionState) or composer.g(accountTypeState) or composer.g(signableState)
                        var remembered = composer.M()
                        if (invalid || remembered === empty) {
                            // The four ReportStatusAction instances get identical arguments except
                            // the trailing number: 0 for sign, 1 for unsign, 2 for verify and 3
                            // for unverify.
                            remembered = ReportStatusAction(viewModel, labelValue, scope, busyState, transactionTypeState, detailsState, loadingState, onUpdate, descriptionState, accountTypeState, accountState, 0)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        r0.G2_2.b(onClick, null, enabled, null, colors, null, null, null, ReportActionLabels.sign, composer, 805306368, 490)
                    }
                    composer.q(false)
                    composer.W(-1853933274)
                    if (can.unsign) {
                        val colors = p3.r_2.b(0L, composer, 3)
                        val enabled = !(busyState.value as Boolean)
                        composer.W(-1853930438)
                        val invalid = composer.g(transactionTypeState) or composer.g(detailsState) or composer.g(loadingState) or composer.i(scope) or composer.g(onUpdate) or composer.g(labelValue) or composer.i(viewModel) or
                            composer.g(descriptionState) or composer.g(accountTypeState) or composer.g(signableState)
                        var remembered = composer.M()
                        if (invalid || remembered === empty) {
                            remembered = ReportStatusAction(viewModel, labelValue, scope, busyState, transactionTypeState, detailsState, loadingState, onUpdate, descriptionState, accountTypeState, accountState, 1)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        r0.G2_2.i(onClick, null, enabled, null, colors, null, null, ReportActionLabels.unsign, composer, 805306368, 490)
                    }
                    composer.q(false)
                    composer.W(-1853926474)
                    if (can.verify) {
                        val colors = p3.r_2.a(0L, 0L, 0L, 0L, composer, 15)
                        val enabled = !(busyState.value as Boolean)
                        composer.W(-1853924134)
                        val invalid = composer.g(transactionTypeState) or composer.g(detailsState) or composer.g(loadingState) or composer.i(scope) or composer.g(onUpdate) or composer.g(labelValue) or composer.i(viewModel) or
                            composer.g(descriptionState) or composer.g(accountTypeState) or composer.g(signableState)
                        var remembered = composer.M()
                        if (invalid || remembered === empty) {
                            remembered = ReportStatusAction(viewModel, labelValue, scope, busyState, transactionTypeState, detailsState, loadingState, onUpdate, descriptionState, accountTypeState, accountState, 2)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        r0.G2_2.b(onClick, null, enabled, null, colors, null, null, null, ReportActionLabels.verify, composer, 805306368, 490)
                    }
                    composer.q(false)
                    composer.W(-1853920148)
                    if (can.unverify) {
                        val colors = p3.r_2.b(0L, composer, 3)
                        val enabled = !(busyState.value as Boolean)
                        composer.W(-1853917252)
                        val invalid = composer.g(transactionTypeState) or composer.g(detailsState) or composer.g(loadingState) or composer.i(scope) or composer.g(onUpdate) or composer.g(labelValue) or composer.i(viewModel) or
                            composer.g(descriptionState) or composer.g(accountTypeState) or composer.g(signableState)
                        var remembered = composer.M()
                        if (invalid || remembered === empty) {
                            remembered = ReportStatusAction(viewModel, labelValue, scope, busyState, transactionTypeState, detailsState, loadingState, onUpdate, descriptionState, accountTypeState, accountState, 3)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        r0.G2_2.i(onClick, null, enabled, null, colors, null, null, ReportActionLabels.unverify, composer, 805306368, 490)
                    }
                    composer.q(false)
                    composer.W(-1853913197)
                    val present = can.present
                    val dialogState = confirmState as v0.U_2<*>
                    // Present, revise and delete only toggle dialog states, so their actions
                    // depend on no compared input and are built only when the value read back is
                    // `empty`. Present and delete both toggle `confirmState`, with codes 5 and 7,
                    // while revise toggles `client`, with code 6.
                    if (present) {
                        val colors = p3.r_2.a(0L, 0L, 0L, 0L, composer, 15)
                        val enabled = !(busyState.value as Boolean)
                        composer.W(-1853910827)
                        var remembered = composer.M()
                        if (remembered === empty) {
                            remembered = DialogToggleAction(5, dialogState)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        r0.G2_2.b(onClick, null, enabled, null, colors, null, null, null, ReportActionLabels.present, composer, 805306374, 490)
                    }
                    composer.q(false)
                    composer.W(-1853908001)
                    if (can.revise) {
                        val colors = p3.r_2.b(0L, composer, 3)
                        val enabled = !(busyState.value as Boolean)
                        composer.W(-1853905165)
                        var remembered = composer.M()
                        if (remembered === empty) {
                            val reviseState = client as v0.U_2<*>
                            remembered = DialogToggleAction(6, reviseState)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        r0.G2_2.i(onClick, null, enabled, null, colors, null, null, ReportActionLabels.revise, composer, 805306374, 490)
                    }
                    composer.q(false)
                    if (can.delete) {
                        val colors = p3.r_2.b(0L, composer, 3)
                        val enabled = !(busyState.value as Boolean)
                        composer.W(-1853899596)
                        var remembered = composer.M()
                        if (remembered === empty) {
                            remembered = DialogToggleAction(7, dialogState)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.q(false)
                        r0.G2_2.i(onClick, null, enabled, null, colors, null, null, ReportActionLabels.delete, composer, 805306374, 490)
                    }
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = p3.r_2.c(composer)
                    // The cycle button is disabled while `details` holds true.
                    val enabled = !(details.value as Boolean)
                    composer.W(-489132710)
                    val scope = controller as Z6.d_2
                    val scopeChanged = composer.i(scope)
                    val labelValue = label as String?
                    val clientChanged = scopeChanged or composer.g(labelValue) or composer.i(client as APIClient)
                    val cycle = primary as BjCycle
                    // CycleSubmitAction is rebuilt when the scope, label, client, cycle, any of
                    // the three strings, the completion callback or `modeState` compares as
                    // changed. Every comparison runs on each pass because `or` does not
                    // short-circuit.
                    val inputsChanged = clientChanged or composer.g(cycle) or composer.g(secondary as String?) or composer.g(tertiary as String?) or composer.g(extra as String?) or
                        composer.g(flagState as () -> Unit)
                    val modeState = transactionType
                    val invalid = inputsChanged or composer.g(modeState)
                    var remembered = composer.M()
                    if (invalid || remembered === v0.l_2.a) {
                        val accountTypeState = accountType
                        val apiClient = client as APIClient
                        val firstValue = secondary as String?
                        val secondValue = tertiary as String?
                        val thirdValue = extra as String?
                        val onDone = flagState as () -> Unit
                        val detailsState = details
                        val loadingState = loading
                        val descriptionState = description
                        val accountStateValue = accountState
                        val action = CycleSubmitAction(scope, apiClient, cycle, firstValue, secondValue, thirdValue, onDone, detailsState, loadingState, descriptionState, labelValue, accountTypeState, accountStateValue, modeState)
                        composer.g0(action)
                        remembered = action
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // `confirmState` holds the button text in this variant, and LabelContent
                    // builds the button content from it.
                    val buttonText = confirmState as String?
                    r0.G2_2.k(onClick, null, enabled, null, colors, null, D0.f_2.b(-1417562990, LabelContent(buttonText, 14), composer), composer, 805306368,
                        490)
                }
                return Unit
            }
            3 -> return transactionFormContent(composerArg, changed)
            4 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // A full-width row carries the back button, the title and the submit button.
                    // Its children are placed with b0.k_2.g and aligned by H0.b_2.X.
                    val headerModifier = androidx.compose.foundation.layout.a_2.n(b0.b_2.k(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.f(H0.n_2.N,
                        1.0f), ColorTokens.surface(composer), O0.N_2.a)), 16, 12)
                    val verticalAlignment = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.g, verticalAlignment, composer, 54)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(headerModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != compositeKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val backIcon = EventComposables.backIcon
                    // `primary` is the back callback, passed as the first argument of the icon
                    // button.
                    r0.G2_2.g(primary as () -> Unit, null, false, null, backIcon, composer, 196608, 30)
                    val title = R7_2.b(2131693322, composer)
                    val headingStyle = TextStyles.heading
                    r0.k5_2.b(title, null, ColorTokens.title(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle,
                        composer, 0, 0, 65530)
                    val textState = transactionType
                    val blank = (textState.value as String).isBlank()
                    val listState = details
                    val submittingState = loading
                    // Submitting needs some input and no activity in progress. For example, text "
                    // " with an empty list gives disabled. Text "a", `loading` false and
                    // `description` false gives enabled. A non-empty list with blank text is also
                    // enough.
                    val enabled = (!blank || !(listState.value as List<*>).isEmpty()) && !(submittingState.value as Boolean) &&
                        !(description.value as Boolean)
                    val colors = p3.r_2.a(ColorTokens.accent(composer), ColorTokens.onAccent(composer), 0L, 0L, composer, 12)
                    val shape = h0.e_2.b(20)
                    composer.W(-1599244571)
                    val context = secondary as Context
                    val contextChanged = composer.i(context)
                    val event = tertiary as OneLinkedEvent
                    // The ConfirmAction is rebuilt when the context, event, view model or
                    // completion callback compares as changed.
                    val eventChanged = contextChanged or composer.g(event)
                    val viewModel = extra as EventViewModel
                    val viewModelChanged = eventChanged or composer.i(viewModel)
                    val onDone = label as () -> Unit
                    val invalid = viewModelChanged or composer.g(onDone)
                    var remembered = composer.M()
                    if (invalid || remembered === v0.l_2.a) {
                        val firstExtraState = flagState as v0.U_2<*>
                        val secondExtraState = confirmState as v0.U_2<*>
                        val accountTypeState = accountType
                        val accountStateValue = accountState
                        val controllerState = controller as v0.U_2<*>
                        val clientState = client as v0.U_2<*>
                        // This ConfirmAction receives the state objects, including `controller`
                        // and `client`, which in this variant hold states rather than a scope and
                        // an API client.
                        val action = ConfirmAction(context, event, viewModel, textState, listState, accountTypeState, accountStateValue, firstExtraState, secondExtraState, controllerState, clientState, onDone)
                        composer.g0(action)
                        remembered = action
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    r0.G2_2.b(onClick, null, enabled, shape, colors, null, null, null,
                        D0.f_2.b(1953242101, StateLabelContent(19, submittingState), composer), composer, 805306368, 482)
                    composer.q(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The else branch serves variant 5 and draws the import button with fixed
                    // content from DocumentComposables.
                    composer.W(-133549627)
                    val scope = controller as Z6.d_2
                    val uploaderChanged = composer.i(scope) or composer.i(primary as DocumentUploader)
                    val viewModel = secondary as DocumentViewModel
                    // The SubmitAction is rebuilt when the scope, uploader, view model,
                    // repository, file, session store, context or either of the two strings
                    // compares as changed.
                    val inputsChanged = uploaderChanged or composer.i(viewModel) or composer.i(tertiary as DocumentRepository) or composer.i(extra as File) or composer.i(client as SessionStore) or
                        composer.i(flagState as Context)
                    val firstName = label as String?
                    val nameChanged = inputsChanged or composer.g(firstName)
                    val secondName = confirmState as String?
                    val invalid = nameChanged or composer.g(secondName)
                    var remembered = composer.M()
                    if (invalid || remembered === v0.l_2.a) {
                        val accountStateValue = accountState
                        val transactionTypeState = transactionType
                        val detailsState = details
                        val descriptionState = description
                        val accountTypeState = accountType
                        val file = extra as File
                        val uploader = primary as DocumentUploader
                        val repository = tertiary as DocumentRepository
                        val context = flagState as Context
                        val store = client as SessionStore
                        val loadingState = loading
                        // This SubmitAction call takes the scope first and the uploader,
                        // repository and view model last, a different argument list from the
                        // variant-0 call.
                        val action = SubmitAction(scope, context, file, firstName, secondName, store, transactionTypeState, detailsState, loadingState, descriptionState, accountTypeState, accountStateValue, uploader, repository, viewModel)
                        composer.g0(action)
                        remembered = action
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onClick, null, false, null, null, null, DocumentComposables.importButtonContent, composer, 805306368, 510)
                }
                return Unit
            }
        }
    }
}
