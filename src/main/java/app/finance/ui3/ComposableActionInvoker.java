/*
 * Holds two strings and a variant number and, when invoked with a Composer, draws one of 27 small
 * label-and-value or header composables from the finance, management and ministry screens. The
 * variant chosen at construction is the only selector. The strings always go in as description
 * then label, after the flags and before the Composer, which is not the flags-last order the other
 * callbacks in this package use. Flags never come from the caller: each branch sends a constant, 7
 * or 1, through updateChangedFlags.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.ui4.BibleScreensKt;
import app.finance.ui4.BankTransactionScreenKt;
import app.management.ui.BudgetScreens2;
import app.finance.ui4.FinanceDepartmentScreens;
import app.finance.ui4.MemberScreens;
import app.finance.ui4.MembershipScreens;
import app.finance.ui4.OutreachScreenKt;
import app.finance.ui4.PettyCashScreens;
import app.finance.ui4.CalmeVikScreenKt;
import app.finance.ui4.ReconciliationScreenKt2;
import app.finance.screens.DebtScreens;
import app.management.ui.AssetUi;
import app.management.ui.ChurchIdentityScreen;
import app.management.ui.GovernanceScreens;
import ministry.ui.MinistryEventScreens;
import ministry.ui.MinistryScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Instances never change: all three fields are final and set once, so a different pair of strings
 * needs a new instance.
 */
public final class ComposableActionInvoker implements Function2 {
    /**
     * Values 0 to 25 have their own branch; 26 and every other value, negatives included, reach
     * the default branch and OutreachScreenKt.showSectionHeader.
     */
    public final int $variant;
    /**
     * Always the first string argument of the target composable, whatever that composable calls
     * it.
     */
    public final String $description;
    /**
     * Always the second string argument; neither string is checked for null here.
     */
    public final String $label;

    // The changed flags passed in are not kept; each variant uses fixed flags.
    public ComposableActionInvoker(String description, String label, int changed, int variant) {
        this.$variant = variant;
        this.$description = description;
        this.$label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variants 0, 1, 4, 7, 9, 10, 11, 12, 19 and the default send updateChangedFlags(7); all
        // others send updateChangedFlags(1). Some branches copy the strings into locals first,
        // which does not change what is passed.
        switch (this.$variant) {
            // Variants 0 and 1 both read the fields into locals and send flags 7; they differ only
            // in target, ManualAccountScreens.SectionHeader against
            // ReconciliationScreenKt2.LabeledValue.
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                // 7 is binary 111, so besides the force bit it also sets the next two bits; 1 sets
                // only the force bit.
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                // The flags come first in this call and the Composer last. Putting the int or the
                // Composer in the wrong place would not compile, but swapping description and
                // label would, and would show the wrong text.
                ManualAccountScreens.SectionHeader(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                ReconciliationScreenKt2.LabeledValue(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
            // Variants 2 and 3 both show DirectPaymentDetailScreen.LabeledValueRow with flags 1,
            // so either number gives the same row.
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                DirectPaymentDetailScreen.LabeledValueRow(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                DirectPaymentDetailScreen.LabeledValueRow(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Variant 4 goes to FinanceDepartmentScreens.showHeader with flags 7; like most
            // targets, that class is imported from app.finance.ui4.
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                FinanceDepartmentScreens.showHeader(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // PayrollStaffScreenKt is not imported, so, like ManualAccountScreens,
                // DirectPaymentDetailScreen and ReceiptHelpers, it resolves from this package.
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                PayrollStaffScreenKt.ValueOrDash(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                PettyCashScreens.LabelValueRow(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                BankTransactionScreenKt.labeledText(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
            // ReceiptHelpers is the same class ContinuationJob resumes into, but this branch uses
            // a different method, renderSectionHeader.
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                ReceiptHelpers.renderSectionHeader(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                // Variants 9 and 10 both target BibleScreensKt but different composables:
                // showLabelValue here and showHeaderText in the next branch.
                BibleScreensKt.showLabelValue(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                BibleScreensKt.showHeaderText(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
            // Variants 11 and 12 are identical: both call CalmeVikScreenKt.showHeaderLabel with
            // flags 7.
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                CalmeVikScreenKt.showHeaderLabel(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                CalmeVikScreenKt.showHeaderLabel(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
            // GovernanceScreens serves three variants: 13 draws statusChip, while 17 and 18 both
            // draw TitledNote.
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                GovernanceScreens.statusChip(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Variants 14 and 15 send flags 1 to screens from app.management.ui,
            // BudgetScreens2.noticeLines and AssetUi.showSectionHeader.
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                BudgetScreens2.noticeLines(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                AssetUi.showSectionHeader(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Variant 16 draws ChurchIdentityScreen.LabelledValue; the same class supplies
            // FormFieldRow to variant 1 of LineItemAction.
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                ChurchIdentityScreen.LabelledValue(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                GovernanceScreens.TitledNote(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Same call as variant 17; the two numbers cannot be told apart by what they draw.
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                GovernanceScreens.TitledNote(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Variant 19 is the only MemberScreens branch, and the only numbered branch after 12
            // that sends flags 7.
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                MemberScreens.LabeledValue(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Variants 20 and 21 send flags 1 to MembershipScreens.InsightRow and
            // MinistryEventScreens.statusBadge; MinistryEventScreens also backs the eventDetail
            // branches of ApiCallAction.
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                MembershipScreens.InsightRow(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                MinistryEventScreens.statusBadge(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Variants 22 to 24 all go to MinistryScreens, each to a different composable:
            // SectionHeader2, InfoHeader and LabelValueRow.
            case 22: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                MinistryScreens.SectionHeader2(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                MinistryScreens.InfoHeader(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                MinistryScreens.LabelValueRow(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Variant 25 is the last numbered branch; DebtScreens.showHeadline gets flags 1.
            case 25: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);
                DebtScreens.showHeadline(changedBits, this.$description, this.$label, composer);
                return Unit.INSTANCE;
            }
            // Catches variant 26 and any larger or negative value, and sends flags 7 to
            // OutreachScreenKt.showSectionHeader.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                String description = this.$description;
                String label = this.$label;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(7);
                OutreachScreenKt.showSectionHeader(changedBits, description, label, composer);
                return Unit.INSTANCE;
            }
        }
    }
}
