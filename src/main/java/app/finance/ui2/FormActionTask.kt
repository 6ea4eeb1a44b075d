/*
 * Packs five different button actions into one ActionCallback, and the constructor used decides
 * which action runs. Every constructor stores its arguments in the same untyped fields, each in
 * its own arrangement, and invoke casts them back by kind. A field cast to the wrong type fails at
 * run time, so each constructor's mapping and its branch in invoke must change together. Kind 0
 * checks a name and launches a member profile update. Kind 1 steps to the next payroll staff
 * member, fills the form states and loads pay amounts from that member's latest payslip. Kinds 2
 * to 4 pass their stored values to launchAction, launchActionDefault or saveLetter.
 */
package app.finance.ui2

import U6.w
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.core.ActionCallback
import app.core.CoroutineLauncher
import app.core.CoroutineScopeHolder
import app.finance.ui3.PayrollHelpers
import app.management.ui.CompileMasterBudget
import app.management.ui.DeleteMajlisLink
import app.management.ui.StatusTextSetter
import app.management.ui.launchAction
import app.management.ui.launchActionDefault
import app.management.ui.malaysiaZone
import app.management.ui.saveLetter
import app.notifications.SessionViewModel
import app.util.StringUtils
import com.melvaza.churchos.finance.model.PayrollStaffMember
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.network.APIClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

class FormActionTask : ActionCallback {
    /** Selects which action [invoke] runs; fixed by the constructor used. */
    val kind: Int
    /**
     * Holds a different object per kind, and invoke casts it to match: the coroutine scope holder
     * for kind 0, the staff list for kind 1, the APIClient for kinds 2 and 3, and the w value for
     * kind 4.
     */
    val primary: Any?
    val nameState: MutableState<Any?>
    /**
     * These state fields are named after the payroll form that kind 1 fills, but the other kinds
     * use them for other states. For example, kind 0 writes its validation message into
     * positionState and also passes it to the update action.
     */
    val positionState: MutableState<Any?>
    val idNumberState: MutableState<Any?>
    val epfNumberState: MutableState<Any?>
    val socsoState: MutableState<Any?>
    val bankNameState: MutableState<Any?>
    val bankAccountState: MutableState<Any?>
    val dateOfBirthState: MutableState<Any?>
    val earningsState: MutableState<Any?>
    /**
     * For kinds 0, 1 and 4 this holds a MutableState, and kind 1 writes the allowances amount into
     * it. Kind 2 stores a BjCycle here and kind 3 a BjMasterBudget.
     */
    val secondary: Any?
    val tertiary: Any?
    val ctx: Any?
    val extra: Any?
    val callback: Any?
    val extraTwo: Any?

    constructor(
        viewModel: CoroutineScopeHolder,
        sessionState: MutableState<Any?>,
        pathState: MutableState<Any?>,
        sessionVM: SessionViewModel,
        bjCongregationId: String,
        onClearAll: ActionCallback,
        loggedOutNavigate: ActionCallback,
        auth: MutableState<Any?>,
        bankAccount: MutableState<Any?>,
        institutionState: MutableState<Any?>,
        startDate: MutableState<Any?>,
        actions: MutableState<Any?>,
        rows: MutableState<Any?>,
        totalBills: MutableState<Any?>,
        paidBills: MutableState<Any?>,
        cursor: MutableState<Any?>
    ) : super() {
        // The scope holder goes into primary. The session view model, congregation id and the two
        // callbacks go into ctx, extra, callback and extraTwo, and the last two states go into
        // secondary and tertiary.
        this.kind = 0
        this.primary = viewModel
        this.nameState = sessionState
        this.positionState = pathState
        this.ctx = sessionVM
        this.extra = bjCongregationId
        this.callback = onClearAll
        this.extraTwo = loggedOutNavigate
        this.idNumberState = auth
        this.epfNumberState = bankAccount
        this.socsoState = institutionState
        this.bankNameState = startDate
        this.bankAccountState = actions
        this.dateOfBirthState = rows
        this.earningsState = totalBills
        this.secondary = paidBills
        this.tertiary = cursor
    }

    /**
     * Builds a kind 1 task from the staff list, the index state, an optional JSON object that
     * decides whether the payslip lookup runs, the payslip list, and twelve states for the form
     * fields and amounts.
     */
    constructor(
        accounts: List<*>,
        sessionState: MutableIntState,
        coroutineScope: JsonObject?,
        pathState: List<*>,
        sessionVM: MutableState<Any?>,
        bjCongregationId: MutableState<Any?>,
        onClearAll: MutableState<Any?>,
        loggedOutNavigate: MutableState<Any?>,
        auth: MutableState<Any?>,
        bankAccount: MutableState<Any?>,
        institutionState: MutableState<Any?>,
        startDate: MutableState<Any?>,
        actions: MutableState<Any?>,
        rows: MutableState<Any?>,
        totalBills: MutableState<Any?>,
        paidBills: MutableState<Any?>
    ) : super() {
        // extra keeps the nullable JsonObject, and invoke checks it only for null. callback keeps
        // the payslip list, and extraTwo keeps the employer contributions state.
        this.kind = 1
        this.primary = accounts
        this.ctx = sessionState
        this.extra = coroutineScope
        this.callback = pathState
        this.nameState = sessionVM
        this.positionState = bjCongregationId
        this.idNumberState = onClearAll
        this.epfNumberState = loggedOutNavigate
        this.socsoState = auth
        this.bankNameState = bankAccount
        this.bankAccountState = institutionState
        this.dateOfBirthState = startDate
        this.earningsState = actions
        this.secondary = rows
        this.tertiary = totalBills
        this.extraTwo = paidBills
    }

    /**
     * Builds a kind 2 task. In invoke, the client and the BjCycle are used twice: once to build a
     * CompileMasterBudget and once as direct arguments to launchAction.
     */
    constructor(
        client: APIClient,
        pathState: BjCycle,
        manifestState: Context,
        loadTrigger: MutableState<Any?>,
        viewModel: w,
        sessionState: String,
        jwtState: String,
        onClearAll: ActionCallback,
        pathState2: MutableState<Any?>,
        sessionVM: MutableState<Any?>,
        bjCongregationId: MutableState<Any?>,
        onClearAll2: MutableState<Any?>,
        loggedOutNavigate: MutableState<Any?>,
        auth: MutableState<Any?>,
        bankAccount: MutableState<Any?>,
        institutionState: MutableState<Any?>
    ) : super() {
        this.kind = 2
        this.primary = client
        this.secondary = pathState
        this.tertiary = manifestState
        // In kind 2, nameState is given both to the StatusTextSetter and to launchAction, so both
        // write to the same state.
        this.nameState = loadTrigger
        this.ctx = viewModel
        this.extra = sessionState
        this.extraTwo = jwtState
        this.callback = onClearAll
        this.positionState = pathState2
        this.idNumberState = sessionVM
        this.epfNumberState = bjCongregationId
        this.socsoState = onClearAll2
        this.bankNameState = loggedOutNavigate
        this.bankAccountState = auth
        this.dateOfBirthState = bankAccount
        this.earningsState = institutionState
    }

    /**
     * Builds a kind 3 task. It stores both a BjMasterBudget, used for DeleteMajlisLink, and a
     * separate BjCycle in extraTwo, which is passed to launchActionDefault.
     */
    constructor(
        client: APIClient,
        pathState: BjMasterBudget,
        manifestState: w,
        loadTrigger: String,
        viewModel: String,
        sessionState: ActionCallback,
        pathState2: MutableState<Any?>,
        sessionVM: MutableState<Any?>,
        bjCongregationId: MutableState<Any?>,
        onClearAll: BjCycle,
        loggedOutNavigate: MutableState<Any?>,
        auth: MutableState<Any?>,
        bankAccount: MutableState<Any?>,
        institutionState: MutableState<Any?>,
        startDate: MutableState<Any?>,
        actions: MutableState<Any?>
    ) : super() {
        this.kind = 3
        this.primary = client
        this.secondary = pathState
        this.tertiary = manifestState
        this.extra = loadTrigger
        this.ctx = viewModel
        this.callback = sessionState
        this.nameState = pathState2
        this.positionState = sessionVM
        this.idNumberState = bjCongregationId
        this.extraTwo = onClearAll
        this.epfNumberState = loggedOutNavigate
        this.socsoState = auth
        this.bankNameState = bankAccount
        this.bankAccountState = institutionState
        this.dateOfBirthState = startDate
        this.earningsState = actions
    }

    /**
     * Builds a kind 4 task. Its first state argument lands in nameState, which invoke sets to
     * false before calling saveLetter.
     */
    constructor(
        pathState: MutableState<Any?>,
        viewModel: w,
        sessionState: MutableState<Any?>,
        bjCongregationId: MutableState<Any?>,
        onClearAll: MutableState<Any?>,
        loggedOutNavigate: MutableState<Any?>,
        client: APIClient,
        manifestState: Context,
        loadTrigger: ActionCallback,
        viewModel2: String,
        sessionState2: String,
        jwtState: MutableState<Any?>,
        onClearAll2: MutableState<Any?>,
        loggedOutNavigate2: MutableState<Any?>,
        auth: MutableState<Any?>,
        bankAccount: MutableState<Any?>
    ) : super() {
        this.kind = 4
        this.nameState = pathState
        this.primary = viewModel
        this.positionState = sessionState
        this.idNumberState = bjCongregationId
        this.epfNumberState = onClearAll
        this.socsoState = loggedOutNavigate
        this.tertiary = client
        this.ctx = manifestState
        this.callback = loadTrigger
        this.extra = viewModel2
        this.extraTwo = sessionState2
        this.bankNameState = jwtState
        this.bankAccountState = onClearAll2
        this.dateOfBirthState = loggedOutNavigate2
        this.earningsState = auth
        this.secondary = bankAccount
    }

    /** Invoke this to execute the callback. */
    override operator fun invoke(): Any? {
        // Each branch returns Unit. A kind other than 0 to 3 falls to the else branch, so only the
        // fifth constructor should produce it.
        when (this.kind) {
            0 -> {
                // If the name is empty after StringUtils.trim, the message goes into positionState
                // and nothing is launched.
                val name: String = StringUtils.trim(this.nameState.value as String).toString()
                if (name.isEmpty()) {
                    this.positionState.value = "Name can't be empty."
                    return Unit
                }
                
                // The update action receives the trimmed name, not the raw text in nameState.
                // Every other value is passed through under the parameter names the action
                // expects.
                CoroutineLauncher.launch(
                    this.primary as CoroutineScopeHolder,
                    null,
                    UpdateMemberProfileAction(
                        it = this.ctx as SessionViewModel,
                        bjCongregationId = this.extra as String,
                        onClearAll = this.callback as ActionCallback,
                        loggedOutNavigate = this.extraTwo as ActionCallback,
                        auth = this.idNumberState,
                        bankAccount = this.positionState,
                        institutionState = name,
                        startDate = this.epfNumberState,
                        actions = this.socsoState,
                        rows = this.bankNameState,
                        totalBills = this.bankAccountState,
                        paidBills = this.dateOfBirthState,
                        cursor = this.earningsState,
                        remaining = this.secondary as MutableState<Any?>,
                        inFlight = this.tertiary as MutableState<Any?>,
                        resolvedState = null
                    ),
                    3
                )
                return Unit
            }
            1 -> {
                val staff = this.primary as List<PayrollStaffMember>
                // Returning on an empty list avoids the modulo by zero on the next lines.
                if (staff.isEmpty()) return Unit
                
                val idxState = this.ctx as MutableIntState
                // The index wraps around the list. With 3 staff and index 2, (2 + 1) % 3 gives 0,
                // which selects the first member again.
                idxState.intValue = (idxState.intValue + 1) % staff.size
                val selected = staff[idxState.intValue]
                
                this.nameState.value = selected.name
                // Optional text fields that are null become empty strings. The name is copied as
                // it is.
                this.positionState.value = selected.position ?: ""
                this.idNumberState.value = selected.idNumber ?: ""
                this.epfNumberState.value = selected.epfNumber ?: ""
                this.socsoState.value = selected.socsoNumber ?: ""
                this.bankNameState.value = selected.bankName ?: ""
                this.bankAccountState.value = selected.bankAccount ?: ""
                this.dateOfBirthState.value = selected.dateOfBirth ?: ""
                
                // When the JsonObject stored in extra is not null, the amount states are left as
                // they were.
                if (this.extra == null) {
                    val slips = this.callback as List<JsonObject>
                    // A slip matches when the content of its memberId primitive equals the
                    // selected member's id. Slips without a memberId have null content here.
                    val matches = slips.filter {
                        it["memberId"]?.jsonPrimitive?.contentOrNull == selected.id
                    }
                    
                    // Take the member's slip with the latest month; the first one wins on ties.
                    var best = matches.firstOrNull()
                    // Months are compared as plain strings, so "11" beats "03" but "9" would beat
                    // "11". A missing month counts as an empty string and loses to any month that
                    // is present.
                    if (matches.size > 1) {
                        var bestMonth = best?.get("month")?.jsonPrimitive?.contentOrNull ?: ""
                        for (candidate in matches.drop(1)) {
                            val candidateMonth = candidate["month"]?.jsonPrimitive?.contentOrNull ?: ""
                            if (bestMonth < candidateMonth) {
                                best = candidate
                                bestMonth = candidateMonth
                            }
                        }
                    }
                    
                    val slip = best
                    // If the member has no slip, the four amount states keep the values from the
                    // previously selected member.
                    if (slip != null) {
                        // Each amount is found in the slip by a section key and a line label.
                        this.earningsState.value = PayrollHelpers.findAmountByLabel(slip, "earnings", "Basic salary")
                        (this.secondary as MutableState<Any?>).value = PayrollHelpers.findAmountByLabel(slip, "earnings", "Allowances")
                        (this.tertiary as MutableState<Any?>).value = PayrollHelpers.findAmountByLabel(slip, "deductions", "Employee contributions / deductions")
                        (this.extraTwo as MutableState<Any?>).value = PayrollHelpers.findAmountByLabel(slip, "employerContributions", "Employer contributions")
                    }
                }
                return Unit
            }
            2 -> {
                // Both helper objects are created each time invoke runs, then passed to
                // launchAction as its last two arguments.
                val compileMaster = CompileMasterBudget(this.primary as APIClient, this.secondary as BjCycle, null)
                val setStatusText = StatusTextSetter(this.tertiary as Context, this.nameState, 4)
                launchAction(
                    this.ctx as w,
                    this.extra as String,
                    this.extraTwo as String,
                    this.callback as ActionCallback,
                    this.positionState,
                    this.nameState,
                    this.idNumberState,
                    this.primary as APIClient,
                    this.secondary as BjCycle,
                    this.epfNumberState,
                    this.socsoState,
                    this.bankNameState,
                    this.bankAccountState,
                    this.dateOfBirthState,
                    this.earningsState,
                    compileMaster,
                    setStatusText
                )
                return Unit
            }
            3 -> {
                // The delete helper is built from the client and the BjMasterBudget.
                // launchActionDefault also receives the BjCycle stored in extraTwo.
                val deleteLink = DeleteMajlisLink(this.primary as APIClient, this.secondary as BjMasterBudget, null)
                launchActionDefault(
                    this.tertiary as w,
                    this.extra as String,
                    this.ctx as String,
                    this.callback as ActionCallback,
                    this.nameState,
                    this.positionState,
                    this.idNumberState,
                    this.primary as APIClient,
                    this.extraTwo as BjCycle,
                    this.epfNumberState,
                    this.socsoState,
                    this.bankNameState,
                    this.bankAccountState,
                    this.dateOfBirthState,
                    this.earningsState,
                    deleteLink
                )
                return Unit
            }
            else -> {
                malaysiaZone
                // nameState is set to false before saveLetter starts, so it is already false while
                // the save runs.
                this.nameState.value = false
                saveLetter(
                    this.primary as w,
                    this.positionState,
                    this.idNumberState,
                    this.epfNumberState,
                    this.socsoState,
                    this.tertiary as APIClient,
                    this.ctx as Context,
                    this.callback as ActionCallback,
                    this.extra as String,
                    this.extraTwo as String,
                    this.bankNameState,
                    this.bankAccountState,
                    this.dateOfBirthState,
                    this.earningsState,
                    this.secondary as MutableState<Any?>,
                    true
                )
                return Unit
            }
        }
    }
}
