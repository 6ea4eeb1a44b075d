/*
 * Bundles many unrelated click actions into one callable object. Each constructor stores its
 * arguments in the same ten untyped fields and fixes an integer label. Later, invoke switches on
 * that label and casts the fields back to the types that branch expects. It then either runs the
 * action inline or launches a coroutine object that receives the states. The Compose MutableState
 * holders are shared with the caller, so a branch often writes a flag or clears an error before
 * launching and hands the same holders to the coroutine. A constructor's argument types must match
 * the casts in its branch, because a mismatch only surfaces as a ClassCastException when the
 * action runs.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.attendance.SearchResultLoader
import app.attendance.TransactionStatusUpdate
import attendance.model.AttendanceRosterMember
import app.attendance2.CheckInViewModel
import app.datastore.ApiRepository
import app.finance.api.EncodedPayload
import app.finance.api.FinanceApi
import app.finance.api.ReceiptExtractionResult
import app.finance.model.Account
import app.finance.model.AccountType
import app.finance.screens.ExportLedgerCoroutine
import app.finance.ui3.AccessState
import app.finance.ui3.ActionItem
import app.finance.ui3.CategoryJsonParser
import app.finance.ui3.ClaimAttachmentDownloader
import app.finance.ui3.ClaimDataHolder
import app.finance.ui3.FetchResultLambda
import app.finance.ui3.FinanceReportLoader
import app.finance.ui3.PaymentActionCoroutine
import app.finance.ui3.saveStewardshipConfig
import app.finance.ui3.StewardshipSubmit
import app.finance.ui3.WithdrawalSubmitCoroutine
import app.finance.ui3.launchCategoryAction
import app.finance.update.AccountUpdate
import app.finance.update.LedgerRepository
import app.growth.ui.NewcomerSuccessAction
import app.management.ui.ArchiveRequestContinuation
import app.management.ui.ArchiveTarget
import app.management.ui.BajetPdfUploadCoroutine
import app.management.ui.ChurchAssetFile
import app.management.ui.ChurchAssetsApi
import app.management.ui.RenewalDecisionCoroutine
import app.management.ui.RunRequestCoroutine
import app.management.ui.launchArchiveRequest
import app.membership.CreateNewcomer
import app.membership.MembershipViewModel
import app.ui.church.MemberResetLinkSender
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.management.model.BdDocument
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.membership.model.NewcomerCreatePayload
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ministry.ui.SubmitAssignmentRequest
import ministry.ui.TeamAssignableMember
import java.util.UUID

/**
 * Click handler shared by several screens; [label] selects the action that [invoke] runs
 * with the captured values.
 */
@Suppress("UNCHECKED_CAST")
class UpdatePayeeNameContinuation private constructor(
    private val label: Int,
    private val scope: Any?,
    private val stateA: MutableState<*>,
    private val stateB: Any?,
    private val apiArg: Any?,
    private val callbackArg: Any?,
    private val textArg: Any?,
    private val stateC: MutableState<*>,
    private val stateD: Any?,
    private val stateE: Any?,
) : () -> Unit {

    /**
     * Fixes label 20. Branch 20 casts scope to CoroutineScope and stateB to ChurchAssetsApi, and
     * forwards callbackArg as the no-argument callback for the run request.
     */
    constructor(
        callbackArg: () -> Unit,
        scope: CoroutineScope,
        apiArg: ChurchAssetFile,
        stateB: ChurchAssetsApi,
        textArg: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(20, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 7. The parameter order differs from the field order: the first argument lands in
     * apiArg and the last string in stateD, which branch 7 passes as the final string to the
     * search loader.
     */
    constructor(
        apiArg: Function1<*, *>,
        stateB: CheckInViewModel,
        scope: Z6.d_2,
        textArg: String,
        callbackArg: String,
        stateD: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
    ) : this(7, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 3. Here scope holds a SolutionDefinition rather than a launch target, and stateB
     * holds a plain string; branch 3 forwards both to launchSolution.
     */
    constructor(
        apiArg: Function1<*, *>,
        scope: SolutionDefinition,
        textArg: String,
        callbackArg: String,
        stateB: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(3, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 19. stateB is the (String) -> Unit used when the trimmed name is empty, and
     * stateE and stateD are the two function values handed to launchArchiveRequest.
     */
    constructor(
        stateB: (String) -> Unit,
        textArg: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        apiArg: ChurchAssetsApi,
        callbackArg: ArchiveTarget,
        scope: Z6.d_2,
        stateE: Function1<*, *>,
        stateD: Function1<*, *>,
    ) : this(19, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 8. The coroutine scope arrives as stateB, while scope carries the ActionItem
     * that branch 8 wraps in a CategoryJsonParser.
     */
    constructor(
        apiArg: FinanceApi,
        scope: ActionItem,
        stateB: CoroutineScope,
        textArg: String,
        callbackArg: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(8, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 15. stateB carries the AccessState whose restrictions decide whether the report
     * is loaded at all.
     */
    constructor(
        stateB: AccessState,
        scope: Z6.d_2,
        stateA: MutableState<*>,
        apiArg: APIClient,
        textArg: EncodedPayload,
        callbackArg: Function1<*, *>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(15, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 9. scope must be a CoroutineScope, the no-argument callback is stored in apiArg,
     * and callbackArg receives another MutableState.
     */
    constructor(
        scope: CoroutineScope,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateB: FinanceApi,
        textArg: String,
        apiArg: () -> Unit,
        stateE: MutableState<*>,
        callbackArg: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(9, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 0. stateD takes an F0.A_2 value, which branch 0 casts back to that same type
     * before passing it to SubmitFormCoroutine.
     */
    constructor(
        scope: Z6.d_2,
        stateB: FormController,
        apiArg: ApiRepository,
        textArg: String,
        callbackArg: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateD: F0.A_2,
    ) : this(0, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 10. stateB is the callback that branch 10 invokes right after starting the
     * withdrawal coroutine.
     */
    constructor(
        scope: Z6.d_2,
        stateB: () -> Unit,
        stateA: MutableState<*>,
        apiArg: FinanceApi,
        textArg: String,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        callbackArg: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(10, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 1. All five state holders, including the one stored in stateB, are MutableState
     * values handed positionally to the details coroutine.
     */
    constructor(
        scope: Z6.d_2,
        apiArg: ApiRepository,
        textArg: String,
        callbackArg: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateB: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(1, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 18. An Android Context goes into apiArg, a BdDocument into stateE and a string
     * into stateD, all forwarded to the PDF upload coroutine.
     */
    constructor(
        scope: Z6.d_2,
        stateB: APIClient,
        apiArg: Context,
        textArg: String,
        callbackArg: String,
        stateE: BdDocument,
        stateD: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
    ) : this(18, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 22. In this variant apiArg carries a MutableState rather than an API object, and
     * stateB holds the MembershipViewModel.
     */
    constructor(
        scope: Z6.d_2,
        stateB: MembershipViewModel,
        textArg: String,
        callbackArg: String,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        apiArg: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(22, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 6. apiArg holds the AttendanceRosterMember and callbackArg the function value,
     * both forwarded to TransactionStatusUpdate.
     */
    constructor(
        scope: Z6.d_2,
        stateA: MutableState<*>,
        stateB: CheckInViewModel,
        apiArg: AttendanceRosterMember,
        callbackArg: Function1<*, *>,
        textArg: String,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(6, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 12. stateD is the no-argument callback and callbackArg a plain string, both
     * forwarded to PaymentActionCoroutine along with the ClaimDataHolder.
     */
    constructor(
        scope: Z6.d_2,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateB: ClaimDataHolder,
        apiArg: FinanceApi,
        textArg: String,
        stateD: () -> Unit,
        callbackArg: String,
        stateE: MutableState<*>,
    ) : this(12, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 2. The APIClient sits in stateB, and apiArg is just another MutableState here.
     */
    constructor(
        scope: Z6.d_2,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateB: APIClient,
        textArg: String,
        callbackArg: String,
        stateE: MutableState<*>,
        apiArg: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(2, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 5. stateA and stateC are the two password entries compared in branch 5, and
     * stateE receives the validation message.
     */
    constructor(
        scope: Z6.d_2,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        apiArg: ApiRepository,
        stateB: () -> Unit,
        textArg: MutableState<*>,
        callbackArg: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(5, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 11. apiArg is the StewardshipRecord being submitted, and callbackArg is the
     * function value passed to StewardshipSubmit.
     */
    constructor(
        scope: Z6.d_2,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateB: FinanceApi,
        apiArg: StewardshipRecord,
        callbackArg: Function1<*, *>,
        textArg: String,
        stateD: MutableState<*>,
    ) : this(11, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 24. stateA must hold a TeamAssignableMember or null, and apiArg is the callback
     * forwarded to the assignment request.
     */
    constructor(
        scope: Z6.d_2,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateB: APIClient,
        textArg: String,
        callbackArg: String,
        apiArg: () -> Unit,
        stateD: MutableState<*>,
    ) : this(24, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 14. stateD holds a Context, and textArg is the message written to stateA when
     * the attachment has no usable URL.
     */
    constructor(
        stateB: ClaimAttachment,
        textArg: String,
        scope: Z6.d_2,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        apiArg: FinanceApi,
        callbackArg: String,
        stateD: Context,
        stateE: MutableState<*>,
    ) : this(14, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 21. The RenewalRow goes into stateB, and branch 21 passes the literal "confirm"
     * alongside it to the renewal coroutine.
     */
    constructor(
        stateB: MpgWorkspaceResponse.RenewalRow,
        scope: Z6.d_2,
        apiArg: APIClient,
        callbackArg: () -> Unit,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        textArg: String,
        stateD: MutableState<*>,
    ) : this(21, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 23. scope is the MembershipViewModel whose viewModelScope runs the create call,
     * and stateD is the callback wrapped in NewcomerSuccessAction.
     */
    constructor(
        scope: MembershipViewModel,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        stateB: MutableState<*>,
        apiArg: MutableState<*>,
        textArg: MutableState<*>,
        callbackArg: MutableState<*>,
        stateD: () -> Unit,
    ) : this(23, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 25. scope is the nullable Long balance, and stateB is the account being edited;
     * a null stateB makes branch 25 build a new account.
     */
    constructor(
        scope: Long?,
        stateB: Account?,
        apiArg: LedgerRepository,
        textArg: () -> Unit,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        callbackArg: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(25, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Takes the label explicitly, with loosely typed slots. Labels 13, 16 and 17 have no typed
     * constructor, so outside callers can build them only through this one. The caller must supply
     * values that match those branches' casts; for example, label 13 needs a function taking
     * ReceiptExtractionResult in scope and a ReceiptExtractionResult in stateB.
     */
    constructor(
        scope: Any?,
        stateB: Any?,
        stateA: MutableState<*>,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        apiArg: MutableState<*>,
        textArg: Any?,
        callbackArg: MutableState<*>,
        stateD: MutableState<*>,
        label: Int,
    ) : this(label, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Fixes label 4. stateC holds the selected string or null, and stateE holds the busy flag that
     * is checked before launching.
     */
    constructor(
        stateA: MutableState<*>,
        scope: Z6.d_2,
        stateC: MutableState<*>,
        stateE: MutableState<*>,
        apiArg: ApiRepository,
        textArg: String,
        stateB: MutableState<*>,
        callbackArg: MutableState<*>,
        stateD: MutableState<*>,
    ) : this(4, scope, stateA, stateB, apiArg, callbackArg, textArg, stateC, stateD, stateE)

    /**
     * Runs the stored action for the label. Each branch casts fields back to concrete types, so a
     * wrong type fails with a ClassCastException when the click happens. The MutableState<Any?>
     * casts are unchecked, however, and do not verify the type of the value written into the
     * holder.
     */
    override fun invoke() {
        // Labels 0 through 25 each have their own branch; any other value falls into the final
        // else, which runs the ledger export.
        when (label) {
            // Launches SubmitFormCoroutine without changing any state first, so any busy or error
            // handling depends on what that coroutine does with the holders it receives.
            0 -> {
                (scope as Z6.d_2).launch(
                    block = SubmitFormCoroutine(
                        stateB as FormController,
                        apiArg as ApiRepository,
                        textArg as String,
                        callbackArg as String,
                        stateA,
                        stateC,
                        stateE as MutableState<*>,
                        stateD as F0.A_2,
                        null
                    )
                )
            }
            // Same pattern as label 0 but without a FormController. The holders are passed
            // positionally and share one type, so swapping stateE, stateB or stateD would compile
            // yet mix them up silently.
            1 -> {
                (scope as Z6.d_2).launch(
                    block = SubmitDetailsCoroutine(
                        apiArg as ApiRepository,
                        textArg as String,
                        callbackArg as String,
                        stateA,
                        stateC,
                        stateE as MutableState<*>,
                        stateB as MutableState<*>,
                        stateD as MutableState<*>,
                        null
                    )
                )
            }
            // Clears stateA and raises stateC synchronously on the click, before any coroutine
            // work starts; stateC is then also passed as the last holder to ApiRequestCoroutine.
            2 -> {
                (stateA as MutableState<Any?>).value = false
                (stateC as MutableState<Any?>).value = true
                (scope as Z6.d_2).launch(
                    block = ApiRequestCoroutine(
                        stateB as APIClient,
                        textArg as String,
                        callbackArg as String,
                        stateE as MutableState<*>,
                        apiArg as MutableState<*>,
                        stateD as MutableState<*>,
                        stateC,
                        null
                    )
                )
            }
            3 -> {
                // Delegates entirely to launchSolution with no state changes here; in this branch
                // scope is a SolutionDefinition, not a launch target.
                launchSolution(
                    apiArg as Function1<*, *>,
                    scope as SolutionDefinition,
                    textArg as String,
                    callbackArg as String,
                    stateB as String,
                    stateA,
                    stateC,
                    stateE as MutableState<*>,
                    stateD as MutableState<*>
                )
            }
            // stateA is set to false unconditionally, even when the checks below end up launching
            // nothing.
            4 -> {
                (stateA as MutableState<Any?>).value = false
                // A null selection ends the branch right after stateA is cleared.
                val selected = stateC.value as String?
                if (selected != null) {
                    val busy = stateE as MutableState<*>
                    // When the busy flag is already true, no second request starts, so repeated
                    // clicks during a running request are dropped. busy.value must be a non-null
                    // Boolean, or the cast throws.
                    if (!(busy.value as Boolean)) {
                        (scope as Z6.d_2).launch(
                            block = SelectionActionCoroutine(
                                apiArg as ApiRepository,
                                selected,
                                textArg as String,
                                busy,
                                stateB as MutableState<*>,
                                callbackArg as MutableState<*>,
                                stateD as MutableState<*>,
                                null
                            )
                        )
                    }
                }
            }
            // Validates two password entries before launching. For example, "abc123" and "abc124"
            // set the mismatch message, while "abc" typed twice passes the match check and then
            // fails the length check.
            5 -> {
                val message = stateE as MutableState<Any?>
                // The match check comes first, so mismatched entries get the mismatch message even
                // when both are also too short.
                if (stateA.value as String? != stateC.value as String?) {
                    message.value = "New passwords do not match."
                } else if ((stateA.value as String).length < 8) {
                    message.value = "New password must be at least 8 characters."
                } else {
                    (scope as Z6.d_2).launch(
                        block = ChangePasswordCoroutine(
                            apiArg as ApiRepository,
                            stateB as () -> Unit,
                            textArg as MutableState<*>,
                            message,
                            callbackArg as MutableState<*>,
                            stateA,
                            stateD as MutableState<*>,
                            null
                        )
                    )
                }
            }
            // stateA is set to true before launching and is also passed to
            // TransactionStatusUpdate, so the coroutine receives the same holder that was just
            // raised.
            6 -> {
                (stateA as MutableState<Any?>).value = true
                (scope as Z6.d_2).launch(
                    block = TransactionStatusUpdate(
                        stateB as CheckInViewModel,
                        apiArg as AttendanceRosterMember,
                        callbackArg as Function1<*, *>,
                        textArg as String,
                        stateC,
                        stateE as MutableState<*>,
                        stateA,
                        stateD as MutableState<*>,
                        null
                    )
                )
            }
            // Sets stateA to false and stateC to true, clears the error holder, then starts the
            // search loader with the fixed string "closed" as its second argument.
            7 -> {
                (stateA as MutableState<Any?>).value = false
                (stateC as MutableState<Any?>).value = true
                val error = stateE as MutableState<Any?>
                // Clearing the error before the launch removes any earlier message as soon as the
                // action starts, rather than when the loader finishes.
                error.value = null
                (scope as Z6.d_2).launch(
                    block = SearchResultLoader(
                        stateB as CheckInViewModel,
                        "closed",
                        apiArg as Function1<*, *>,
                        textArg as String,
                        callbackArg as String,
                        stateD as String,
                        stateC,
                        error,
                        null
                    )
                )
            }
            // stateA is reset to null before the category action, so no earlier value remains
            // while it runs.
            8 -> {
                (stateA as MutableState<Any?>).value = null
                // launchCategoryAction receives the CoroutineScope stored in stateB, not scope.
                // The parser is built from the ActionItem, both strings and the constant 1 as
                // given.
                launchCategoryAction(
                    stateB as CoroutineScope,
                    stateC,
                    apiArg as FinanceApi,
                    stateE as MutableState<*>,
                    stateD as MutableState<*>,
                    CategoryJsonParser(
                        scope as ActionItem,
                        textArg as String,
                        callbackArg as String,
                        1
                    )
                )
            }
            // Same flag pattern as label 2, but it launches on the CoroutineScope stored in scope
            // and passes the no-argument callback from apiArg to FetchResultLambda.
            9 -> {
                (stateA as MutableState<Any?>).value = false
                (stateC as MutableState<Any?>).value = true
                (scope as CoroutineScope).launch(
                    block = FetchResultLambda(
                        stateB as FinanceApi,
                        textArg as String,
                        apiArg as () -> Unit,
                        stateE as MutableState<*>,
                        callbackArg as MutableState<*>,
                        stateD as MutableState<*>,
                        stateC,
                        null
                    )
                )
            }
            // Sets stateA to false and launches the withdrawal. stateB is then invoked as soon as
            // the launch call returns, so that callback does not wait for the withdrawal's
            // outcome.
            10 -> {
                (stateA as MutableState<Any?>).value = false
                (scope as Z6.d_2).launch(
                    block = WithdrawalSubmitCoroutine(
                        apiArg as FinanceApi,
                        textArg as String,
                        stateC,
                        stateE as MutableState<*>,
                        callbackArg as MutableState<*>,
                        stateD as MutableState<*>,
                        null
                    )
                )
                (stateB as () -> Unit).invoke()
            }
            // The flags and the cleared error are written before the launch, so nothing in this
            // branch can overwrite values that StewardshipSubmit writes into the same holders
            // later.
            11 -> {
                (stateA as MutableState<Any?>).value = false
                (stateC as MutableState<Any?>).value = true
                val error = stateE as MutableState<Any?>
                error.value = null
                (scope as Z6.d_2).launch(
                    block = StewardshipSubmit(
                        stateB as FinanceApi,
                        apiArg as StewardshipRecord,
                        callbackArg as Function1<*, *>,
                        textArg as String,
                        stateD as MutableState<*>,
                        error,
                        stateC,
                        null
                    )
                )
            }
            // Raises stateA and clears stateC, then hands both holders to PaymentActionCoroutine
            // together with the ClaimDataHolder, the API, the strings and the callback from
            // stateD.
            12 -> {
                (stateA as MutableState<Any?>).value = true
                (stateC as MutableState<Any?>).value = null
                (scope as Z6.d_2).launch(
                    block = PaymentActionCoroutine(
                        stateB as ClaimDataHolder,
                        apiArg as FinanceApi,
                        textArg as String,
                        stateD as () -> Unit,
                        callbackArg as String,
                        stateE as MutableState<*>,
                        stateA,
                        stateC,
                        null
                    )
                )
            }
            // Runs inline with no coroutine. Seven edited values are read from their holders in a
            // fixed positional order, for example "12.50" passes through unchanged, and the
            // rebuilt result is passed to the function stored in scope.
            13 -> {
                // Blank fields are sent as null; the details of the previous result are kept.
                val result = ReceiptExtractionResult(
                    (stateA.value as String).ifBlank { null },
                    (stateC.value as String).ifBlank { null },
                    ((stateE as MutableState<*>).value as String).ifBlank { null },
                    ((apiArg as MutableState<*>).value as String).ifBlank { null },
                    ((textArg as MutableState<*>).value as String).ifBlank { null },
                    ((callbackArg as MutableState<*>).value as String).ifBlank { null },
                    ((stateD as MutableState<*>).value as String).ifBlank { null },
                    (stateB as ReceiptExtractionResult).details
                )
                (scope as (ReceiptExtractionResult) -> Unit).invoke(result)
            }
            14 -> {
                val attachment = stateB as ClaimAttachment
                val url = attachment.url
                // A null or blank URL skips the download and shows textArg in stateA instead.
                // Otherwise stateA is cleared and stateC raised before ClaimAttachmentDownloader
                // starts with the URL, Context and attachment.
                if (url != null && !url.isBlank()) {
                    (stateA as MutableState<Any?>).value = null
                    (stateC as MutableState<Any?>).value = true
                    (scope as Z6.d_2).launch(
                        block = ClaimAttachmentDownloader(
                            apiArg as FinanceApi,
                            url,
                            callbackArg as String,
                            stateD as Context,
                            attachment,
                            stateE as MutableState<*>,
                            stateA,
                            stateC,
                            null
                        )
                    )
                } else {
                    (stateA as MutableState<Any?>).value = textArg as String
                }
            }
            15 -> {
                // Any one of the three restriction flags blocks the load and only sets stateA to
                // true. A null restrictions object is treated as unrestricted, so the report
                // loader is launched.
                val restrictions = (stateB as AccessState).summary.restrictions
                if (restrictions != null &&
                    (restrictions.isBlocked || restrictions.isLocked || restrictions.isSuspended)
                ) {
                    (stateA as MutableState<Any?>).value = true
                } else {
                    (scope as Z6.d_2).launch(
                        block = FinanceReportLoader(
                            apiArg as APIClient,
                            textArg as EncodedPayload,
                            callbackArg as Function1<*, *>,
                            stateC,
                            stateE as MutableState<*>,
                            stateD as MutableState<*>,
                            null
                        )
                    )
                }
            }
            // Launches the block returned by saveStewardshipConfig with seven state holders. This
            // label is reachable only through the generic constructor, which must place
            // MutableState values in all these slots.
            16 -> {
                (scope as Z6.d_2).launch(
                    block = saveStewardshipConfig(
                        stateB as FinanceApi,
                        stateA,
                        stateC,
                        stateE as MutableState<*>,
                        apiArg as MutableState<*>,
                        textArg as MutableState<*>,
                        callbackArg as MutableState<*>,
                        stateD as MutableState<*>,
                        null
                    )
                )
            }
            17 -> {
                // Parses a comma-separated list: for example, "a, ,b " becomes ["a", "b"], because
                // each piece is trimmed and empty pieces are dropped.
                val readings = (stateA.value as String)
                    .split(",")
                    .map { it.trim() }
                    .filter { it.length > 0 }
                // The id is taken from the CalmeVikDay in stateB and reused for the rebuilt day;
                // the other fields come from the edited holders.
                val id = (stateB as CalmeVikDay).id
                // stateC may hold any Number, and toInt truncates it, so 3.0 becomes 3.
                val dayNumber = (stateC.value as Number).toInt()
                val titleInput = ((stateE as MutableState<*>).value as String).trim()
                // A blank title falls back to "Day " plus the day number; for example, day 3 with
                // an empty or all-space title gives "Day 3".
                val title = if (titleInput.length == 0) {
                    "Day " + (stateC.value as Number).toInt()
                } else {
                    titleInput
                }
                // Unlike branch 13, the four optional text fields here use ifEmpty, so an entry of
                // spaces is kept as is and only "" becomes null.
                val day = CalmeVikDay(
                    id,
                    dayNumber,
                    title,
                    readings,
                    ((apiArg as MutableState<*>).value as String).ifEmpty { null },
                    ((textArg as MutableState<*>).value as String).ifEmpty { null },
                    ((callbackArg as MutableState<*>).value as String).ifEmpty { null },
                    ((stateD as MutableState<*>).value as String).ifEmpty { null }
                )
                (scope as (CalmeVikDay) -> Unit).invoke(day)
            }
            // Starts the PDF upload with no state changes here; stateA and stateC are passed to
            // BajetPdfUploadCoroutine along with the document and strings.
            18 -> {
                (scope as Z6.d_2).launch(
                    block = BajetPdfUploadCoroutine(
                        stateB as APIClient,
                        apiArg as Context,
                        textArg as String,
                        callbackArg as String,
                        stateE as BdDocument,
                        stateD as String,
                        stateA,
                        stateC,
                        null
                    )
                )
            }
            19 -> {
                // The name is trimmed before both the empty check and the archive request, so "
                // Hall  " is sent as "Hall".
                val name = (stateA.value as String).trim()
                (stateC as MutableState<Any?>).value = null
                // An empty name calls stateB with textArg and sends no request; stateC has already
                // been cleared to null either way.
                if (name.length == 0) {
                    (stateB as (String) -> Unit).invoke(textArg as String)
                } else {
                    // The archive continuation is built with the trimmed name and the
                    // ArchiveTarget, then passed to launchArchiveRequest with both function
                    // values.
                    launchArchiveRequest(
                        scope as Z6.d_2,
                        stateE as Function1<*, *>,
                        stateD as Function1<*, *>,
                        ArchiveRequestContinuation(
                            apiArg as ChurchAssetsApi,
                            callbackArg as ArchiveTarget,
                            name,
                            null
                        )
                    )
                }
            }
            // Clears stateA, then launches the run request on the CoroutineScope stored in scope,
            // passing the file, the callback and three holders.
            20 -> {
                (stateA as MutableState<Any?>).value = null
                (scope as CoroutineScope).launch(
                    block = RunRequestCoroutine(
                        stateB as ChurchAssetsApi,
                        textArg as String,
                        apiArg as ChurchAssetFile,
                        stateC,
                        callbackArg as () -> Unit,
                        stateE as MutableState<*>,
                        stateD as MutableState<*>,
                        null
                    )
                )
            }
            // Launches the renewal coroutine without changing any state first; the literal
            // "confirm" is passed between the holders and textArg.
            21 -> {
                (scope as Z6.d_2).launch(
                    block = RenewalDecisionCoroutine(
                        apiArg as APIClient,
                        stateB as MpgWorkspaceResponse.RenewalRow,
                        callbackArg as () -> Unit,
                        stateA,
                        stateC,
                        stateE as MutableState<*>,
                        "confirm",
                        textArg as String,
                        stateD as MutableState<*>,
                        null
                    )
                )
            }
            // Launches the reset link sender with the view model, both strings and five holders,
            // and changes no state itself.
            22 -> {
                (scope as Z6.d_2).launch(
                    block = MemberResetLinkSender(
                        stateB as MembershipViewModel,
                        textArg as String,
                        callbackArg as String,
                        stateA,
                        stateC,
                        stateE as MutableState<*>,
                        apiArg as MutableState<*>,
                        stateD as MutableState<*>,
                        null
                    )
                )
            }
            23 -> {
                val fullNameError = stateC as MutableState<Any?>
                // isBlank means "   " is rejected just like "": the required-field message is set
                // and nothing is launched.
                if ((stateA.value as String).isBlank()) {
                    fullNameError.value = "Full name is required"
                } else {
                    val saving = stateE as MutableState<Any?>
                    // Raises the saving flag and clears the earlier error before the payload is
                    // built and the request starts.
                    saving.value = true
                    fullNameError.value = null
                    val fullNameTrim = (stateA.value as String).trim()
                    // Blank optional values become null, whereas textValue and callbackValue are
                    // only trimmed and may end up as empty strings.
                    val secondValue = ((stateB as MutableState<*>).value as String).ifBlank { null }
                    val thirdValue = ((apiArg as MutableState<*>).value as String).ifBlank { null }
                    val textValue = ((textArg as MutableState<*>).value as String).trim()
                    val callbackValue = ((callbackArg as MutableState<*>).value as String).trim()
                    // The payload takes callbackValue before textValue; the arguments are
                    // positional, so this order must follow NewcomerCreatePayload's parameter
                    // list.
                    val payload = NewcomerCreatePayload(
                        fullNameTrim,
                        secondValue,
                        thirdValue,
                        null,
                        null,
                        null,
                        callbackValue,
                        textValue,
                        null,
                        null
                    )
                    // The success action receives stateD, the saving flag and the error holder,
                    // plus the constant 1 as given.
                    val onCreated = NewcomerSuccessAction(stateD as () -> Unit, saving, fullNameError, 1)
                    val viewModel = scope as MembershipViewModel
                    // Runs on viewModelScope rather than a composition scope, so the create call
                    // continues if the screen leaves composition and is cancelled when the view
                    // model is cleared.
                    viewModel.viewModelScope.launch(
                        block = CreateNewcomer(viewModel, payload, onCreated, null)
                    )
                }
            }
            24 -> {
                // With no assignee selected, the click does nothing. Otherwise stateC is raised
                // and the error cleared before SubmitAssignmentRequest starts.
                val assignee = stateA.value as TeamAssignableMember?
                if (assignee != null) {
                    (stateC as MutableState<Any?>).value = true
                    val error = stateE as MutableState<Any?>
                    error.value = null
                    (scope as Z6.d_2).launch(
                        block = SubmitAssignmentRequest(
                            stateB as APIClient,
                            assignee,
                            textArg as String,
                            callbackArg as String,
                            apiArg as () -> Unit,
                            stateD as MutableState<*>,
                            stateC,
                            error,
                            null
                        )
                    )
                }
            }
            25 -> {
                // A null balance makes the click do nothing: no account is built or sent, and
                // textArg is not called.
                val balance = scope as Long?
                if (balance != null) {
                    var existingAccount = stateB as Account?
                    if (existingAccount == null) {
                        // For a new account, a random UUID becomes the id and the current time in
                        // milliseconds fills the last argument. The copy below overwrites name,
                        // type, balance, isDefault, statementDay and autoPay, so only the id, the
                        // last argument and any unnamed fields keep these starting values.
                        existingAccount = Account(
                            UUID.randomUUID().toString(),
                            stateA.value as String?,
                            (stateC.value as AccountType).name,
                            0L,
                            false,
                            0,
                            null,
                            null,
                            System.currentTimeMillis()
                        )
                    }
                    // The name is trimmed here, so an existing account that is edited also gets
                    // its name trimmed.
                    val name = (stateA.value as String).trim()
                    val type = (stateC.value as AccountType).name
                    val isDefault = (stateE as MutableState<*>).value as Boolean
                    // Statement day and auto-pay are kept only for CREDIT_CARD; for any other type
                    // both are saved as null, so switching a card to another type clears them.
                    val statementDay = if (stateC.value as AccountType == AccountType.CREDIT_CARD) {
                        (callbackArg as MutableState<*>).value as Int?
                    } else {
                        null
                    }
                    var autoPay: Boolean? = null
                    if (stateC.value as AccountType == AccountType.CREDIT_CARD) {
                        autoPay = (stateD as MutableState<*>).value as Boolean
                    }
                    // copy keeps every field not named here, such as the id of an existing
                    // account. The result is sent to the LedgerRepository as an AccountUpdate
                    // before the textArg callback runs.
                    val updatedAccount = existingAccount.copy(
                        name = name,
                        type = type,
                        balance = balance,
                        isDefault = isDefault,
                        statementDay = statementDay,
                        autoPay = autoPay
                    )
                    (apiArg as LedgerRepository).onEvent(AccountUpdate(updatedAccount, 1))
                    (textArg as () -> Unit).invoke()
                }
            }
            else -> {
                // Handles any label outside 0 to 25. The ledger snapshot is read synchronously on
                // the click, before the export coroutine is launched on the CoroutineScope in
                // stateB.
                val snapshot = (scope as LedgerRepository).currentSnapshot()
                // The current text is captured here, and may be null; the stateA holder itself is
                // also passed on to ExportLedgerCoroutine.
                val input = stateA.value as String?
                (stateC as MutableState<Any?>).value = true
                val error = stateE as MutableState<Any?>
                error.value = null
                (stateB as CoroutineScope).launch(
                    block = ExportLedgerCoroutine(
                        snapshot,
                        input,
                        stateC,
                        error,
                        apiArg as MutableState<*>,
                        textArg as Context,
                        callbackArg as MutableState<*>,
                        stateA,
                        stateD as MutableState<*>,
                        null
                    )
                )
            }
        }
    }
}
