/*
 * Two-argument callback that, given a composer and a changed-flags value, obtains a
 * ChurchActionLambda and passes it with ActionKeys.actionKey7 to r0.G2_2.k. The lambda is built
 * from the stored onRenew, renewal state, row, client, title and five state holders. It is stored
 * through the composer, so later invocations reuse it until a checked input changes.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.MpgWorkspaceResponse;
import com.melvaza.churchos.network.APIClient;

import app.finance.ui2.ChurchActionLambda;

public final class RenewalRowContent implements J6.e_2 {
    public final J6.a_2 onRenew;
    public final Z6.d_2 renewalState;
    public final v0.U_2 stateOne;
    public final v0.U_2 stateTwo;
    public final APIClient client;
    public final String title;
    public final v0.U_2 stateThree;
    public final MpgWorkspaceResponse.RenewalRow row;
    public final v0.U_2 stateFour;
    public final v0.U_2 stateFive;

    public RenewalRowContent(J6.a_2 onRenew, Z6.d_2 renewalState, MpgWorkspaceResponse.RenewalRow row, 
                             APIClient client, String title, v0.U_2 stateOne, v0.U_2 stateTwo, 
                             v0.U_2 stateThree, v0.U_2 stateFour, v0.U_2 stateFive) {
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
        v0.o_2 composer = (v0.o_2) value;
        // The early return happens only when the low two bits of the flags equal 2 (for example 2
        // or 6, but not 3) and composer.D() is true; the rest is then skipped.
        if ((((Number) changedFlagsObject).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
            return v6.E_2.a;
        }
        
        composer.W(1752330435);
        
        Z6.d_2 holder = renewalState;
        boolean changedHolder = composer.i(holder);
        boolean changedClient = composer.i(client);
        // Plain | instead of || makes every i and g call run in the same order each time, even
        // after an earlier one reports true.
        boolean changedTitle = changedHolder | changedClient | composer.g(title);
        boolean changedOnRenew = changedTitle | composer.g(onRenew);
        boolean changedRow = changedOnRenew | composer.g(row);
        
        Object rememberedValue = composer.M();
        // Only renewalState, client, title, onRenew and row are checked, so a change to the five
        // state holders alone keeps the earlier lambda; M() returning v0.l_2.a forces a new one.
        if (changedRow || rememberedValue == v0.l_2.a) {
            v0.U_2 localStateFive = stateFive;
            v0.U_2 localStateOne = stateOne;
            v0.U_2 localStateTwo = stateTwo;
            v0.U_2 localStateThree = stateThree;
            v0.U_2 localStateFour = stateFour;
            APIClient localClient = client;
            J6.a_2 localOnRenew = onRenew;
            String localTitle = title;
            ChurchActionLambda newLambda = new ChurchActionLambda(localOnRenew, holder, row, localClient, localTitle, localStateOne, localStateTwo, localStateThree, localStateFour, localStateFive);
            composer.g0(newLambda);
            rememberedValue = newLambda;
        }
        
        J6.a_2 currentActionCallback = (J6.a_2) rememberedValue;
        composer.q(false);
        
        r0.G2_2.k(currentActionCallback, null, false, null, null, null, ActionKeys.actionKey7, composer, 805306368, 510);
        return v6.E_2.a;
    }
}
