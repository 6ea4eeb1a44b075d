/*
 * Implements a three-argument composable lambda for the claim edit screen; which public
 * constructor built it fixes the variant and so what it draws. Variant 0 runs in a lazy item scope
 * and shows a full-width action button. The button's label follows the saving, error and resubmit
 * states, and its remembered click handler captures the claim inputs and the shared state holders.
 * Variant 1 takes PaddingValues and lays out a spaced lazy list whose remembered content builder
 * receives the same inputs. Both variants take the Composer and a changed-flag integer as their
 * second and third arguments, and may skip their body when Compose is skipping.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.attendance.PdfStreamHelpers
import app.ui.theme.ColorTokens
import app.ui.ButtonComponents
import app.ui.lists.ListComponents
import app.finance.api.FinanceApi
import app.gesture.CoroutineScopeHolder
import com.melvaza.churchos.finance.model.ClaimDetailData
import com.melvaza.churchos.finance.model.ClaimDetailResponse

/**
 * Composable lambda used by the claim edit screen. Variant 0 renders the save/submit button item,
 * variant 1 renders the padded list that hosts the claim form.
 */
class ClaimSaveLambda private constructor(
    private val variant: Int,
    private val isResubmit: Boolean,
    private val claimId: String,
    private val claimNumber: String,
    private val claimData: ClaimDetailData,
    private val notes: String,
    private val submitHandler: CoroutineScopeHolder,
    private val formState: FinanceApi,
    private val amount: Double,
    private val claimResponse: ClaimDetailResponse,
    private val onSubmit: () -> Unit,
    private val savingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val stateA0: MutableState<Any>,
    private val stateB0: MutableState<Any?>,
    private val stateC0: MutableState<Any?>,
    private val stateD0: MutableState<Any?>,
    private val stateE0: MutableState<Any?>,
    private val stateF0: MutableState<Any?>,
    private val stateG0: MutableState<Any?>,
    private val stateH0: MutableState<Any?>,
    private val stateI0: MutableState<Any?>,
    private val stateJ0: MutableState<Any?>
) : Function3<Any?, Any?, Any?, Unit> {

    /** Creates the list content variant. */
    constructor(
        isResubmit: Boolean,
        claimResponse: ClaimDetailResponse,
        amount: Double,
        claimId: String,
        claimNumber: String,
        claimData: ClaimDetailData,
        notes: String,
        submitHandler: CoroutineScopeHolder,
        formState: FinanceApi,
        onSubmit: () -> Unit,
        savingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        stateA0: MutableState<Any>,
        stateB0: MutableState<Any?>,
        stateC0: MutableState<Any?>,
        stateD0: MutableState<Any?>,
        stateE0: MutableState<Any?>,
        stateF0: MutableState<Any?>,
        stateG0: MutableState<Any?>,
        stateH0: MutableState<Any?>,
        stateI0: MutableState<Any?>,
        stateJ0: MutableState<Any?>
    ) : this(
        1, isResubmit, claimId, claimNumber, claimData, notes, submitHandler, formState, amount,
        claimResponse, onSubmit, savingState, errorState, stateA0, stateB0, stateC0, stateD0,
        stateE0, stateF0, stateG0, stateH0, stateI0, stateJ0
    )

    /** Creates the save button item variant. */
    constructor(
        isResubmit: Boolean,
        claimId: String,
        claimNumber: String,
        claimData: ClaimDetailData,
        notes: String,
        submitHandler: CoroutineScopeHolder,
        formState: FinanceApi,
        amount: Double,
        claimResponse: ClaimDetailResponse,
        onSubmit: () -> Unit,
        savingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        stateA0: MutableState<Any>,
        stateB0: MutableState<Any?>,
        stateC0: MutableState<Any?>,
        stateD0: MutableState<Any?>,
        stateE0: MutableState<Any?>,
        stateF0: MutableState<Any?>,
        stateG0: MutableState<Any?>,
        stateH0: MutableState<Any?>,
        stateI0: MutableState<Any?>,
        stateJ0: MutableState<Any?>
    ) : this(
        0, isResubmit, claimId, claimNumber, claimData, notes, submitHandler, formState, amount,
        claimResponse, onSubmit, savingState, errorState, stateA0, stateB0, stateC0, stateD0,
        stateE0, stateF0, stateG0, stateH0, stateI0, stateJ0
    )

    /**
     * p1 is the LazyItemScope or PaddingValues, p2 the active Composer and p3 the changed-flag
     * bits; the as casts throw ClassCastException if other types arrive.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The public constructors only ever set 0 or 1, and any value other than 0 falls into the
        // list branch.
        when (variant) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // When the bits covered by 6 are clear, the caller gave no verdict on the scope.
                // The composer then compares it itself, recording 4 if it changed or 2 if it did
                // not.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(itemScope)) 4 else 2)
                }
                // Example: incoming flags 0x10 with an unchanged scope become 0x12, and 0x12 and
                // 0x13 is 18. The body is then skipped if the composer is skipping; any set bit 0
                // or a 4 verdict prevents the skip.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label priority is saving, then error, then resubmit. For example,
                    // savingState true with an error present still shows the saving text.
                    val descriptionLabel: String = if (savingState.value) {
                        PdfStreamHelpers.readStringWithFlag(
                            composer,
                            1797354797,
                            "Saving…",
                            composer,
                            false,
                        )
                    } else {
                        // A non-null error message turns the button into a submit-anyway action
                        // rather than hiding it.
                        if (errorState.value != null) {
                            PdfStreamHelpers.readStringWithFlag(
                                composer,
                                1797356595,
                                "Submit anyway",
                                composer,
                                false,
                            )
                        } else {
                            // isResubmit only matters when neither saving nor an error is active.
                            if (isResubmit) {
                                app.attendance.PdfStreamHelpers.readStringWithFlag(
                                    composer,
                                    1797358132,
                                    "Resubmit claim",
                                    composer,
                                    false,
                                )
                            } else {
                                app.attendance.PdfStreamHelpers.readStringWithFlag(
                                    composer,
                                    1797359506,
                                    "Save changes",
                                    composer,
                                    false,
                                )
                            }
                        }
                    }
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    // The button is disabled while a save is in flight, so repeated taps cannot
                    // start a second save.
                    val enabled = savingState.value == false
                    // The replace group brackets the remembered slot so it keeps the same position
                    // between recompositions.
                    composer.startReplaceGroup(1797365135)
                    // Recreate the click handler only when one of its captured inputs changed
                    val invalid = composer.changed(claimId) or composer.changed(claimNumber) or
                        // (changedFlags and 0xe) == 4 folds the scope's changed verdict into the
                        // key, because the handler captures itemScope. The non-short-circuit or
                        // runs every changed call, so each composition records all keys in the
                        // same order.
                        composer.changed(claimData) or ((changedFlags and 0xe) == 4) or
                        composer.changed(notes) or composer.changedInstance(submitHandler) or
                        composer.changedInstance(formState) or composer.changed(amount) or
                        composer.changedInstance(claimResponse) or composer.changed(onSubmit)
                    // rememberedValue returns Composer.Empty on the first composition, which
                    // forces creation below.
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        // The handler receives the claim fields, the scope, the submit holder, the
                        // api, the amount, the response, the callback and all shared MutableState
                        // holders.
                        val created = UndoPaymentContinuation(
                            claimId,
                            claimNumber,
                            claimData,
                            itemScope,
                            submitHandler,
                            stateA0,
                            stateB0,
                            stateC0,
                            stateD0,
                            stateE0,
                            notes,
                            savingState,
                            formState,
                            amount,
                            claimResponse,
                            errorState,
                            stateF0,
                            stateG0,
                            onSubmit,
                            stateH0,
                            stateI0,
                            stateJ0,
                        )
                        // Storing the new handler lets later compositions with unchanged keys
                        // reuse the same instance instead of building another.
                        composer.updateRememberedValue(created)
                        remembered = created
                    }
                    // The cast relies on the remembered object being a () -> Unit; a different
                    // stored type would throw here.
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    // The group closes before the button call, so the button's own slots lie
                    // outside the remembered group.
                    composer.endReplaceGroup()
                    // The button receives the chosen label, the full-width modifier, the enabled
                    // flag and the remembered handler. The trailing integers are passed through
                    // unchanged.
                    ButtonComponents.ActionButton(
                        descriptionLabel,
                        modifier,
                        null,
                        enabled,
                        null,
                        onClick,
                        composer,
                        48,
                        20,
                    )
                }
            }
            else -> {
                // The list variant repeats the same flag handling with PaddingValues as the first
                // argument.
                val pad = p1 as PaddingValues
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Flags are computed into a new val here, with the same 4 or 2 verdict when the
                // caller supplied none.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(pad)) 4 else 2)
                } else {
                    changedFlags
                }
                // As in the button branch, a result of 18 plus a skipping composer leaves the
                // previous list in place.
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Background comes before padding, so the background color covers the whole
                    // area, including the inset region, while content sits inside the padding.
                    val modifier = Modifier.fillMaxSize()
                        .background(ColorTokens.backgroundColor(composer), RectangleShape)
                        .padding(pad)
                    // Each side of the list content gets 16dp of padding, on top of the outer
                    // padding.
                    val spacing = 16.dp
                    val contentPadding = PaddingValues(spacing, spacing, spacing, spacing)
                    // Consecutive list items are separated by 12dp.
                    val arrangement = Arrangement.spacedBy(12.dp)
                    // This replace group holds the remembered content builder, mirroring the
                    // button branch.
                    composer.startReplaceGroup(-383065741)
                    // Recreate the list content only when one of its captured inputs changed
                    val invalid = composer.changed(isResubmit) or composer.changedInstance(claimResponse) or
                        composer.changed(amount) or composer.changed(claimId) or
                        composer.changed(claimNumber) or composer.changed(claimData) or
                        composer.changed(notes) or composer.changedInstance(submitHandler) or
                        composer.changedInstance(formState) or composer.changed(onSubmit)
                    var remembered = composer.rememberedValue()
                    // The builder is rebuilt on the first composition or when any keyed input
                    // differs from the recorded value.
                    if (invalid || remembered === Composer.Empty) {
                        // The builder gets the same inputs and state holders as the button, so
                        // list items can read and update the shared saving, error and form state.
                        val created = ClaimEditListContent(
                            isResubmit,
                            claimResponse,
                            amount,
                            claimId,
                            claimNumber,
                            claimData,
                            notes,
                            submitHandler,
                            formState,
                            onSubmit,
                            savingState,
                            errorState,
                            stateA0,
                            stateB0,
                            stateC0,
                            stateD0,
                            stateE0,
                            stateF0,
                            stateG0,
                            stateH0,
                            stateI0,
                            stateJ0,
                        )
                        // Caching the builder keeps SpacedLazyList from seeing a new content
                        // lambda on every recomposition.
                        composer.updateRememberedValue(created)
                        remembered = created
                    }
                    // The stored object must be a LazyListScope receiver lambda for the list to
                    // accept it.
                    @Suppress("UNCHECKED_CAST")
                    val content = remembered as LazyListScope.() -> Unit
                    composer.endReplaceGroup()
                    // The list receives the full-size padded modifier, the 16dp content padding,
                    // the 12dp arrangement and the cached content; the trailing integers are
                    // passed through as they are.
                    ListComponents.SpacedLazyList(
                        modifier,
                        null,
                        contentPadding,
                        arrangement,
                        null,
                        null,
                        false,
                        content,
                        composer,
                        24960,
                        234,
                    )
                }
            }
        }
    }
}
