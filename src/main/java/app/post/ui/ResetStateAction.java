/*
 * Dismiss handler that resets one MutableState and then informs the feed view model, always
 * writing the state before making the view model call. Variant 0 and any value above 2 set the
 * state to null and call onSelectionCleared. Variants 1 and 2 set it to false and call
 * onDialogClosed.
 */
package app.post.ui;

import androidx.compose.runtime.MutableState;

import app.feed.PostFeedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int variant;
    public final PostFeedViewModel viewModel;
    public final MutableState state;

    /**
     * The variant decides which value is written, so the wrapped state must accept null for
     * variant 0 and values above 2, and a Boolean for variants 1 and 2.
     */
    public ResetStateAction(PostFeedViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                state.setValue(null);
                viewModel.onSelectionCleared();
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.FALSE);
                viewModel.onDialogClosed();
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                viewModel.onDialogClosed();
                return Unit.INSTANCE;
            default:
                state.setValue(null);
                viewModel.onSelectionCleared();
                return Unit.INSTANCE;
        }
    }
}
