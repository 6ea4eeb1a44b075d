package app.finance.ui;

import app.finance.api.FinanceApi;
import app.finance.ui3.LinkSuggestionJob;
import app.notifications.SessionViewModel;
import com.melvaza.churchos.finance.model.StewardshipSuggestion;
import com.melvaza.churchos.network.DemoSwitchTarget;

/**
 * Only the constructors set kind: 0 for the demo switch, 1 for linking a suggestion.
 */
public final class ClickAction implements J6.a_2 {
    public final int kind;
    public final Z6.d_2 scope;
    public final Object subject;
    public final Object payload;
    public final v0.U_2 errorState;
    public final v0.U_2 memberIdState;
    public final Object callback;

    /**
     * Field names follow the kind 0 layout. Here errorState, memberIdState and callback hold the
     * first, second and third state passed in.
     */
    public ClickAction(Z6.d_2 scope, FinanceApi financeApi, StewardshipSuggestion suggestion, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState) {
        this.kind = 1;
        this.scope = scope;
        this.subject = financeApi;
        this.payload = suggestion;
        this.errorState = firstState;
        this.memberIdState = secondState;
        this.callback = thirdState;
    }

    public ClickAction(DemoSwitchTarget subject, Z6.d_2 scope, v0.U_2 errorState, v0.U_2 memberIdState, SessionViewModel payload, J6.a_2 callback) {
        this.kind = 0;
        this.subject = subject;
        this.scope = scope;
        this.errorState = errorState;
        this.memberIdState = memberIdState;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The error is cleared and the member id recorded before the fetch job is created,
                // so both are already set when it starts.
                this.errorState.setValue(null);
                this.memberIdState.setValue(((DemoSwitchTarget) this.subject).getMemberId());
                Z6.d_2 launchScope = this.scope;
                MemberIdFetcher memberIdFetcher = new MemberIdFetcher((SessionViewModel) this.payload, (DemoSwitchTarget) this.subject, (J6.a_2) this.callback, this.memberIdState, this.errorState, null);
                U6.y_2.q(launchScope, null, memberIdFetcher, 3);
                return v6.E_2.a;
            }
            default:
                break;
        }
        // Every kind except 0 takes this path; callback is cast back to a state holder here.
        Z6.d_2 launchScope = this.scope;
        LinkSuggestionJob linkSuggestionJob = new LinkSuggestionJob((FinanceApi) this.subject, (StewardshipSuggestion) this.payload, this.errorState, this.memberIdState, (v0.U_2) this.callback, null);
        U6.y_2.q(launchScope, null, linkSuggestionJob, 3);
        return v6.E_2.a;
    }
}
