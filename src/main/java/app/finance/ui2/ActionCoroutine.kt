/*
 * Packs fourteen different click handlers into one callable object. Each constructor stores a
 * distinct kind code from 0 to 13 and puts its arguments into shared untyped slots. invoke
 * switches on that code, casts the slots back, and runs the matching action. Most actions first
 * set or clear some Compose MutableState values, then build a suspending block (submit, save,
 * review, import, upload or budget) and launch it on the CoroutineScope held in one of the slots.
 * Kinds 5 and 7 instead hand a prepared coroutine to a launcher helper, and kind 13 works
 * synchronously, copying an event proposal into the blank fields of a form.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import api.SubmissionApi
import budget.BudgetActionCoroutine
import ministry.ui.LoadBudgetCoroutine
import budget.LoadCycleCoroutine
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.ministry.model.EventMetaProposal
import com.melvaza.churchos.network.APIClient
import events.SaveEventCoroutine
import format.AmountFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.ReviewApi
import model.StatementImportHandler
import model.StatementImportRequest
import model.StatementMetadata
import repository.AppRepository
import screens.ActionLauncher
import screens.CheckDecisionCoroutine
import screens.DecisionLauncher
import screens.ImportStatementCoroutine
import screens.LoadDecisionCoroutine
import screens.SendReviewCoroutine
import screens.StateSetters
import screens.StatementImportState
import screens.SubmitReviewCoroutine
import submit.SubmitRequestCoroutine
import text.TextMetrics

/**
 * Click action shared by several screens; [kind] selects which captured action [invoke] runs,
 * and the remaining fields hold that action's captured values.
 */
class ActionCoroutine : () -> Unit {
    /**
     * Set only by the constructor that was called, so it fixes what every slot means. Kinds 0 to
     * 12 have their own branch in invoke, and kind 13 is served by the else branch.
     */
    val kind: Int
    /**
     * Typed Any? like the other ...Value fields because its content depends on kind. It holds an
     * ApprovalItem, ReviewApi, CoroutineScope, StatementImporter, StatementImportState, APIClient,
     * BjCycle, SubmissionApi or a MutableState, and invoke must cast it back to the type its kind
     * stored.
     */
    val fourthValue: Any?
    val firstState: MutableState<Any?>
    /**
     * Holds the CoroutineScope for kinds 0, 1, 2, 3, 4, 6, 8, 9 and 12. For kinds 5 and 7 it holds
     * the ReviewApi, for 10 and 11 the APIClient, and for 13 the EventMetaProposal.
     */
    val firstValue: Any?
    val secondValue: Any?
    val secondState: MutableState<Any?>
    /**
     * The four ...State fields are MutableState<Any?> in every constructor, so invoke uses them
     * without casting the state itself. Their values are still cast, for example to String or
     * Boolean, and a null or wrong-typed value makes such a cast throw.
     */
    val thirdState: MutableState<Any?>
    val fourthState: MutableState<Any?>
    /**
     * A MutableState for every kind except 11, where it carries the BjDeptDetail.Budget that feeds
     * LoadBudgetCoroutine.
     */
    val thirdValue: Any?
    val fifthValue: Any?
    val sixthValue: Any?
    val seventhValue: Any?
    val eighthValue: Any?
    val ninthValue: Any?

    constructor(
        fourthValue: ApprovalItem,
        secondValue: AppRepository,
        firstValue: CoroutineScope,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        sixthValue: MutableState<Any?>,
        seventhValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
        eighthValue: androidx.compose.runtime.MutableIntState,
    ) {
        // Kind 2, the reject action for an ApprovalItem. eighthValue is a MutableIntState here and
        // is cast back to that type in invoke.
        kind = 2
        // The class has no primary constructor and its fields are vals, so every constructor must
        // assign all thirteen slots plus kind. The assignment order varies between constructors
        // and has no effect.
        this.fourthValue = fourthValue
        this.firstState = firstState
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.fifthValue = fifthValue
        this.sixthValue = sixthValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 8, send review. Its parameter list matches the kind 6 constructor except for the last
     * parameter, a MutableState here and a MutableIntState there. Overload resolution therefore
     * picks between the two actions by the static type of that last argument.
     */
    constructor(
        secondValue: () -> Unit,
        fourthValue: ReviewApi,
        firstValue: CoroutineScope,
        sixthValue: String,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        seventhValue: MutableState<Any?>,
        eighthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
    ) {
        kind = 8
        this.firstValue = firstValue
        this.firstState = firstState
        this.fourthValue = fourthValue
        this.sixthValue = sixthValue
        this.secondValue = secondValue
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.fifthValue = fifthValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 6, submit review. fifthValue is the MutableIntState that selects this overload over
     * kind 8.
     */
    constructor(
        secondValue: () -> Unit,
        fourthValue: ReviewApi,
        firstValue: CoroutineScope,
        sixthValue: String,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        seventhValue: MutableState<Any?>,
        eighthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
        fifthValue: androidx.compose.runtime.MutableIntState,
    ) {
        kind = 6
        this.firstValue = firstValue
        this.firstState = firstState
        this.fourthValue = fourthValue
        this.sixthValue = sixthValue
        this.secondValue = secondValue
        this.secondState = secondState
        this.fifthValue = fifthValue
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 7, load decision. secondValue is a Function1 with any argument and result types, and it
     * reaches ActionLauncher only through castValue.
     */
    constructor(
        secondValue: Function1<*, *>,
        firstValue: ReviewApi,
        fourthValue: CoroutineScope,
        sixthValue: String,
        seventhValue: String,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        eighthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
    ) {
        kind = 7
        this.firstState = firstState
        this.firstValue = firstValue
        this.sixthValue = sixthValue
        this.seventhValue = seventhValue
        this.fourthValue = fourthValue
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.secondValue = secondValue
        this.fifthValue = fifthValue
        this.eighthValue = eighthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 3, submit entry. The repository sits in secondValue, the two texts in sixth and
     * seventh, and the rest are states.
     */
    constructor(
        secondValue: AppRepository,
        firstValue: CoroutineScope,
        sixthValue: String,
        seventhValue: String,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        fourthValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        eighthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
    ) {
        kind = 3
        this.firstState = firstState
        this.firstValue = firstValue
        this.secondState = secondState
        this.thirdState = thirdState
        this.secondValue = secondValue
        this.sixthValue = sixthValue
        this.seventhValue = seventhValue
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.fourthValue = fourthValue
        this.fifthValue = fifthValue
        this.eighthValue = eighthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 9, statement import. ninthValue is the column mapping keyed by column index, fifthValue
     * the APIClient and sixthValue the StatementImportHandler.
     */
    constructor(
        fourthValue: StatementImportState,
        ninthValue: SnapshotStateMap<Int, String>,
        firstValue: CoroutineScope,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        secondValue: MutableState<Any?>,
        fifthValue: APIClient,
        sixthValue: StatementImportHandler,
        seventhValue: MutableState<Any?>,
        eighthValue: MutableState<Any?>,
    ) {
        kind = 9
        this.fourthValue = fourthValue
        this.ninthValue = ninthValue
        this.firstValue = firstValue
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.secondValue = secondValue
        this.fifthValue = fifthValue
        this.sixthValue = sixthValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
    }

    /**
     * Kind 12, save event. The APIClient sits in fourthValue and three strings in the sixth to
     * eighth slots.
     */
    constructor(
        firstValue: CoroutineScope,
        firstState: MutableState<Any?>,
        fourthValue: APIClient,
        sixthValue: String,
        secondState: MutableState<Any?>,
        seventhValue: String,
        eighthValue: String,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        secondValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
    ) {
        kind = 12
        this.firstValue = firstValue
        this.firstState = firstState
        this.fourthValue = fourthValue
        this.sixthValue = sixthValue
        this.secondState = secondState
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.secondValue = secondValue
        this.fifthValue = fifthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 1, save form. Apart from the scope and the repository, every slot is a MutableState.
     */
    constructor(
        firstValue: CoroutineScope,
        secondValue: AppRepository,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        fourthValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        sixthValue: MutableState<Any?>,
        seventhValue: MutableState<Any?>,
        eighthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
    ) {
        kind = 1
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.fourthValue = fourthValue
        this.fifthValue = fifthValue
        this.sixthValue = sixthValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 0, statement upload. This is the only kind that carries an Android Context, in
     * fifthValue, along with three strings and the column mapping in ninthValue.
     */
    constructor(
        firstValue: CoroutineScope,
        firstState: MutableState<Any?>,
        fourthValue: StatementImporter,
        secondValue: AppRepository,
        fifthValue: Context,
        sixthValue: String,
        seventhValue: String,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        eighthValue: String,
        thirdValue: MutableState<Any?>,
        ninthValue: SnapshotStateMap<Int, String>,
    ) {
        kind = 0
        this.firstValue = firstValue
        this.firstState = firstState
        this.fourthValue = fourthValue
        this.secondValue = secondValue
        this.fifthValue = fifthValue
        this.sixthValue = sixthValue
        this.seventhValue = seventhValue
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.eighthValue = eighthValue
        this.thirdValue = thirdValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 4, submit request. secondValue here is a String, not a state or callback.
     */
    constructor(
        firstValue: CoroutineScope,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fourthValue: SubmissionApi,
        sixthValue: String,
        seventhValue: String,
        eighthValue: String,
        secondValue: String,
        thirdValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
    ) {
        kind = 4
        this.firstValue = firstValue
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fourthValue = fourthValue
        this.sixthValue = sixthValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.secondValue = secondValue
        this.thirdValue = thirdValue
        this.fifthValue = fifthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 13, proposal prefill. It takes no CoroutineScope, and the nullable sixthValue decides
     * whether the organization unit id gets copied.
     */
    constructor(
        firstValue: EventMetaProposal,
        sixthValue: String?,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
        fourthValue: MutableState<Any?>,
        secondValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        seventhValue: MutableState<Any?>,
        eighthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
    ) {
        kind = 13
        this.firstValue = firstValue
        this.sixthValue = sixthValue
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
        this.fourthValue = fourthValue
        this.secondValue = secondValue
        this.fifthValue = fifthValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 11, budget action driven by a department budget. The scope sits in fourthValue and the
     * callback in secondValue.
     */
    constructor(
        firstValue: APIClient,
        thirdValue: BjDeptDetail.Budget,
        fourthValue: CoroutineScope,
        sixthValue: String,
        seventhValue: String,
        eighthValue: String,
        secondValue: () -> Unit,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fifthValue: BjCycle,
        ninthValue: String,
        fourthState: MutableState<Any?>,
    ) {
        kind = 11
        this.firstValue = firstValue
        this.thirdValue = thirdValue
        this.fourthValue = fourthValue
        this.sixthValue = sixthValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.secondValue = secondValue
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fifthValue = fifthValue
        this.ninthValue = ninthValue
        this.fourthState = fourthState
    }

    /**
     * Kind 5, decide. The ReviewApi sits in firstValue, the scope in fourthValue and the callback
     * in secondValue.
     */
    constructor(
        sixthValue: String,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        firstValue: ReviewApi,
        seventhValue: String,
        fourthValue: CoroutineScope,
        fourthState: MutableState<Any?>,
        secondValue: () -> Unit,
        eighthValue: String,
        thirdValue: MutableState<Any?>,
        fifthValue: MutableState<Any?>,
        ninthValue: MutableState<Any?>,
    ) {
        kind = 5
        this.sixthValue = sixthValue
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.firstValue = firstValue
        this.seventhValue = seventhValue
        this.fourthValue = fourthValue
        this.fourthState = fourthState
        this.secondValue = secondValue
        this.eighthValue = eighthValue
        this.thirdValue = thirdValue
        this.fifthValue = fifthValue
        this.ninthValue = ninthValue
    }

    /**
     * Kind 10, budget action driven by a cycle. The scope sits in secondValue and the callback in
     * ninthValue.
     */
    constructor(
        firstState: MutableState<Any?>,
        firstValue: APIClient,
        fourthValue: BjCycle,
        sixthValue: String,
        secondValue: CoroutineScope,
        seventhValue: String,
        eighthValue: String,
        fifthValue: String,
        ninthValue: () -> Unit,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        thirdValue: MutableState<Any?>,
    ) {
        kind = 10
        this.firstState = firstState
        this.firstValue = firstValue
        this.fourthValue = fourthValue
        this.sixthValue = sixthValue
        this.secondValue = secondValue
        this.seventhValue = seventhValue
        this.eighthValue = eighthValue
        this.fifthValue = fifthValue
        this.ninthValue = ninthValue
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.thirdValue = thirdValue
    }

    /**
     * Each call starts its action again. Apart from the input checks in kinds 3 and 5, nothing
     * here stops a repeated click from launching a second coroutine. A cast to MutableState<Any?>
     * checks only the MutableState type at run time, so a state holding the wrong value type fails
     * later, where that value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // Cleared before the upload is built, so the previous run's value is gone by the
                // time the new coroutine starts.
                firstState.value = null
                val importer = fourthValue as StatementImporter
                val resultState = thirdValue as MutableState<Any?>
                val columnMappings = ninthValue as SnapshotStateMap<Int, String>
                val repository = secondValue as AppRepository
                val context = fifthValue as Context
                val firstText = sixthValue as String
                val secondText = seventhValue as String
                val thirdText = eighthValue as String
                // The strings from sixthValue and seventhValue go before the states, and the one
                // from eighthValue goes after fourthState. The state objects themselves, not
                // copies of their values, are handed to the coroutine.
                val coroutine = StatementUploadCoroutine(
                    importer, repository, context, firstText, secondText, secondState, thirdState, fourthState,
                    thirdText, resultState, columnMappings, null
                )
                (firstValue as CoroutineScope).launch(block = coroutine)
            }
            1 -> {
                val repository = secondValue as AppRepository
                // Nothing is reset before this launch. The repository and eleven states are passed
                // in slot order, first state to ninth value.
                val coroutine = SaveFormCoroutine(
                    repository, firstState, secondState, thirdState, fourthState,
                    thirdValue as MutableState<Any?>, fourthValue as MutableState<Any?>,
                    fifthValue as MutableState<Any?>, sixthValue as MutableState<Any?>,
                    seventhValue as MutableState<Any?>, eighthValue as MutableState<Any?>,
                    ninthValue as MutableState<Any?>, null
                )
                (firstValue as CoroutineScope).launch(block = coroutine)
            }
            2 -> {
                val reasonState = firstState
                // The reason field must hold a String, because a null value makes this cast throw.
                val value = reasonState.value as String
                // A blank reason is sent as no reason. For example, "   " becomes null, while
                // "late" stays "late".
                val reason = if (value.isNotBlank()) value else null
                val scope = firstValue as CoroutineScope
                // Sends the fixed action text "reject". The same scope is both an argument and the
                // launcher, and reasonState itself goes in near the end, so the coroutine receives
                // the very state the reason was read from.
                val coroutine = ReviewActionCoroutine(
                    fourthValue as ApprovalItem, secondValue as AppRepository, null, secondState, "reject", reason,
                    thirdState, fourthState, thirdValue as MutableState<Any?>, scope,
                    fifthValue as MutableState<Any?>, sixthValue as MutableState<Any?>,
                    seventhValue as MutableState<Any?>, eighthValue as androidx.compose.runtime.MutableIntState, ninthValue as MutableState<Any?>,
                    reasonState, null
                )
                scope.launch(block = coroutine)
            }
            3 -> {
                // Reset before the checks below, so it becomes false even when nothing gets
                // submitted.
                firstState.value = false
                // Null means there is nothing to submit and the click ends here. Any String, even
                // an empty one, passes on to the busy check.
                val value = secondState.value as String?
                if (value != null) {
                    val busyState = thirdState
                    // The click does nothing while thirdState holds true. That state must hold a
                    // Boolean, because null makes the cast throw. The same state object is passed
                    // to the coroutine.
                    if (!(busyState.value as Boolean)) {
                        val coroutine = SubmitEntryCoroutine(
                            secondValue as AppRepository, value, sixthValue as String, seventhValue as String,
                            busyState, fourthState, thirdValue as MutableState<Any?>,
                            fourthValue as MutableState<Any?>, fifthValue as MutableState<Any?>,
                            eighthValue as MutableState<Any?>, ninthValue as MutableState<Any?>, null
                        )
                        (firstValue as CoroutineScope).launch(block = coroutine)
                    }
                }
            }
            4 -> {
                // All three state changes happen before the launch, so the screen sees firstState
                // as true and the other two as null at once.
                firstState.value = true
                secondState.value = null
                thirdState.value = null
                // For example, "  need chairs " is sent as "need chairs". A null value in
                // fourthState makes the cast throw.
                val text = (fourthState.value as String).trim()
                // The four states are passed back in the order third, fourth, second, first. That
                // order differs from slot order and must match the coroutine's parameters.
                val coroutine = SubmitRequestCoroutine(
                    fourthValue as SubmissionApi, text, sixthValue as String, seventhValue as String,
                    eighthValue as String, secondValue as String, thirdValue as MutableState<Any?>,
                    fifthValue as MutableState<Any?>, ninthValue as MutableState<Any?>,
                    thirdState, fourthState, secondState, firstState, null
                )
                (firstValue as CoroutineScope).launch(block = coroutine)
            }
            5 -> {
                val inputState = firstState
                // Whatever TextMetrics.measure returns for the input text is compared with 5.
                val length = TextMetrics.measure(inputState.value as String)
                // For example, a measure of 3 takes this branch: no request is made, secondState
                // becomes "decide" and thirdState receives the text in sixthValue. A measure of 5
                // or more goes on to the check.
                if (length < 5) {
                    secondState.value = "decide"
                    thirdState.value = sixthValue as String
                } else {
                    val api = firstValue as ReviewApi
                    val itemId = seventhValue as String
                    // Built here but not launched. DecisionLauncher receives it along with the
                    // scope and the same api and itemId.
                    val check = CheckDecisionCoroutine(api, itemId, inputState, null)
                    DecisionLauncher.launchDecision(
                        fourthValue as CoroutineScope, fourthState, thirdState, secondState,
                        secondValue as () -> Unit, eighthValue as String, api, itemId,
                        thirdValue as MutableState<Any?>, fifthValue as MutableState<Any?>,
                        ninthValue as MutableState<Any?>, "decide", check
                    )
                }
            }
            6 -> {
                // Sets the flag through StateSetters, where kind 8 assigns firstState.value
                // directly. firstState is also the last argument to the coroutine.
                StateSetters.setFlag(firstState, true)
                // Passes the same arguments as kind 8, except that fifthValue is the
                // MutableIntState cast back to that type.
                val coroutine = SubmitReviewCoroutine(
                    fourthValue as ReviewApi, sixthValue as String, secondValue as () -> Unit, secondState,
                    fifthValue as androidx.compose.runtime.MutableIntState, thirdState, fourthState, thirdValue as MutableState<Any?>,
                    seventhValue as MutableState<Any?>, eighthValue as MutableState<Any?>,
                    ninthValue as MutableState<Any?>, firstState, null
                )
                (firstValue as CoroutineScope).launch(block = coroutine)
            }
            7 -> {
                // Cleared before the load is built and handed to ActionLauncher.
                firstState.value = null
                val api = firstValue as ReviewApi
                val itemId = sixthValue as String
                val load = LoadDecisionCoroutine(api, itemId, seventhValue as String, null)
                // castValue passes secondValue on as whatever type launchAction's parameter
                // declares. The cast is unchecked, so a callback of the wrong shape is not caught
                // here.
                ActionLauncher.launchAction(
                    fourthValue as CoroutineScope, secondState, thirdState, fourthState,
                    thirdValue as MutableState<Any?>, castValue(secondValue), itemId, api,
                    fifthValue as MutableState<Any?>, eighthValue as MutableState<Any?>,
                    ninthValue as MutableState<Any?>, load
                )
            }
            8 -> {
                // firstState is set to true before the launch and is also passed to the coroutine
                // as its last argument.
                firstState.value = true
                val coroutine = SendReviewCoroutine(
                    fourthValue as ReviewApi, sixthValue as String, secondValue as () -> Unit, secondState,
                    thirdState, fourthState, thirdValue as MutableState<Any?>, fifthValue as MutableState<Any?>,
                    seventhValue as MutableState<Any?>, eighthValue as MutableState<Any?>,
                    ninthValue as MutableState<Any?>, firstState, null
                )
                (firstValue as CoroutineScope).launch(block = coroutine)
            }
            9 -> {
                // The statement's existing accountLabel is kept, and the date and both balances
                // come from the form.
                val metadata = (fourthValue as StatementImportState).metadata
                val columnMappings = ninthValue as SnapshotStateMap<Int, String>
                // Column indexes are sent as string keys.
                val mapping = columnMappings.mapKeys { it.key.toString() }
                val dateState = firstState
                // Trimmed but not parsed, so any text, including an empty one, goes into the
                // metadata as it stands.
                val statementDate = (dateState.value as String).trim()
                val openingState = secondState
                val openingBalance = (openingState.value as String).trim().toDoubleOrNull()
                val closingState = thirdState
                val closingBalance = (closingState.value as String).trim().toDoubleOrNull()
                val updatedMetadata =
                    StatementMetadata(metadata.accountLabel, statementDate, "", openingBalance, closingBalance)
                val title = (fourthState.value as String).trim()
                // A blank title falls back to the fixed name. For example, "   " gives "Imported
                // statement", and " March " gives "March".
                val name = if (title.isBlank()) "Imported statement" else title
                // The flag state must hold a Boolean, because null makes this cast throw.
                val flag = (thirdValue as MutableState<Any?>).value as Boolean
                val request = StatementImportRequest(mapping, updatedMetadata, name, flag)
                val requestState = secondValue as MutableState<Any?>
                // The request is stored in its state before the launch, and that same state object
                // is passed to ImportStatementCoroutine.
                requestState.value = request
                val coroutine = ImportStatementCoroutine(
                    fifthValue as APIClient, sixthValue as StatementImportHandler,
                    seventhValue as MutableState<Any?>, requestState, columnMappings, dateState, openingState,
                    closingState, eighthValue as MutableState<Any?>, null
                )
                (firstValue as CoroutineScope).launch(block = coroutine)
            }
            10 -> {
                // Set to false before the load and the action are built.
                firstState.value = false
                val cycle = fourthValue as BjCycle
                val client = firstValue as APIClient
                val cycleText = sixthValue as String
                // The loader is only built here. It goes into BudgetActionCoroutine together with
                // the same client, cycle and cycle text, and is launched only as part of that
                // block.
                val loader = LoadCycleCoroutine(client, cycle, cycleText, null)
                val coroutine = BudgetActionCoroutine(
                    loader, seventhValue as String, eighthValue as String, fifthValue as String, null,
                    ninthValue as () -> Unit, secondState, thirdState, fourthState, client, cycle, cycleText,
                    thirdValue as MutableState<Any?>, null
                )
                (secondValue as CoroutineScope).launch(block = coroutine)
            }
            11 -> {
                // Unlike kind 10, no state is reset first, and the loader comes from
                // LoadBudgetCoroutine built on the budget.
                val budget = thirdValue as BjDeptDetail.Budget
                val client = firstValue as APIClient
                val loader = LoadBudgetCoroutine(client, budget, null)
                // This is the same BudgetActionCoroutine class as kind 10, fed by a different
                // loader. Here fifthValue supplies the BjCycle, and the scope comes from
                // fourthValue.
                val coroutine = BudgetActionCoroutine(
                    loader, sixthValue as String, seventhValue as String, eighthValue as String, null,
                    secondValue as () -> Unit, firstState, secondState, thirdState, client,
                    fifthValue as BjCycle, ninthValue as String, fourthState, null
                )
                (fourthValue as CoroutineScope).launch(block = coroutine)
            }
            12 -> {
                // Set to false before the save starts. The other states pass to SaveEventCoroutine
                // as the same objects.
                firstState.value = false
                val coroutine = SaveEventCoroutine(
                    fourthValue as APIClient, sixthValue as String, secondState, seventhValue as String,
                    eighthValue as String, thirdState, fourthState, thirdValue as MutableState<Any?>,
                    secondValue as MutableState<Any?>, fifthValue as MutableState<Any?>,
                    ninthValue as MutableState<Any?>, null
                )
                (firstValue as CoroutineScope).launch(block = coroutine)
            }
            else -> {
                // Prefill the event form from the proposal, keeping fields the user already filled in.
                val proposal = firstValue as EventMetaProposal
                // Unlike the text fields below, the proposal id is always overwritten.
                firstState.value = proposal.id
                val titleState = secondState
                // Title and summary are replaced only when blank, so text the user typed, such as
                // "Retreat", is kept. Both states must hold a String.
                if ((titleState.value as String).isBlank()) {
                    titleState.value = proposal.title
                }
                val summaryState = thirdState
                if ((summaryState.value as String).isBlank()) {
                    summaryState.value = proposal.summary
                }
                val startDate = proposal.startDate
                // A null date leaves the field alone. A non-null date fills it only when the field
                // is blank.
                if (startDate != null) {
                    val startState = fourthState
                    if ((startState.value as String).isBlank()) {
                        startState.value = startDate
                    }
                }
                val endDate = proposal.endDate
                if (endDate != null) {
                    val endState = thirdValue as MutableState<Any?>
                    if ((endState.value as String).isBlank()) {
                        endState.value = endDate
                    }
                }
                val location = proposal.location
                if (location != null) {
                    val locationState = fourthValue as MutableState<Any?>
                    if ((locationState.value as String).isBlank()) {
                        locationState.value = location
                    }
                }
                val budgetEstimate = proposal.budgetEstimate
                if (budgetEstimate != null) {
                    // The estimate is turned into a Double and formatted by AmountFormatter. The
                    // result is written only into a blank budget field.
                    val doubleValue = budgetEstimate.toDouble()
                    val budgetState = secondValue as MutableState<Any?>
                    if ((budgetState.value as String).isBlank()) {
                        budgetState.value = AmountFormatter.format(doubleValue)
                    }
                }
                // proposalScope is copied even when it is null. It goes into fifthValue no matter
                // what that field held before.
                val proposalScope = proposal.proposalScope
                (fifthValue as MutableState<Any?>).value = proposalScope
                // Anything but the exact text "department", null included, maps to "church". For
                // example, "department" stays "department", and "ministry" becomes "church".
                val scopeKind = if (proposal.proposalScope != "department") "church" else "department"
                (seventhValue as MutableState<Any?>).value = scopeKind
                // The organization unit id is copied only when sixthValue is null and the
                // proposal's id is non-blank. When sixthValue is set, eighthValue keeps its value.
                // ninthValue is set to false in every case.
                if ((sixthValue as String?) == null) {
                    val organizationUnitId = proposal.organizationUnitId
                    if (organizationUnitId != null && !organizationUnitId.isBlank()) {
                        (eighthValue as MutableState<Any?>).value = organizationUnitId
                    }
                }
                (ninthValue as MutableState<Any?>).value = false
            }
        }
    }

    /**
     * Because of type erasure this cast checks nothing at run time. A wrong value shows up only
     * where the caller uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> castValue(value: Any?): T = value as T
}
