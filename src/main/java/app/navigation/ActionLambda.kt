// updateChangedFlags is published by the Compose runtime but declared internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.attendance.ItemList
import app.feed.PostFeedViewModel
import app.finance.api.CategorySubcategories
import app.finance.api.ServerStatementTransaction
import app.finance.model.Account
import app.finance.model.PFHealthScore
import app.finance.ui3.CategoryKind
import app.finance.ui3.ChurchCategoriesState
import app.finance.ui3.ClaimScreens
import app.finance.ui3.DanaProposal
import app.finance.ui3.FinanceComposables2
import app.finance.ui3.OpeningBalanceScreen
import app.finance.ui3.showApprovalStep
import app.finance.ui4.DevotionScreens
import app.finance.ui4.HealthScoreCard
import app.finance.ui4.ImportComposables
import app.finance.ui4.MembershipComposables
import app.finance.ui4.NewcomerScreens
import app.finance.ui4.PettyCashScreens
import app.finance.ui4.bitmapImage
import app.finance.update.AccountUpdate
import app.finance.update.LedgerRepository
import app.management.ui.ManagementScreens
import app.ui.church.careRequestSummary
import app.ui.dialogs.ReadingPreferences
import attendance.model.AttendanceSessionDetail
import com.melvaza.churchos.finance.model.ClaimDuplicates
import com.melvaza.churchos.finance.model.PettyCashApprovalData
import com.melvaza.churchos.finance.model.WithdrawalApprovalData
import com.melvaza.churchos.management.model.Meeting
import com.melvaza.churchos.membership.model.CareRequestRecord
import com.melvaza.churchos.membership.model.MemberJoinRequestRecord
import com.melvaza.churchos.membership.model.MembershipReportRecentNewcomer
import com.melvaza.churchos.ministry.model.DepartmentBudgetCodeSummary
import com.melvaza.churchos.ministry.model.DepartmentMeetingRow
import com.melvaza.churchos.ministry.model.DepartmentReconciliationLineItem
import ministry.ui.DepartmentLedgerUi
import ministry.ui.meetingStatusBadge

/**
 * Two-argument callbacks bound to one captured [target]; [arity] selects which one runs.
 */
internal class ActionLambda(
    private val arity: Int,
    private val target: Any,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the target first, discards the middle integer and forwards the same arity and target
     * to the primary constructor.
     */
    constructor(target: Any, @Suppress("UNUSED_PARAMETER") ignored: Int, arity: Int) : this(arity, target)

    /**
     * Each arity expects a fixed type for the target and for the arguments it uses, and casts them
     * unchecked, so a mismatched pairing throws ClassCastException when the branch runs rather
     * than at construction.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
    ): Any? {
        // Branches that draw a composable use arg1 as the Composer and ignore arg2; the others
        // treat both arguments as data.
        return when (arity) {
            0 -> {
                // Both route segments come from the caller, e.g. "membership" and "giving"
                // navigate to "solution/membership/section/giving".
                val solutionId = arg1 as String
                val section = arg2 as String
                (target as NavController).navigate("solution/$solutionId/section/$section")
            }
            // The changed flags pass through the Compose runtime's updateChangedFlags; this branch
            // passes 9 where most composable branches pass 1.
            1 -> ItemList(target as AttendanceSessionDetail, arg1 as Composer, updateChangedFlags(9))
            // Here the target must be a CharArray of delimiters, read by find.
            2 -> find(arg1 as CharSequence, arg2 as Int)
            // Looks up subcategories in the state's snapshot using the kind's schema and arg2 as
            // the search string.
            3 -> CategorySubcategories.findSubcategories(
                (target as ChurchCategoriesState).snapshot,
                (arg1 as CategoryKind).schema,
                arg2 as String,
            )
            4 -> ClaimScreens.showDuplicates(target as ClaimDuplicates, arg1 as Composer, updateChangedFlags(1))
            5 -> OpeningBalanceScreen.ProposalStatusSection(target as DanaProposal, arg1 as Composer, updateChangedFlags(1))
            6 -> showApprovalStep(target as WithdrawalApprovalData, arg1 as Composer, updateChangedFlags(1))
            7 -> FinanceComposables2.EmptyStateText(target as Modifier, arg1 as Composer, updateChangedFlags(1))
            8 -> PettyCashScreens.ApprovalDataContent(target as PettyCashApprovalData, arg1 as Composer, updateChangedFlags(1))
            9 -> bitmapImage(target as Bitmap, arg1 as Composer, updateChangedFlags(1))
            10 -> ImportComposables.showTransactionItem(target as ServerStatementTransaction, arg1 as Composer, updateChangedFlags(1))
            11 -> ManagementScreens.showMeetingStatusBadge(target as Meeting, arg1 as Composer, updateChangedFlags(1))
            12 -> careRequestSummary(target as CareRequestRecord, arg1 as Composer, updateChangedFlags(1))
            13 -> MembershipComposables.JoinRequestCard(target as MemberJoinRequestRecord, arg1 as Composer, updateChangedFlags(1))
            14 -> NewcomerScreens.NewcomerCard(target as MembershipReportRecentNewcomer, arg1 as Composer, updateChangedFlags(1))
            15 -> DepartmentLedgerUi.ReconciliationLineCard(target as DepartmentReconciliationLineItem, arg1 as Composer, updateChangedFlags(1))
            16 -> DepartmentLedgerUi.BudgetCodeCard(target as DepartmentBudgetCodeSummary, arg1 as Composer, updateChangedFlags(1))
            17 -> meetingStatusBadge(target as DepartmentMeetingRow, arg1 as Composer, updateChangedFlags(1))
            // Ends with Unit so this branch yields Unit whatever switchReaction returns.
            18 -> {
                (target as PostFeedViewModel).switchReaction(arg1 as String, arg2 as String)
                Unit
            }
            // Copies the account with its statementDay replaced by arg2, e.g. 15, and sends the
            // copy, wrapped in an AccountUpdate with 1, to the repository.
            19 -> {
                (target as LedgerRepository).update(
                    AccountUpdate(
                        (arg1 as Account).copy(statementDay = arg2 as Int),
                        1,
                    ),
                )
                // Returns Unit explicitly, as in branch 18.
                Unit
            }
            // The else below catches every other arity, negatives and values above 20 included,
            // and casts the target to ReadingPreferences.
            20 -> HealthScoreCard(target as PFHealthScore, arg1 as Composer, updateChangedFlags(1))
            else -> DevotionScreens.StreakSection(target as ReadingPreferences, arg1 as Composer, updateChangedFlags(9))
        }
    }

    // Finds the next delimiter at or after [value]; the match is one character long.
    private fun find(
        string: CharSequence,
        value: Int,
    ): Pair<Int, Int>? {
        // Matching is case-sensitive and starts at value, e.g. "a,b;c" with delimiters ',' and ';'
        // from index 2 finds ';' at 3.
        val index = string.indexOfAny(target as CharArray, value, false)
        // The length is always 1 because each delimiter is a single character; no match gives null
        // rather than a negative index.
        return if (index >= 0) index to 1 else null
    }
}
