package app.post.ui;

import app.feed.PostFeedViewModel;
import ministry.ui.BudgetLineFormHandler;

/**
 * Sends the value in valueState to reactToPost under key. The callback receives draftState first
 * and valueState second.
 */
public final class PreferenceSaveAction implements J6.a_2 {
    public final int variant;
    public final PostFeedViewModel viewModel;
    public final String key;
    public final v0.U_2 valueState;
    public final v0.U_2 draftState;

    public PreferenceSaveAction(PostFeedViewModel viewModel, String key, v0.U_2 valueState, v0.U_2 draftState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.key = key;
        this.valueState = valueState;
        this.draftState = draftState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                v0.U_2 state = this.valueState;
                // The value is read at click time, so the latest edit is the one sent.
                String value = (String) state.getValue();
                BudgetLineFormHandler callback = new BudgetLineFormHandler(7, this.draftState, state);
                viewModel.reactToPost(key, value, callback);
                return v6.E_2.a;
            }
            default: {
                v0.U_2 state = this.valueState;
                String value = (String) state.getValue();
                // Identical to variant 0 except that the callback is built with mode 9 instead of
                // 7.
                BudgetLineFormHandler callback = new BudgetLineFormHandler(9, this.draftState, state);
                viewModel.reactToPost(key, value, callback);
                return v6.E_2.a;
            }
        }
    }
}
