/*
 * Carries a view model store, seven no-argument callbacks, two further functions, a title and an
 * API client into one of two screens. invoke branches on caseIndex: 0 calls
 * MembershipScreens.OverviewContent and any other value calls MinistryScreens.ministryContent,
 * both with the same argument order. Each branch casts the store and the two extra functions to
 * the types its screen needs, so the objects given to the constructor must match the chosen index
 * or the call fails at run time with ClassCastException.
 */
package app.ui.church;

import com.melvaza.churchos.network.APIClient;

import androidx.lifecycle.T_2;

import app.finance.ui4.MembershipScreens;
import app.ministry.MinistryViewModel;
import ministry.ui.MinistryScreens;
import app.membership.MembershipViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws either the membership overview or the ministry
 * content, passing on the stored callbacks, title and API client.
 */
public final class StateLambda
    implements Function2 {

    /**
     * 0 picks the membership overview; any other value picks the ministry content.
     */
    public final int caseIndex;
    /**
     * Typed as T_2 so one class can hold either view model; each branch casts it to its own type.
     */
    public final T_2 viewModelStore;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onSkip;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSubmit;
    public final kotlin.jvm.functions.Function0 onShowQr;
    /**
     * Held as kotlin.Function because the branches need different shapes: Function0 for membership
     * and Function2 for ministry.
     */
    public final kotlin.Function filterState;
    public final kotlin.Function detailState;
    public final String title;
    public final APIClient apiClient;

    /**
     * The int before caseIndex is not stored. The constructor copies references only and checks
     * none of them for null.
     */
    public StateLambda(T_2 store, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onSkip, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSubmit, kotlin.jvm.functions.Function0 onShowQr, kotlin.Function filterState, kotlin.Function detailState, String title, APIClient apiClient, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModelStore = store;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSkip = onSkip;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onSubmit = onSubmit;
        this.onShowQr = onShowQr;
        this.filterState = filterState;
        this.detailState = detailState;
        this.title = title;
        this.apiClient = apiClient;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer)p1;

        // Both branches unbox the raw second argument as an Integer, so a null or non-Integer
        // value throws before either screen is called.
        switch (caseIndex) {
            case 0:
                return invokeCase_0($composer, p2);
            default:
                return invokeCase_1($composer, p2);
        }
    }

    private Object invokeCase_0(androidx.compose.runtime.Composer $composer, Object p2) {
        ((Integer)p2).intValue();
        T_2 store = this.viewModelStore;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        kotlin.jvm.functions.Function0 onConfirm = this.onConfirm;
        kotlin.jvm.functions.Function0 onSkip = this.onSkip;
        kotlin.jvm.functions.Function0 onRetry = this.onRetry;
        kotlin.jvm.functions.Function0 onBack = this.onBack;
        kotlin.jvm.functions.Function0 onSubmit = this.onSubmit;
        kotlin.jvm.functions.Function0 onShowQr = this.onShowQr;
        // Detail is read before filter, but both calls pass filter first and detail second.
        kotlin.Function detail = this.detailState;
        kotlin.Function filter = this.filterState;
        String title = this.title;
        APIClient apiClient = this.apiClient;
        int $changed = v0.d_2.a0(920346633);
        // The casts run at call time: the store must be a MembershipViewModel and both functions
        // Function0 instances, otherwise ClassCastException is thrown.
        MembershipScreens.OverviewContent((MembershipViewModel)store, onDismiss, onConfirm, onSkip, onRetry, onBack, onSubmit, onShowQr, (kotlin.jvm.functions.Function0)filter, (kotlin.jvm.functions.Function0)detail, title, apiClient, $composer, $changed);
        return Unit.INSTANCE;
    }

    private Object invokeCase_1(androidx.compose.runtime.Composer $composer, Object p2) {
        ((Integer)p2).intValue();
        T_2 store = this.viewModelStore;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        kotlin.jvm.functions.Function0 onConfirm = this.onConfirm;
        kotlin.jvm.functions.Function0 onSkip = this.onSkip;
        kotlin.jvm.functions.Function0 onRetry = this.onRetry;
        kotlin.jvm.functions.Function0 onBack = this.onBack;
        kotlin.jvm.functions.Function0 onSubmit = this.onSubmit;
        kotlin.jvm.functions.Function0 onShowQr = this.onShowQr;
        kotlin.Function detail = this.detailState;
        kotlin.Function filter = this.filterState;
        String title = this.title;
        APIClient apiClient = this.apiClient;
        int $changed = v0.d_2.a0(920322057);
        // Same argument order as the membership branch, but the store must be a MinistryViewModel
        // and filter and detail must be Function2 instances.
        MinistryScreens.ministryContent((MinistryViewModel)store, onDismiss, onConfirm, onSkip, onRetry, onBack, onSubmit, onShowQr, (Function2)filter, (Function2)detail, title, apiClient, $composer, $changed);
        return Unit.INSTANCE;
    }
}
