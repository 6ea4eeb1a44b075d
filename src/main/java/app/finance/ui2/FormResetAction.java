/*
 * A no-argument action over six shared Compose states that either clears a form or applies a feed
 * filter, depending on the variant. Variant 0 sets the three text states to empty strings, the
 * time and end states to null and the visibility flag to false. Variants 1 to 4 and any other
 * value pass all six states to FeedComposablesKt.applyFeedFilter together with a category string
 * and a boolean.
 */
package app.finance.ui2;

import app.finance.ui4.FeedComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FormResetAction implements Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState bodyState;
    public final androidx.compose.runtime.MutableState dateState;
    public final androidx.compose.runtime.MutableState endState;
    public final androidx.compose.runtime.MutableState timeState;
    public final androidx.compose.runtime.MutableState titleState;
    public final androidx.compose.runtime.MutableState visibleState;

    /**
     * The states arrive in title, body, date, time, end, visible order, which is also the order in
     * which they are handed to applyFeedFilter.
     */
    public FormResetAction(int variant, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState bodyState, androidx.compose.runtime.MutableState dateState, androidx.compose.runtime.MutableState timeState, androidx.compose.runtime.MutableState endState, androidx.compose.runtime.MutableState visibleState) {
        this.variant = variant;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.dateState = dateState;
        this.timeState = timeState;
        this.endState = endState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.titleState.setValue("");
                this.bodyState.setValue("");
                this.dateState.setValue("");
                // Time and end are cleared to null rather than to an empty string, so code reading
                // those states must accept null.
                this.timeState.setValue(null);
                this.endState.setValue(null);
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                FeedComposablesKt.applyFeedFilter(this.titleState, this.bodyState, this.dateState, this.timeState, this.endState, this.visibleState, "general", false);
                return Unit.INSTANCE;
            case 2:
                // Variant 2 is the only one that passes true. Variant 1 and the default both pass
                // "general" with false, so they behave the same.
                FeedComposablesKt.applyFeedFilter(this.titleState, this.bodyState, this.dateState, this.timeState, this.endState, this.visibleState, "general", true);
                return Unit.INSTANCE;
            case 3:
                FeedComposablesKt.applyFeedFilter(this.titleState, this.bodyState, this.dateState, this.timeState, this.endState, this.visibleState, "prayer_request", false);
                return Unit.INSTANCE;
            case 4:
                FeedComposablesKt.applyFeedFilter(this.titleState, this.bodyState, this.dateState, this.timeState, this.endState, this.visibleState, "testimony", false);
                return Unit.INSTANCE;
            default:
                FeedComposablesKt.applyFeedFilter(this.titleState, this.bodyState, this.dateState, this.timeState, this.endState, this.visibleState, "general", false);
                return Unit.INSTANCE;
        }
    }
}
