/*
 * Defers a call to PettyCashScreens.PettyCashDetailContent until invoke supplies the first
 * argument. The call gets a stored petty-cash detail, capabilities, view model and action
 * callback. Both variants make the same call, so the variant tells instances apart but does not
 * change behaviour.
 */
package app.finance.ui3;

import app.finance.ui4.PettyCashScreens;
import app.finance.viewmodel.PettyCashViewModel;
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse;
import com.melvaza.churchos.finance.model.PettyCashDetailResponse;

public final class PettyCashDetailContent implements J6.e_2 {
    public final int variant;
    /**
     * Passed through unchanged beside the detail; invoke does not inspect it.
     */
    public final PettyCashCapabilitiesResponse capabilities;
    public final PettyCashDetailResponse details;
    public final int flags;
    /**
     * Passed on as-is to the screen call.
     */
    public final J6.a_2 onAction;
    public final PettyCashViewModel state;

    /**
     * i becomes the flags and i2 the variant; the response and capabilities come first.
     */
    public PettyCashDetailContent(PettyCashDetailResponse pettyCashDetailResponse, PettyCashCapabilitiesResponse pettyCashCapabilitiesResponse, PettyCashViewModel pettyCashViewModel, J6.a_2 actionCallback, int i, int i2) {
        this.variant = i2;
        this.details = pettyCashDetailResponse;
        this.capabilities = pettyCashCapabilitiesResponse;
        this.state = pettyCashViewModel;
        this.onAction = actionCallback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // The lowest bit of flags is set before the call, e.g. 0 becomes 1 and 8 becomes
                // 9.
                int updateChangedFlags = v0.d_2.a0(this.flags | 1);
                PettyCashDetailResponse pettyCashDetailResponse = this.details;
                PettyCashViewModel pettyCashViewModel = this.state;
                J6.a_2 actionCallback = this.onAction;
                PettyCashScreens.PettyCashDetailContent(pettyCashDetailResponse, this.capabilities, pettyCashViewModel, actionCallback, composer, updateChangedFlags);
                return v6.E_2.a;
            // Identical to case 0, so any variant value, even an unexpected one, produces the same
            // call.
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = v0.d_2.a0(this.flags | 1);
                PettyCashDetailResponse pettyCashDetailResponse2 = this.details;
                PettyCashViewModel pettyCashViewModel2 = this.state;
                J6.a_2 actionCallback2 = this.onAction;
                PettyCashScreens.PettyCashDetailContent(pettyCashDetailResponse2, this.capabilities, pettyCashViewModel2, actionCallback2, composer2, updateChangedFlags2);
                return v6.E_2.a;
        }
    }
}
