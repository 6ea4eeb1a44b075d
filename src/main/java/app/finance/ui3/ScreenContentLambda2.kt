/*
 * Draws the content of several finance and comment screens from one class, choosing what to draw
 * by a mode number. Each constructor stores its arguments in the same shared fields and sets
 * `mode`. `invoke` switches on `mode`, casts those fields back to the types that constructor
 * stored, and emits layout nodes, text, fields, buttons and menus through the composer passed as
 * its first argument. Click and change handlers are built once and reused from the composer until
 * their captured inputs are reported as changed. A constructor and its branch in `invoke` must
 * agree on which field holds which value, because nothing else links them.
 */
package app.finance.ui3

import app.comments.CommentMenuToggleLambda
import app.comments.CommentSingletons
import app.composeutil.ComposeOutlines
import app.finance.actions.ActionSingletons
import app.finance.actions.MenuToggleLambda
import app.finance.data.TransactionStore
import app.finance.dialogs.ButtonContentLambda
import app.finance.dialogs.ConfirmLambda
import app.finance.dialogs.ValueChangeLambda
import app.finance.filters.SelectLambda
import app.finance.filters.StatusOptionLambda
import app.finance.model.PaymentRecord
import app.finance.model.SelectedOption
import app.finance.review.ReviewSingletons
import app.finance.review.StateSetLambda
import app.finance.review.TextChangeLambda
import app.finance.submit.SubmitSingletons
import app.finance.submit.SubmitStates
import app.finance.viewmodel.FinanceViewModel
import app.nodeutil.NodeOutlines
import app.ui.components.Avatars
import app.ui.components.ButtonStyles
import app.ui.components.TextFormats
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import app.util.TimeFormat
import com.melvaza.churchos.one.model.OneComment

/**
 * Composable content lambdas of the finance screens; [mode] picks the content that
 * [invoke] draws from the captured values.
 */
class ScreenContentLambda2 : (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors. 0 is a save button, 1 a note form, 2 a list of review options,
     * 3 a submit button, 4 a comment card and 5 a confirm button. 6 is a selector form with an
     * action button. `invoke` routes any value other than 0–5 to the mode 6 layout.
     */
    val mode: Int
    /**
     * Means something different in each mode. In 0 and 5 a true value disables the button. In 1 it
     * hides the hint. In 2 it shows the extra text field. In 3 it is passed into `SubmitLambda`.
     * In 4 it goes to `CommentMenuLambda`. In 6 a true value disables the action button.
     */
    val flag: Boolean
    /**
     * The main input of each mode. It is the click callback in 0, the `PaymentAction` in 1, the
     * option list in 2, the view model in 3, the comment in 4, the nullable id in 5 and the select
     * callback in 6.
     */
    val subject: Any?
    val state: v0.U_2<*>
    /**
     * Fields `second` to `fifth` hold values of mixed types per mode: states, strings, lambdas, a
     * store and a record. `invoke` casts them back, so storing a different type in a constructor
     * surfaces as a `ClassCastException` only when that branch composes.
     */
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        callback: Function1<*, *>,
        state: v0.U_2<*>,
        secondState: v0.U_2<*>,
        thirdState: v0.U_2<*>,
        fourthState: v0.U_2<*>,
        fifthState: v0.U_2<*>,
        flag: Boolean
    ) {
        // Mode 0 is a save button. The callback and five states are kept so that the click handler
        // can be built from them, and the button's enabled check reads `state`, `second` and
        // `third` as strings.
        mode = 0
        this.flag = flag
        subject = callback
        this.state = state
        second = secondState
        third = thirdState
        fourth = fourthState
        fifth = fifthState
    }

    /**
     * Mode 1 is a note form. `category` and `period` land in `fourth` and `fifth` and, together
     * with `action`, choose the title text. `state` holds the field text, `secondState` a Boolean
     * that disables the field while true, and `thirdState` a nullable error message.
     */
    constructor(
        action: PaymentAction,
        category: String?,
        period: String?,
        flag: Boolean,
        state: v0.U_2<*>,
        secondState: v0.U_2<*>,
        thirdState: v0.U_2<*>
    ) {
        mode = 1
        subject = action
        fourth = category
        fifth = period
        this.flag = flag
        this.state = state
        second = secondState
        third = thirdState
    }

    /**
     * Mode 4 is a comment card. `onPrimaryAction` is bound to the single icon shown on the user's
     * own comments. `menuState` holds the Boolean that controls whether the other-user menu is
     * expanded. The three actions and `flag` are handed to `CommentMenuLambda`.
     */
    constructor(
        comment: OneComment,
        onPrimaryAction: () -> Unit,
        menuState: v0.U_2<*>,
        flag: Boolean,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit
    ) {
        mode = 4
        subject = comment
        second = onPrimaryAction
        state = menuState
        this.flag = flag
        third = firstAction
        fourth = secondAction
        fifth = thirdAction
    }

    /**
     * Mode 5 is a confirm button. A null `id` disables it. The store, record, `onDone` and both
     * states are captured by the `ConfirmLambda` it runs.
     */
    constructor(
        id: Long?,
        flag: Boolean,
        store: TransactionStore,
        record: PaymentRecord,
        onDone: () -> Unit,
        state: v0.U_2<*>,
        secondState: v0.U_2<*>
    ) {
        mode = 5
        subject = id
        this.flag = flag
        third = store
        fourth = record
        fifth = onDone
        this.state = state
        second = secondState
    }

    /**
     * Mode 2 is a list of review options. `state` holds the selected key string, and `secondState`
     * the text of the field shown only when `flag` is true. The third, fourth and fifth states
     * back three text fields that are always shown.
     */
    constructor(
        options: List<*>,
        flag: Boolean,
        state: v0.U_2<*>,
        secondState: v0.U_2<*>,
        thirdState: v0.U_2<*>,
        fourthState: v0.U_2<*>,
        fifthState: v0.U_2<*>
    ) {
        mode = 2
        subject = options
        this.flag = flag
        this.state = state
        second = secondState
        third = thirdState
        fourth = fourthState
        fifth = fifthState
    }

    /**
     * Mode 3 is a submit button. The key string is stored in `fifth`, and four states are kept for
     * the `SubmitLambda` and the enabled check.
     */
    constructor(
        viewModel: FinanceViewModel,
        key: String,
        flag: Boolean,
        state: v0.U_2<*>,
        secondState: v0.U_2<*>,
        thirdState: v0.U_2<*>,
        fourthState: v0.U_2<*>
    ) {
        mode = 3
        subject = viewModel
        fifth = key
        this.flag = flag
        this.state = state
        second = secondState
        third = thirdState
        fourth = fourthState
    }

    /**
     * Mode 6 is a selector with an action button. The field order differs from the parameter
     * order: `onSelect` goes to `subject`, `onConfirm` to `second`, `message` to `third`,
     * `selected` to `fourth` and `items` to `fifth`.
     */
    constructor(
        flag: Boolean,
        onConfirm: () -> Unit,
        message: String?,
        state: v0.U_2<*>,
        selected: SelectedOption?,
        items: List<*>,
        onSelect: Function1<*, *>
    ) {
        mode = 6
        this.flag = flag
        second = onConfirm
        third = message
        this.state = state
        fourth = selected
        fifth = items
        subject = onSelect
    }

    /**
     * `modifier` is the base modifier that every branch chains from. `empty` is the sentinel that
     * stored handler objects are compared with by identity, to decide whether a new handler must
     * be built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val modifier = H0.n_2.N
        val empty = v0.l_2.a
        // There is no branch for 6: it and any other value outside 0–5 fall to `else`.
        when (mode) {
            0 -> {
                // Starts true and is cleared by any failing check below.
                var enabled = true
                // `composerArg` must be a `v0.o_2` and `changed` a `Number`. Any other type throws
                // here, before anything is drawn.
                val composer = composerArg as v0.o_2
                // Nothing changed since the last composition: skip this group.
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonStyles.defaultColors(composer)
                    // The button stays enabled only when `flag` is false, `R6.q_2.I` returns false
                    // for both `state`'s and `second`'s strings, and `R6.w.e` of `third`'s string
                    // is above 0.0. A null result counts as 0.0. For example, "12.5" that yields
                    // 12.5 keeps it enabled, while a result of 0.0 or null disables it.
                    if (!flag) {
                        val value = state.value as String
                        if (!R6.q_2.I(value) && !R6.q_2.I((second as v0.U_2<*>).value as String)) {
                            val amount = R6.w.e((third as v0.U_2<*>).value as String)
                            if (!((amount ?: 0.0) > 0.0)) {
                                enabled = false
                            }
                        } else {
                            enabled = false
                        }
                    } else {
                        enabled = false
                    }
                    composer.W(560080519)
                    // A new `ScreenActionLambda` is built when `composer.g` returns true for
                    // `subject` or the stored object is the `empty` sentinel. Otherwise the
                    // earlier one is reused, so the handler instance survives recompositions in
                    // which the callback did not change.
                    val callbackChanged = composer.g(subject as Function1<*, *>)
                    var onClick = composer.M()
                    if (callbackChanged || onClick === empty) {
                        val thirdState = third as v0.U_2<*>
                        val secondState = second as v0.U_2<*>
                        val fourthState = fourth as v0.U_2<*>
                        val fifthState = fifth as v0.U_2<*>
                        // The argument order differs from the field order: `third` comes before
                        // `state` and `second`. Keep this order when editing, since it decides
                        // which state the lambda receives in each position.
                        onClick = ScreenActionLambda(
                            subject as Function1<*, *>, thirdState, state, secondState, fourthState, fifthState, 0
                        )
                        composer.g0(onClick)
                    }
                    val onSave = onClick as () -> Unit
                    composer.q(false)
                    // The button's content comes from `ButtonContentLambda` built with `flag`, so
                    // the label can differ while `flag` is true even though the button is then
                    // disabled.
                    r0.G2_2.k(
                        onSave, null, enabled, null, colors, null,
                        D0.f_2.b(552937761, ButtonContentLambda(flag, 3), composer), composer,
                        805306368, 490
                    )
                }
            }
            1 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Opens a column with spacing 10. The same node sequence repeats for every
                    // layout node in this file: `a0`, then `m(nodeFactory)` or `j0()` depending on
                    // `composer.O`, then policy, locals, key hash and modifier. The key hash is
                    // written only when `composer.O` is true or the value from `M()` differs from
                    // it.
                    val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(modifier, composer)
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
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    val action = subject as PaymentAction
                    val undo = PaymentAction.UNDO_PAYMENT
                    val category = fourth as String?
                    val title = app.finance.ui4.R7_2.b(
                        if (action == undo && category == "petty_cash" && (fifth as String?) == "monthly") 2131695161
                        else if (action == undo) 2131695160
                        else if (category == "wrong_transfer_refund") 2131695168 else 2131695167,
                        composer
                    )
                    val bodyStyle = AppTypography.body
                    r0.k5_2.b(
                        title, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, bodyStyle, composer, 0, 0, 65530
                    )
                    val value = state.value as String
                    // The field is disabled while `second`'s Boolean is true.
                    val enabled = !StateReaders.readBoolean(second as v0.U_2<*>)
                    val fillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(1812228673)
                    var onValueChange = composer.M()
                    val errorState = third as v0.U_2<*>
                    // Built only when the stored object is the `empty` sentinel, with no input
                    // comparison. The handler therefore keeps the `state` and `errorState` objects
                    // it captured on its first build.
                    if (onValueChange === empty) {
                        onValueChange = ValueChangeLambda(11, state, errorState)
                        composer.g0(onValueChange)
                    }
                    val onChange = onValueChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(
                        value, onChange, fillWidth, enabled, false, null, ScreenContentSingletons.textFieldLabel,
                        null, null, null, null, null, null, false, null, null, null, false, 0, 2, null, null,
                        composer, 1573296, 805306368, 7864240
                    )
                    composer.W(1812237937)
                    // The hint appears when `R6.q_2.I` returns false for the current text and
                    // `flag` is false. It is drawn between the field and the error line.
                    if (!R6.q_2.I(state.value as String) && !flag) {
                        val hint = app.finance.ui4.R7_2.b(2131695165, composer)
                        val smallStyle = AppTypography.small
                        r0.k5_2.b(
                            hint, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, smallStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    // A null error draws nothing. Any non-null string, including an empty one, is
                    // drawn in the error color below the hint.
                    val error = errorState.value as String?
                    composer.W(1812244575)
                    if (error != null) {
                        val smallStyle = AppTypography.small
                        r0.k5_2.b(
                            error, null, AppColors.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, smallStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    // Closes the column opened by the `a0` above. Removing this or one of the
                    // `q(false)` calls would leave the composer's groups unbalanced.
                    composer.q(true)
                }
            }
            2 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The column's modifier is `modifier` passed through `app.finance.ui4.N4_2.d`
                    // with a value from `N4_2.c`, unlike mode 1, which uses `modifier` directly.
                    val scrollModifier = app.finance.ui4.N4_2.d(modifier, app.finance.ui4.N4_2.c(composer))
                    val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(scrollModifier, composer)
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
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    val title = app.finance.ui4.R7_2.b(2131694761, composer)
                    val titleStyle = AppTypography.title
                    r0.k5_2.b(
                        title, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, titleStyle, composer, 0, 0, 65530
                    )
                    composer.W(2095289944)
                    // Each option supplies its key from `N` and its label from `O`, both cast to
                    // `String`. The row is drawn in `AppColors.selected` when `state` equals the
                    // key and in `O0.v_2.g` otherwise. Its click handler, a `SelectLambda` for
                    // that key, is rebuilt when `composer.g(key)` returns true.
                    for (option in subject as List<v6.k_2<*, *>>) {
                        val key = option.N as String
                        val label = option.O as String
                        val shape = h0.e_2.b(8f)
                        composer.W(2095295874)
                        val color = if ((state.value as String?) == key) AppColors.selected(composer) else O0.v_2.g
                        composer.q(false)
                        val fillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(1020959637)
                        val keyChanged = composer.g(key)
                        var onClick = composer.M()
                        if (keyChanged || onClick === empty) {
                            onClick = SelectLambda(key, state, 1)
                            composer.g0(onClick)
                        }
                        val select = onClick as () -> Unit
                        composer.q(false)
                        r0.K4_2.c(
                            select, fillWidth, false, shape, color, 0L, 0.0f, 0.0f, null, null,
                            D0.f_2.b(-445557473, OptionLabelLambda(label, key, state, 1), composer), composer, 48, 996
                        )
                    }
                    composer.q(false)
                    // The "rejected" row is drawn after the list, so it appears even when
                    // `options` is empty. For example, with `state` set to "rejected", no list row
                    // matches and only this row takes the selected color.
                    val shape = h0.e_2.b(8f)
                    composer.W(2095312711)
                    val color = if ((state.value as String?) == "rejected") AppColors.selected(composer) else O0.v_2.g
                    composer.q(false)
                    val fillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(2095309243)
                    var onClick = composer.M()
                    // `StateSetLambda(8, state)` is built once, on the `empty` check alone,
                    // because it captures nothing that varies between passes except the state
                    // object.
                    if (onClick === empty) {
                        onClick = StateSetLambda(8, state)
                        composer.g0(onClick)
                    }
                    val selectRejected = onClick as () -> Unit
                    composer.q(false)
                    r0.K4_2.c(
                        selectRejected, fillWidth, false, shape, color, 0L, 0.0f, 0.0f, null, null,
                        D0.f_2.b(476030844, StatusOptionLambda(28, state), composer), composer, 54, 996
                    )
                    composer.W(2095325118)
                    // The extra text field exists only while `flag` is true. When `flag` turns
                    // false its text stays in `second`'s state, since nothing here clears it.
                    if (flag) {
                        val secondState = second as v0.U_2<*>
                        val value = secondState.value as String
                        val fieldWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(2095327123)
                        var onValueChange = composer.M()
                        if (onValueChange === empty) {
                            onValueChange = TextChangeLambda(11, secondState)
                            composer.g0(onValueChange)
                        }
                        val onChange = onValueChange as (String) -> Unit
                        composer.q(false)
                        r0.u3_2.a(
                            value, onChange, fieldWidth, false, false, null, ReviewSingletons.conditionalFieldLabel,
                            null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                            composer, 1573296, 0, 8388536
                        )
                    }
                    composer.q(false)
                    // Three text fields follow, always shown. Each has its own `TextChangeLambda`
                    // variant, 12, 13 or 14, bound to its own state, so edits to one field never
                    // touch another.
                    val thirdState = third as v0.U_2<*>
                    val value = thirdState.value as String
                    val firstWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(2095332911)
                    var firstChange = composer.M()
                    if (firstChange === empty) {
                        firstChange = TextChangeLambda(12, thirdState)
                        composer.g0(firstChange)
                    }
                    val onFirstChange = firstChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(
                        value, onFirstChange, firstWidth, false, false, null, ReviewSingletons.firstFieldLabel,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                        composer, 1573296, 12582912, 8257464
                    )
                    val fourthState = fourth as v0.U_2<*>
                    val value1 = fourthState.value as String
                    val secondWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(2095339574)
                    var secondChange = composer.M()
                    if (secondChange === empty) {
                        secondChange = TextChangeLambda(13, fourthState)
                        composer.g0(secondChange)
                    }
                    val onSecondChange = secondChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(
                        value1, onSecondChange, secondWidth, false, false, null, ReviewSingletons.secondFieldLabel,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                        composer, 1573296, 12582912, 8257464
                    )
                    val fifthState = fifth as v0.U_2<*>
                    val value2 = fifthState.value as String
                    val thirdWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(2095346676)
                    var thirdChange = composer.M()
                    if (thirdChange === empty) {
                        thirdChange = TextChangeLambda(14, fifthState)
                        composer.g0(thirdChange)
                    }
                    val onThirdChange = thirdChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(
                        value2, onThirdChange, thirdWidth, false, false, null, ReviewSingletons.thirdFieldLabel,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                        composer, 1573296, 12582912, 8257464
                    )
                    composer.q(true)
                }
            }
            3 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The button is enabled until `SubmitStates.isSet` reports `state` as set.
                    val enabled = !SubmitStates.isSet(state)
                    composer.W(159475023)
                    // Uses `or` rather than `||`, so all three composer checks run on every pass.
                    // With `||`, the later calls would be skipped whenever an earlier one returned
                    // true. The handler is rebuilt when any check reports a change or nothing has
                    // been stored yet.
                    val inputsChanged = composer.i(subject as FinanceViewModel) or
                        composer.g(fifth as String) or composer.h(flag)
                    var onClick = composer.M()
                    if (inputsChanged || onClick === empty) {
                        val fourthState = fourth as v0.U_2<*>
                        val secondState = second as v0.U_2<*>
                        val viewModel = subject as FinanceViewModel
                        val key = fifth as String
                        val thirdState = third as v0.U_2<*>
                        val submit = SubmitLambda(viewModel, key, flag, secondState, thirdState, fourthState)
                        composer.g0(submit)
                        onClick = submit
                    }
                    val onSubmit = onClick as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onSubmit, null, enabled, null, null, null, SubmitSingletons.buttonContent, composer, 805306368, 506)
                }
            }
            4 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The card is padded by 12 and its column spaces rows by 4. Inside it, a
                    // header row holds an author row and, at its other end, either the own-comment
                    // icon or the menu box.
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, 12f)
                    val columnPolicy = b0.w.a(b0.k_2.h(4f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(padded, composer)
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
                    v0.d_2.W(setLocals, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val fillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val centerVertically = H0.b_2.X
                    val headerPolicy = b0.p0.b(b0.k_2.g, centerVertically, composer, 54)
                    val headerKeyHash = composer.P
                    val headerLocals = composer.n()
                    val headerModifier = H0.a_2.c(fillWidth, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, headerPolicy, composer)
                    v0.d_2.W(setLocals, headerLocals, composer)
                    if (composer.O || composer.M() != headerKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, headerModifier, composer)
                    val authorPolicy = b0.p0.b(b0.k_2.h(8f), centerVertically, composer, 54)
                    val authorKeyHash = composer.P
                    val authorLocals = composer.n()
                    val authorModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, authorPolicy, composer)
                    v0.d_2.W(setLocals, authorLocals, composer)
                    if (composer.O || composer.M() != authorKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(authorKeyHash, composer, authorKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, authorModifier, composer)
                    // The avatar is drawn at size 28 from the author's name, id and photo URL.
                    val comment = subject as OneComment
                    Avatars.avatar(
                        comment.author.name, comment.author.id, comment.author.photoUrl, 28f, null, 0, null,
                        composer, 3072, 112
                    )
                    val name = comment.author.name
                    val bodyStyle = AppTypography.body
                    val nameStyle = p1.H_2.a(bodyStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(
                        name, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, nameStyle, composer, 0, 0, 65530
                    )
                    // The time is shown as a middle dot and a space followed by
                    // `TimeFormat.relative` of `createdAt`, passed through `TextFormats.display`.
                    val time = TextFormats.display("\u00b7 " + TimeFormat.relative(comment.createdAt), composer, 0)
                    val smallStyle = AppTypography.small
                    r0.k5_2.b(
                        time, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, smallStyle, composer, 0, 0, 65530
                    )
                    composer.q(true)
                    // The user's own comments get one icon that calls `second` directly. Other
                    // comments get a box holding a "more" icon and the dropdown menu, both driven
                    // by `menuState`.
                    if (comment.isOwn) {
                        composer.W(1864891608)
                        val iconSize = androidx.compose.foundation.layout.d_2.p(modifier, 24f)
                        val icon = CommentSingletons.ownActionIcon
                        r0.G2_2.g(second as () -> Unit, iconSize, false, null, icon, composer, 196656, 28)
                        composer.q(false)
                    } else {
                        composer.W(1865366404)
                        val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                        val boxKeyHash = composer.P
                        val boxLocals = composer.n()
                        val boxModifier = H0.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setPolicy, boxPolicy, composer)
                        v0.d_2.W(setLocals, boxLocals, composer)
                        if (composer.O || composer.M() != boxKeyHash) {
                            ComposeOutlines.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        // `NodeOutlines.setModifierAndRemember` returns the stored object compared
                        // with `empty`. The open handler, variant 7, and the dismiss handler,
                        // variant 8, are each built once and both act on the same `menuState`.
                        var openMenu = NodeOutlines.setModifierAndRemember(composer, boxModifier, setModifier, composer, 1270080389)
                        val menuState = state
                        if (openMenu === empty) {
                            openMenu = CommentMenuToggleLambda(7, menuState)
                            composer.g0(openMenu)
                        }
                        val onOpenMenu = openMenu as () -> Unit
                        composer.q(false)
                        r0.G2_2.g(
                            onOpenMenu, androidx.compose.foundation.layout.d_2.p(modifier, 24f), false, null,
                            CommentSingletons.moreIcon, composer, 196662, 28
                        )
                        // The menu's expanded flag is read from `menuState`. The menu content gets
                        // `flag`, the three actions, `menuState` and the comment, so its items can
                        // act on the comment and change `menuState`.
                        val expanded = menuState.value as Boolean
                        composer.W(1270096710)
                        var dismiss = composer.M()
                        if (dismiss === empty) {
                            dismiss = CommentMenuToggleLambda(8, menuState)
                            composer.g0(dismiss)
                        }
                        val onDismiss = dismiss as () -> Unit
                        composer.q(false)
                        val firstAction = third as () -> Unit
                        val secondAction = fourth as () -> Unit
                        val thirdAction = fifth as () -> Unit
                        r0.r_2.a(
                            expanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                            D0.f_2.b(
                                312939229,
                                CommentMenuLambda(flag, firstAction, secondAction, thirdAction, menuState, comment),
                                composer
                            ),
                            composer, 48
                        )
                        composer.q(true)
                        // `q(true)` closes the box node, and this `q(false)` closes the group
                        // opened by `W(1865366404)` for the else branch.
                        composer.q(false)
                    }
                    composer.q(true)
                    val body = comment.body
                    val textColor = AppColors.textPrimary(composer)
                    // The first padding value, 36, equals the 28 avatar size plus the 8 spacing of
                    // the author row. If either of those changes, this offset no longer matches
                    // their sum.
                    r0.k5_2.b(
                        body, androidx.compose.foundation.layout.a_2.q(modifier, 36f, 0.0f, 0.0f, 0.0f, 14), textColor,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65528
                    )
                    composer.q(true)
                }
            }
            5 -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonStyles.defaultColors(composer)
                    val id = subject as Long?
                    val enabled = id != null && !flag
                    composer.W(49727510)
                    // `id`, the record and `onDone` are compared through `g` and the store through
                    // `i`. `or` makes all four checks run on every pass, and any that reports a
                    // change rebuilds the `ConfirmLambda`.
                    val inputsChanged = composer.g(id) or composer.i(third as TransactionStore) or
                        composer.g(fourth as PaymentRecord) or composer.g(fifth as () -> Unit)
                    var onClick = composer.M()
                    if (inputsChanged || onClick === empty) {
                        val record = fourth as PaymentRecord
                        val onDone = fifth as () -> Unit
                        val currentId = subject as Long?
                        val store = third as TransactionStore
                        val secondState = second as v0.U_2<*>
                        val confirm = ConfirmLambda(currentId, store, record, onDone, state, secondState, 19)
                        composer.g0(confirm)
                        onClick = confirm
                    }
                    val onConfirm = onClick as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onConfirm, null, enabled, null, colors, null, ActionSingletons.confirmContent, composer, 805306368, 490)
                }
            }
            else -> {
                val composer = composerArg as v0.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The column uses `Dimens.screenPadding` around it and `Dimens.itemSpacing`
                    // between its children. It holds the selector box, the action button and the
                    // optional message.
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, Dimens.screenPadding)
                    val topArrangement = b0.k_2.a
                    val columnPolicy = b0.w.a(b0.k_2.h(Dimens.itemSpacing), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(padded, composer)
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
                    v0.d_2.W(setLocals, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, boxPolicy, composer)
                    v0.d_2.W(setLocals, boxLocals, composer)
                    if (composer.O || composer.M() != boxKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    // Inside the box, a full-width button shows `SelectorLabelLambda` for the
                    // nullable `selected` value, and clicking it runs `MenuToggleLambda` variant
                    // 12 on `state`. The dropdown below reads its expanded flag from `state` and
                    // dismisses through variant 13.
                    var openMenu = NodeOutlines.setModifierAndRemember(composer, boxModifier, setModifier, composer, -951187750)
                    if (openMenu === empty) {
                        openMenu = MenuToggleLambda(12, state)
                        composer.g0(openMenu)
                    }
                    val onOpenMenu = openMenu as () -> Unit
                    composer.q(false)
                    val fillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val selected = fourth as SelectedOption?
                    r0.G2_2.i(
                        onOpenMenu, fillWidth, false, null, null, null, null,
                        D0.f_2.b(294341623, SelectorLabelLambda(14, selected), composer), composer, 805306422, 508
                    )
                    val expanded = state.value as Boolean
                    composer.W(-951179237)
                    var dismiss = composer.M()
                    if (dismiss === empty) {
                        dismiss = MenuToggleLambda(13, state)
                        composer.g0(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.q(false)
                    // `MenuItemsLambda` receives the items, `onSelect` and `state`, so choosing an
                    // item can both report the selection and change `state`.
                    val items = fifth as List<*>
                    val onSelect = subject as Function1<*, *>
                    r0.r_2.a(
                        expanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        D0.f_2.b(1747671908, MenuItemsLambda(items, onSelect, state, 9), composer), composer, 48
                    )
                    composer.q(true)
                    val buttonColors = ButtonStyles.colors(AppColors.accent(composer), 0L, 0L, 0L, composer, 14)
                    val buttonWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val message = third as String?
                    val buttonContent = D0.f_2.b(-1391711233, ButtonTextLambda(message, 28), composer)
                    // The action button runs `second` and is enabled only while `flag` is false.
                    // Its content is built from the same `message` that may also appear below it.
                    r0.G2_2.b(
                        second as () -> Unit, buttonWidth, !flag, null, buttonColors, null, null, null, buttonContent,
                        composer, 805306416, 488
                    )
                    composer.W(-1164578499)
                    // A null message draws nothing below the button. A non-null one is drawn in
                    // muted small text.
                    if (message != null) {
                        val smallStyle = AppTypography.small
                        r0.k5_2.b(
                            message, null, AppColors.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, smallStyle, composer, 0, 1572864, 65530
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }
        }
        // Every branch ends here, so callers always receive `Unit`.
        return Unit
    }
}
