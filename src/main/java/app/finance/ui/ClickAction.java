/*
 * Click handler that updates Compose state and then hands a job, together with the stored
 * coroutine scope, to U6.y_2.q. One constructor builds kind 0, which clears the error state,
 * records the target's member id and creates a MemberIdFetcher. The other builds kind 1, which
 * creates a LinkSuggestionJob for a stewardship suggestion. The generic fields subject, payload
 * and callback hold different types per kind and are cast back in invoke, so a kind must only be
 * paired with the constructor that sets it.
 */
package app.finance.ui;

import app.finance.api.FinanceApi;
import app.finance.ui3.LinkSuggestionJob;
import app.notifications.SessionViewModel;
import com.melvaza.churchos.finance.model.StewardshipSuggestion;
import com.melvaza.churchos.network.DemoSwitchTarget;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Holds a FinanceApi for kind 1 and a DemoSwitchTarget for kind 0.
     */
    public final Object subject;
    public final Object payload;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState memberIdState;
    /**
     * Holds a third MutableState for kind 1 and a Function0 for kind 0.
     */
    public final Object callback;

    public ClickAction(kotlinx.coroutines.CoroutineScope scope, FinanceApi financeApi, StewardshipSuggestion suggestion, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState) {
        this.kind = 1;
        this.scope = scope;
        this.subject = financeApi;
        this.payload = suggestion;
        this.errorState = firstState;
        this.memberIdState = secondState;
        this.callback = thirdState;
    }

    public ClickAction(DemoSwitchTarget subject, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState memberIdState, SessionViewModel payload, kotlin.jvm.functions.Function0 callback) {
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
                // The error is cleared and the member id is set synchronously, before the job is
                // built and handed off, so both states change even if the job itself never
                // completes.
                this.errorState.setValue(null);
                this.memberIdState.setValue(((DemoSwitchTarget) this.subject).getMemberId());
                kotlinx.coroutines.CoroutineScope launchScope = this.scope;
                MemberIdFetcher memberIdFetcher = new MemberIdFetcher((SessionViewModel) this.payload, (DemoSwitchTarget) this.subject, (kotlin.jvm.functions.Function0) this.callback, this.memberIdState, this.errorState, null);
                U6.y_2.q(launchScope, null, memberIdFetcher, 3);
                return kotlin.Unit.INSTANCE;
            }
            default:
                break;
        }
        kotlinx.coroutines.CoroutineScope launchScope = this.scope;
        LinkSuggestionJob linkSuggestionJob = new LinkSuggestionJob((FinanceApi) this.subject, (StewardshipSuggestion) this.payload, this.errorState, this.memberIdState, (androidx.compose.runtime.MutableState) this.callback, null);
        U6.y_2.q(launchScope, null, linkSuggestionJob, 3);
        return kotlin.Unit.INSTANCE;
    }
}
