/*
 * Supplies the composable content for many small UI slots from one class: invoke switches on
 * screenIndex, casts its three untyped arguments to a receiver, a composer and an Int of change
 * flags, and emits one piece of content. Every branch tests the change flags first and, when they
 * allow it and composer.D() returns true, calls composer.Q() instead of emitting anything. Most
 * branches read state.value as a Boolean, String?, ByteArray?, List or OptionItem and use it to
 * pick a label, color or icon, so the stored value must match that cast or invoke throws
 * ClassCastException. Several branches build a callback once, store it through composer.g0 and
 * reuse it on later calls.
 */
package app.finance.ui3

import app.ui.church.CareRequestScreens
import app.ui.components.Localizer
import app.ui.components.SettingRows
import app.ui.screens.ClickActionLambda
import app.ui.screens.EmptyMessages
import app.ui.screens.LookupTables
import app.ui.screens.OptionItem
import app.ui.screens.OptionTables
import app.ui.screens.ScreenSingletons
import app.ui.screens.ToggleActionLambda
import app.ui.screens.ValueChangeLambda
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.attendance.PdfStreamHelpers

/**
 * Composable content for several screens; [screenIndex] picks the content and [state] feeds it.
 */
class ScreenContentLambda(
    @JvmField val screenIndex: Int,
    @JvmField val state: v0.U_2<*>
) : J6.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Each argument arrives as Any? and the branch for screenIndex casts it to the type it needs,
     * so a caller that passes another receiver type for that index gets a ClassCastException.
     * Indices 0 to 28 have their own branch, and any other value, negative ones included, falls to
     * else.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Read once and compared with composer.M() in the branches that remember a callback; a
        // stored value equal to it means nothing has been stored there yet.
        val empty = v0.l_2.a
        // Base modifier extended by the sizing helpers d_2.f, d_2.p and d_2.t below; branch 26
        // names H0.n_2.N directly, which is the same reference.
        val modifier = H0.n_2.N
        val unit = v6.E_2.a
        when (screenIndex) {
            0 -> {
                receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                // Masking with 0x11 keeps bits 0 and 4, and only the result 16 passes: changed =
                // 16 lets composer.D() decide, while changed = 17 or 0 always emits the column.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Column node emitted by hand: measure policy, locals, key hash and modifier
                    val measurePolicy: b0.y_2 = b0.w.a(b0.k_2.h(6), H0.b_2.Z, composer, 6)
                    // Captured before composer.a0() so the same value is both compared with
                    // composer.M() and handed to applyKeyHash below.
                    val keyHash = composer.P
                    val locals: v0.e0_2 = composer.n()
                    val materialized: H0.q_2 = H0.a_2.c(modifier, composer)
                    val constructor: g1.i = g1.j_2.b
                    // composer.a0() begins the node and composer.q(true) at the end of this branch
                    // closes it, so anything added to the column must stay between the two.
                    composer.a0()
                    // When composer.O is true the node is created with constructor; otherwise
                    // composer.j0() is called, and both paths leave a node whose properties are
                    // set next.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    // Measure policy and locals are written through v0.d_2.W with setter keys from
                    // g1.j_2, before the key hash and before the modifier.
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash: g1.h_2 = g1.j_2.g
                    // applyKeyHash runs when composer.O is true or when the value returned by
                    // composer.M() differs from keyHash; when neither holds the step is skipped.
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // First child fills the width (fraction 1.0f) and gets its content from
                    // ItemContentLambda with index 29 and the same state, wrapped by D0.f_2.b
                    // under a fixed key.
                    r0.a4_2.b(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f,
                        D0.f_2.b(1144249568, ItemContentLambda(29, state), composer), composer, 390)
                    // The group opened here is closed by composer.q(false) whether or not the
                    // notice is emitted, so both outcomes leave the same group structure.
                    composer.W(-1659116297)
                    // Notice text is emitted only when NoticeState.isShown(state) is true; its
                    // string comes from R7_2.b, its style from TextStyles.notice and its color
                    // from ColorTokens.notice.
                    if (NoticeState.isShown(state)) {
                        val text = app.finance.ui4.R7_2.b(2131695931, composer)
                        val style: p1.H_2 = TextStyles.notice
                        r0.k5_2.b(text, null, ColorTokens.notice(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }
            1 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // ButtonStates.isPrimaryOn(state) chooses which of two resources R7_2.b turns
                    // into the label, and the other text arguments are left null or zero.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (ButtonStates.isPrimaryOn(state)) 2131695956 else 2131695951, composer), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            2 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Same pattern as branch 1, but ButtonStates.isSecondaryOn picks between
                    // another pair of resources.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (ButtonStates.isSecondaryOn(state)) 2131692237 else 2131692236, composer), null, 0L, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            3 -> {
                receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // state.value must be a String or null; null becomes an empty string, so the
                    // text call always receives a non-null value, drawn in TextStyles.body with
                    // ColorTokens.muted.
                    val value = state.value as String?
                    val text = value ?: ""
                    val style: p1.H_2 = TextStyles.body
                    r0.k5_2.b(text, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65530)
                }
            }
            4 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // A true state.value gives the in-progress label and false the action label;
                    // each goes through groupText under its own group key, so the two outcomes
                    // stay apart.
                    r0.k5_2.b(if (state.value as Boolean)
                        PdfStreamHelpers.groupText(composer, -1115398201, "Saving\u2026", composer, false)
                    else
                        PdfStreamHelpers.groupText(composer, -1115397174, "Save Draft", composer, false), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            5 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Same switch as branch 4 with another label and other keys; here the text
                    // also gets ColorTokens.onAccent, u1.t_2.U and the flag value 196608.
                    r0.k5_2.b(if (state.value as Boolean)
                        PdfStreamHelpers.groupText(composer, -1115385433, "Saving\u2026", composer, false)
                    else
                        PdfStreamHelpers.groupText(composer, -1115384409, "Publish", composer, false), null, ColorTokens.onAccent(composer), 0L, u1.t_2.U,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
            }
            6 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else if (state.value as Boolean) {
                    composer.W(-2045662550)
                    r0.G3_2.a(2, 0, 390, 24, ColorTokens.onAccent(composer), 0L, androidx.compose.foundation.layout.d_2.p(modifier, 16), composer)
                    composer.q(false)
                } else {
                    composer.W(-2045490345)
                    // Label goes through Localizer.translate, and its style is TextStyles.button
                    // copied through p1.H_2.a with u1.t_2.U.
                    r0.k5_2.b(Localizer.translate("Start Plan", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null,
                        p1.H_2.a(TextStyles.button, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211), composer,
                        0, 0, 65534)
                    composer.q(false)
                }
            }
            7 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // A third saving-label switch, kept apart from branches 4 and 5 by its own
                    // group keys, and using the same color and flag values as branch 5.
                    r0.k5_2.b(if (state.value as Boolean)
                        PdfStreamHelpers.groupText(composer, 46175098, "Saving\u2026", composer, false)
                    else
                        PdfStreamHelpers.groupText(composer, 46176119, "Save", composer, false), null, ColorTokens.onAccent(composer), 0L, u1.t_2.U, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
            }
            8 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Unlike branches 4, 5 and 7, both labels here are literals passed straight to
                    // the text call, with no group key and no translation.
                    r0.k5_2.b(if (state.value as Boolean) "Saving..." else "Save Note", null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            9 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The text is fixed; only its color depends on state.value.
                    val text = app.finance.ui4.R7_2.b(2131689849, composer)
                    val color: Long
                    // True takes the color from groupColor under its own key; false opens a keyed
                    // group around ColorTokens.action, so both outcomes yield the color inside a
                    // group before it reaches the text call.
                    if (state.value as Boolean) {
                        color = PdfStreamHelpers.groupColor(composer, -1229292322, composer, false)
                    } else {
                        composer.W(-1229291618)
                        color = ColorTokens.action(composer)
                        composer.q(false)
                    }
                    r0.k5_2.b(text, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131066)
                }
            }
            10 -> {
                val rowScope = receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                // When bits 1 and 2 of changed are clear, dirty gets 4 if composer.g(rowScope) is
                // true and 2 if it is false. Example: changed 16 with g false gives 18, and 18 and
                // 0x13 is 18, so composer.D() decides; changed 0 gives 2 and the row is emitted.
                val dirty = if ((changed and 6) == 0) changed or (if (!composer.g(rowScope)) 2 else 4) else changed
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val text = app.finance.ui4.R7_2.b(2131689815, composer)
                    // Shown as the resource text, a colon and a space, then the value; when
                    // R6.q_2.I(value) returns true an em dash stands in for it. rowScope.b gives
                    // the text weight 1.0f with fill true.
                    val value = state.value as String?
                    r0.k5_2.b(text + ": " + (if (R6.q_2.I(value)) "\u2014" else value).toString(), rowScope.b(modifier, 1.0f, true),
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068)
                }
            }
            11 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val entries: List<*> = LookupTables.entries
                    // The resource is chosen by whether state.value is null, and a non-null value
                    // must still be a String or the cast fails.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (state.value as String? == null) 2131691264 else 2131691205, composer), null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            12 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Same null test as branch 11, but state.value must be a ByteArray or null.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (state.value as ByteArray? == null) 2131691370 else 2131691371, composer), null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            13 -> {
                // Here the receiver is the checked value itself rather than a scope; bit 4 is
                // added when composer.h(checked) is true and bit 2 otherwise.
                val checked = receiver as Boolean
                val composer = composerArg as v0.o_2
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.h(checked)) 2 else 4)
                }
                if ((changed and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    val title = app.finance.ui4.R7_2.b(2131691288, composer)
                    val icon: U0.f_2 = app.ui.F_2.a()
                    composer.W(-284707425)
                    // A ToggleActionLambda with index 16 and this state is stored through
                    // composer.g0 only when nothing is stored yet. Later calls reuse it even if
                    // state changes, because state takes no part in the check.
                    var remembered = composer.M()
                    if (remembered == empty) {
                        remembered = ToggleActionLambda(16, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as J6.a_2<*>
                    composer.q(false)
                    // The flag argument shifts changed left by 9, keeps bits 10 to 12 and sets
                    // 0x30000. Example: changed 4 gives 2048 (0x800), which the mask keeps, so the
                    // result is 0x30800.
                    SettingRows.ToggleRow(title, null, null, checked, icon, onClick, composer, ((changed shl 9) and 0x1c00) or 0x30000, 6)
                }
            }
            14 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The Boolean state.value picks the resource, shown in ColorTokens.onAccent
                    // with u1.t_2.U and flag 196608, as in branches 5 and 7.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (state.value as Boolean) 2131689689 else 2131689686, composer),
                        null, ColorTokens.onAccent(composer), 0L, u1.t_2.U, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196608, 0, 131034)
                }
            }
            15 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val entries: List<*> = OptionTables.entries
                    // Branches 15 and 16 are identical: each picks between the same two resources
                    // on the Boolean state.value.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (state.value as Boolean) 2131695257 else 2131695254, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                }
            }
            16 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val entries: List<*> = OptionTables.entries
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (state.value as Boolean) 2131695257 else 2131695254, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                }
            }
            17 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val groupKey: Int
                    val label: String
                    // groupKey and label are chosen together, so each label is produced under its
                    // own key by groupText; the text is colored with ColorTokens.onAccent.
                    if (state.value as Boolean) {
                        groupKey = -2098460158
                        label = "Activating\u2026"
                    } else {
                        groupKey = -2098459009
                        label = "Activate"
                    }
                    r0.k5_2.b(PdfStreamHelpers.groupText(composer, groupKey, label, composer, false), null, ColorTokens.onAccent(composer), 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
            }
            18 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else if (state.value as Boolean) {
                    composer.W(1919929262)
                    val size: H0.q_2 = androidx.compose.foundation.layout.d_2.p(modifier, 16)
                    r0.G3_2.a(2, 0, 390, 24, ColorTokens.onAccent(composer), 0L, size, composer)
                    composer.q(false)
                } else {
                    composer.W(1920068886)
                    r0.k5_2.b(Localizer.translate("Save Settings", composer), null, ColorTokens.onAccent(composer), 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    composer.q(false)
                }
            }
            19 -> {
                receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val value = state.value as String?
                    val fillWidth: H0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-1290726890)
                    // Unlike branches 13 and 21, the stored handler is rebuilt when
                    // composer.g(state) returns true as well as when nothing is stored, so a new
                    // ValueChangeLambda(14, state) is built for the new state.
                    val stateChanged = composer.g(state)
                    var remembered = composer.M()
                    if (stateChanged || remembered == empty) {
                        remembered = ValueChangeLambda(14, state)
                        composer.g0(remembered)
                    }
                    val onValueChange = remembered as J6.c_2<*, *>
                    composer.q(false)
                    // state.value, possibly null, is passed as the field value with the handler,
                    // the full-width modifier, and the label and leading icon from
                    // ScreenSingletons.
                    r0.u3_2.a(value, onValueChange, fillWidth, false, false, null, ScreenSingletons.fieldLabel, null, ScreenSingletons.fieldLeadingIcon, null, null, null, null,
                        false, null, null, null, true, 0, 0, null, null, composer, 102236544, 12582912, 8257208)
                }
            }
            20 -> {
                receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // R6.q_2.I applied to state.value as String? picks the message: true gives the
                    // no-records text, false the no-match text.
                    EmptyMessages.EmptyMessage(if (R6.q_2.I(state.value as String?)) "No leadership records loaded."
                        else "No leaders match your search.", composer, 0)
                }
            }
            21 -> {
                receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // p3.r_2.a builds the colors from ColorTokens.accent. The click handler is
                    // ClickActionLambda(9, state), created once when nothing is stored and reused
                    // afterwards.
                    val colors: r0.E_2 = p3.r_2.a(ColorTokens.accent(composer), 0L, 0L, 0L, composer, 14)
                    val fillWidth: H0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-758097822)
                    var remembered = composer.M()
                    if (remembered == empty) {
                        remembered = ClickActionLambda(9, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as J6.a_2<*>
                    composer.q(false)
                    // The button's content comes from ScreenSingletons.buttonContent; this branch
                    // emits no text of its own.
                    r0.G2_2.b(onClick, fillWidth, false, null, colors, null, null, null, ScreenSingletons.buttonContent, composer, 805306422, 492)
                }
            }
            22 -> {
                receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Identical to branch 3: a null value becomes an empty string, drawn in body
                    // style with the muted color.
                    val value = state.value as String?
                    val text = value ?: ""
                    val style: p1.H_2 = TextStyles.body
                    r0.k5_2.b(text, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65530)
                }
            }
            23 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The Boolean state.value picks which resource becomes the label.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (state.value as Boolean) 2131691983 else 2131691972, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                }
            }
            24 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // state.value is read twice, once for the icon and once for the label, and
                    // both reads must see a Boolean. The icon is sized with d_2.p(modifier, 16),
                    // and b0.b_2.b with d_2.t(modifier, 4) sits between the icon and the label.
                    r0.l2_2.a(if (state.value as Boolean) p3.h3.b() else p3.r3.c(), null,
                        androidx.compose.foundation.layout.d_2.p(modifier, 16), 0L, composer, 432, 8)
                    b0.b_2.b(androidx.compose.foundation.layout.d_2.t(modifier, 4), composer)
                    r0.k5_2.b(Localizer.translate(if (state.value as Boolean) "Copied" else "Copy link", composer), null,
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            25 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Both labels are literals and are not translated.
                    r0.k5_2.b(if (state.value as Boolean) "Generating\u2026" else "Generate invitation", null, 0L,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            26 -> {
                val rowScope = receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                // Same rowScope bit as branch 10, with the test written the other way round: g
                // true adds 4, false adds 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(rowScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    // state.value must be an OptionItem; its label gets weight 1.0f in the row
                    // with fill true.
                    r0.k5_2.b((state.value as OptionItem).label, rowScope.b(H0.n_2.N, 1.0f, true), 0L, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131068)
                }
            }
            27 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // R7_2.c formats a resource with the list size as its only argument: a
                    // three-item list passes the array [3], and an empty list passes 0.
                    r0.k5_2.b(app.finance.ui4.R7_2.c(2131695275, arrayOf<Any?>((state.value as List<*>).size), composer), null, 0L, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            28 -> {
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The Boolean state.value picks which resource becomes the label.
                    r0.k5_2.b(app.finance.ui4.R7_2.b(if (state.value as Boolean) 2131690786 else 2131690785, composer), null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            else -> {
                // Reached for every screenIndex outside 0 to 28.
                receiver as b0.r0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val options: List<*> = CareRequestScreens.options
                    // A true state.value draws r0.G3_2.a at size 16 in ColorTokens.onAccent; false
                    // shows the translated label, and each outcome is under its own group key.
                    if (state.value as Boolean) {
                        composer.W(668122489)
                        val size: H0.q_2 = androidx.compose.foundation.layout.d_2.p(modifier, 16)
                        r0.G3_2.a(2, 0, 390, 24, ColorTokens.onAccent(composer), 0L, size, composer)
                        composer.q(false)
                    } else {
                        composer.W(668285890)
                        r0.k5_2.b(Localizer.translate("Send Request", composer), null, ColorTokens.onAccent(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                        composer.q(false)
                    }
                }
            }
        }
        // Every branch falls through to this line, so invoke returns the same unit value whether
        // it emitted content or skipped.
        return unit
    }
}
