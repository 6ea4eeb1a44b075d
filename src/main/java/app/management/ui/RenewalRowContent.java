package app.management.ui;

import com.melvaza.churchos.management.model.MpgWorkspaceResponse;
import com.melvaza.churchos.network.APIClient;

import app.finance.ui2.ChurchActionLambda;

public final class RenewalRowContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onRenew;
    public final Z6.d_2 renewalState;
    public final androidx.compose.runtime.MutableState stateOne;
    public final androidx.compose.runtime.MutableState stateTwo;
    public final APIClient client;
    public final String title;
    public final androidx.compose.runtime.MutableState stateThree;
    public final MpgWorkspaceResponse.RenewalRow row;
    public final androidx.compose.runtime.MutableState stateFour;
    public final androidx.compose.runtime.MutableState stateFive;

    public RenewalRowContent(kotlin.jvm.functions.Function0 onRenew, Z6.d_2 renewalState, MpgWorkspaceResponse.RenewalRow row, 
                             APIClient client, String title, androidx.compose.runtime.MutableState stateOne, androidx.compose.runtime.MutableState stateTwo, 
                             androidx.compose.runtime.MutableState stateThree, androidx.compose.runtime.MutableState stateFour, androidx.compose.runtime.MutableState stateFive) {
        this.renewalState = renewalState;
        this.client = client;
        this.title = title;
        this.onRenew = onRenew;
        this.row = row;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
    }

    @Override
    public final Object invoke(Object value, Object changedFlagsObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
        // Skips when the low two bits of the flags equal 2 and composer.getSkipping() is true.
        if ((((Number) changedFlagsObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        
        // Opens a group that q(false) below closes; the two must stay paired on every path past
        // this point.
        composer.startReplaceGroup(1752330435);
        
        Z6.d_2 holder = renewalState;
        boolean changedHolder = composer.changedInstance(holder);
        boolean changedClient = composer.changedInstance(client);
        // Uses | rather than || so every check runs on each pass, in the same order.
        boolean changedTitle = changedHolder | changedClient | composer.changed(title);
        boolean changedOnRenew = changedTitle | composer.changed(onRenew);
        // The five v0.U_2 fields are not checked, so a change to them alone reuses the stored
        // lambda.
        boolean changedRow = changedOnRenew | composer.changed(row);
        
        Object rememberedValue = composer.rememberedValue();
        // Builds a new callback when any checked input changed or the slot still holds v0.l_2.a.
        if (changedRow || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            androidx.compose.runtime.MutableState localStateFive = stateFive;
            androidx.compose.runtime.MutableState localStateOne = stateOne;
            androidx.compose.runtime.MutableState localStateTwo = stateTwo;
            androidx.compose.runtime.MutableState localStateThree = stateThree;
            androidx.compose.runtime.MutableState localStateFour = stateFour;
            APIClient localClient = client;
            kotlin.jvm.functions.Function0 localOnRenew = onRenew;
            String localTitle = title;
            ChurchActionLambda newLambda = new ChurchActionLambda(localOnRenew, holder, row, localClient, localTitle, localStateOne, localStateTwo, localStateThree, localStateFour, localStateFive);
            // Stored so that later passes with unchanged inputs reuse it.
            composer.updateRememberedValue(newLambda);
            rememberedValue = newLambda;
        }
        
        kotlin.jvm.functions.Function0 currentActionCallback = (kotlin.jvm.functions.Function0) rememberedValue;
        composer.endReplaceGroup();
        
        r0.G2_2.k(currentActionCallback, null, false, null, null, null, ActionKeys.actionKey7, composer, 805306368, 510);
        return kotlin.Unit.INSTANCE;
    }
}
