package app.finance.ui3;

import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal;
import kotlin.jvm.functions.Function1;

/**
 * Keeps a refusal together with the callback that handles it. Neither value is checked, so either
 * may be null.
 */
public final class DuplicateRefusalPair {
    public DuplicateRefusalPair(PossibleDuplicateRefusal possibleDuplicateRefusal, Function1 function1) {
        this.refusal = possibleDuplicateRefusal;
        this.callback = function1;
    }

    public final PossibleDuplicateRefusal refusal;
    public final Function1 callback;
}
