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

    public final int caseIndex;
    public final T_2 viewModelStore;
    public final J6.a_2 onDismiss;
    public final J6.a_2 onConfirm;
    public final J6.a_2 onSkip;
    public final J6.a_2 onRetry;
    public final J6.a_2 onBack;
    public final J6.a_2 onSubmit;
    public final J6.a_2 onShowQr;
    public final v6.f_2 filterState;
    public final v6.f_2 detailState;
    public final String title;
    public final APIClient apiClient;

    /**
     * The int before caseIndex is not stored. The store's runtime type must match what the chosen
     * case casts it to; the types are checked only when it is drawn, not here.
     */
    public StateLambda(T_2 store, J6.a_2 onDismiss, J6.a_2 onConfirm, J6.a_2 onSkip, J6.a_2 onRetry, J6.a_2 onBack, J6.a_2 onSubmit, J6.a_2 onShowQr, v6.f_2 filterState, v6.f_2 detailState, String title, APIClient apiClient, int unused, int caseIndex) {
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
        // Unlike RenewalScreenContent, p2 must be an Integer exactly. Another Number type throws
        // ClassCastException in either case.
        v0.o_2 $composer = (v0.o_2)p1;

        switch (caseIndex) {
            case 0:
                return invokeCase_0($composer, p2);
            default:
                return invokeCase_1($composer, p2);
        }
    }

    /**
     * This requires the store to be a MembershipViewModel and both state holders to be J6.a_2.
     * Otherwise the casts below throw ClassCastException during drawing.
     */
    private Object invokeCase_0(v0.o_2 $composer, Object p2) {
        ((Integer)p2).intValue();
        T_2 store = this.viewModelStore;
        J6.a_2 onDismiss = this.onDismiss;
        J6.a_2 onConfirm = this.onConfirm;
        J6.a_2 onSkip = this.onSkip;
        J6.a_2 onRetry = this.onRetry;
        J6.a_2 onBack = this.onBack;
        J6.a_2 onSubmit = this.onSubmit;
        J6.a_2 onShowQr = this.onShowQr;
        v6.f_2 detail = this.detailState;
        v6.f_2 filter = this.filterState;
        String title = this.title;
        APIClient apiClient = this.apiClient;
        // The flags passed on are a fixed constant, and the incoming p2 value is dropped.
        int $changed = v0.d_2.a0(920346633);
        // filter is passed before detail, matching the constructor's parameter order, though the
        // locals are read in the opposite order.
        MembershipScreens.OverviewContent((MembershipViewModel)store, onDismiss, onConfirm, onSkip, onRetry, onBack, onSubmit, onShowQr, (J6.a_2)filter, (J6.a_2)detail, title, apiClient, $composer, $changed);
        return Unit.INSTANCE;
    }

    /**
     * This requires a MinistryViewModel and state holders that are Function2 instances. It takes
     * the same callbacks, title and client as case 0.
     */
    private Object invokeCase_1(v0.o_2 $composer, Object p2) {
        ((Integer)p2).intValue();
        T_2 store = this.viewModelStore;
        J6.a_2 onDismiss = this.onDismiss;
        J6.a_2 onConfirm = this.onConfirm;
        J6.a_2 onSkip = this.onSkip;
        J6.a_2 onRetry = this.onRetry;
        J6.a_2 onBack = this.onBack;
        J6.a_2 onSubmit = this.onSubmit;
        J6.a_2 onShowQr = this.onShowQr;
        v6.f_2 detail = this.detailState;
        v6.f_2 filter = this.filterState;
        String title = this.title;
        APIClient apiClient = this.apiClient;
        int $changed = v0.d_2.a0(920322057);
        // The flag constant differs from case 0's, so each screen gets its own fixed value.
        MinistryScreens.ministryContent((MinistryViewModel)store, onDismiss, onConfirm, onSkip, onRetry, onBack, onSubmit, onShowQr, (Function2)filter, (Function2)detail, title, apiClient, $composer, $changed);
        return Unit.INSTANCE;
    }
}
