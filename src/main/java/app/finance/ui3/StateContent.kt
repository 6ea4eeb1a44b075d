/*
 * Draws a full-size box over ColorTokens.background with the incoming padding, and fills it from
 * the StatementImportState read from onLoadingChange. Failed wires a retry button to
 * ChurchActionLambda. Mapping feeds five state values, their StateSetter writers and an
 * ActionCoroutine submit into MappingFormDialog. Preview feeds the response, two flags, an
 * optional message and the ActionContinuation and ActionContinuation2 actions into
 * ParsedRowsPanel. The action objects receive the sixteen fields' state holders themselves, not
 * their current values, and a state that fits none of the four cases ends in a throw.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.FillElement
import app.finance.api.ColumnMapping
import app.finance.api.EncodedPayload
import app.finance.api.StatementImportProblem
import app.finance.ui2.ActionContinuation
import app.finance.ui2.ActionContinuation2
import app.finance.ui2.ActionCoroutine
import app.finance.ui2.ChurchActionLambda
import app.finance.ui4.MappingFormDialog
import app.finance.ui4.ParsedRowsPanel
import app.finance.ui4.problemMessage
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient

/**
 * Screen body that switches on the import state held in [onLoadingChange]:
 * a spinner while loading, an error row with a retry button on failure,
 * the column-mapping form, or the preview of the parsed rows.
 */
class StateContent(
    val api: EncodedPayload,
    val onHideShowText: F0.A_2,
    val coroutineScope: Z6.d_2,
    val router: APIClient,
    val changeSubmenu: (Any?) -> Unit,
    val onLoadingChange: v0.U_2<Any?>,
    val onErrorChange: v0.U_2<Any?>,
    val onNameChange: v0.U_2<Any?>,
    val onDescriptionChange: v0.U_2<Any?>,
    val resultState: v0.U_2<Any?>,
    val closePanel3: v0.U_2<Any?>,
    val closePanel2: v0.U_2<Any?>,
    val switchLink: v0.U_2<Any?>,
    val verifyCard: v0.U_2<Any?>,
    val postReplyFn: v0.U_2<Any?>,
    val confirmState: v0.U_2<Any?>,
) : (b0.k0_2, v0.o_2, Int) -> Unit {
    override fun invoke(
        padding: b0.k0_2,
        composer: v0.o_2,
        changed: Int,
    ) {
        // Change info for padding is added only when both bits of 6 in changed are clear. changed
        // = 0 becomes 4 if composer.g(padding) is true, else 2. changed = 18 is kept as it is, and
        // 18 and 0x13 = 18 sends it to the composer.D() test.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            val modifier = H0.n_2.N
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
            // The box modifier is fillMaxSize passed through androidx.compose.foundation.a_2.b
            // with the background colour and O0.N_2.a, then through a_2.l with padding.
            // fillMaxSize on its own is reused for the loading column.
            val boxModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.b(fillMaxSize, ColorTokens.background(composer), O0.N_2.a),
                padding,
            )
            val boxPolicy = b0.q_2.e(H0.b_2.N, false)
            // composer.P, composer.n() and H0.a_2.c are read before composer.a0() and written into
            // the node after it. The same read, open, write order repeats for every nested column
            // and row below, so the steps must not be reordered.
            val boxHash = composer.P
            val boxLocals = composer.n()
            val boxMaterialized = H0.a_2.c(boxModifier, composer)
            val nodeConstructor = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
            val setLocals = g1.j_2.e
            v0.d_2.W(setLocals, boxLocals, composer)
            val setHash = g1.j_2.g
            // The hash goes through L4.U0_2.t only when composer.O is true or the stored value
            // differs from boxHash. On a pass with O false where the stored value equals boxHash,
            // the call is skipped.
            if (composer.O || composer.M() != boxHash) {
                L4.U0_2.t(boxHash, composer, boxHash, setHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, boxMaterialized, composer)
            // The cast throws ClassCastException if the state holds anything but a
            // StatementImportState. Loading is matched by equality, and the other three cases by
            // type.
            val smsState = onLoadingChange.value as StatementImportState
            if (smsState == Loading) {
                composer.W(1930369237)
                // The loading column uses b0.k_2.e and H0.b_2.a0. It holds r0.G3_2.a in the accent
                // colour, a d_2.h(modifier, 12f) spacer and the sms_importing string in the
                // secondary text colour.
                val columnPolicy = b0.w.a(b0.k_2.e, H0.b_2.a0, composer, 54)
                val columnHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = H0.a_2.c(fillMaxSize, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                v0.d_2.W(setLocals, columnLocals, composer)
                if (composer.O || composer.M() != columnHash) {
                    L4.U0_2.t(columnHash, composer, columnHash, setHash)
                }
                v0.d_2.W(setModifier, columnMaterialized, composer)
                r0.G3_2.a(0.0f, 0, 0, 29, ColorTokens.accent(composer), 0L, null, composer)
                b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, 12f), composer)
                val text = app.finance.ui4.R7_2.b(R.string.sms_importing, composer)
                val style = TextStyles.body
                r0.k5_2.b(
                    text, null, ColorTokens.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 0, 0, 65530,
                )
                // composer.q(true) ends the column node and composer.q(false) ends the group keyed
                // 1930369237. Both must run before the outer box is ended.
                composer.q(true)
                composer.q(false)
            } else {
                val empty = v0.l_2.a
                if (smsState is Failed) {
                    composer.W(1930383950)
                    // The failure column is built on d_2.f(modifier, 1.0f) passed through a_2.m
                    // with 20f and arranged by b0.k_2.h(12f). Inside it, a row arranged by
                    // b0.k_2.h(8f) holds the icon and the message, followed by the retry button.
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        20f,
                    )
                    val columnPolicy = b0.w.a(b0.k_2.h(12f), H0.b_2.Z, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = H0.a_2.c(columnModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    v0.d_2.W(setLocals, columnLocals, composer)
                    if (composer.O || composer.M() != columnHash) {
                        L4.U0_2.t(columnHash, composer, columnHash, setHash)
                    }
                    v0.d_2.W(setModifier, columnMaterialized, composer)
                    val rowAlignment = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.h(8f), rowAlignment, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        L4.U0_2.t(rowHash, composer, rowHash, setHash)
                    }
                    v0.d_2.W(setModifier, rowMaterialized, composer)
                    r0.l2_2.a(app.finance.ui4.Q4_2.b(), null, null, ColorTokens.error(composer), composer, 48, 4)
                    // The text is problemMessage of the Failed state's problem. It is drawn in the
                    // error colour with a copy of TextStyles.body made by p1.H_2.a.
                    val message = problemMessage(smsState.problem, composer)
                    val errorStyle = p1.H_2.a(TextStyles.body, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(
                        message, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, errorStyle, composer, 0, 0, 65530,
                    )
                    // retry is rebuilt only when L4.U0_2.x reports coroutineScope changed or
                    // composer.i reports router or api changed. Otherwise the stored
                    // ChurchActionLambda is cast and used.
                    val changed5 = L4.U0_2.x(composer, true, 2050105722, coroutineScope) or composer.i(router) or composer.i(api)
                    var retry = composer.M()
                    if (changed5 || retry === empty) {
                        // ChurchActionLambda gets onHideShowText and the holders onLoadingChange,
                        // onErrorChange, onNameChange, onDescriptionChange, resultState and
                        // closePanel3, not their values. closePanel2, switchLink, verifyCard,
                        // postReplyFn and confirmState are not passed to it.
                        val action = ChurchActionLambda(
                            coroutineScope,
                            router,
                            api,
                            onLoadingChange,
                            onErrorChange,
                            onHideShowText,
                            onNameChange,
                            onDescriptionChange,
                            resultState,
                            closePanel3,
                        )
                        composer.g0(action)
                        retry = action
                    }
                    val sms1 = retry as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(sms1, null, false, null, null, null, ButtonContent.retryContent, composer, 805306368, 510)
                    composer.q(true)
                    composer.q(false)
                } else if (smsState is Mapping) {
                    composer.W(1930407355)
                    // The five mapping states are read with as String or as Boolean, which throw
                    // ClassCastException on null or on another type. Each is paired with a
                    // StateSetter tagged 19 to 23, built only when its slot holds v0.l_2.a.
                    val s2 = closePanel2.value as String
                    composer.W(1930411633)
                    var setter = composer.M()
                    if (setter === empty) {
                        setter = StateSetter(19, closePanel2)
                        composer.g0(setter)
                    }
                    val smsState6 = setter as (String) -> Unit
                    composer.q(false)
                    val smsState7 = onNameChange.value as String
                    composer.W(1930414613)
                    var setter2 = composer.M()
                    if (setter2 === empty) {
                        setter2 = StateSetter(20, onNameChange)
                        composer.g0(setter2)
                    }
                    val smsState12 = setter2 as (String) -> Unit
                    composer.q(false)
                    val smsState13 = onDescriptionChange.value as String
                    composer.W(1930417395)
                    var setter3 = composer.M()
                    if (setter3 === empty) {
                        setter3 = StateSetter(21, onDescriptionChange)
                        composer.g0(setter3)
                    }
                    val smsState14 = setter3 as (String) -> Unit
                    composer.q(false)
                    val smsState15 = resultState.value as String
                    composer.W(1930420115)
                    var setter4 = composer.M()
                    if (setter4 === empty) {
                        setter4 = StateSetter(22, resultState)
                        composer.g0(setter4)
                    }
                    val smsState16 = setter4 as (String) -> Unit
                    composer.q(false)
                    val smsState17 = switchLink.value as Boolean
                    composer.W(1930423254)
                    var setter5 = composer.M()
                    if (setter5 === empty) {
                        setter5 = StateSetter(23, switchLink)
                        composer.g0(setter5)
                    }
                    val smsState18 = setter5 as (Boolean) -> Unit
                    val scopeChanged = L4.U0_2.x(composer, false, 1930425251, coroutineScope)
                    // The submit action also depends on the current Mapping instance. A new
                    // smsState, or a change in router, coroutineScope or api, builds a new
                    // ActionCoroutine holding it.
                    val stackedLayout = composer.i(router) or scopeChanged or composer.i(api) or composer.i(smsState)
                    var submit = composer.M()
                    if (stackedLayout || submit === empty) {
                        // It is given the holders behind all five form values, plus onErrorChange,
                        // onLoadingChange and closePanel3, rather than the values read above.
                        val action = ActionCoroutine(
                            smsState,
                            onHideShowText,
                            coroutineScope,
                            onNameChange,
                            onDescriptionChange,
                            resultState,
                            closePanel2,
                            switchLink,
                            onErrorChange,
                            router,
                            api,
                            onLoadingChange,
                            closePanel3,
                        )
                        composer.g0(action)
                        submit = action
                    }
                    val result = submit as () -> Unit
                    composer.q(false)
                    // Values and writers go in positional pairs in the order closePanel2,
                    // onNameChange, onDescriptionChange, resultState and switchLink, then the
                    // submit action. That order must match MappingFormDialog's parameter list.
                    MappingFormDialog(
                        api,
                        smsState,
                        onHideShowText,
                        s2,
                        smsState6,
                        smsState7,
                        smsState12,
                        smsState13,
                        smsState14,
                        smsState15,
                        smsState16,
                        smsState17,
                        smsState18,
                        result,
                        composer,
                        102261120,
                    )
                    composer.q(false)
                } else {
                    if (smsState !is Preview) {
                        // This is reached only when smsState is none of Loading, Failed, Mapping
                        // or Preview. The value returned by A.e_2.f is thrown.
                        throw A.e_2.f(1930369031, composer, false)
                    }
                    composer.W(1930429029)
                    val smsState21 = smsState.response
                    val smsState22 = verifyCard.value as Boolean
                    val smsState23 = postReplyFn.value as StatementImportProblem?
                    composer.W(1930433366)
                    // s is null when postReplyFn holds null, so problemMessage runs only when a
                    // problem is present.
                    val s = if (smsState23 == null) null else problemMessage(smsState23, composer)
                    composer.q(false)
                    // This is true only when onErrorChange holds a non-null ColumnMapping and
                    // closePanel3 a non-null Mapping. If onErrorChange is null, the result is
                    // false and closePanel3 is not read.
                    val smsState28 = (onErrorChange.value as ColumnMapping?) != null && (closePanel3.value as Mapping?) != null
                    composer.W(1930437674)
                    val previewChanged = composer.i(smsState) or composer.i(coroutineScope) or composer.i(router) or composer.i(api)
                    // The import action is rebuilt when composer.i reports a change in smsState,
                    // coroutineScope, router or api, or composer.g reports one in changeSubmenu.
                    // confirmState, verifyCard, postReplyFn and onErrorChange are passed as
                    // holders but are not part of the check.
                    val changed12 = previewChanged or composer.g(changeSubmenu)
                    var importAction = composer.M()
                    if (changed12 || importAction === empty) {
                        importAction = ActionContinuation(
                            smsState,
                            coroutineScope,
                            confirmState,
                            router,
                            api,
                            changeSubmenu,
                            verifyCard,
                            postReplyFn,
                            onErrorChange,
                        )
                        composer.g0(importAction)
                    }
                    val type = importAction as () -> Unit
                    // The back action has no change check. ActionContinuation2 is built only when
                    // n0.a_2.d returns v0.l_2.a, and it gets six holders plus onHideShowText.
                    var backAction = n0.a_2.d(1930442182, composer, false)
                    if (backAction === empty) {
                        val action = ActionContinuation2(
                            closePanel3,
                            onHideShowText,
                            onErrorChange,
                            onNameChange,
                            onDescriptionChange,
                            resultState,
                            onLoadingChange,
                        )
                        composer.g0(action)
                        backAction = action
                    }
                    val result2 = backAction as () -> Unit
                    composer.q(false)
                    // ParsedRowsPanel receives api, the response, the verifyCard flag, the
                    // optional message, the two-state flag from above, and the import and back
                    // actions.
                    ParsedRowsPanel(api, smsState21, smsState22, s, smsState28, type, result2, composer, 1572864)
                    composer.q(false)
                }
            }
            // Ends the outer box node opened before the state switch, after whichever branch ran.
            composer.q(true)
        }
    }
}
