/*
 * Captures the arguments for one of two large forms and replays them against the Composer passed
 * to invoke: variant 0 draws WithdrawalScreensKt.withdrawalForm and variant 1 draws
 * AssetUi.showAssetForm. The constructor used sets the variant, and six object-typed fields hold
 * different types in each, so the casts in invoke depend on that pairing. Both branches pass
 * $changed1 with bit 0 set, then $changed unchanged, as the two flags words.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.melvaza.churchos.finance.model.WithdrawalDetailData;
import com.melvaza.churchos.finance.model.WithdrawalPayee;
import app.management.ui.AssetUi;
import app.management.ui.ChurchAssetDetail;
import app.management.ui.ChurchAssetPurchasePrefill;
import app.management.ui.ChurchAssetsApi;
import app.finance.api.FinanceApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

public final class WithdrawalAction implements Function2 {
    public final int $variant;
    public final boolean $canDecide;
    public final int $changed;
    public final int $changed1;
    /**
     * Holds a FinanceApi in variant 0 and a ChurchAssetsApi in variant 1; it is always the first
     * argument.
     */
    public final Object $composer;
    public final boolean $isLoading;
    /**
     * Holds the Function0 back callback in variant 0 and the second List in variant 1.
     */
    public final Object $onBack;
    /**
     * Holds the Function0 done callback in variant 0 and the first List in variant 1.
     */
    public final Object $onDone;
    /**
     * Holds a WithdrawalPayee in variant 0 and the Function1 decide callback in variant 1.
     */
    public final Object $onError;
    public final Function0 $onLoad;
    /**
     * Holds the String question in variant 0 and a ChurchAssetDetail in variant 1.
     */
    public final Object $question;
    /**
     * Holds a WithdrawalDetailData in variant 0 and a ChurchAssetPurchasePrefill in variant 1.
     */
    public final Object $title;
    /**
     * Holds the withdrawal id in variant 0 and the free text argument in variant 1.
     */
    public final String $withdrawalId;

    public WithdrawalAction(FinanceApi financeApi, String withdrawalId, Function0 onLoad, Function0 onDone, Function0 onBack, WithdrawalDetailData withdrawalDetailData, String question, WithdrawalPayee withdrawalPayee, boolean canDecide, boolean isLoading, int changed1, int changed) {
        this.$variant = 0;
        this.$composer = financeApi;
        this.$withdrawalId = withdrawalId;
        this.$onLoad = onLoad;
        this.$onDone = onDone;
        this.$onBack = onBack;
        this.$title = withdrawalDetailData;
        this.$question = question;
        this.$onError = withdrawalPayee;
        this.$canDecide = canDecide;
        this.$isLoading = isLoading;
        this.$changed1 = changed1;
        this.$changed = changed;
    }

    /**
     * Fields are not stored in parameter order: churchAssetDetail goes to $question, firstList to
     * $onDone, secondList to $onBack and the prefill to $title. invoke reads them back in
     * parameter order.
     */
    public WithdrawalAction(ChurchAssetsApi churchAssetsApi, ChurchAssetDetail churchAssetDetail, List firstList, boolean canDecide, List secondList, String text, boolean isLoading, ChurchAssetPurchasePrefill churchAssetPurchasePrefill, Function0 onLoad, Function1 onDecide, int changed1, int changed) {
        this.$variant = 1;
        this.$composer = churchAssetsApi;
        this.$question = churchAssetDetail;
        this.$onDone = firstList;
        this.$canDecide = canDecide;
        this.$onBack = secondList;
        this.$withdrawalId = text;
        this.$isLoading = isLoading;
        this.$title = churchAssetPurchasePrefill;
        this.$onLoad = onLoad;
        this.$onError = onDecide;
        this.$changed1 = changed1;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1);
                boolean isLoading = this.$isLoading;
                int changed = this.$changed;
                WithdrawalScreensKt.withdrawalForm((FinanceApi) this.$composer, this.$withdrawalId, this.$onLoad, (Function0) this.$onDone, (Function0) this.$onBack, (WithdrawalDetailData) this.$title, (String) this.$question, (WithdrawalPayee) this.$onError, this.$canDecide, isLoading, composer, changedBits, changed);
                return Unit.INSTANCE;
            }
            // Only the second constructor yields a variant other than 0, so the casts here match
            // what it stored.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1);
                Function1 onDecide = (Function1) this.$onError;
                int changed = this.$changed;
                AssetUi.showAssetForm((ChurchAssetsApi) this.$composer, (ChurchAssetDetail) this.$question, (List) this.$onDone, this.$canDecide, (List) this.$onBack, this.$withdrawalId, this.$isLoading, (ChurchAssetPurchasePrefill) this.$title, this.$onLoad, onDecide, composer, changedBits, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
