/*
 * Serves as one click handler, a () -> Unit, for six different forms. Each public constructor
 * fixes a step number from 0 to 5 and puts its own arguments into the shared generic slots in its
 * own order. invoke switches on that step and casts the slots back to what the matching
 * constructor stored. MutableState slots are read at click time, so every branch works from the
 * latest values typed into the form. Branches either start a coroutine or pass their result on to
 * a callback, a view model or an API helper.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.attendance.ArgumentMappingCallback
import app.finance.api.FinanceApi
import app.finance.ui3.AttachmentMapper
import app.finance.ui3.startSubmit
import app.management.ui.ActivateMasterBudgetAction
import app.management.ui.ApprovalFlowScreens
import app.management.ui.launchAction
import app.ministry.MinistryViewModel
import app.ministry.ReportSubmitCoroutine
import app.navigation.LambdaDispatcher
import ministry.ui.DepartmentLedgerUi
import com.melvaza.churchos.finance.model.WithdrawalDetailData
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.PositionOptionItem
import com.melvaza.churchos.ministry.model.ReportSubmitPayload
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject

/**
 * Click handler shared by several forms. [step] selects the action that runs;
 * the other fields hold that action's inputs and states.
 */
class FormSubmitAction private constructor(
    val step: Int,
    val primary: Any?,
    val nameState: MutableState<Any?>,
    val positionIdState: MutableState<Any?>,
    val scope: Any?,
    val stepKind: MutableState<Any?>,
    val payee: Any?,
    val budgetCode: Any?,
    val options: Any?,
    val viewModel: Any?,
    val accountId: Any?,
    val client: Any?,
    val approverSourceState: MutableState<Any?>,
    val conditionKind: MutableState<Any?>,
    val threshold: MutableState<Any?>,
    val unitType: MutableState<Any?>,
    val voterSet: MutableState<Any?>,
    val requiredApprovals: MutableState<Any?>,
    val voterPool: MutableState<Any?>
) : () -> Unit {
    /**
     * Step 1, the withdrawal submit. The slots hold: primary = payload, scope = coroutineScope,
     * payee = detail, budgetCode = api, options = firstCallback, viewModel = secondCallback,
     * accountId = attachmentMapper, client = thirdCallback.
     */
    constructor(firstCallback: () -> Unit, secondCallback: () -> Unit, thirdCallback: () -> Unit, api: FinanceApi, attachmentMapper: AttachmentMapper, coroutineScope: CoroutineScope, detail: WithdrawalDetailData, payload: WithdrawalSubmitPayload, nameState: MutableState<Any?>, positionIdState: MutableState<Any?>, stepKind: MutableState<Any?>, approverSourceState: MutableState<Any?>, conditionKind: MutableState<Any?>, threshold: MutableState<Any?>, unitType: MutableState<Any?>, voterSet: MutableState<Any?>, requiredApprovals: MutableState<Any?>, voterPool: MutableState<Any?>) : this(1, payload, nameState, positionIdState, coroutineScope, stepKind, detail, api, firstCallback, secondCallback, attachmentMapper, thirdCallback, approverSourceState, conditionKind, threshold, unitType, voterSet, requiredApprovals, voterPool)
    /**
     * Step 2, saving an approval-flow step. The slots hold: primary = onSave, scope =
     * majorityRule, payee = unitId, budgetCode = deadlineHours, options = positionOptions,
     * viewModel = flowType, accountId = minParticipation, client = approverMemberId.
     */
    constructor(onSave: Function1<JsonObject, Unit>, nameState: MutableState<Any?>, positionOptions: List<*>, positionIdState: MutableState<Any?>, flowType: String, stepKind: MutableState<Any?>, approverSourceState: MutableState<Any?>, conditionKind: MutableState<Any?>, threshold: MutableState<Any?>, unitType: MutableState<Any?>, voterSet: MutableState<Any?>, requiredApprovals: MutableState<Any?>, voterPool: MutableState<Any?>, majorityRule: MutableState<Any?>, unitId: MutableState<Any?>, deadlineHours: MutableState<Any?>, minParticipation: MutableState<Any?>, approverMemberId: MutableState<Any?>) : this(2, onSave, nameState, positionIdState, majorityRule, stepKind, unitId, deadlineHours, positionOptions, flowType, minParticipation, approverMemberId, approverSourceState, conditionKind, threshold, unitType, voterSet, requiredApprovals, voterPool)
    /**
     * Step 0, saving finance settings. The slots hold: primary = the coroutine scope, scope =
     * extraState, options = settings, viewModel = firstList, accountId = secondList, client = the
     * APIClient. The payee and budgetCode slots keep their own states.
     */
    constructor(scope: CoroutineScope, nameState: MutableState<Any?>, positionIdState: MutableState<Any?>, stepKind: MutableState<Any?>, settings: JSONObject, firstList: androidx.compose.runtime.snapshots.SnapshotStateList<*>, secondList: androidx.compose.runtime.snapshots.SnapshotStateList<*>, client: APIClient, approverSourceState: MutableState<Any?>, conditionKind: MutableState<Any?>, threshold: MutableState<Any?>, unitType: MutableState<Any?>, voterSet: MutableState<Any?>, requiredApprovals: MutableState<Any?>, voterPool: MutableState<Any?>, extraState: MutableState<Any?>, payee: MutableState<Any?>, budgetCode: MutableState<Any?>) : this(0, scope, nameState, positionIdState, extraState, stepKind, payee, budgetCode, settings, firstList, secondList, client, approverSourceState, conditionKind, threshold, unitType, voterSet, requiredApprovals, voterPool)
    /**
     * Step 4, a ledger entry or transfer. Most states land in slots named for other things:
     * nameState = amount, positionIdState = error, scope = transactionType, stepKind = mode,
     * approverSourceState = description, conditionKind = fromAccount, threshold = toAccount,
     * unitType = date, voterSet = reference, requiredApprovals = notes, voterPool = account. The
     * plain values go to primary = invalidAmountMessage, options = missingDescriptionMessage,
     * accountId = unitId and client = onSaved.
     */
    constructor(invalidAmountMessage: String, missingDescriptionMessage: String, viewModel: MinistryViewModel, unitId: String, amount: MutableState<Any?>, error: MutableState<Any?>, mode: MutableState<Any?>, description: MutableState<Any?>, fromAccount: MutableState<Any?>, toAccount: MutableState<Any?>, date: MutableState<Any?>, reference: MutableState<Any?>, notes: MutableState<Any?>, account: MutableState<Any?>, transactionType: MutableState<Any?>, payee: MutableState<Any?>, budgetCode: MutableState<Any?>, onSaved: () -> Unit) : this(4, invalidAmountMessage, amount, error, transactionType, mode, payee, budgetCode, missingDescriptionMessage, viewModel, unitId, onSaved, description, fromAccount, toAccount, date, reference, notes, account)
    /**
     * Step 5, submitting a report. The slots hold: primary = initialValue, scope = extraState,
     * options = viewModel, viewModel = detailState, accountId = listState, client = onResult.
     */
    constructor(initialValue: String?, viewModel: MinistryViewModel, nameState: MutableState<Any?>, positionIdState: MutableState<Any?>, stepKind: MutableState<Any?>, approverSourceState: MutableState<Any?>, conditionKind: MutableState<Any?>, threshold: MutableState<Any?>, unitType: MutableState<Any?>, voterSet: MutableState<Any?>, requiredApprovals: MutableState<Any?>, voterPool: MutableState<Any?>, extraState: MutableState<Any?>, payee: MutableState<Any?>, budgetCode: MutableState<Any?>, detailState: MutableState<Any?>, listState: MutableState<Any?>, onResult: Function1<JsonObject, Unit>) : this(5, initialValue, nameState, positionIdState, extraState, stepKind, payee, budgetCode, viewModel, detailState, listState, onResult, approverSourceState, conditionKind, threshold, unitType, voterSet, requiredApprovals, voterPool)
    /**
     * Step 3, activating a master budget. The slots hold: primary = budget, nameState =
     * confirmVisible, scope = context, payee = coroutineScope, budgetCode = primaryText, options =
     * secondaryText, viewModel = onDone, accountId = cycle, client = the APIClient.
     */
    constructor(confirmVisible: MutableState<Any?>, client: APIClient, budget: BjMasterBudget, context: Context, positionIdState: MutableState<Any?>, coroutineScope: CoroutineScope, primaryText: String, secondaryText: String, onDone: () -> Unit, stepKind: MutableState<Any?>, approverSourceState: MutableState<Any?>, cycle: BjCycle, conditionKind: MutableState<Any?>, threshold: MutableState<Any?>, unitType: MutableState<Any?>, voterSet: MutableState<Any?>, requiredApprovals: MutableState<Any?>, voterPool: MutableState<Any?>) : this(3, budget, confirmVisible, positionIdState, context, stepKind, coroutineScope, primaryText, secondaryText, onDone, cycle, client, approverSourceState, conditionKind, threshold, unitType, voterSet, requiredApprovals, voterPool)

    /**
     * Every branch ends in return, so exactly one action runs per click. A slot holding a
     * different type than its constructor stored fails the cast with an exception. A non-null cast
     * such as "as String" also throws if the state is null.
     */
    override fun invoke() {
        when (this.step) {
            0 -> {
                // The three flags are written synchronously, before the coroutine is launched, so
                // they change on the click itself. The same states are then handed to the task,
                // which can update them again.
                nameState.value = true
                positionIdState.value = false
                stepKind.value = null
                val settings = options as JSONObject
                val payeeState = payee as MutableState<Any?>
                val budgetCodeState = budgetCode as MutableState<Any?>
                val firstList = viewModel as androidx.compose.runtime.snapshots.SnapshotStateList<*>
                val secondList = accountId as androidx.compose.runtime.snapshots.SnapshotStateList<*>
                val apiClient = client as APIClient
                val extraState = scope as MutableState<Any?>
                // The task is used as the launch block, so it runs on the caller-supplied scope
                // from the primary slot. It gets the JSON settings, both snapshot lists, the
                // client and every state; the final argument is null.
                val task = SaveFinanceSettingsTask(settings, firstList, secondList, apiClient, approverSourceState, conditionKind, threshold, unitType, voterSet, requiredApprovals, voterPool, extraState, positionIdState, payeeState, stepKind, budgetCodeState, nameState, null)
                (primary as CoroutineScope).launch(block = task)
                return
            }
            1 -> {
                // nameState is cleared before submitting. positionIdState holds the payee name
                // text, which must be a non-null String.
                nameState.value = null
                val trimmed = (positionIdState.value as String).trim()
                // Only payeeName changes in the copy, which now holds the trimmed text; for
                // example "  Petty cash  " becomes "Petty cash".
                val payload = (primary as WithdrawalSubmitPayload).copy(payeeName = trimmed)
                val coroutineScope = scope as CoroutineScope
                val detail = payee as WithdrawalDetailData
                val api = budgetCode as FinanceApi
                val firstCallback = options as () -> Unit
                val secondCallback = viewModel as () -> Unit
                val attachmentMapper = accountId as AttachmentMapper
                // startSubmit receives the three callbacks, the collaborators and all the states.
                // nameState and positionIdState go last, so it can keep writing to the same states
                // this branch just cleared and read.
                startSubmit(firstCallback, secondCallback, client as () -> Unit, api, attachmentMapper, coroutineScope, detail, payload, stepKind, approverSourceState, conditionKind, threshold, unitType, voterSet, requiredApprovals, voterPool, positionIdState, nameState)
                return
            }
            2 -> {
                val flowTypes = ApprovalFlowScreens.flowTypeOptions
                // name starts as the trimmed typed text. A blank result triggers the
                // position-based fallback below.
                var name: String? = (nameState.value as String).trim()
                if (name.isBlank()) {
                    // Fall back to the selected position's name.
                    val iterator = (options as List<*>).iterator()
                    var match: Any?
                    do {
                        // When the list runs out, match becomes null, so a missing or unmatched
                        // position falls through to the default name.
                        if (!iterator.hasNext()) {
                            match = null
                            break
                        }
                        match = iterator.next()
                    } while ((match as PositionOptionItem).id != (positionIdState.value as String?))
                    val item = match as PositionOptionItem?
                    if (item == null || item.name.also { name = it } == null) {
                        name = "Approval"
                    }
                }
                // The flow type comes from the viewModel slot, which holds a String for this step.
                val json = buildJsonObject {
                    put("flowType", viewModel as String?)
                    put("name", name)
                    put("stepKind", stepKind.value as String?)
                    put("approverSource", approverSourceState.value as String?)
                    put("conditionKind", conditionKind.value as String?)
                    // The condition kind decides conditionConfig: the two amount kinds send a
                    // threshold, org_unit_type sends a unitType, and any other kind omits the key.
                    // The value is a JSON text string, not a nested object.
                    if ((conditionKind.value as String?) != "amount_gte" && (conditionKind.value as String?) != "amount_gt") {
                        if ((conditionKind.value as String?) == "org_unit_type") {
                            put("conditionConfig", "{\"unitType\":\"" + (unitType.value as String?) + "\"}")
                        }
                    } else {
                        // Commas are stripped before parsing, so "1,250.50" becomes 1250.5 and
                        // yields {"threshold":1250.5}. Text that cannot be parsed sends a
                        // threshold of 0.0.
                        val amount = (threshold.value as String).replace(",", "").toDoubleOrNull()
                        put("conditionConfig", "{\"threshold\":" + (if (amount != null) amount else 0.0) + "}")
                    }
                    // Steps that are not quorum or poll name a single approver position.
                    // approverMemberId is added only for the specific_member source and is read
                    // from the client slot.
                    if ((stepKind.value as String?) != "quorum" && (stepKind.value as String?) != "poll") {
                        if ((approverSourceState.value as String?) == "specific_member") {
                            put("approverMemberId", (client as MutableState<Any?>).value as String?)
                        }
                        put("positionId", positionIdState.value as String?)
                    } else {
                        // Quorum and poll steps send every selected voter position, listed in the
                        // set's iteration order.
                        val voterIds = (voterSet.value as Set<*>).toList()
                        put("voterPositionIds", buildJsonArray {
                            val iterator = voterIds.iterator()
                            while (iterator.hasNext()) {
                                add(JsonPrimitive(iterator.next() as String))
                            }
                        })
                        // positionId falls back to the selected position only when no voters are
                        // chosen. For example, voters {"p3","p7"} give "p3", and an empty set
                        // gives positionIdState.
                        val firstVoterId = voterIds.firstOrNull() as String?
                        put("positionId", firstVoterId ?: (positionIdState.value as String?))
                        // requiredApprovals may be any Number and is sent as its toInt value.
                        put("requiredApprovals", (requiredApprovals.value as Number).toInt())
                        if ((stepKind.value as String?) == "poll") {
                            // The poll settings are sent as a JSON string.
                            put("pollConfig", buildJsonObject {
                                put("voterPool", voterPool.value as String?)
                                // The majorityRule is read from the scope slot. Poll answers are
                                // always the fixed pair yes and no.
                                put("majorityRule", (scope as MutableState<Any?>).value as String?)
                                put("options", buildJsonArray {
                                    add(JsonPrimitive("yes"))
                                    add(JsonPrimitive("no"))
                                })
                                // A unit pool identifies voters by the unitId from the payee slot.
                                // Any other pool repeats the voter position list inside
                                // pollConfig.
                                if ((voterPool.value as String?) == "unit") {
                                    put("unitId", (payee as MutableState<Any?>).value as String?)
                                } else {
                                    put("voterPositionIds", buildJsonArray {
                                        val voterIterator = voterIds.iterator()
                                        while (voterIterator.hasNext()) {
                                            add(JsonPrimitive(voterIterator.next() as String))
                                        }
                                    })
                                }
                                // The deadline comes from the budgetCode slot. It is kept only if
                                // it parses as an integer above zero: "48" gives 48, while "0",
                                // "-5" or "abc" leave deadlineHours out.
                                var deadline: Number? = ((budgetCode as MutableState<Any?>).value as String).toIntOrNull()
                                if (deadline != null) {
                                    if (deadline.toInt() <= 0) {
                                        deadline = null
                                    }
                                    if (deadline != null) {
                                        put("deadlineHours", deadline.toInt())
                                    }
                                }
                                // The minParticipation value from the accountId slot follows the
                                // same rule: it must parse as an integer and be positive, or the
                                // key is left out.
                                var participation: Number? = ((accountId as MutableState<Any?>).value as String).toIntOrNull()
                                if (participation != null) {
                                    if (participation.toInt() <= 0) {
                                        participation = null
                                    }
                                    if (participation != null) {
                                        put("minParticipation", participation.toInt())
                                    }
                                }
                            }.toString())
                            // Putting an existing key again in the builder replaces its value. For
                            // a unit pool, this empties the top-level voterPositionIds written
                            // above.
                            if ((voterPool.value as String?) == "unit") {
                                put("voterPositionIds", buildJsonArray { })
                            }
                        }
                    }
                }
                (primary as Function1<JsonObject, Unit>).invoke(json)
                return
            }
            3 -> {
                // The confirmation flag, in the nameState slot, is cleared before the action is
                // launched.
                nameState.value = false
                val budget = primary as BjMasterBudget
                val apiClient = client as APIClient
                // The activation action is built from the client and budget, with null as its last
                // argument, and passed into launchAction.
                val activateAction = ActivateMasterBudgetAction(apiClient, budget, null)
                val context = scope as Context
                val dispatcher = LambdaDispatcher(context, budget, positionIdState, 20)
                // The launch scope comes from the payee slot, the two texts from budgetCode and
                // options, onDone from viewModel and the cycle from accountId.
                launchAction(payee as CoroutineScope, budgetCode as String, options as String, viewModel as () -> Unit, stepKind, positionIdState, approverSourceState, apiClient, accountId as BjCycle, conditionKind, threshold, unitType, voterSet, requiredApprovals, voterPool, activateAction, dispatcher)
                return
            }
            4 -> {
                val transactionTypes = DepartmentLedgerUi.cashTransactionTypes
                // The amount text lives in nameState. Any text that cannot be parsed gives null
                // and is shown the invalid-amount error.
                val amount = (nameState.value as String).toDoubleOrNull()
                // A valid amount must parse and be greater than zero. Zero, negative or
                // unparseable input puts invalidAmountMessage into the error state in
                // positionIdState.
                if (amount != null && !(amount <= 0.0)) {
                    // In "record" mode a blank description stops the save and shows
                    // missingDescriptionMessage. Other modes, including transfer, may leave it
                    // blank.
                    if ((stepKind.value as String?) == "record" && (approverSourceState.value as String).isBlank()) {
                        positionIdState.value = options as String?
                    } else {
                        // Rounding, rather than truncating, keeps cents exact. For example,
                        // "19.99" times 100 may land just below 1999 in floating point, and
                        // Math.round still returns 1999.
                        val amountCents = Math.round(amount * 100.0).toInt()
                        // The previous error and the view model's save state are both cleared
                        // before the new save begins.
                        positionIdState.value = null
                        val ministryViewModel = viewModel as MinistryViewModel
                        ministryViewModel.unitSaveState.value = null
                        val json = buildJsonObject {
                            // A transfer sends its from and to accounts, read from the
                            // conditionKind and threshold slots. Any other mode sends one account
                            // and a transaction type.
                            if ((stepKind.value as String?) == "transfer") {
                                put("action", JsonPrimitive("transfer"))
                                put("fromAccount", JsonPrimitive(conditionKind.value as String?))
                                put("toAccount", JsonPrimitive(threshold.value as String?))
                                put("amountCents", JsonPrimitive(amountCents))
                                put("date", JsonPrimitive(unitType.value as String?))
                                val description = approverSourceState.value as String
                                // A blank transfer description is replaced by a fixed default
                                // label.
                                put("description", JsonPrimitive(if (description.isBlank()) "Internal Fund Transfer" else description))
                                if (!(voterSet.value as String).isBlank()) {
                                    put("reference", JsonPrimitive(voterSet.value as String?))
                                }
                                if (!(requiredApprovals.value as String).isBlank()) {
                                    put("notes", JsonPrimitive(requiredApprovals.value as String?))
                                }
                            } else {
                                // Non-transfer entries read the account from voterPool and the
                                // transaction type from the scope slot. Payee, reference,
                                // budgetCode and notes are sent only when they are not blank.
                                put("account", JsonPrimitive(voterPool.value as String?))
                                put("transactionType", JsonPrimitive((scope as MutableState<Any?>).value as String?))
                                put("amountCents", JsonPrimitive(amountCents))
                                put("date", JsonPrimitive(unitType.value as String?))
                                put("description", JsonPrimitive(approverSourceState.value as String?))
                                val payeeState = payee as MutableState<Any?>
                                if (!(payeeState.value as String).isBlank()) {
                                    put("payee", JsonPrimitive(payeeState.value as String?))
                                }
                                if (!(voterSet.value as String).isBlank()) {
                                    put("reference", JsonPrimitive(voterSet.value as String?))
                                }
                                val budgetCodeState = budgetCode as MutableState<Any?>
                                if (!(budgetCodeState.value as String).isBlank()) {
                                    put("budgetCode", JsonPrimitive(budgetCodeState.value as String?))
                                }
                                if (!(requiredApprovals.value as String).isBlank()) {
                                    put("notes", JsonPrimitive(requiredApprovals.value as String?))
                                }
                            }
                        }
                        val onSaved = client as () -> Unit
                        // onSaved is wrapped in a KeyboardActionHandler, which is passed to the
                        // view model as the completion callback for the save.
                        val handler = KeyboardActionHandler(8, onSaved)
                        // The unit id comes from the accountId slot, which holds a String for this
                        // step.
                        ministryViewModel.saveUnitBody(accountId as String, json, handler)
                    }
                } else {
                    // The invalid-amount message from primary is shown, and nothing is sent.
                    positionIdState.value = primary as String?
                }
                return
            }
            else -> {
                // The initialValue passed in wins. If it is null, the text in nameState is used,
                // untrimmed, and blank text becomes null.
                var initialValue: String? = primary as String?
                if (initialValue == null) {
                    initialValue = nameState.value as String
                    if (initialValue.isBlank()) {
                        initialValue = null
                    }
                }
                // Most optional fields follow one rule: blank text becomes null. Some values are
                // trimmed first, while positionIdState, voterPool and extraState are kept
                // untrimmed.
                val positionValue = positionIdState.value as String
                val positionText = if (positionValue.isBlank()) null else positionValue
                val stepValue = stepKind.value as String?
                val trimmedTitle = (approverSourceState.value as String).trim()
                // A title that is empty after trimming becomes "Untitled Report".
                val title = if (trimmedTitle.length == 0) "Untitled Report" else trimmedTitle
                val conditionValue = conditionKind.value as String?
                val thresholdText = (threshold.value as String).trim()
                val trimmedUnitType = (unitType.value as String).trim()
                val unitTypeText = if (trimmedUnitType.isBlank()) null else trimmedUnitType
                val trimmedVoters = (voterSet.value as String).trim()
                val votersText = if (trimmedVoters.isBlank()) null else trimmedVoters
                val trimmedApprovals = (requiredApprovals.value as String).trim()
                val approvalsText = if (trimmedApprovals.isBlank()) null else trimmedApprovals
                val poolValue = voterPool.value as String
                val poolText = if (poolValue.isBlank()) null else poolValue
                val extraValue = (scope as MutableState<Any?>).value as String
                val extraText = if (extraValue.isBlank()) null else extraValue
                val trimmedPayee = ((payee as MutableState<Any?>).value as String).trim()
                val payeeText = if (trimmedPayee.isBlank()) null else trimmedPayee
                // This count comes from the budgetCode slot; text that is not an integer gives
                // null.
                val count = ((budgetCode as MutableState<Any?>).value as String).toIntOrNull()
                val trimmedDetail = ((viewModel as MutableState<Any?>).value as String).trim()
                val detailText = if (trimmedDetail.isBlank()) null else trimmedDetail
                val items = (accountId as MutableState<Any?>).value as List<*>
                // The payload always carries the fixed values "structured" and false as its last
                // two arguments.
                val payload = ReportSubmitPayload(positionText, stepValue, title, initialValue, conditionValue, thresholdText, unitTypeText, votersText, approvalsText, poolText, extraText, payeeText, count, detailText, items, "structured", false)
                val onResult = client as Function1<JsonObject, Unit>
                val callback = ArgumentMappingCallback(onResult, 9)
                val ministryViewModel = options as MinistryViewModel
                // The submission runs in the view model's viewModelScope, so it is cancelled when
                // that ViewModel is cleared, not when the form leaves the screen.
                ministryViewModel.viewModelScope.launch(block = ReportSubmitCoroutine(ministryViewModel, payload, callback, null))
                return
            }
        }
    }
}
