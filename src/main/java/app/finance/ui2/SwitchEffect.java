/*
 * Renders a single text through one of twenty-eight small composables across twenty-nine branches,
 * chosen by a mode fixed at construction. Each branch unboxes the Integer argument without using
 * its value. It then passes the text unchanged, with fixed changed flags, through
 * updateChangedFlags and returns Unit. Apart from one branch that uses a different flag value,
 * only the target function differs between branches.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;

import app.finance.ui4.BibleScreensKt;
import app.finance.ui4.MembershipScreens;
import app.finance.ui4.OutreachScreenKt;
import app.finance.ui4.ReconciliationScreenKt;
import app.finance.ui4.FinanceRequestScreens;
import app.finance.ui4.PettyCashScreens;
import app.finance.ui4.ImportComposables;
import app.finance.ui4.WithdrawalPayeeUi;
import app.finance.ui4.BaptismScreens;
import app.finance.ui3.DirectPaymentDetailScreen;
import app.finance.ui3.FinanceReportScreens;
import app.finance.ui3.FinanceScreens;
import app.finance.ui3.WeeklyReportComposables;
import app.finance.ui3.WithdrawalScreensKt;
import app.management.ui.ApprovalFlowScreens;
import app.management.ui.AssetUi;
import app.management.ui.BudgetScreens;
import app.management.ui.ChurchAdminScreens2;
import app.management.ui.GovernanceScreens;
import app.ui.AccessPermissionsScreen;
import app.ui.SettingsComponents;
import app.ui.church.MembershipApprovalScreenKt;
import ministry.ui.BudgetLineEditorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchEffect implements Function2 {

   /**
    * Values 0 through 27 have explicit branches; 28 and above, and any negative value, fall to the
    * outreach status badge.
    */
   public final int mode;

   /**
    * The same string goes to every target; how null or blank text is shown is left to each target
    * composable.
    */
   public final String text;

   /**
    * The changedFlags argument is not stored, so whatever the caller passes has no effect on the
    * flags used in invoke.
    */
   public SwitchEffect(String text, int changedFlags, int mode) {
      this.mode = mode;
      this.text = text;
   }

   /**
    * Unboxing a null Integer throws NullPointerException inside the chosen branch, and a
    * non-Integer throws ClassCastException there instead.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      Unit result;
      switch(this.mode) {
      // Whether result is assigned before or after the call makes no difference, because it is
      // returned only when the call finishes normally.
      case 0:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String bulletText = this.text;
         AccountDeletionComponents.bulletItem(bulletText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 1:
         ((Integer)changed).intValue();
         String noticeText = this.text;
         HubScreens.PlanNotice(noticeText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      // Modes 2 and 12 both call a function named renderStatusBadge, but in different classes, so
      // the two are not interchangeable.
      case 2:
         ((Integer)changed).intValue();
         String pollStatus = this.text;
         PollUi.renderStatusBadge(pollStatus, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      // Modes 3, 4, 11 and 27 each call a section title function from a different class; changing
      // the mode changes which one draws.
      case 3:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String permissionTitle = this.text;
         AccessPermissionsScreen.SectionTitle(permissionTitle, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 4:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String settingsTitle = this.text;
         SettingsComponents.sectionTitle(settingsTitle, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 5:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String reconciliationLabel = this.text;
         ReconciliationScreenKt.SectionLabel(reconciliationLabel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      // Only this branch passes 7 to updateChangedFlags; every other branch passes 1.
      case 6:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String withdrawalTitle = this.text;
         WithdrawalScreensKt.showSectionTitle(withdrawalTitle, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
         break;
      // Modes 7 and 8 make the same call with the same arguments, so they render identically.
      case 7:
         ((Integer)changed).intValue();
         String detailText = this.text;
         DirectPaymentDetailScreen.ShowTextIfNotBlank(detailText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      case 8:
         ((Integer)changed).intValue();
         String otherDetailText = this.text;
         DirectPaymentDetailScreen.ShowTextIfNotBlank(otherDetailText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      // Mode 9 also targets DirectPaymentDetailScreen, but calls its SubtitleText function rather
      // than ShowTextIfNotBlank.
      case 9:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String subtitle = this.text;
         DirectPaymentDetailScreen.SubtitleText(subtitle, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      // Mode 10 calls FinanceScreens.EmptyStateText and mode 26 calls
      // MembershipScreens.EmptyMessage; these are separate functions, though each receives only
      // the text.
      case 10:
         ((Integer)changed).intValue();
         String emptyText = this.text;
         FinanceScreens.EmptyStateText(emptyText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      case 11:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String reportTitle = this.text;
         FinanceReportScreens.SectionTitle(reportTitle, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 12:
         ((Integer)changed).intValue();
         String requestStatus = this.text;
         FinanceRequestScreens.renderStatusBadge(requestStatus, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      // Modes 13 and 19 render chips from PettyCashScreens and ApprovalFlowScreens; the text is
      // passed through without any mapping.
      case 13:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String pettyCashStatus = this.text;
         PettyCashScreens.StatusChip(pettyCashStatus, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 14:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String importHeader = this.text;
         ImportComposables.showSectionHeader(importHeader, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 15:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String hint = this.text;
         WeeklyReportComposables.Hint(hint, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      // Modes 16 and 17 both go to WithdrawalPayeeUi, one to its body surface and one to its
      // header.
      case 16:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String bodyText = this.text;
         WithdrawalPayeeUi.showBodySurface(bodyText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 17:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String headerText = this.text;
         WithdrawalPayeeUi.showHeader(headerText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 18:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String approverSource = this.text;
         ApprovalFlowScreens.ApproverSourceLabel(approverSource, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 19:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String flowType = this.text;
         ApprovalFlowScreens.FlowTypeChip(flowType, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      // Modes 20 through 22 hand the text to label and row functions in BudgetScreens, AssetUi and
      // GovernanceScreens.
      case 20:
         ((Integer)changed).intValue();
         String budgetLabel = this.text;
         BudgetScreens.PlainLabel(budgetLabel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      case 21:
         ((Integer)changed).intValue();
         String assetLabel = this.text;
         AssetUi.showLabel(assetLabel, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      case 22:
         ((Integer)changed).intValue();
         String detailRowText = this.text;
         GovernanceScreens.detailRow(detailRowText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      // Mode 23 is the only branch that targets ChurchAdminScreens2.
      case 23:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String inviteText = this.text;
         ChurchAdminScreens2.InviteQrCode(inviteText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 24:
         ((Integer)changed).intValue();
         String infoText = this.text;
         BaptismScreens.InfoText(infoText, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      // Mode 25 reaches the membership status badge, a third badge function besides those of modes
      // 2 and 12 and the default.
      case 25:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String membershipStatus = this.text;
         MembershipApprovalScreenKt.membershipStatusBadge(membershipStatus, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         break;
      case 26:
         ((Integer)changed).intValue();
         String emptyMessage = this.text;
         MembershipScreens.EmptyMessage(emptyMessage, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      case 27:
         ((Integer)changed).intValue();
         String budgetLineTitle = this.text;
         BudgetLineEditorKt.SectionTitle(budgetLineTitle, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         result = Unit.INSTANCE;
         break;
      // Reached for every mode above 27 or below 0, for example 28 or -1. A new mode needs its own
      // case before this one, or it will draw the outreach badge.
      default:
         ((Integer)changed).intValue();
         result = Unit.INSTANCE;
         String outreachStatus = this.text;
         OutreachScreenKt.showStatusBadge(outreachStatus, (Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
      }

      // Every branch sets result to Unit, so this is always Unit when it returns normally.
      return result;
   }
}
