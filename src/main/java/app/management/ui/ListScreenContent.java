package app.management.ui;

import android.content.Context;

import com.melvaza.churchos.network.APIClient;

import java.util.List;

import app.finance.ui2.ActionRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Draws a button whose click action is an ActionRunner built over the captured scope, client,
 * endpoint, context, content, items and five states.
 */
public final class ListScreenContent implements Function2 {
    public final Function0 $content;
    public final APIClient $client;
    public final Context $context;
    public final String $endpoint;
    public final List $items;
    public final Z6.d_2 $scope;
    public final androidx.compose.runtime.MutableState $stateA;
    public final androidx.compose.runtime.MutableState $stateB;
    public final androidx.compose.runtime.MutableState $stateC;
    public final androidx.compose.runtime.MutableState $stateD;
    public final androidx.compose.runtime.MutableState $stateE;

    public ListScreenContent(Function0 $content, Z6.d_2 $scope, Context $context, APIClient $client, String $endpoint, List $items, androidx.compose.runtime.MutableState $stateA, androidx.compose.runtime.MutableState $stateB, androidx.compose.runtime.MutableState $stateC, androidx.compose.runtime.MutableState $stateD, androidx.compose.runtime.MutableState $stateE) {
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
    private void render(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // composer.W here and composer.endReplaceGroup() below are paired around the cached lookup.
            // Keep any new early exit outside that pair.
            composer.startReplaceGroup(1358274516);
            // Single | makes every comparison call run on each pass, even after one returns true.
            // The five states are not compared, so replacing only a state keeps the earlier
            // runner.
            boolean changedInstance = composer.changedInstance(this.$scope) | composer.changedInstance(this.$client) | composer.changed(this.$endpoint) | composer.changedInstance(this.$context) | composer.changed(this.$content) | composer.changedInstance(this.$items);
            Object value = composer.rememberedValue();
            // A runner is also built when M() returns v0.l_2.a, and the new one is handed to
            // composer.g0.
            if (changedInstance || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                value = new ActionRunner(this.$content, this.$scope, this.$context, this.$client, this.$endpoint, this.$items, this.$stateA, this.$stateB, this.$stateC, this.$stateD, this.$stateE);
                composer.updateRememberedValue(value);
            }
            Function0 action = (Function0) value;
            composer.endReplaceGroup();
            r0.G2_2.k(action, null, false, null, null, null, ActionKeys.actionKey5, composer, 805306368, 510);
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        render(composer, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
