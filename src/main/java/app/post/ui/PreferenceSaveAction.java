/*
 * Click callback that reads the current String in valueState and calls viewModel.reactToPost with
 * key, that value and a BudgetLineFormHandler built over draftState and valueState. The two
 * variants differ only in the handler's first argument: 7 for variant 0 and 9 for every other
 * variant.
 */
package app.post.ui;

import app.feed.PostFeedViewModel;
import ministry.ui.BudgetLineFormHandler;

public final class PreferenceSaveAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final PostFeedViewModel viewModel;
    public final String key;
    public final androidx.compose.runtime.MutableState valueState;
    public final androidx.compose.runtime.MutableState draftState;

    public PreferenceSaveAction(PostFeedViewModel viewModel, String key, androidx.compose.runtime.MutableState valueState, androidx.compose.runtime.MutableState draftState, int variant) {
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
                androidx.compose.runtime.MutableState state = this.valueState;
                // The value is read at click time, not at construction, so the latest text in
                // valueState is sent; a non-String value throws ClassCastException.
                String value = (String) state.getValue();
                // draftState comes before valueState in the handler's arguments, which is the
                // reverse of the constructor order.
                BudgetLineFormHandler callback = new BudgetLineFormHandler(7, this.draftState, state);
                viewModel.reactToPost(key, value, callback);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.MutableState state = this.valueState;
                String value = (String) state.getValue();
                // Any variant other than 0, e.g. 1 or -1, lands here and differs only in the 9.
                BudgetLineFormHandler callback = new BudgetLineFormHandler(9, this.draftState, state);
                viewModel.reactToPost(key, value, callback);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
