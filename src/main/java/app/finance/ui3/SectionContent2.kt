/*
 * Acts as a two-argument function whose body `invoke` picks by `classId`, which one of five
 * constructors fixes. The five bodies are: transaction details with attachments (0), a confirm
 * button for a selection (1), a form with a dropdown, title, message and expiry date (2), a submit
 * button for a `BaptismApplicationRecord` (3), and a giving-goal card with a percentage field,
 * save button and progress text (4, reached through `else`). Every constructor writes its eight
 * arguments into the same eight untyped fields, so what a field holds depends on `classId`. Each
 * branch casts the fields back to the types it expects. Every branch first tests the low two bits
 * of `changedArg` and `composer.D()`, then either calls `composer.Q()` or emits its content.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.outline.ComposeOutlines
import app.finance.update.LedgerRepository
import ministry.ui.DeferredActionLambda
import app.finance.documents.DocumentUploadField
import app.finance.model.PFSnapshot
import app.finance.model.PFExporter
import app.finance.giving.ui.GoalStateSetter
import app.finance.screens.SpacingStyles
import app.finance.ui.DispatchingAction
import app.finance.ui.FinanceScreenLambda
import app.finance.ui2.ActionContinuation2
import app.management.ui.ComposeSingletons4
import app.management.ui.DateFields
import app.management.ui.ScreenStateSetter
import app.management.ui.StateUpdate
import app.membership.ui.ParcelableSingletons01
import app.outline.SharedOutlines
import app.ui.AppButtonDefaults
import app.ui.StringResourceIds2
import app.ui.common.PermissionState3
import app.ui.common.ProgressBars
import app.finance.ui4.StringResources
import app.ui.theme.ColorTokens
import app.ui.theme.Spacing
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.AccountTransaction
import com.melvaza.churchos.finance.model.AccountTransactionAttachment
import com.melvaza.churchos.membership.model.BaptismApplicationRecord

/**
 * Has one `invoke` with a body for each `classId`. The fields hold no fixed meaning of their own,
 * so any change to a constructor's argument order must be matched in the branch that reads those
 * fields.
 */
class SectionContent2 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in `invoke`. The constructors only ever set 0 through 4. Any value other
     * than 0 to 3 falls to the `else` branch, which casts the fields as the goal-card constructor
     * stores them.
     */
    val classId: Int
    /**
     * Holds `busyState` (1), `onUpload` (0), `messageState` (2), `onSubmit` (3) or `percentState`
     * (4). Each branch casts it to the matching type, so a mismatched constructor would fail on
     * the cast.
     */
    val onAction: Any?
    val data: Any?
    val flag: Boolean
    /**
     * Holds `scope` (1), `currencyCode` (0), `header` (2), `firstInput` (3) or `percentText` (4).
     * The cast differs per branch, for example `Z6.d_2` in branch 1 and `String?` in branches 0, 2
     * and 4.
     */
    val currency: Any?
    val extra: Any?
    val items: Any?
    val state: Any?
    val onClick: Any?

    constructor(
        flag: Boolean,
        entries: ArrayList<*>,
        scope: Z6.d_2,
        onConfirm: Function2<*, *, *>,
        pendingState: v0.U_2<*>,
        selectionState: v0.U_2<*>,
        busyState: v0.U_2<*>,
        resultState: v0.U_2<*>
    ) {
        // The field names do not match this constructor's arguments. `entries` goes to `data`,
        // `scope` to `currency`, `onConfirm` to `extra`, and the four states go to `items`,
        // `state`, `onAction` and `onClick`. Branch 1 reads them back through exactly this
        // mapping.
        this.classId = 1
        this.flag = flag
        this.data = entries
        this.currency = scope
        this.extra = onConfirm
        this.items = pendingState
        this.state = selectionState
        this.onAction = busyState
        this.onClick = resultState
    }

    /**
     * Builds the transaction-detail body. The message goes to `extra` and the open-attachment
     * callback to `onClick`; branch 0 casts them back as `String?` and a one-argument function.
     */
    constructor(
        transaction: AccountTransaction,
        currencyCode: String?,
        attachments: List<*>,
        uploading: Boolean,
        uploadContent: Function3<*, *, *, *>,
        onUpload: Function1<*, *>,
        message: String?,
        onOpenAttachment: Function1<*, *>
    ) {
        this.classId = 0
        this.data = transaction
        this.currency = currencyCode
        this.items = attachments
        this.flag = uploading
        this.state = uploadContent
        this.onAction = onUpload
        this.extra = message
        this.onClick = onOpenAttachment
    }

    /**
     * Builds the dropdown form body. The expanded and selected states sit in `data` and `extra`,
     * and the three text states sit in `state`, `onAction` and `onClick`, in that order.
     */
    constructor(
        header: String?,
        options: List<*>,
        expandedState: v0.U_2<*>,
        selectedState: v0.U_2<*>,
        enabled: Boolean,
        titleState: v0.U_2<*>,
        messageState: v0.U_2<*>,
        expiryState: v0.U_2<*>
    ) {
        this.classId = 2
        this.currency = header
        this.items = options
        this.data = expandedState
        this.extra = selectedState
        this.flag = enabled
        this.state = titleState
        this.onAction = messageState
        this.onClick = expiryState
    }

    /**
     * Builds the submit body. The five input states fill `currency`, `extra`, `items`, `state` and
     * `onClick` in argument order. Branch 3 passes them on in that same order and also reads
     * `onClick` as the checked text.
     */
    constructor(
        onSubmit: Function1<*, *>,
        record: BaptismApplicationRecord,
        requireCheckedInput: Boolean,
        firstInput: v0.U_2<*>,
        secondInput: v0.U_2<*>,
        thirdInput: v0.U_2<*>,
        fourthInput: v0.U_2<*>,
        checkedInput: v0.U_2<*>
    ) {
        this.classId = 3
        this.onAction = onSubmit
        this.data = record
        this.flag = requireCheckedInput
        this.currency = firstInput
        this.extra = secondInput
        this.items = thirdInput
        this.state = fourthInput
        this.onClick = checkedInput
    }

    /**
     * Builds the giving-goal body. `goalPercent` lands in `state` as a boxed `Double?` and
     * `currencyCode` lands in `extra`; the else branch casts them back to those types.
     */
    constructor(
        valid: Boolean,
        snapshot: PFSnapshot,
        percentText: String?,
        repository: LedgerRepository,
        goalPercent: Double?,
        percentState: v0.U_2<*>,
        monthState: v0.U_2<*>,
        currencyCode: String?
    ) {
        this.classId = 4
        this.flag = valid
        this.data = snapshot
        this.currency = percentText
        this.items = repository
        this.state = goalPercent
        this.onAction = percentState
        this.onClick = monthState
        this.extra = currencyCode
    }

    /**
     * Runs the body selected by `classId` and always returns `Unit`. `modifierCompanion` and
     * `empty` are read once up front and shared by every branch. Each remembered callback below is
     * created only when `composer.M()` returns the same object as `empty`, or when a change check
     * is true.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifierCompanion = H0.n_2.N
        val empty = v0.l_2.a
        when (classId) {
            0 -> {
                val composer = composerArg as v0.o_2
                // Content is emitted unless the low two bits of `changedArg` equal 2 and
                // `composer.D()` is true. For example, `changedArg` 6 has low bits 2, so the
                // branch defers to `composer.D()`, while 5 (low bits 1) always emits. All five
                // branches use this same test.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Column node: create or reuse it, then apply measure policy, locals, key hash and modifier
                    val columnPolicy = b0.w.a(b0.k_2.h(9), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(modifierCompanion, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)

                    // The rows below are built in a fixed order: Description, Date, Type, Amount,
                    // then the optional Category, Reference and Notes, then Source, then the
                    // attachments, the upload field and the error message.
                    val accountTransaction = data as AccountTransaction
                    SectionHeader(6, "Description", accountTransaction.description, composer)
                    SectionHeader(6, "Date", accountTransaction.date, composer)
                    val type: String
                    // Capitalises only the first character of `kind`; an empty kind is left as is.
                    // For example, a transfer with kind "out" shows "Transfer · Out", and a
                    // non-transfer with kind "income" shows "Income".
                    if (accountTransaction.sourceType == "transfer") {
                        var kind = accountTransaction.kind
                        if (kind.length > 0) {
                            kind = kind[0].uppercase() + kind.substring(1)
                        }
                        type = "Transfer · $kind"
                    } else {
                        var kind = accountTransaction.kind
                        if (kind.length > 0) {
                            kind = kind[0].uppercase() + kind.substring(1)
                        }
                        type = kind
                    }
                    SectionHeader(6, "Type", type, composer)
                    // The amount is formatted with the currency code stored in `currency`, which
                    // may be null.
                    SectionHeader(6, "Amount", PermissionState3.formatCurrency(accountTransaction.amount, currency as String?), composer)

                    // Blank text is treated as absent, so a category of "  " becomes null and its
                    // row is skipped. Reference and Notes below follow the same rule.
                    var category: String? = accountTransaction.category
                    if (category == null || category.isBlank()) {
                        category = null
                    }
                    // Each optional row is wrapped in its own `composer.W(key)` and
                    // `composer.q(false)` pair with a distinct key. The pair is entered even when
                    // the row is skipped.
                    composer.W(1441549318)
                    if (category != null) {
                        SectionHeader(6, "Category", category, composer)
                    }
                    composer.q(false)

                    var referenceId: String? = accountTransaction.referenceId
                    if (referenceId == null || referenceId.isBlank()) {
                        referenceId = null
                    }
                    composer.W(1441552391)
                    if (referenceId != null) {
                        SectionHeader(6, "Reference", referenceId, composer)
                    }
                    composer.q(false)

                    var note: String? = accountTransaction.note
                    if (note == null || note.isBlank()) {
                        note = null
                    }
                    composer.W(1441555267)
                    if (note != null) {
                        SectionHeader(6, "Notes", note, composer)
                    }
                    composer.q(false)

                    composer.W(1441557676)
                    // A statement row takes priority over a transfer. An imported row whose
                    // `sourceType` is "transfer" still shows "Imported bank statement ·
                    // Read-only". Only when neither applies is the text passed through
                    // `formatIntegerString`.
                    val source = if (accountTransaction.isStatementRow) "Imported bank statement · Read-only"
                    else if (accountTransaction.sourceType == "transfer") "Linked account transfer"
                    else StringResourceIds2.formatIntegerString("Manual account entry", composer)
                    composer.q(false)
                    SectionHeader(6, "Source", source, composer)

                    composer.W(1441571135)
                    // One button is emitted per attachment, in list order; an empty list emits
                    // none. Each button's callback is rebuilt when `composer.g` flags a change in
                    // either the open callback or that attachment.
                    for (accountTransactionAttachment in items as List<AccountTransactionAttachment>) {
                        composer.W(-323715726)
                        val openAttachment = onClick as Function1<*, *>
                        val changed = composer.g(openAttachment) or composer.g(accountTransactionAttachment)
                        var onAttachmentClick = composer.M()
                        if (changed || onAttachmentClick === empty) {
                            // The callback binds the open-attachment function to this specific
                            // attachment, so each button opens its own item.
                            onAttachmentClick = DispatchingAction(openAttachment, 11, accountTransactionAttachment)
                            composer.g0(onAttachmentClick)
                        }
                        composer.q(false)
                        r0.G2_2.k(onAttachmentClick as Function0<*>, null, false, null, null, null,
                                D0.f_2.b(-1400427321, FinanceScreenLambda(4, accountTransactionAttachment), composer),
                                composer, 805306368, 510)
                    }
                    composer.q(false)

                    composer.W(1441577725)
                    // The upload field appears only when the transaction can be edited and its
                    // status is not "voided". It receives the uploading flag, the upload content
                    // and the upload callback from the second constructor.
                    if (accountTransaction.canEdit && accountTransaction.status != "voided") {
                        DocumentUploadField(flag, state as Function3<*, *, *, *>, onAction as Function1<*, *>, composer, 0)
                    }
                    composer.q(false)

                    composer.W(1441585577)
                    // Only null hides the message. An empty string still produces a text element
                    // in the error colour.
                    val message = extra as String?
                    if (message != null) {
                        r0.k5_2.b(message, null, ColorTokens.errorColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyles.caption, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }

            1 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else if ((items as v0.U_2<*>).value == null && !flag) {
                    val entries = data as ArrayList<*>
                    if (!entries.isEmpty()) {
                        val buttonColors = AppButtonDefaults.buttonColors(0L, 0L, 0L, 0L, composer, 15)
                        val selection = state as v0.U_2<Set<*>>
                        // The button is enabled only when at least one item is selected and the
                        // busy state in `onAction` is false. For example, one selected item with
                        // busy true leaves it disabled.
                        val enabled = !selection.value.isEmpty() && !(onAction as v0.U_2<Boolean>).value
                        composer.W(1043054007)
                        val entriesChanged = composer.i(entries)
                        val scope = currency as Z6.d_2
                        // Only `entries`, `scope` and the confirm function are compared through
                        // `composer.i`. The selection and the three other states are passed into
                        // the callback as state holders and are not part of this check.
                        val changed = entriesChanged or composer.i(scope) or composer.i(extra as Function2<*, *, *>)
                        var onConfirm = composer.M()
                        if (changed || onConfirm === empty) {
                            // The continuation receives entries, scope, selection, the confirm
                            // function and the busy, pending and result states. It therefore has
                            // access to the states that decide when this button is shown and
                            // enabled.
                            onConfirm = ActionContinuation2(entries, scope, selection, extra as Function2<*, *, *>,
                                    onAction as v0.U_2<*>, items as v0.U_2<*>, onClick as v0.U_2<*>)
                            composer.g0(onConfirm)
                        }
                        composer.q(false)
                        r0.G2_2.b(onConfirm as Function0<*>, null, enabled, null, buttonColors, null, null, null,
                                D0.f_2.b(-1223866107, SelectionButtonLabel(28, selection), composer),
                                composer, 805306368, 490)
                    }
                }
            }

            2 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Column node: create or reuse it, then apply measure policy, locals, key hash and modifier
                    val columnPolicy = b0.w.a(b0.k_2.h(10), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(modifierCompanion, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)

                    composer.W(2031600119)
                    // A non-null header is shown in the error colour above the form.
                    val header = currency as String?
                    if (header != null) {
                        r0.k5_2.b(header, null, ColorTokens.errorColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyles.caption, composer, 0, 0, 65530)
                    }
                    composer.q(false)

                    composer.W(2031604225)
                    val list = items as List<*>
                    // The heading and the dropdown appear only when there is at least one option;
                    // an empty list leaves only the text fields and the date field.
                    if (!list.isEmpty()) {
                        val heading = StringResources.getString(2131695196, composer)
                        r0.k5_2.b(heading, null, ColorTokens.mutedTextColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyles.sectionLabel, composer, 0, 0, 65530)

                        // Box node around the selection anchor and its dropdown menu
                        val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                        val boxKeyHash = composer.P
                        val boxLocalMap = composer.n()
                        val boxModifier = H0.a_2.c(modifierCompanion, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                        v0.d_2.W(setLocalMap, boxLocalMap, composer)
                        if (composer.O || composer.M() != boxKeyHash) {
                            ComposeOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        // `openMenu` comes from `applyModifierAndRemember` and is created once as
                        // a `StateUpdate` over the expanded state. It has no change check, so it
                        // keeps the first state object it captured.
                        var openMenu = SharedOutlines.applyModifierAndRemember(composer, boxModifier, setModifier, composer, 302161121)
                        val expanded = data as v0.U_2<Boolean>
                        if (openMenu === empty) {
                            openMenu = StateUpdate(20, expanded)
                            composer.g0(openMenu)
                        }
                        composer.q(false)
                        val anchorModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                        val selected = extra as v0.U_2<*>
                        // The anchor fills the full width (fraction 1.0f). Its content lambda gets
                        // the option list and the selected state, so the anchor can render the
                        // current choice.
                        r0.G2_2.i(openMenu as Function0<*>, anchorModifier, false, null, null, null, null,
                                D0.f_2.b(-1924032883, SelectionPickerLambda(list, selected), composer),
                                composer, 805306422, 508)

                        // The expanded value is read each time this runs and passed to `r0.r_2.a`
                        // together with `dismissMenu`. The menu content receives the options, the
                        // selected state, the expanded state and `flag`.
                        val value = expanded.value
                        composer.W(302172482)
                        var dismissMenu = composer.M()
                        if (dismissMenu === empty) {
                            dismissMenu = StateUpdate(21, expanded)
                            composer.g0(dismissMenu)
                        }
                        composer.q(false)
                        r0.r_2.a(value, dismissMenu as Function0<*>, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                                D0.f_2.b(382380346, DropdownMenuContent(list, selected, expanded, flag), composer),
                                composer, 48)
                        composer.q(true)
                    }
                    composer.q(false)

                    // Title, message and expiry each use a setter created once over its own state
                    // object (codes 16, 17 and 18), in the same create-if-`empty` pattern as
                    // `openMenu`.
                    val titleState = state as v0.U_2<String>
                    val title = titleState.value
                    val titleModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    composer.W(2031639893)
                    var onTitleChange = composer.M()
                    if (onTitleChange === empty) {
                        onTitleChange = ScreenStateSetter(16, titleState)
                        composer.g0(onTitleChange)
                    }
                    composer.q(false)
                    r0.u3_2.a(title, onTitleChange as Function1<*, *>, titleModifier, false, false, null, ComposeSingletons4.titleLabel,
                            null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                            composer, 1573296, 12582912, 8257464)

                    val messageState = onAction as v0.U_2<String>
                    val message = messageState.value
                    val messageModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    composer.W(2031645940)
                    var onMessageChange = composer.M()
                    if (onMessageChange === empty) {
                        onMessageChange = ScreenStateSetter(17, messageState)
                        composer.g0(onMessageChange)
                    }
                    composer.q(false)
                    // The message field is called with different trailing arguments than the title
                    // field (false, 6, 3 instead of true, 0, 0). Otherwise it follows the same
                    // call shape.
                    r0.u3_2.a(message, onMessageChange as Function1<*, *>, messageModifier, false, false, null, ComposeSingletons4.messageLabel,
                            null, null, null, null, null, null, false, null, null, null, false, 6, 3, null, null,
                            composer, 1573296, 905969664, 7602104)

                    val expiryState = onClick as v0.U_2<String>
                    val expiry = expiryState.value
                    val expiryModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    composer.W(2031652889)
                    var onExpiryChange = composer.M()
                    if (onExpiryChange === empty) {
                        onExpiryChange = ScreenStateSetter(18, expiryState)
                        composer.g0(onExpiryChange)
                    }
                    composer.q(false)
                    DateFields.dateField(expiry, expiryModifier, onExpiryChange as Function1<*, *>, composer, 432)

                    // `String.format` fills `%d` with `7L`, so the caption reads "default 7 days",
                    // provided `formatIntegerString` returns the text with its placeholder intact.
                    val s = String.format(StringResourceIds2.formatIntegerString(
                            "Shown until the end of this date, then hidden automatically (default %d days).", composer), 7L)
                    r0.k5_2.b(s, null, ColorTokens.mutedTextColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.caption, composer, 0, 0, 65530)
                    composer.q(true)
                }
            }

            3 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The submit callback is rebuilt when either the submit function or the record
                    // changes by `composer.g`. The five input states are captured in constructor
                    // order, and code 25 is passed last.
                    composer.W(1432015245)
                    val submit = onAction as Function1<*, *>
                    val submitChanged = composer.g(submit)
                    val record = data as BaptismApplicationRecord
                    val changed = submitChanged or composer.g(record)
                    var onSubmit = composer.M()
                    if (changed || onSubmit === empty) {
                        onSubmit = ActionContinuation2(submit, record, currency as v0.U_2<*>, extra as v0.U_2<*>,
                                items as v0.U_2<*>, state as v0.U_2<*>, onClick as v0.U_2<*>, 25)
                        composer.g0(onSubmit)
                    }
                    composer.q(false)
                    // When `flag` is false the button is always enabled. When it is true, the
                    // checked input must be at least 3 long by `SharedOutlines.textLength`. For
                    // example, "ab" keeps it disabled and "abc" enables it.
                    r0.G2_2.b(onSubmit as Function0<*>, null,
                            !flag || SharedOutlines.textLength((onClick as v0.U_2<String>).value) >= 3, null,
                            AppButtonDefaults.buttonColors(ColorTokens.primaryColor(composer), 0L, 0L, 0L, composer, 14),
                            null, null, null, ParcelableSingletons01.submitButtonContent, composer, 805306368, 490)
                }
            }

            else -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Padded column node
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, Spacing.cardPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(Spacing.sectionSpacing), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(paddedModifier, composer)
                    val constructor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)

                    val str = StringResourceIds2.formatIntegerString("GIVING GOAL", composer)
                    r0.k5_2.b(str, null, ColorTokens.textColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyles.sectionLabel, composer, 0, 1572864, 65530)

                    // Row node holding the percentage field and the save button
                    val rowAlignment = H0.b_2.X
                    // The row places the percentage field and the save button side by side with
                    // spacing of 8 and alignment `H0.b_2.X`.
                    val rowPolicy = b0.p0.b(b0.k_2.h(8), rowAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.n()
                    val rowModifier = H0.a_2.c(modifierCompanion, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocalMap, rowLocalMap, composer)
                    if (composer.O || composer.M() != rowKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)

                    // The single `flag` value drives three things: the field's error state, the
                    // save button's enabled state, and the "between 0 and 100" caption below the
                    // row.
                    val valid = flag
                    val isError = !valid
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
                    }
                    // The weight stays 1.0f, since it is above zero and below `Float.MAX_VALUE`.
                    // With fill set to true, the percentage field takes the row space the button
                    // leaves.
                    val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    val layoutWeightElement = LayoutWeightElement(weight, true)
                    composer.W(-1974615025)
                    // The percent setter is created once over the `onAction` state and has no
                    // change check, like the form setters in branch 2.
                    var onPercentChange = composer.M()
                    if (onPercentChange === empty) {
                        onPercentChange = GoalStateSetter(11, onAction as v0.U_2<*>)
                        composer.g0(onPercentChange)
                    }
                    composer.q(false)
                    val placeholder = SpacingStyles.percentPlaceholder
                    val suffix = SpacingStyles.percentSuffix
                    // The field shows the stored `percentText`, which may be null. The placeholder
                    // and suffix come from `SpacingStyles`.
                    r0.u3_2.a(currency as String?, onPercentChange as Function1<*, *>, layoutWeightElement, false, false, null, null,
                            placeholder, null, null, null, suffix, null, isError, null, null, null, true, 0, 0, null, null,
                            composer, 12582960, 12582960, 8247160)

                    val buttonColors = AppButtonDefaults.defaultButtonColors(composer)
                    composer.W(-1974602942)
                    val repository = items as LedgerRepository
                    val repositoryChanged = composer.i(repository)
                    // `goalPercent` may be null. The save callback captures the repository and
                    // this value, and it is rebuilt when either changes, so a new percent is never
                    // saved through an old callback.
                    val goalPercent = state as Double?
                    val changed = repositoryChanged or composer.g(goalPercent)
                    var onSave = composer.M()
                    if (changed || onSave === empty) {
                        onSave = DeferredActionLambda(repository, 15, goalPercent)
                        composer.g0(onSave)
                    }
                    composer.q(false)
                    // The save button is enabled only while `valid` is true, so an invalid
                    // percentage cannot be saved from here.
                    r0.G2_2.k(onSave as Function0<*>, null, valid, null, buttonColors, null, SpacingStyles.saveButtonLabel,
                            composer, 805306368, 490)
                    composer.q(true)

                    composer.W(-871200381)
                    if (!valid) {
                        r0.k5_2.b(StringResourceIds2.formatIntegerString("Enter a percentage between 0 and 100.", composer), null,
                                ColorTokens.errorColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyles.caption, composer, 0, 1572864, 65530)
                    }
                    composer.q(false)

                    // The month comes from the `onClick` state as any `Number`, converted to
                    // `Long`, and is passed together with the snapshot to `goalProgress`.
                    val month = (onClick as v0.U_2<Number>).value.toLong()
                    val financeSnapshot2 = data as PFSnapshot
                    val progress = PFExporter.goalProgress(financeSnapshot2, month)
                    // A null progress switches to the prompt branch below; otherwise the bar and
                    // the summary text are shown.
                    if (progress != null) {
                        composer.W(-1237151787)
                        ProgressBars.progressBar(progress.computePercent(), false, null, composer, 0, 6)
                        val givenMinor = progress.givedMinor
                        val currencyCode = extra as String?
                        val str2 = PFExporter.formatAmount(givenMinor, currencyCode)
                        val targetMinor = progress.targetMinor
                        val str3 = PFExporter.formatAmount(targetMinor, currencyCode)
                        // The percent is rounded half up by `Math.round`. For example, 9.5 shows
                        // as 10% and 9.49 shows as 9%.
                        val round = Math.round(progress.percent)
                        val str4 = StringResourceIds2.formatIntegerString(
                                "Given $str2 of $str3 ($round% of income).", composer)
                        val bodyStyle = TextStyles.body
                        val captionStyle = TextStyles.caption
                        val captionSpan = captionStyle.a
                        val fontSize = captionSpan.b
                        val captionParagraph = captionStyle.b
                        val lineHeight = captionParagraph.c
                        // The summary uses the body style, but with the caption's font size, its
                        // `captionSpan.c` value and its line height. This keeps the summary the
                        // same size as the captions.
                        val summaryStyle = p1.H_2.a(bodyStyle, 0L, fontSize, captionSpan.c, null, null, 0L, null, 0, lineHeight, null, 16646137)
                        r0.k5_2.b(str4, null, ColorTokens.textColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                summaryStyle, composer, 0, 0, 65530)

                        // The remaining amount is clamped at zero. For example, target 50000 and
                        // given 32000 gives 18000 left. Given 60000 gives 0, which selects the
                        // goal-reached message instead.
                        if (Math.max(0L, targetMinor - givenMinor) > 0L) {
                            composer.W(-1236749655)
                            val remaining = StringResourceIds2.formatIntegerString(
                                    PFExporter.formatAmount(Math.max(0L, targetMinor - givenMinor), currencyCode)
                                            + " left to reach your goal this month.", composer)
                            val remainingSpan = captionStyle.a
                            val remainingStyle = p1.H_2.a(bodyStyle, 0L, remainingSpan.b, remainingSpan.c, null, null, 0L, null, 0,
                                    captionParagraph.c, null, 16646137)
                            r0.k5_2.b(remaining, null, ColorTokens.mutedTextColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, remainingStyle, composer, 0, 0, 65530)
                            composer.q(false)
                        } else {
                            composer.W(-1236436524)
                            r0.k5_2.b(StringResourceIds2.formatIntegerString("You have reached your giving goal this month.", composer), null,
                                    ColorTokens.successColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle,
                                    composer, 0, 1572864, 65530)
                            composer.q(false)
                        }
                        composer.q(false)
                    } else {
                        composer.W(-1236228669)
                        // With no goal percent in the snapshot, the user is asked to set one. With
                        // a goal set but no progress, the user is asked to record income for the
                        // month.
                        val prompt = StringResourceIds2.formatIntegerString(if (financeSnapshot2.givingGoalPercent == null)
                            "Set a percentage of your income you want to give, such as a 10% tithe."
                        else "Record income this month to see progress toward your giving goal.", composer)
                        r0.k5_2.b(prompt, null, ColorTokens.mutedTextColor(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyles.caption, composer, 0, 1572864, 65530)
                        composer.q(false)
                    }
                    composer.q(true)
                }
            }
        }
        // Every branch, including the ones that emit nothing, ends here with `Unit`.
        return Unit
    }
}
