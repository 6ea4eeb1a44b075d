/*
 * Implements one reusable no-argument click handler that many Compose screens build, each through
 * its own constructor, to submit forms for sessions, registration, finance accounts, claims,
 * reports, petty cash, pledges, leadership, ministry seats and feed posts. Every constructor sets
 * state to a number from 0 to 15 and spreads its arguments over the same twelve generic fields, so
 * what a field means depends on state. invoke switches on state and casts the fields back to the
 * types that constructor stored. It reads the current MutableState values at click time, then
 * either passes a built payload to a callback or launches a coroutine in a scope or view model
 * scope. A cast must match the constructor that set state, or invoke throws ClassCastException.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.attendance.SessionResultCallback
import app.feed.CreatePostAction
import app.feed.PostFeedViewModel
import app.finance.api.FinanceApi
import app.finance.ui3.ApprovalAction
import app.finance.ui3.AttachmentFetchContinuation
import app.finance.ui3.DanaCardSaveCoroutine
import app.finance.ui3.DanaCardState
import app.finance.ui3.FinanceDialogs
import app.finance.ui3.FinanceReportScreens
import app.finance.ui3.FinanceReportSubmit
import app.finance.ui3.FinanceScreens
import app.finance.ui3.ReportReloadCoroutine
import app.finance.ui3.SavePledgeCoroutine
import app.finance.ui3.SubmitWithdrawalCoroutine
import app.finance.viewmodel.PettyCashViewModel
import app.finance.viewmodel.SavePettyCashEntryContinuation
import app.management.ui.LeadershipUpdateJob
import app.management2.LeadershipViewModel
import app.notifications.RegisterCoroutine
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.EditAccountPayload
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.PettyCashFundEntryPayload
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.ministry.model.MinistryTeamSeat
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.one.model.CreateOnePostRequest
import com.melvaza.churchos.one.model.OneLinkedEvent
import com.melvaza.churchos.one.model.OneMediaAttachment
import com.melvaza.churchos.one.model.UploadMediaResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ministry.ui.MinistryCallbacks
import ministry.ui.SeatAssignmentScreens
import ministry.ui.SubmitProposalJob
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Compose click handler shared by several screens; [state] selects which action runs.
 */
@Suppress("UNCHECKED_CAST")
class FormActionLambda : Function0<Unit> {
    /**
     * Branch selector, set once by each constructor. Any value outside 0–14 falls to invoke's last
     * branch, which is how state 15 is handled.
     */
    val state: Int
    /**
     * Type depends on state: a scope for most states, the save or create function for states 2 and
     * 3, the API for 5 and 9, the view model for 10, a nullable form for 8, a nullable event for
     * 15, and the M0.g_2 value for 1.
     */
    val receiver: Any?
    val firstState: MutableState<*>
    /**
     * Type depends on state: a view model, API, scope, card, person or client, a MutableState for
     * states 2 and 3, plain text for state 12, and a possibly null entry for state 10.
     */
    val holder: Any?
    val label: Any?
    val context: Any?
    val secondState: MutableState<*>
    val thirdState: MutableState<*>
    val fourthState: MutableState<*>
    val fifthState: MutableState<*>
    /**
     * Declared Any? because state 14 stores a MinistryTeamSeat here; every other branch casts it
     * back to MutableState.
     */
    val sixthState: Any?
    val seventhState: Any?
    val callback: Any?

    constructor(
        onDone: Function0<*>, api: FinanceApi, scope: CoroutineScope, id: String, first: MutableState<*>,
        second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>, fifth: MutableState<*>,
        sixth: MutableState<*>, seventh: MutableState<*>, eighth: MutableState<*>
    ) {
        // State 6 (withdrawal submit): the scope goes to receiver and the API to holder, onDone
        // lands in context and the eighth state in callback; invoke uses firstState as the busy
        // flag.
        state = 6
        receiver = scope
        firstState = first
        holder = api
        label = id
        context = onDone
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
        callback = eighth
    }

    constructor(
        onDone: Function0<*>, viewModel: PettyCashViewModel, entry: PettyCashFundEntry?, errorText: String,
        first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>,
        fifth: MutableState<*>, sixth: MutableState<*>, seventh: MutableState<*>, eighth: MutableState<*>
    ) {
        // State 10 (petty cash save): entry may be null and is forwarded as a null id. errorText
        // is shown when validation fails, and the eighth state, holding the receipt list, is kept
        // in context.
        state = 10
        label = errorText
        receiver = viewModel
        holder = entry
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
        context = eighth
        callback = onDone
    }

    constructor(
        onDone: Function0<*>, scope: CoroutineScope, person: MinistryTeamPerson, seat: MinistryTeamSeat,
        client: APIClient, firstText: String, secondText: String, first: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>, fourth: MutableState<*>, fifth: MutableState<*>
    ) {
        // State 14 (seat assignment): the seat is stored in sixthState and the client in
        // seventhState, leaving only five MutableState fields; secondText goes into callback and
        // onDone into context.
        state = 14
        firstState = first
        sixthState = seat
        receiver = scope
        secondState = second
        thirdState = third
        seventhState = client
        holder = person
        label = firstText
        callback = secondText
        context = onDone
        fourthState = fourth
        fifthState = fifth
    }

    constructor(
        onChange: Function1<*, *>, api: FinanceApi, scope: CoroutineScope, id: String, first: MutableState<*>,
        second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>, fifth: MutableState<*>,
        sixth: MutableState<*>, seventh: MutableState<*>, eighth: MutableState<*>
    ) {
        // State 9 (report reload): unlike state 6, the API goes to receiver and the scope to
        // holder, and onChange is kept in context.
        state = 9
        firstState = first
        receiver = api
        label = id
        holder = scope
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        context = onChange
        sixthState = sixth
        seventhState = seventh
        callback = eighth
    }

    constructor(
        onCreate: Function1<*, *>, reference: String, first: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>, fourth: MutableState<*>, fifth: MutableState<*>, sixth: MutableState<*>,
        seventh: MutableState<*>, eighth: MutableState<*>, ninth: MutableState<*>, tenth: MutableState<*>
    ) {
        // State 3 (create account): every MutableState field, including holder, context and
        // callback, holds form input read at click time; reference is copied into the payload
        // unchanged.
        state = 3
        receiver = onCreate
        label = reference
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
        holder = eighth
        context = ninth
        callback = tenth
    }

    constructor(
        onSave: Function1<*, *>, first: MutableState<*>, second: MutableState<*>, third: MutableState<*>,
        fourth: MutableState<*>, fifth: MutableState<*>, sixth: MutableState<*>, seventh: MutableState<*>,
        eighth: MutableState<*>, ninth: MutableState<*>, row: ManualAccountRow, tenth: MutableState<*>
    ) {
        // State 2 (edit account): the existing row goes into label so invoke can compare opening
        // balances; holder, context and callback hold the currency, opening-balance and
        // opening-date inputs.
        state = 2
        receiver = onSave
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
        holder = eighth
        context = ninth
        label = row
        callback = tenth
    }

    constructor(
        focusManager: M0.g_2, viewModel: SessionViewModel, first: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>, fourth: MutableState<*>, fifth: MutableState<*>, sixth: MutableState<*>,
        seventh: MutableState<*>, eighth: MutableState<*>, ninth: MutableState<*>, onAuthenticated: Function0<*>
    ) {
        // State 1 (register): nine input states are kept, with context and label holding the
        // invite email and invite code; onAuthenticated is wrapped before use rather than called
        // directly.
        state = 1
        receiver = focusManager
        holder = viewModel
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
        context = eighth
        label = ninth
        callback = onAuthenticated
    }

    constructor(
        viewModel: SessionViewModel, scope: CoroutineScope, appContext: Context, firstText: String,
        secondText: String, first: MutableState<*>, second: MutableState<*>, third: MutableState<*>,
        fourth: MutableState<*>, fifth: MutableState<*>, sixth: MutableState<*>, seventh: MutableState<*>
    ) {
        // State 0 (session action): both texts reach SessionActionCoroutine in the order they
        // arrive here; firstState is reset to false on click.
        state = 0
        receiver = scope
        firstState = first
        holder = viewModel
        context = appContext
        label = firstText
        callback = secondText
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
    }

    constructor(
        api: FinanceApi, scope: CoroutineScope, first: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>, fourth: MutableState<*>, fifth: MutableState<*>, sixth: MutableState<*>,
        seventh: MutableState<*>, eighth: MutableState<*>, ninth: MutableState<*>, numberState: androidx.compose.runtime.MutableIntState
    ) {
        // State 11 (pledge save): numberState is kept in context, and the eighth and ninth states
        // in label and callback; all go to SavePledgeCoroutine.
        state = 11
        receiver = scope
        holder = api
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        context = numberState
        sixthState = sixth
        seventhState = seventh
        label = eighth
        callback = ninth
    }

    constructor(
        api: FinanceApi, id: String, attachment: ClaimAttachment, scope: CoroutineScope, first: MutableState<*>,
        second: MutableState<*>, third: MutableState<*>, onDone: Function0<*>, text: String,
        fourth: MutableState<*>, fifth: MutableState<*>, sixth: MutableState<*>
    ) {
        // State 5 (claim attachment): the API sits in receiver and the scope in holder, the
        // attachment in seventhState, onDone in context and text in callback; all go to
        // FinanceScreens.runAction on click.
        state = 5
        receiver = api
        label = id
        seventhState = attachment
        holder = scope
        firstState = first
        secondState = second
        thirdState = third
        context = onDone
        callback = text
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
    }

    constructor(
        scope: CoroutineScope, client: APIClient, firstText: String, first: MutableState<*>, secondText: String,
        thirdText: String, second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>,
        fifth: MutableState<*>, sixth: MutableState<*>, seventh: MutableState<*>
    ) {
        // State 13 (proposal submit): the texts are stored as firstText in label, secondText in
        // callback and thirdText in context; invoke passes them to SubmitProposalJob in that
        // order.
        state = 13
        receiver = scope
        holder = client
        label = firstText
        firstState = first
        callback = secondText
        context = thirdText
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
    }

    constructor(
        scope: CoroutineScope, viewModel: LeadershipViewModel, firstText: String, secondText: String,
        thirdText: String, fourthText: String, first: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>, fourth: MutableState<*>, fifth: MutableState<*>, sixth: MutableState<*>
    ) {
        // State 12 (leadership update): the view model is held in seventhState, while the four
        // texts go to label, callback, holder and context in that order.
        state = 12
        receiver = scope
        firstState = first
        seventhState = viewModel
        label = firstText
        callback = secondText
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        holder = thirdText
        context = fourthText
    }

    constructor(
        scope: CoroutineScope, client: APIClient, card: DanaCardState, firstText: String, secondText: String,
        thirdText: String, first: MutableState<*>, second: MutableState<*>, third: MutableState<*>,
        fourth: MutableState<*>, fifth: MutableState<*>, sixth: MutableState<*>
    ) {
        // State 4 (card save): the client goes to seventhState and the card to holder; the three
        // texts are passed to DanaCardSaveCoroutine as label, callback, context.
        state = 4
        receiver = scope
        seventhState = client
        holder = card
        label = firstText
        callback = secondText
        context = thirdText
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
    }

    constructor(
        appContext: Context, event: OneLinkedEvent?, viewModel: PostFeedViewModel, first: MutableState<*>,
        second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>, fifth: MutableState<*>,
        sixth: MutableState<*>, seventh: MutableState<*>, eighth: MutableState<*>, onDone: Function0<*>
    ) {
        // State 15 (create post): invoke has no branch for 15, so its else branch runs. A null
        // event means the post is sent unlinked.
        state = 15
        context = appContext
        receiver = event
        holder = viewModel
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
        label = eighth
        callback = onDone
    }

    constructor(
        form: FinanceReportForm?, api: FinanceApi, id: String, scope: CoroutineScope, first: MutableState<*>,
        second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>, onChange: Function1<*, *>,
        fifth: MutableState<*>, sixth: MutableState<*>, seventh: MutableState<*>
    ) {
        // State 8 (report submit): a null form makes the click do nothing; the scope is stored in
        // context rather than receiver.
        state = 8
        receiver = form
        holder = api
        label = id
        context = scope
        firstState = first
        secondState = second
        thirdState = third
        fourthState = fourth
        callback = onChange
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
    }

    constructor(
        errorText: String, scope: CoroutineScope, first: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>, api: FinanceApi, text: String, onDone: Function0<*>, fourth: MutableState<*>,
        fifth: MutableState<*>, sixth: MutableState<*>, seventh: MutableState<*>
    ) {
        // State 7 (approval): errorText is shown when the input check fails, text goes to
        // ApprovalAction, and the API is held in holder.
        state = 7
        label = errorText
        receiver = scope
        firstState = first
        secondState = second
        thirdState = third
        holder = api
        callback = text
        context = onDone
        fourthState = fourth
        fifthState = fifth
        sixthState = sixth
        seventhState = seventh
    }

    /**
     * Runs on every click, so MutableState values are read now rather than at construction and the
     * latest input is used. Branches that start work launch coroutines and return without waiting
     * for them.
     */
    override fun invoke() {
        when (state) {
            // Clears firstState to false, then launches SessionActionCoroutine on the scope in
            // receiver with the view model, context, both texts and the remaining six states.
            0 -> {
                (firstState as MutableState<Any?>).value = false
                val job = SessionActionCoroutine(
                    holder as SessionViewModel, context as Context, label as String, callback as String,
                    secondState, thirdState, fourthState, fifthState,
                    sixthState as MutableState<*>, seventhState as MutableState<*>, null
                )
                (receiver as CoroutineScope).launch(block = job)
            }
            // Registration: the mode text in fifthState decides which extra fields are sent, as
            // the checks below show.
            1 -> {
                M0.g_2.a(receiver as M0.g_2)
                val username = firstState.value as String
                val password = secondState.value as String
                val name = thirdState.value as String
                val email = fourthState.value as String
                val mode = fifthState
                // isCreate is true only when the mode is exactly "create"; any other value,
                // including "join", makes it false.
                val isCreate = mode.value as String == "create"
                // Invite names and email are read only in "create" mode and sent as null
                // otherwise; the invite code is read only in "join" mode. A mode that is neither
                // sends all four as null.
                val inviteFirstName = if (mode.value as String == "create") (sixthState as MutableState<*>).value as String else null
                val inviteLastName = if (mode.value as String == "create") (seventhState as MutableState<*>).value as String else null
                val inviteEmail = if (mode.value as String == "create") (context as MutableState<*>).value as String else null
                val inviteCode = if (mode.value as String == "join") (label as MutableState<*>).value as String else null
                // onAuthenticated is not called here; it is wrapped in a TransferResultCallback
                // and handed to RegisterCoroutine.
                val onDone = TransferResultCallback(2, callback as Function0<*>)
                val viewModel = holder as SessionViewModel
                // Loading is switched on and the old error cleared before the launch, so the
                // screen shows the new attempt while RegisterCoroutine runs.
                viewModel.isLoading.value = true
                viewModel.errorMessage.value = null
                // Only the username is trimmed; the password is sent exactly as typed, including
                // leading or trailing spaces.
                val trimmedUsername = username.trim()
                viewModel.viewModelScope.launch(
                    block = RegisterCoroutine(
                        viewModel, trimmedUsername, password, name, email, inviteFirstName, inviteLastName,
                        inviteEmail, isCreate, inviteCode, onDone, null
                    )
                )
            }
            // Edit account: builds an EditAccountPayload from the form and passes it to the
            // function in receiver; nothing is launched here.
            2 -> {
                val name = (firstState.value as String).trim()
                val accountType = secondState
                val type = accountType.value as String
                val active = thirdState
                val status = if (active.value as Boolean) "active" else "archived"
                val bankNameText = (fourthState.value as String).trim()
                // Bank name, account number and holder are sent only for type "bank" and only when
                // non-empty after trimming; for other types they are null even if the fields still
                // hold text.
                val bankName = if (accountType.value as String == "bank" && bankNameText.length > 0) bankNameText else null
                val accountNumberText = (fifthState.value as String).trim()
                val accountNumber = if (accountType.value as String == "bank" && accountNumberText.length > 0) accountNumberText else null
                val accountHolderText = ((sixthState as MutableState<*>).value as String).trim()
                val accountHolder = if (accountType.value as String == "bank" && accountHolderText.length > 0) accountHolderText else null
                val notesText = ((seventhState as MutableState<*>).value as String).trim()
                // Blank notes become null rather than an empty string.
                val notes = if (notesText.length > 0) notesText else null
                // Currency is trimmed and upper-cased with Locale.ROOT, so " myr " becomes "MYR";
                // anything not exactly three characters after that is sent as null.
                val currencyText = ((holder as MutableState<*>).value as String).trim().uppercase(Locale.ROOT)
                val currency = if (currencyText.length == 3) currencyText else null
                // Commas are removed before parsing, so "1,250.50" becomes 1250.5; text that still
                // fails to parse gives null.
                var openingBalance = ((context as MutableState<*>).value as String).replace(",", "").toDoubleOrNull()
                // An archived account only sends the opening balance when it actually changed.
                if (openingBalance != null && !(active.value as Boolean) &&
                    !(abs(openingBalance - (label as ManualAccountRow).openingBalance) >= 0.005)
                ) {
                    // Example: with a stored balance of 100.00, an archived account typed as
                    // 100.004 differs by 0.004 and becomes null, while 100.01 is sent; an active
                    // account always sends the parsed value.
                    openingBalance = null
                }
                val openingDateText = ((callback as MutableState<*>).value as String).trim()
                // The date must be four digits, dash, two digits, dash, two digits, with nothing
                // around it. Only the shape is checked; text failing it is sent as null.
                val pattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$")
                val openingDate = if (pattern.matcher(openingDateText).matches()) openingDateText else null
                val payload = EditAccountPayload(
                    name, type, status, bankName, accountNumber, accountHolder, notes, currency,
                    openingBalance, openingDate
                )
                (receiver as Function1<EditAccountPayload, *>).invoke(payload)
            }
            // Create account: builds a CreateAccountPayload and passes it to the function in
            // receiver.
            3 -> {
                // Blank or unparsable input becomes 0.0; commas are not stripped here, so "1,000"
                // also gives 0.0.
                val openingBalance = (firstState.value as String).toDoubleOrNull() ?: 0.0
                val name = (secondState.value as String).trim()
                val accountType = thirdState
                val type = accountType.value as String
                val selectedText = fourthState.value as String
                // A blank selection becomes null; otherwise the text is passed untrimmed.
                val selectedOption = if (selectedText.isBlank()) null else selectedText
                val notesText = (fifthState.value as String).trim()
                val notes = if (notesText.length > 0) notesText else null
                val status = if ((sixthState as MutableState<*>).value as Boolean) "active" else "archived"
                // For type "bank" the bank name is always sent trimmed, even when empty, while
                // account number and holder become null when empty. Other types send all three as
                // null.
                val bankName = if (accountType.value as String == "bank")
                    ((seventhState as MutableState<*>).value as String).trim() else null
                val accountNumber = if (accountType.value as String == "bank")
                    ((holder as MutableState<*>).value as String).trim().takeIf { it.length > 0 } else null
                val accountHolder = if (accountType.value as String == "bank")
                    ((context as MutableState<*>).value as String).trim().takeIf { it.length > 0 } else null
                // The currency text is used as typed, without trimming or upper-casing, only for
                // bank or cash accounts whose text is exactly three characters. Every other case,
                // such as "RM" or any other account type, falls back to "MYR".
                val currency = if ((accountType.value as String == "bank" || accountType.value as String == "cash") &&
                    ((callback as MutableState<*>).value as String).length == 3
                ) {
                    (callback as MutableState<*>).value as String
                } else {
                    "MYR"
                }
                // The reference from the constructor goes into the payload unchanged.
                val reference = label as String
                val payload = CreateAccountPayload(
                    name, openingBalance, type, selectedOption, notes, status, bankName, accountNumber,
                    accountHolder, currency, reference
                )
                (receiver as Function1<CreateAccountPayload, *>).invoke(payload)
            }
            // Card save: launches DanaCardSaveCoroutine on receiver's scope with the client, card,
            // three texts and six states; this branch reads no values itself.
            4 -> {
                val job = DanaCardSaveCoroutine(
                    seventhState as APIClient, holder as DanaCardState, label as String, callback as String,
                    context as String, firstState, secondState, thirdState, fourthState, fifthState,
                    sixthState as MutableState<*>, null
                )
                (receiver as CoroutineScope).launch(block = job)
            }
            // Claim attachment: prepares an AttachmentFetchContinuation without starting it;
            // FinanceScreens.runAction receives it, tagged "actions", along with the scope and
            // states.
            5 -> {
                val attachment = seventhState as ClaimAttachment
                val api = receiver as FinanceApi
                val id = label as String
                val block = AttachmentFetchContinuation(api, id, attachment, null)
                FinanceScreens.runAction(
                    holder as CoroutineScope, firstState, secondState, thirdState, context as Function0<*>,
                    callback as String, api, id, fourthState, fifthState, sixthState as MutableState<*>,
                    "actions", block
                )
            }
            6 -> {
                val scope = receiver as CoroutineScope
                val submitting = firstState
                // The busy flag is set before the launch, so it is already true while
                // SubmitWithdrawalCoroutine runs; the same state is also passed in.
                FinanceDialogs.setBusy(submitting, true)
                val job = SubmitWithdrawalCoroutine(
                    holder as FinanceApi, label as String, null, context as Function0<*>, secondState, thirdState,
                    fourthState, fifthState, sixthState as MutableState<*>, seventhState as MutableState<*>,
                    callback as MutableState<*>, submitting, scope, null
                )
                scope.launch(block = job)
            }
            7 -> {
                val input = firstState
                val length = A.e_2.d(input.value as String)
                val error = secondState
                // If A.e_2.d on the input text returns less than 5, the stored error text is
                // written and nothing is launched.
                if (length < 5) {
                    (error as MutableState<Any?>).value = label as String
                } else {
                    val submitting = thirdState
                    // Busy is set only on the path that launches ApprovalAction, which also
                    // receives the error state.
                    FinanceDialogs.setBusy(submitting, true)
                    val job = ApprovalAction(
                        holder as FinanceApi, callback as String, context as Function0<*>, input, fourthState,
                        fifthState, sixthState as MutableState<*>, seventhState as MutableState<*>, error,
                        submitting, null
                    )
                    (receiver as CoroutineScope).launch(block = job)
                }
            }
            // Report submit: a null form makes the click do nothing. Otherwise FinanceReportSubmit
            // is built and given to runReportAction with the scope from context.
            8 -> {
                val form = receiver as FinanceReportForm?
                if (form != null) {
                    val api = holder as FinanceApi
                    val id = label as String
                    val block = FinanceReportSubmit(api, id, form, null)
                    FinanceReportScreens.runReportAction(
                        context as CoroutineScope, firstState, secondState, thirdState, fourthState,
                        callback as Function1<*, *>, id, api, fifthState, sixthState as MutableState<*>,
                        seventhState as MutableState<*>, block
                    )
                }
            }
            // Report reload: firstState is cleared to null first, then ReportReloadCoroutine goes
            // to runReportAction; the states passed start one field later than in state 8.
            9 -> {
                (firstState as MutableState<Any?>).value = null
                val api = receiver as FinanceApi
                val id = label as String
                val block = ReportReloadCoroutine(api, id, null)
                FinanceReportScreens.runReportAction(
                    holder as CoroutineScope, secondState, thirdState, fourthState, fifthState,
                    context as Function1<*, *>, id, api, sixthState as MutableState<*>,
                    seventhState as MutableState<*>, callback as MutableState<*>, block
                )
            }
            10 -> {
                // Commas become dots before parsing, so "12,50" becomes 12.5; unparsable text
                // becomes 0.0, which then fails the positive-amount check.
                val parsed = (firstState.value as String).replace(",", ".").trim().toDoubleOrNull()
                val amount = parsed ?: 0.0
                val pattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$")
                val date = secondState
                val dateText = (date.value as String).trim()
                val matches = pattern.matcher(dateText).matches()
                val error = fourthState
                val description = thirdState
                // Three checks must all pass: the date shape, a non-blank description and an
                // amount above zero. Otherwise the error text from label is written and nothing
                // else changes; an amount of "0" or a blank description, for example, shows the
                // error.
                if (matches && !(description.value as String).isBlank() && !(amount <= 0.0)) {
                    // Saving is set to true before the launch and is also bundled into
                    // SessionResultCallback with the error state and onDone.
                    val saving = fifthState
                    (saving as MutableState<Any?>).value = true
                    // A null entry gives a null id for SavePettyCashEntryContinuation.
                    val entry = holder as PettyCashFundEntry?
                    val entryId = entry?.id
                    val entryDate = (date.value as String).trim()
                    val descriptionText = (description.value as String).trim()
                    // Category is passed untrimmed, unlike the date, description and notes.
                    val category = (sixthState as MutableState<*>).value as String
                    val notesText = ((seventhState as MutableState<*>).value as String).trim()
                    val notes = if (notesText.isBlank()) null else notesText
                    val payload = PettyCashFundEntryPayload(entryDate, descriptionText, category, amount, notes)
                    // The receipt list in context goes to the continuation as is.
                    val receipts = (context as MutableState<*>).value as List<*>
                    val onDone = SessionResultCallback(callback as Function0<*>, saving, error, 1)
                    val viewModel = receiver as PettyCashViewModel
                    viewModel.viewModelScope.launch(
                        block = SavePettyCashEntryContinuation(viewModel, entryId, payload, receipts, onDone, null)
                    )
                } else {
                    (error as MutableState<Any?>).value = label as String
                }
            }
            // Pledge save: all fields go to SavePledgeCoroutine; the states are read there, not
            // here.
            11 -> {
                val job = SavePledgeCoroutine(
                    holder as FinanceApi, firstState, secondState, thirdState, fourthState, fifthState,
                    context as androidx.compose.runtime.MutableIntState, sixthState as MutableState<*>, seventhState as MutableState<*>,
                    label as MutableState<*>, callback as MutableState<*>, null
                )
                (receiver as CoroutineScope).launch(block = job)
            }
            // Leadership update: firstState is set to false before LeadershipUpdateJob launches.
            12 -> {
                (firstState as MutableState<Any?>).value = false
                val job = LeadershipUpdateJob(
                    seventhState as LeadershipViewModel, label as String, callback as String, secondState,
                    thirdState, fourthState, fifthState, sixthState as MutableState<*>, holder as String,
                    context as String, null
                )
                (receiver as CoroutineScope).launch(block = job)
            }
            // Proposal submit: launches SubmitProposalJob with the client, the three texts and
            // seven states.
            13 -> {
                val job = SubmitProposalJob(
                    holder as APIClient, label as String, firstState, callback as String, context as String,
                    secondState, thirdState, fourthState, fifthState, sixthState as MutableState<*>,
                    seventhState as MutableState<*>, null
                )
                (receiver as CoroutineScope).launch(block = job)
            }
            // Seat assignment: firstState is set to false, then
            // SeatAssignmentScreens.updateAssignment runs with the fixed arguments "end" and
            // false.
            14 -> {
                (firstState as MutableState<Any?>).value = false
                SeatAssignmentScreens.updateAssignment(
                    sixthState as MinistryTeamSeat, receiver as CoroutineScope, secondState, thirdState,
                    seventhState as APIClient, holder as MinistryTeamPerson, label as String, callback as String,
                    context as Function0<*>, fourthState, fifthState, "end", false
                )
            }
            else -> {
                // Feed post: the body is trimmed before the emptiness check, so a body of only
                // spaces counts as blank.
                val body = (firstState.value as String).trim()
                val isBodyBlank = body.isBlank()
                val appContext = context as Context
                val attachments = secondState
                val error = thirdState as MutableState<Any?>
                // A post needs a non-blank body or at least one attachment. With neither, the
                // error is set from a string resource and nothing is launched.
                if (isBodyBlank && (attachments.value as List<*>).isEmpty()) {
                    error.value = appContext.getString(2131690801)
                } else {
                    // The error is cleared only when the post goes ahead.
                    error.value = null
                    val titleState = fourthState
                    // A blank title is sent as null; otherwise it is trimmed.
                    val title = if (!(titleState.value as String).isBlank()) (titleState.value as String).trim() else null
                    val postType = fifthState.value as String
                    val audience = (sixthState as MutableState<*>).value as String
                    val allowComments = (seventhState as MutableState<*>).value as Boolean
                    val isPinned = (label as MutableState<*>).value as Boolean
                    val event = receiver as OneLinkedEvent?
                    val linkedType = if (event != null) "event" else null
                    val linkedId = event?.id
                    // Each uploaded response becomes an attachment carrying its file key, name,
                    // content type and size, in the same order.
                    val media = (attachments.value as List<UploadMediaResponse>).map { response ->
                        OneMediaAttachment(response.fileKey, response.fileName, response.contentType, response.size)
                    }
                    // The scope argument is always "church", and the post type and audience are
                    // sent untrimmed.
                    val request = CreateOnePostRequest(
                        body, title, postType, audience, "church", allowComments, isPinned, linkedType,
                        linkedId, media
                    )
                    // The onDone callback, context and error state are bundled into
                    // MinistryCallbacks and passed with the request to CreatePostAction.
                    val onDone = MinistryCallbacks(callback as Function0<*>, appContext, error, 1)
                    val viewModel = holder as PostFeedViewModel
                    viewModel.viewModelScope.launch(block = CreatePostAction(viewModel, request, onDone, null))
                }
            }
        }
    }
}
