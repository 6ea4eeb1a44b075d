/*
 * Implements a two-argument callback whose behaviour is chosen by an integer kind fixed when the
 * object is built, with three captured values held in firstArg, secondArg and thirdArg. For most
 * kinds, invoke treats p1 as the Compose Composer and calls one composable, casting the captured
 * values to the types that composable takes and passing a fixed changed-flags value through
 * updateChangedFlags. Kinds 1, 4 and 16 instead read p1 and p2 as data and either write
 * MutableState values or launch a coroutine. The secondary constructors put their arguments into
 * the fields in different orders, so which field a value lands in depends on the constructor used.
 * Nothing is type-checked at construction, so a kind paired with values of the wrong types only
 * fails with ClassCastException when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.viewModelScope
import app.campaign.CampaignViewModel
import app.finance.model.Insight
import app.finance.model.Item
import app.finance.model.PFEmergencyFund
import app.finance.model.TransactionKind
import app.finance.screens.DebtScreens
import app.finance.screens.SubTarget
import app.finance.screens.periodSelector
import app.finance.ui3.WeeklyReportUpdater
import app.finance.ui4.BaptismScreens
import app.finance.ui4.EmergencyFundSection
import app.finance.ui4.FinanceComposables
import app.finance.ui4.InsightCard
import app.finance.ui4.MembershipRenewalScreens
import app.finance.ui4.MembershipScreens
import app.finance.ui4.NewcomerScreens2
import app.finance.ui4.showCampaignDetail
import app.finance.ui4.showCampaigns
import app.finance.ui4.showMainScreen
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import app.lock.SettingsContent
import app.lock.AppLockState
import app.management2.LeadershipViewModel
import app.membership.MembershipViewModel
import app.membership.SubmitBaptismApplication
import app.ministry.MinistryViewModel
import app.notifications.SessionViewModel
import app.post.ui.OneBlockTarget
import app.post.ui.PostTarget
import app.post.ui.ReportDialogs
import app.screens.AppScreens
import app.screens.DocumentVault
import com.melvaza.churchos.membership.model.BaptismApplicationRecord
import com.melvaza.churchos.membership.model.BaptismClassRecord
import com.melvaza.churchos.ministry.model.DepartmentNewcomerRow
import com.melvaza.churchos.ministry.model.ReportBudgetLineInput
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.reach.model.OutreachCampaignRecord
import prilalio.ExtractionResult
import kotlinx.coroutines.launch
import ministry.ui.BudgetLineRow
import ministry.ui.MinistryScreens
import ministry.ui.ProposalFormScreens
import ministry.ui.newcomerReferral
import ministry.ui.showSaveDialog

// Shared two-argument callback; [kind] selects which screen or state update it performs.
public class ActionDispatcher private constructor(public val kind: Int, public val thirdArg: Any?, public val firstArg: Any?, public val secondArg: Any?) : Function2<Any?, Any?, Unit> {

  /**
   * Always produces kind 13: t goes to secondArg, callback to firstArg, callback2 to thirdArg, and
   * i is ignored. This matches the cast order in case 13.
   */
  public constructor(t: APIClient, callback: Function0<Unit>, callback2: Function0<Unit>, i: Int) : this(13, callback2, callback, t)

  /**
   * Stores t in thirdArg, t2 in secondArg and the Function0 t3 in firstArg, and ignores i.
   * Overload resolution picks this constructor over the next one when t3's static type is
   * Function0, and the next one stores t2 and t3 the other way round.
   */
  public constructor(t: Any?, t2: Any?, t3: Function0<Unit>, i: Int, kind: Int) : this(kind, t, t3, t2)

  /**
   * Stores t in thirdArg, t2 in firstArg and t3 in secondArg, and ignores i.
   */
  public constructor(t: Any?, t2: Any?, t3: Any?, i: Int, kind: Int) : this(kind, t, t2, t3)

  /**
   * The MutableState t2 becomes secondArg and t3 becomes firstArg. Kinds 4 and 16 read firstArg
   * and secondArg as states.
   */
  public constructor(t: Any?, t2: MutableState<*>?, t3: Any?, kind: Int) : this(kind, t, t3, t2)

  /**
   * In composable branches p2 is never read. Each branch casts the captured fields itself, so the
   * positions used differ from branch to branch.
   */
  override fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      0 -> ChurchAdminScreens2.CalendarScreen(thirdArg as LeadershipViewModel, firstArg as Function0<Unit>, secondArg as APIClient, p1 as Composer, updateChangedFlags(9))
      1 -> {
        // Here p1 and p2 are plain strings, not a Composer, so this branch draws nothing.
        val str = p1 as String
        val str2 = p2 as String
        val id = (firstArg as BaptismClassRecord).id
        // The WeeklyReportUpdater built around the secondArg state is passed to the submission as
        // its last argument.
        val pi = WeeklyReportUpdater(3, secondArg as MutableState<Unit>)
        val membershipViewModel = thirdArg as MembershipViewModel
        // Runs in viewModelScope, so the submission is tied to the view model's lifetime rather
        // than to this callback's caller.
        membershipViewModel.viewModelScope.launch(block = SubmitBaptismApplication(membershipViewModel, id, str, str2, pi))
      }
      2 -> BaptismScreens.ApplicationStatusScreen(thirdArg as BaptismApplicationRecord, firstArg as Function0<Unit>, secondArg as Function1<Unit, Unit>, p1 as Composer, updateChangedFlags(49))
      3 -> BaptismScreens.ClassDetailScreen(thirdArg as BaptismClassRecord, firstArg as Function0<Unit>, secondArg as Function2<String, String, Unit>, p1 as Composer, updateChangedFlags(433))
      4 -> {
        // p1 selects the branch. When p1 is true, the firstArg state is cleared to null. When it
        // is false, the secondArg state gets p2, or the thirdArg string when p2 is null. For
        // example, p1=false, p2=null and thirdArg="x" set secondArg.value to "x".
        val str = p2 as String?
        if ((p1 as Boolean)) {
          (firstArg as MutableState<String?>).value = null
        } else {
          (secondArg as MutableState<String?>).value = str ?: thirdArg as String
        }
      }
      // This composable takes the flags first and the Composer last, unlike the other branches.
      5 -> MembershipRenewalScreens.membershipRenewalScreen(updateChangedFlags(9), firstArg as Function0<Unit>, thirdArg as MembershipViewModel, secondArg as String, p1 as Composer)
      6 -> MembershipScreens.ServiceEntryDialog(thirdArg as MembershipViewModel, firstArg as Function0<Unit>, secondArg as Function0<Unit>, p1 as Composer, updateChangedFlags(441))
      7 -> NewcomerScreens2.JourneyStatusPicker(thirdArg as String, firstArg as Function0<Unit>, secondArg as Function1<NewcomerJourneyStatus, Unit>, p1 as Composer, updateChangedFlags(49))
      // secondArg is passed before firstArg here, so the field order does not follow the parameter
      // order.
      8 -> MinistryScreens.CrossReleaseDetail(thirdArg as MinistryViewModel, secondArg as String, firstArg as Function0<Unit>, p1 as Composer, updateChangedFlags(9))
      9 -> newcomerReferral(thirdArg as DepartmentNewcomerRow, firstArg as List<Department>, secondArg as Function1<Department, Unit>, p1 as Composer, updateChangedFlags(1))
      10 -> MinistryScreens.ServingSlotsScreen(thirdArg as List<NewcomerJourneyStatus>, firstArg as Function0<Unit>, secondArg as Function3<NewcomerJourneyStatus, Int, Int, Unit>, p1 as Composer, updateChangedFlags(49))
      11 -> ProposalFormScreens.budgetLineEditor(thirdArg as ExtractionResult, firstArg as Function0<Unit>, secondArg as Function1<BudgetLine, Unit>, p1 as Composer, updateChangedFlags(433))
      // Here the callback in secondArg comes before the Function0 in firstArg.
      12 -> BudgetLineRow(thirdArg as ReportBudgetLineInput, secondArg as Function1<ExtractionResult, Unit>, firstArg as Function0<Unit>, p1 as Composer, updateChangedFlags(1))
      13 -> showSaveDialog(secondArg as APIClient, firstArg as Function0<Unit>, thirdArg as Function0<Unit>, p1 as Composer, updateChangedFlags(385))
      14 -> ReportDialogs.BlockDialog(thirdArg as OneBlockTarget, firstArg as Function0<Unit>, secondArg as Function0<Unit>, p1 as Composer, updateChangedFlags(49))
      15 -> ReportDialogs.ReportSheet(thirdArg as PostTarget, firstArg as Function0<Unit>, secondArg as Function3<Boolean, String, Set<String>, Unit>, p1 as Composer, updateChangedFlags(49))
      16 -> {
        // As in case 1, p1 and p2 are strings. Both states are written on every call.
        val str3 = p1 as String
        val str4 = p2 as String
        (firstArg as MutableState<String>).value = str4
        (secondArg as MutableState<SubTarget>).value = SubTarget(str3, str4, thirdArg as TransactionKind)
      }
      // firstArg is an Item here, not a callback, and it is passed between the list and the
      // strategy callback.
      17 -> DebtScreens.showStrategyChips(thirdArg as List<Debt>, firstArg as Item, secondArg as Function1<DebtStrategy, Unit>, p1 as Composer, updateChangedFlags(391))
      18 -> DebtScreens.showDebtRow(thirdArg as Pair<Debt, Int?>, firstArg as Int?, secondArg as String, p1 as Composer, updateChangedFlags(1))
      19 -> EmergencyFundSection(thirdArg as PFEmergencyFund, secondArg as String, firstArg as Function0<Unit>, p1 as Composer, updateChangedFlags(385))
      20 -> InsightCard(thirdArg as Insight, firstArg as LedgerRepository, secondArg as String, p1 as Composer, updateChangedFlags(1))
      21 -> periodSelector(thirdArg as List<ReportPeriod>, firstArg as Int?, secondArg as Function1<ReportPeriod, Unit>, p1 as Composer, updateChangedFlags(391))
      22 -> FinanceComposables.CategoryTree(thirdArg as ArrayList<CategoryNode>, firstArg as Function1<CategoryNode, Unit>, secondArg as Function2<CategoryNode, Long, Unit>, p1 as Composer, updateChangedFlags(1))
      23 -> FinanceComposables.InfoBanner(thirdArg as String, secondArg as String, firstArg as Function0<Unit>, p1 as Composer, updateChangedFlags(385))
      // This is the finance main screen, taking the ledger repository, the plus-flag store and a
      // Function0.
      24 -> showMainScreen(thirdArg as LedgerRepository, secondArg as PlusFlagStore, firstArg as Function0<Unit>, p1 as Composer, updateChangedFlags(49))
      25 -> SettingsContent(thirdArg as AppLockState, secondArg as SessionViewModel, firstArg as Function0<Unit>, p1 as Composer, updateChangedFlags(1))
      26 -> AppScreens.SectionScreen(thirdArg as String, firstArg as Function0<Unit>, secondArg as D0.e_2, p1 as Composer, updateChangedFlags(3121))
      // This branch takes no callback: all three captured values are data holders.
      27 -> AppScreens.BackupRestoreScreen(thirdArg as DocumentVault, firstArg as SessionViewModel, secondArg as LedgerRepository, p1 as Composer, updateChangedFlags(521))
      // Kinds 28 and the default both show campaign screens, with the view model in thirdArg here
      // but in secondArg in the default.
      28 -> showCampaigns(thirdArg as CampaignViewModel, secondArg as Function1<OutreachCampaignRecord, Unit>, firstArg as Function0<Unit>, p1 as Composer, updateChangedFlags(441))
      else -> showCampaignDetail(thirdArg as OutreachCampaignRecord, secondArg as CampaignViewModel, firstArg as Function0<Unit>, p1 as Composer, updateChangedFlags(449))
    }
  }
}
