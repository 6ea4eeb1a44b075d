/*
 * Two-argument function that takes a Composer and a changed value, then calls one of four
 * composables chosen by kind, passing the stored target and flag. Kind 0 calls
 * IndicationTheme.Content with target as a D0.e_2. Kind 1 shows a MeetingDetailResponse and kind 2
 * a JsonObject. Any other kind calls SelectableItem with target as a Function0. The int passed to
 * each composable is computed inside invoke by v0.d_2.a0, not taken from the changed argument.
 */
package app.ui.theme;

import com.melvaza.churchos.management.model.MeetingDetailResponse;

import app.management.ui.BudgetScreens;
import app.management.ui.GovernanceScreens;

import kotlinx.serialization.json.JsonObject;

import app.finance.ui4.FeedComposablesKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ThemedContentInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * changed is accepted but not stored, so kind, target and flag are the only state invoke
     * reads.
     */
    public ThemedContentInvoker(Object obj, boolean z, int changed, int kind) {
        this.kind = kind;
        this.target = obj;
        this.flag = z;
    }

    /**
     * Same fields as the first constructor with the arguments reordered; here target holds a
     * function that invoke casts back.
     */
    public ThemedContentInvoker(boolean z, kotlin.Function content, int changed, int kind) {
        this.kind = kind;
        this.flag = z;
        this.target = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int defaultsGroup;
        // The casts below throw ClassCastException if target's runtime type doesn't match what the
        // chosen kind expects.
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                defaultsGroup = v0.d_2.a0(49);
                // Content takes the a0 result as its first argument, while the other three calls
                // pass it last.
                IndicationTheme.Content(defaultsGroup, (D0.e_2) this.target, composer, this.flag);
                return Unit.a;
            case 1:
                defaultsGroup = v0.d_2.a0(1);
                GovernanceScreens.MeetingDetail((MeetingDetailResponse) this.target, this.flag, composer, defaultsGroup);
                return Unit.a;
            case 2:
                defaultsGroup = v0.d_2.a0(1);
                BudgetScreens.JsonDetails((JsonObject) this.target, this.flag, composer, defaultsGroup);
                return Unit.a;
            default:
                defaultsGroup = v0.d_2.a0(49);
                FeedComposablesKt.SelectableItem(this.flag, (kotlin.jvm.functions.Function0) this.target, composer, defaultsGroup);
                return Unit.a;
        }
    }
}
