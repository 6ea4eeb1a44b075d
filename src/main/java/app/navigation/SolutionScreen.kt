/*
 * Picks one of many detail screens from the back stack entry's "solution" and "id" arguments.
 * invoke passes the four Function4 arguments into a composable lambda, which hands the entry to
 * Content. Content cleans and lowercases the solution name, maps alternate spellings onto one key,
 * then uses a when to show a screen given its view model or API, the id and a back callback bound
 * to the NavController. A name with no branch shows a text placeholder and launches a logging
 * coroutine.
 */
package app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.finance.api.FinanceApi
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens
import app.finance.ui3.ClaimDetailScreen
import app.finance.ui3.DirectPaymentDetailScreen
import app.finance.ui3.PaymentVoucherDetailScreen
import app.finance.ui3.ShowDetail
import app.finance.ui4.MemberScreens
import app.finance.ui4.MembershipRenewalDetailScreen
import app.finance.ui4.NewcomerDetailScreen
import app.finance.ui4.PettyCashDetailScreen
import app.finance.ui4.RefundDetailScreen
import app.finance.ui4.StringResources
import app.finance.viewmodel.PettyCashViewModel
import app.management.ui.ChurchAssetsApi
import app.management.ui.JoinRequestDetailScreen
import app.management.ui.MeetingDetailScreen
import app.management.ui.AssetUi.showAssetDetail
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.ministry.MinistryViewModel
import app.ui.church.membershipApprovalScreen
import kotlinx.coroutines.CoroutineScope
import ministry.ui.ReportKind
import com.melvaza.churchos.R

/**
 * This is the composable body of the detail destination, expressed as a Function4 so it can be
 * passed where a navigation content lambda is expected. Every change callback below
 * bumps the same counter.
 */
internal class SolutionScreen(
    private val state: SessionViewModel,
    private val actions: MinistryViewModel,
    private val navigation: NavController,
    private val fundViewModel: MembershipApi,
    private val counter: MutableIntState,
    private val memberRepository: MembershipViewModel,
    private val meetingRepository: LeadershipViewModel,
    private val listScope: FinanceApi,
    private val pettyCashRepository: PettyCashViewModel,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Unlike the dashboard destination, this lambda forwards its NavBackStackEntry receiver
     * argument so Content can read the route arguments.
     */
    private val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Content(it) }

    /**
     * The Composer and change flags pass through unchanged, so recomposition of Content follows
     * the usual Compose rules.
     */
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit).invoke(scope, backStackEntry, composer, changed)
    }

    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        // A null or missing argument becomes an empty string. Only letters, digits, '_' and '-'
        // survive, then '-' becomes '_'. Example: "Payment-Voucher" becomes "payment-voucher",
        // then "payment_voucher". A space is dropped rather than turned into '_', so "fund
        // withdrawals" becomes "fundwithdrawals" and matches no alias.
        val solution = backStackEntry.arguments?.getString("solution").orEmpty().filter { it.isLetterOrDigit() || it == '_' || it == '-' }.lowercase().replace('-', '_')
        // Maps singular and alternate names onto the key the when below matches. Example:
        // "payment_voucher" becomes "payment_vouchers", and "withdrawals", "fund_withdrawal" and
        // "fund_withdrawals" all become "department_fund_withdrawals". Names already in canonical
        // form, and unknown names, pass through unchanged. An empty name reaches the else branch.
        val normalized = when (solution) {
            "claim" -> "claims"
            "payment_voucher" -> "payment_vouchers"
            "department_fund_withdrawal" -> "department_fund_withdrawals"
            "church_asset" -> "church_assets"
            "direct_payment" -> "direct_payments"
            "withdrawals" -> "department_fund_withdrawals"
            "fund_withdrawal" -> "department_fund_withdrawals"
            "fund_withdrawals" -> "department_fund_withdrawals"
            "asset_disposals" -> "church_assets"
            else -> solution
        }
        // The id is only trimmed and not otherwise checked, so a missing id reaches the chosen
        // screen as an empty string.
        val id = backStackEntry.arguments?.getString("id").orEmpty().trim()
        // Some screens also accept several names directly here, such as "membership_renewal" and
        // "membership_renewals", besides the aliases mapped above.
        when (normalized) {
            "claims" -> ClaimDetailScreen(
                listScope,
                id,
                NavigationRequester(navigation, 21)
            )
            "petty_cash" -> PettyCashDetailScreen(
                viewModel = pettyCashRepository,
                requestId = id,
                onBack = NavigationRequester(navigation, 24)
            )
            "membership_renewal", "membership_renewals" -> MembershipRenewalDetailScreen(
                membersVersion = 8,
                onBack = NavigationRequester(navigation, 22),
                vm = memberRepository,
                requestId = id
            )
            "newcomer" -> NewcomerDetailScreen(
                onBack = NavigationRequester(navigation, 19),
                viewModel = memberRepository,
                newcomerId = id
            )
            "membership_approval" -> membershipApprovalScreen(
                api = fundViewModel,
                memberId = id,
                onBack = NavigationRequester(navigation, 17),
                onApproved = { counter.intValue++ }
            )
            "department_fund_withdrawals" -> ShowDetail(
                repository = listScope,
                withdrawalId = id,
                onBack = NavigationRequester(navigation, 25),
                onChanged = { counter.intValue++ }
            )
            "wrong_transfer_refund" -> RefundDetailScreen(
                repository = listScope,
                refundId = id,
                onBack = NavigationRequester(navigation, 14),
                onChanged = { counter.intValue++ }
            )
            "payment_vouchers" -> PaymentVoucherDetailScreen(
                repository = listScope,
                voucherId = id,
                onBack = NavigationRequester(navigation, 27),
                onChanged = { counter.intValue++ }
            )
            "direct_payments" -> DirectPaymentDetailScreen(
                api = listScope,
                paymentId = id,
                onBack = NavigationRequester(navigation, 26),
                onChanged = { counter.intValue++ }
            )
            "church_assets" -> {
                // The asset API is built from the session's apiClient and kept across
                // recompositions. A new one is built only when a different SessionViewModel
                // instance is passed in.
                val assets = remember(state) { ChurchAssetsApi(state.apiClient) }
                // The asset view here is read-only, with no member list, and its onChanged does
                // nothing, so changes made on this screen leave counter unchanged.
                showAssetDetail(
                    api = assets,
                    aid = id,
                    canManage = false,
                    members = emptyList(),
                    onBack = NavigationRequester(navigation, 15),
                    onChanged = {}
                )
            }
            "join_request" -> JoinRequestDetailScreen(
                vm = meetingRepository,
                requestId = id,
                onBack = NavigationRequester(navigation, 20)
            )
            "meetings" -> {
                // loadMeeting runs when this branch first enters composition and again whenever id
                // changes, not on every recomposition. The effect is cancelled if the branch
                // leaves composition.
                LaunchedEffect(id) { meetingRepository.loadMeeting(id) }
                // Back here pops the NavController's back stack directly instead of going through
                // a NavigationRequester.
                MeetingDetailScreen(
                    vm = meetingRepository,
                    meetingId = id,
                    onBack = { navigation.popBackStack() }
                )
            }
            "membership" -> MemberScreens.MemberDetailScreen(
                memberId = id,
                viewModel = memberRepository,
                onBack = NavigationRequester(navigation, 18)
            )
            "ministry_proposals", "ministry" -> ministry.ui.ProposalDetailScreen(
                proposalId = id,
                title = "Proposal",
                viewModel = actions,
                onBack = NavigationRequester(navigation, 12),
                currentMemberId = state.currentMember.collectAsState().value?.id
            )
            "ministry_reports" -> ministry.ui.ReportDetailScreen(
                reportId = id,
                title = "Report",
                vm = actions,
                onBack = NavigationRequester(navigation, 16)
            )
            "cross_release" -> ministry.ui.CrossReleaseDetailScreen(
                vm = actions,
                releaseId = id,
                onBack = NavigationRequester(navigation, 23)
            )
            "ministry_department_budget" -> {
                // What the department pushes (a meeting, a member) stands above it, as on the ministry module's back stack.
                val pushed = remember(id) { mutableStateListOf<Any>() }
                // The handler is enabled only while something is pushed, and each back press
                // removes the newest entry. Example: after pushing a meeting and then a member,
                // the first back shows the meeting again, and the second empties the list, which
                // brings back UnitDetailScreen and disables the handler.
                BackHandler(enabled = pushed.isNotEmpty()) { pushed.removeAt(pushed.lastIndex) }
                // MinistryTabHost gets the same state list, so its contents decide what it shows.
                // Because the list is remembered per id, opening a different unit starts with an
                // empty list. currentMember is collected as state, so a change of member
                // recomposes this branch, and a null member passes a null id.
                if (pushed.isNotEmpty()) ministry.ui.MinistryTabHost("", pushed, actions, state.currentMember.collectAsState().value?.id)
                else ministry.ui.UnitDetailScreen(
                    unitId = id,
                    unitName = "",
                    viewModel = actions,
                    onBack = NavigationRequester(navigation, 13),
                    reportKind = ReportKind.BUDGET,
                    isSuperAdmin = state.isSuperAdmin
                ) { pushed.add(it) }
            }
            else -> {
                // The effect is keyed on the normalized name, so the coroutine starts once for
                // each unknown name rather than on every recomposition.
                @Suppress("UNCHECKED_CAST")
                LaunchedEffect(normalized, block = LogMissingDetailCoroutine(normalized, null) as suspend CoroutineScope.() -> Unit)
                // The placeholder is laid out at the top-start with 24dp padding on every side.
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The unmatched name, after cleaning and alias mapping, is formatted into a
                    // string resource so the user sees which detail type had no screen.
                    Text(StringResources.format(R.string.txt_invoke_1_s_50, normalized), color = ColorTokens.ink, style = TextStyles.buttonAliasStyle)
                }
            }
        }
    }
}
