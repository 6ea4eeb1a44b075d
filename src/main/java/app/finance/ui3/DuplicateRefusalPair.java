/*
 * Holds a PossibleDuplicateRefusal together with the Function1 callback that goes with it, as two
 * final fields set once in the constructor.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal;
import kotlin.jvm.functions.Function1;

public final class DuplicateRefusalPair {
    public DuplicateRefusalPair(PossibleDuplicateRefusal possibleDuplicateRefusal, Function1 callback) {
        this.refusal = possibleDuplicateRefusal;
        this.callback = callback;
    }

    public final PossibleDuplicateRefusal refusal;
    public final Function1 callback;
}
