/*
 * Supplies composable content that calls r0.G2_2.k with an ActionRunner as its first argument and
 * ActionKeys.actionKey5 as its seventh. The runner is built from all eleven captured values, so
 * the scope, client, endpoint, context, content, items and five v0.U_2 values all flow into it.
 * invoke unpacks the o_2 and int arguments and forwards them to render.
 */
package app.management.ui;

import android.content.Context;

import com.melvaza.churchos.network.APIClient;

import java.util.List;

import app.finance.ui2.ActionRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v0.o_2;

public final class ListScreenContent implements Function2 {
    public final Function0 $content;
    public final APIClient $client;
    public final Context $context;
    public final String $endpoint;
    public final List $items;
    public final Z6.d_2 $scope;
    public final v0.U_2 $stateA;
    public final v0.U_2 $stateB;
    public final v0.U_2 $stateC;
    public final v0.U_2 $stateD;
    public final v0.U_2 $stateE;

    public ListScreenContent(Function0 $content, Z6.d_2 $scope, Context $context, APIClient $client, String $endpoint, List $items, v0.U_2 $stateA, v0.U_2 $stateB, v0.U_2 $stateC, v0.U_2 $stateD, v0.U_2 $stateE) {
        this.$scope = $scope;
        this.$client = $client;
        this.$endpoint = $endpoint;
        this.$context = $context;
        this.$content = $content;
        this.$items = $items;
        this.$stateA = $stateA;
        this.$stateB = $stateB;
        this.$stateC = $stateC;
        this.$stateD = $stateD;
        this.$stateE = $stateE;
    }

    // Remembers the click action, recreating it when any captured input changed.
    private void render(o_2 composer, int i) {
        if ((i & 3) != 2 || !composer.D()) {
            composer.W(1358274516);
            // The non-short-circuit | makes every i or g call run on each pass, whereas with || a
            // true result would skip the later checks. The five v0.U_2 values are not checked, so
            // a change to them alone keeps the old runner.
            boolean changedInstance = composer.i(this.$scope) | composer.i(this.$client) | composer.g(this.$endpoint) | composer.i(this.$context) | composer.g(this.$content) | composer.i(this.$items);
            Object value = composer.M();
            // When M() returns v0.l_2.a, a runner is built even if no input reported a change.
            if (changedInstance || value == v0.l_2.a) {
                value = new ActionRunner(this.$content, this.$scope, this.$context, this.$client, this.$endpoint, this.$items, this.$stateA, this.$stateB, this.$stateC, this.$stateD, this.$stateE);
                composer.g0(value);
            }
            Function0 action = (Function0) value;
            composer.q(false);
            r0.G2_2.k(action, null, false, null, null, null, ActionKeys.actionKey5, composer, 805306368, 510);
            return;
        }
        composer.Q();
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        render(composer, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
