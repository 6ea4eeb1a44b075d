/*
 * Draws one of two action buttons as a composable body, with kind choosing the variant. Kind 0
 * shows a standard button in the accent colour; any other kind shows a compact button with default
 * colours, enabled only by the query length. Each variant keeps its click action, a
 * MeetingActionLambda over the view model, the query and three states, in the composer's
 * remembered slot. It rebuilds that action only when the view model instance or the query string
 * changes, so recompositions reuse the same callback.
 */
package app.management.ui;

import app.core.Unit;
import app.functions.ActionCallback;
import app.functions.Function2;
import app.management2.LeadershipViewModel;
import app.material.Button;
import app.material.ButtonPalette;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.MutableState;
import app.text.StringUtils;
import app.ui.ButtonColors;
import app.ui.theme.ColorTokens;

public final class ChurchSearchBarContent implements Function2 {
    public final int kind;
    public final String query;
    public final MutableState queryState;
    public final MutableState draftState;
    public final LeadershipViewModel viewModel;
    public final MutableState pendingState;

    public ChurchSearchBarContent(LeadershipViewModel leadershipViewModel, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.viewModel = leadershipViewModel;
        this.query = str;
        this.queryState = mutableState;
        this.draftState = mutableState2;
        this.pendingState = mutableState3;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the low two bits of the flags equal 2 and the composer allows
                // skipping; for example, flags 6 give 6 & 3 = 2 and may skip, while flags 7 give 3
                // and always redraw.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-916617318);
                    // Uses | rather than || so both change checks run on every pass.
                    boolean invalid = composer.changedInstance(this.viewModel) | composer.changed(this.query);
                    Object remembered = composer.rememberedValue();
                    // ComposerEmpty marks a slot that holds nothing yet, so the first composition
                    // always builds the action.
                    if (invalid || remembered == ComposerEmpty.INSTANCE) {
                        Object meetingActionLambda = new MeetingActionLambda(this.viewModel, this.query, this.queryState, this.draftState, this.pendingState, 0);
                        composer.updateRememberedValue(meetingActionLambda);
                        remembered = meetingActionLambda;
                    }
                    // Closes the replace group opened above; the start and end calls must stay
                    // paired around the remembered value.
                    composer.endGroup(false);
                    Button.standard((ActionCallback) remembered, null, false, null, ButtonColors.colors(ColorTokens.getAccent(composer), 0L, 0L, 0L, composer, 14), null, null, null, ComposeLambdas.lambdaKey19, composer, 805306368, 494);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ButtonPalette colors = ButtonColors.defaultColors(composer2);
                    // enabled once the query has at least three characters
                    boolean enabled = StringUtils.lengthOf((String) this.queryState.getValue()) >= 3;
                    composer2.startReplaceGroup(-916718984);
                    boolean invalid = composer2.changedInstance(this.viewModel) | composer2.changed(this.query);
                    Object remembered = composer2.rememberedValue();
                    if (invalid || remembered == ComposerEmpty.INSTANCE) {
                        // This variant passes draftState before queryState, the reverse of kind 0,
                        // and selects variant 1 of MeetingActionLambda.
                        Object meetingActionLambda = new MeetingActionLambda(this.viewModel, this.query, this.draftState, this.queryState, this.pendingState, 1);
                        composer2.updateRememberedValue(meetingActionLambda);
                        remembered = meetingActionLambda;
                    }
                    composer2.endGroup(false);
                    Button.compact((ActionCallback) remembered, null, enabled, null, colors, null, ComposeLambdas.lambdaKey15, composer2, 805306368, 490);
                }
                return Unit.INSTANCE;
        }
    }
}
