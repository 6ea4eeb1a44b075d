/*
 * Handles a submit result given as a success flag and an optional message, writing into three
 * Compose MutableState holders supplied by the caller. On success, variant 0 stores false and an
 * empty Set, while the other variants set two holders to empty strings. On failure the message
 * goes to the error holder, and only variants other than 0 replace a null message with a default
 * sentence.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * $variant picks the branch. The same three state fields hold different value types in each
 * variant.
 */
public final class JoinRequestSubmitHandler implements Function2 {
    public final int $variant;
    public final androidx.compose.runtime.MutableState errorMessage$delegate;
    public final androidx.compose.runtime.MutableState route$delegate;
    public final androidx.compose.runtime.MutableState submitting$delegate;

    public JoinRequestSubmitHandler(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, int variant) {
        this.$variant = variant;
        this.submitting$delegate = mutableState;
        this.route$delegate = mutableState2;
        this.errorMessage$delegate = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Boolean and obj2 a String or null; any other type throws
        // ClassCastException.
        final boolean success = ((Boolean) obj).booleanValue();
        String string = (String) obj2;
        switch (this.$variant) {
            case 0:
                // Success leaves errorMessage$delegate as it was, because no branch clears it.
                if (success) {
                    this.submitting$delegate.setValue(Boolean.FALSE);
                    java.util.Set route = kotlin.collections.SetsKt.emptySet();
                    this.route$delegate.setValue(route);
                } else {
                    // Variant 0 stores the message as given, so a null message is written as null.
                    this.errorMessage$delegate.setValue(string);
                }
                return Unit.INSTANCE;
            default:
                if (success) {
                    this.submitting$delegate.setValue("");
                    this.route$delegate.setValue("");
                } else {
                    if (string == null) {
                        string = "Unable to send your join request.";
                    }
                    this.errorMessage$delegate.setValue(string);
                }
                return Unit.INSTANCE;
        }
    }
}
