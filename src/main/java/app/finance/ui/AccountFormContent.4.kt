/*
 * Builds an evaluation form as a function of a composer and a changed-flags value: invoke hands
 * both to evaluationForm, which emits one column holding seven text inputs, a bold "Overall
 * rating" label, a row of five rating choices and a row of two buttons. Each text input reads its
 * String from a MutableState passed to the constructor and writes back through a cached
 * ValueUpdateLambda, while the rating choices write through ListMutationAction. Both buttons
 * capture the same view model, reviewer and eight states in an EvaluationSubmitAction, and differ
 * only in its final 0 or 1 argument and their content.
 */
package app.finance.ui

import androidx.compose.ui.text.font.FontWeight
import app.compose.CompositeKeyHashes
import app.finance.ui2.ListMutationAction
import app.finance.ui3.StatusContent
import app.ministry.MinistryViewModel
import app.ui.components.ButtonStyles
import app.ui.components.Localization
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.ministry.model.EventWorkspaceResponse
import ministry.ui.EvaluationSubmitAction
import ministry.ui.StyleDefaults
import ministry.ui.ValueUpdateLambda
import r0.G2_2
import r0.k5_2
import r0.u3_2

/**
 * Every Any? property is cast inside evaluationForm, so wrong runtime types only fail when the
 * form is composed: callbacks, balanceReturnText, apiClient, activityDetailsState, callbacks2,
 * commentState and backupUriState must be MutableStates holding a String, overallRating a
 * MutableState, departmentIdState a MinistryViewModel, reviewerName a String and canSubmit an
 * EventWorkspaceResponse.
 */
class AccountFormContent(
    val callbacks: androidx.compose.runtime.MutableState<*>,
    val balanceReturnText: Any?,
    val apiClient: Any?,
    val reviewerName: Any?,
    val departmentIdState: Any?,
    val commentState: Any?,
    val backupUriState: Any?,
    val activityDetailsState: Any?,
    val overallRating: Any?,
    val canSubmit: Any?,
    val callbacks2: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * changedArg must be a Number and composerArg a Composer, or the casts at the start of
     * evaluationForm throw.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? = evaluationForm(composerArg, changedArg)

    // Lays out the evaluation text fields, the overall rating selector and the two evaluation action buttons.
    private fun evaluationForm(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        // The form is emitted unless the low two bits of changedArg equal 2 and composer.D()
        // returns true; for example a changed value of 6 has low bits 2, so it reaches the else
        // branch when D() is true, while 7 (low bits 3) always builds the form.
        if (((changedArg as Number).toInt() and 3) != 2 || !composer.D()) {
            val modifier = androidx.compose.ui.Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 14)
            // The outer column gets its policy from b0.k_2.h(8), where the button row later uses
            // h(12), and its modifier comes from paddedModifier, while the inner rows use the bare
            // modifier.
            val columnPolicy = b0.w.a(b0.k_2.h(8), H0.b_2.Z, composer, 6)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val nodeFactory = g1.j_2.b
            composer.a0()
            // The same branch on composer.O, choosing m(nodeFactory) or j0(), opens the rating row
            // and the button row below.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
            val setLocals = g1.j_2.e
            v0.d_2.W(setLocals, columnLocals, composer)
            val setKeyHash = g1.j_2.g
            // The key hash is passed to CompositeKeyHashes.update only when composer.O is true or
            // the value read from composer.M() differs from columnKeyHash; the row and button
            // blocks repeat this check with their own hashes.
            if (composer.O || composer.M() != columnKeyHash) {
                CompositeKeyHashes.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)

            // Every text field below repeats this pattern with its own group key and state, so a
            // new field needs its own distinct composer.W key.
            val callbacksState = callbacks
            val callbacksValue = callbacksState.value as String
            val callbacksModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1119308432)
            val callbacksChanged = composer.g(callbacksState)
            var callbacksOnChange = composer.M()
            // Composer.Empty is the sentinel composer.M() returns for a slot that holds no value
            // yet, which is how each cached lambda below is first created.
            val empty = androidx.compose.runtime.Composer.Empty
            // The update lambda is rebuilt only when composer.g reports the state as changed or
            // the slot is empty; otherwise the lambda already returned by composer.M() is reused,
            // so it keeps writing into the state it captured.
            if (callbacksChanged || callbacksOnChange == empty) {
                // Each text field gets a different first argument, 3 through 9 in order down the
                // form, paired with its own state.
                callbacksOnChange = ValueUpdateLambda(3, callbacksState)
                composer.g0(callbacksOnChange)
            }
            val callbacksOnChangeFn = callbacksOnChange as (String) -> Unit
            composer.q(false)
            u3_2.a(
                callbacksValue,
                callbacksOnChangeFn,
                callbacksModifier,
                false,
                false,
                null,
                StyleDefaults.callbacksLabel,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                null,
                composer,
                1573248,
                0,
                8388536
            )

            // A null or non-String value inside this state makes the String cast throw, as it does
            // for every text field.
            val balanceReturnTextState = balanceReturnText as androidx.compose.runtime.MutableState<*>
            val balanceReturnTextValue = balanceReturnTextState.value as String
            val balanceReturnTextModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1119302065)
            val balanceReturnTextChanged = composer.g(balanceReturnTextState)
            var balanceReturnTextOnChange = composer.M()
            if (balanceReturnTextChanged || balanceReturnTextOnChange == empty) {
                balanceReturnTextOnChange = ValueUpdateLambda(4, balanceReturnTextState)
                composer.g0(balanceReturnTextOnChange)
            }
            val balanceReturnTextOnChangeFn = balanceReturnTextOnChange as (String) -> Unit
            composer.q(false)
            u3_2.a(
                balanceReturnTextValue,
                balanceReturnTextOnChangeFn,
                balanceReturnTextModifier,
                false,
                false,
                null,
                StyleDefaults.balanceReturnTextLabel,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                null,
                composer,
                1573248,
                0,
                8388536
            )

            val apiClientState = apiClient as androidx.compose.runtime.MutableState<*>
            val apiClientValue = apiClientState.value as String
            val apiClientModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1119295475)
            val apiClientChanged = composer.g(apiClientState)
            var apiClientOnChange = composer.M()
            if (apiClientChanged || apiClientOnChange == empty) {
                apiClientOnChange = ValueUpdateLambda(5, apiClientState)
                composer.g0(apiClientOnChange)
            }
            val apiClientOnChangeFn = apiClientOnChange as (String) -> Unit
            composer.q(false)
            u3_2.a(
                apiClientValue,
                apiClientOnChangeFn,
                apiClientModifier,
                false,
                false,
                null,
                StyleDefaults.apiClientLabel,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                null,
                composer,
                1573248,
                0,
                8388536
            )

            // The heading text is looked up through Localization.translate with the English phrase
            // as its key.
            val ratingTitle = Localization.translate("Overall rating", composer)
            // Apart from labelStyle and FontWeight.Bold, every argument here is zero or null, so
            // the label style differs from TextStyles.labelStyle only where the final mask lets
            // those arguments through.
            val ratingTitleStyle = androidx.compose.ui.text.TextStyle.a(
                TextStyles.labelStyle,
                0L,
                0L,
                FontWeight.Bold,
                null,
                null,
                0L,
                null,
                0,
                0L,
                null,
                16777211
            )
            k5_2.b(
                ratingTitle,
                null,
                ColorTokens.labelColor(composer),
                0L,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                ratingTitleStyle,
                composer,
                0,
                0,
                65530
            )

            // The rating row is built with b0.k_2.a and the top alignment H0.b_2.W, which the
            // button row reuses.
            val rowArrangement = b0.k_2.a
            val topAlignment = H0.b_2.W
            val rowPolicy = b0.p0.b(rowArrangement, topAlignment, composer, 0)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = H0.a_2.c(modifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
            v0.d_2.W(setLocals, rowLocals, composer)
            if (composer.O || composer.M() != rowKeyHash) {
                CompositeKeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            v0.d_2.W(setModifier, rowModifier, composer)
            composer.W(1899907375)
            // overallRating is cast once here and the same ratingState is shared by all five
            // choices and both submit actions.
            val ratingState = overallRating as androidx.compose.runtime.MutableState<*>
            // IntRange(1, 5) yields exactly five choices, 1 to 5 inclusive.
            val ratings = IntRange(1, 5).iterator()
            while (ratings.hasNext()) {
                val rating = ratings.nextInt()
                // Each pass opens its own group with the same key, so each rating gets its own
                // cached onSelect.
                composer.W(-635453039)
                // composer.e(rating) joins the check so a slot rebuilds its lambda if the number
                // it sees changes, not only when the state does.
                val ratingChanged = composer.g(ratingState) or composer.e(rating)
                var onSelect = composer.M()
                if (ratingChanged || onSelect == empty) {
                    // For rating 3 this builds ListMutationAction(3, ratingState, 11), and the
                    // choice's content below is StatusContent(3, ratingState, 2), so action and
                    // content always get the same number.
                    onSelect = ListMutationAction(rating, ratingState, 11)
                    composer.g0(onSelect)
                }
                val onSelectFn = onSelect as () -> Unit
                composer.q(false)
                G2_2.g(
                    onSelectFn,
                    androidx.compose.foundation.layout.d_2.p(modifier, 32),
                    false,
                    null,
                    D0.f_2.b(
                        224916338,
                        StatusContent(rating, ratingState, 2),
                        composer
                    ),
                    composer,
                    196656,
                    28
                )
            }
            // In this method every composer.W call is later followed by composer.q(false), and
            // every composer.a0 block by composer.q(true); this q(false) pairs with W(1899907375)
            // before the loop and the q(true) pairs with the row's a0, so both must move together.
            composer.q(false)
            composer.q(true)

            // From here the text fields sit in the column again, after the rating row.
            val activityDetailsValueState = activityDetailsState as androidx.compose.runtime.MutableState<*>
            val activityDetailsValue = activityDetailsValueState.value as String
            val activityDetailsModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1119273134)
            val activityDetailsChanged = composer.g(activityDetailsValueState)
            var activityDetailsOnChange = composer.M()
            if (activityDetailsChanged || activityDetailsOnChange == empty) {
                activityDetailsOnChange = ValueUpdateLambda(6, activityDetailsValueState)
                composer.g0(activityDetailsOnChange)
            }
            val activityDetailsOnChangeFn = activityDetailsOnChange as (String) -> Unit
            composer.q(false)
            u3_2.a(
                activityDetailsValue,
                activityDetailsOnChangeFn,
                activityDetailsModifier,
                false,
                false,
                null,
                StyleDefaults.activityDetailsLabel,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                null,
                composer,
                1573248,
                0,
                8388536
            )

            val callbacks2State = callbacks2 as androidx.compose.runtime.MutableState<*>
            val callbacks2Value = callbacks2State.value as String
            val callbacks2Modifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1119267532)
            val callbacks2Changed = composer.g(callbacks2State)
            var callbacks2OnChange = composer.M()
            if (callbacks2Changed || callbacks2OnChange == empty) {
                callbacks2OnChange = ValueUpdateLambda(7, callbacks2State)
                composer.g0(callbacks2OnChange)
            }
            val callbacks2OnChangeFn = callbacks2OnChange as (String) -> Unit
            composer.q(false)
            u3_2.a(
                callbacks2Value,
                callbacks2OnChangeFn,
                callbacks2Modifier,
                false,
                false,
                null,
                StyleDefaults.callbacks2Label,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                null,
                composer,
                1573248,
                0,
                8388536
            )

            val commentValueState = commentState as androidx.compose.runtime.MutableState<*>
            val commentValue = commentValueState.value as String
            val commentModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1119262094)
            val commentChanged = composer.g(commentValueState)
            var commentOnChange = composer.M()
            if (commentChanged || commentOnChange == empty) {
                commentOnChange = ValueUpdateLambda(8, commentValueState)
                composer.g0(commentOnChange)
            }
            val commentOnChangeFn = commentOnChange as (String) -> Unit
            composer.q(false)
            u3_2.a(
                commentValue,
                commentOnChangeFn,
                commentModifier,
                false,
                false,
                null,
                StyleDefaults.commentLabel,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                null,
                composer,
                1573248,
                0,
                8388536
            )

            val backupUriValueState = backupUriState as androidx.compose.runtime.MutableState<*>
            val backupUriValue = backupUriValueState.value as String
            val backupUriModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1119256461)
            val backupUriChanged = composer.g(backupUriValueState)
            var backupUriOnChange = composer.M()
            if (backupUriChanged || backupUriOnChange == empty) {
                backupUriOnChange = ValueUpdateLambda(9, backupUriValueState)
                composer.g0(backupUriOnChange)
            }
            val backupUriOnChangeFn = backupUriOnChange as (String) -> Unit
            composer.q(false)
            u3_2.a(
                backupUriValue,
                backupUriOnChangeFn,
                backupUriModifier,
                false,
                false,
                null,
                StyleDefaults.backupUriLabel,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                null,
                composer,
                1573248,
                0,
                8388536
            )

            // The button row is a third nested layout block, opened with its own policy, key hash
            // and modifier in the same order as the column and the rating row.
            val buttonsPolicy = b0.p0.b(b0.k_2.h(12), topAlignment, composer, 6)
            val buttonsKeyHash = composer.P
            val buttonsLocals = composer.n()
            val buttonsModifier = H0.a_2.c(modifier, composer)
            val buttonsNodeFactory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(buttonsNodeFactory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, buttonsPolicy, composer)
            v0.d_2.W(g1.j_2.e, buttonsLocals, composer)
            val buttonsSetKeyHash = g1.j_2.g
            if (composer.O || composer.M() != buttonsKeyHash) {
                CompositeKeyHashes.update(buttonsKeyHash, composer, buttonsKeyHash, buttonsSetKeyHash)
            }
            v0.d_2.W(g1.j_2.d, buttonsModifier, composer)
            // Only an explicit false turns canEvaluate off: a canEvaluate of true or null both
            // give true, and the same value goes to both buttons.
            val canEvaluate = (canSubmit as EventWorkspaceResponse).canEvaluate != false

            val primaryColors = ButtonStyles.buttonColors(composer)
            composer.W(1899948764)
            // departmentIdState is checked with composer.i rather than composer.g, unlike the
            // other inputs.
            val viewModel = departmentIdState as MinistryViewModel
            val viewModelChanged = composer.i(viewModel)
            val reviewer = reviewerName as String
            // This change check must list every value passed to EvaluationSubmitAction below;
            // leaving one out would let the cached action keep capturing an old instance of it
            // after that input is replaced.
            val primaryChanged = viewModelChanged or composer.g(reviewer) or composer.g(callbacksState) or
                composer.g(balanceReturnTextState) or composer.g(apiClientState) or composer.g(ratingState) or
                composer.g(activityDetailsValueState) or composer.g(callbacks2State) or
                composer.g(commentValueState) or composer.g(backupUriValueState)
            var primaryAction = composer.M()
            if (primaryChanged || primaryAction == empty) {
                // The trailing 0 is the only argument that tells this action apart from the second
                // button's, which passes 1.
                primaryAction = EvaluationSubmitAction(
                    viewModel,
                    reviewer,
                    callbacksState,
                    balanceReturnTextState,
                    apiClientState,
                    ratingState,
                    activityDetailsValueState,
                    callbacks2State,
                    commentValueState,
                    backupUriValueState,
                    0
                )
                composer.g0(primaryAction)
            }
            val primaryActionFn = primaryAction as () -> Unit
            composer.q(false)
            // The first button receives canEvaluate, primaryColors and
            // StyleDefaults.primaryButtonContent; the flags 805306368 and 490 are the same for
            // both buttons.
            G2_2.k(
                primaryActionFn,
                null,
                canEvaluate,
                null,
                primaryColors,
                null,
                StyleDefaults.primaryButtonContent,
                composer,
                805306368,
                490
            )

            // The second button takes its colors from the same ButtonStyles.buttonColors call as
            // the first, so the two differ only in content and in the action's final argument.
            val secondaryColors = ButtonStyles.buttonColors(composer)
            composer.W(1899966016)
            // This repeats the primary check argument for argument, with its own group key, so
            // both actions stay in step when any input changes.
            val secondaryChanged = composer.i(viewModel) or composer.g(reviewer) or composer.g(callbacksState) or
                composer.g(balanceReturnTextState) or composer.g(apiClientState) or composer.g(ratingState) or
                composer.g(activityDetailsValueState) or composer.g(callbacks2State) or
                composer.g(commentValueState) or composer.g(backupUriValueState)
            var secondaryAction = composer.M()
            if (secondaryChanged || secondaryAction == empty) {
                val action = EvaluationSubmitAction(
                    viewModel,
                    reviewer,
                    callbacksState,
                    balanceReturnTextState,
                    apiClientState,
                    ratingState,
                    activityDetailsValueState,
                    callbacks2State,
                    commentValueState,
                    backupUriValueState,
                    1
                )
                composer.g0(action)
                // The fresh action is written to the slot first and then used as the button's
                // callback on this same pass.
                secondaryAction = action
            }
            val secondaryActionFn = secondaryAction as () -> Unit
            composer.q(false)
            G2_2.k(
                secondaryActionFn,
                null,
                canEvaluate,
                null,
                secondaryColors,
                null,
                StyleDefaults.secondaryButtonContent,
                composer,
                805306368,
                490
            )
            // The first q(true) closes the button row opened by the a0 call above, and the second
            // closes the outer column opened at the top of the method.
            composer.q(true)
            composer.q(true)
        } else {
            // Reached only in the skip case tested at the top, so none of the fields, ratings or
            // buttons are emitted on this pass.
            composer.Q()
        }
        // The result is Unit on every path, whether the form was built or skipped.
        return Unit
    }
}
