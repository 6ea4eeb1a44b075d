/*
 * Zero-argument callback with two behaviours, picked by which constructor built it. The first
 * constructor sets kind 0; its invoke passes an AssetLoadLambda, built from the client, name and
 * all five state holders, to U6.y_2.q with the captured scope. The second sets kind 1, which first
 * sets stateA to true and clears stateB and stateC, then hands an UpdateChurchProfile lambda to
 * the same call.
 */
package app.management.ui;

import androidx.compose.runtime.MutableState;

import com.melvaza.churchos.network.APIClient;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadActionRunner implements Function0 {
    public final int kind;
    public final Z6.d_2 scope;
    public final MutableState stateA;
    public final APIClient client;
    public final String name;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;

    /**
     * The two constructors differ in parameter order, and that order decides which argument lands
     * in which field.
     */
    public LoadActionRunner(Z6.d_2 scope, MutableState stateA, APIClient client, String name, MutableState stateB, MutableState stateC, MutableState stateD, MutableState stateE) {
        this.kind = 0;
        this.scope = scope;
        this.stateA = stateA;
        this.client = client;
        this.name = name;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    /**
     * Here stateB and stateC follow stateA directly, and client and name come after them.
     */
    public LoadActionRunner(Z6.d_2 scope, MutableState stateA, MutableState stateB, MutableState stateC, APIClient client, String name, MutableState stateD, MutableState stateE) {
        this.kind = 1;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.client = client;
        this.name = name;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public Object invoke() {
        Unit result = Unit.INSTANCE;
        Z6.d_2 s = scope;
        switch (kind) {
            case 0: {
                MutableState stateD = this.stateD;
                MutableState stateE = this.stateE;
                MutableState stateA = this.stateA;
                APIClient client = this.client;
                String name = this.name;
                MutableState stateB = this.stateB;
                MutableState stateC = this.stateC;
                U6.y_2.q(s, null, new AssetLoadLambda(client, name, stateA, stateB, stateC, stateD, stateE, null), 3);
                return result;
            }
            default: {
                List list = ChurchAdminScreens.CATEGORY_OPTIONS;
                APIClient client = this.client;
                MutableState stateB = this.stateB;
                MutableState stateC = this.stateC;
                MutableState stateD = this.stateD;
                MutableState stateE = this.stateE;
                Boolean value1 = Boolean.TRUE;
                // These writes happen before the launch call, so the states already show true and
                // null when UpdateChurchProfile is created.
                stateA.setValue(value1);
                stateB.setValue(null);
                stateC.setValue(null);
                String name = this.name;
                // UpdateChurchProfile receives the states in the order D, E, C, B, A, the reverse
                // of most of the field order.
                U6.y_2.q(s, null, new UpdateChurchProfile(client, name, stateD, stateE, stateC, stateB, stateA, null), 3);
                return result;
            }
        }
    }
}
