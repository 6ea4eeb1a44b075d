/*
 * Stores the seventeen values that BudgetScreens2.cycleStepContent needs and passes them on
 * whenever the object is invoked with two arguments. The constructor copies every parameter into a
 * final field unchanged. invoke casts its first argument to v0.o_2 and requires the second to be a
 * Number. It then forwards the stored fields, the first argument and a flag value derived from
 * retryFlags. The switch reads kind, but case 0 and the default branch make the same call with the
 * same arguments, so the outcome does not depend on kind.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.BjBoard;
import com.melvaza.churchos.management.model.BjCan;
import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.network.APIClient;

public final class BoardFullAction implements J6.e_2 {
    public final int kind;
    public final int flags;
    public final APIClient client;
    public final BjCycle cycle;
    public final BjCan can;
    public final BjBoard board;
    public final String boardKey;
    public final boolean enabled;
    public final String label;
    public final J6.c_2 callbackA;
    public final String title;
    public final J6.c_2 callbackB;
    public final String subtitle;
    public final J6.c_2 callbackC;
    public final J6.c_2 callbackD;
    public final J6.a_2 onDone;
    public final int retryFlags;

    /**
     * The first fifteen parameters, flags through onDone, are in the order cycleStepContent
     * receives them, so a new value has to be inserted at the same position in both places; kind
     * comes last in the list but is assigned first.
     */
    public BoardFullAction(int flags, APIClient client, BjCycle cycle, BjCan can, BjBoard board, String boardKey, boolean enabled, String label, J6.c_2 callbackA, String title, J6.c_2 callbackB, String subtitle, J6.c_2 callbackC, J6.c_2 callbackD, J6.a_2 onDone, int retryFlags, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.client = client;
        this.cycle = cycle;
        this.can = can;
        this.board = board;
        this.boardKey = boardKey;
        this.enabled = enabled;
        this.label = label;
        this.callbackA = callbackA;
        this.title = title;
        this.callbackB = callbackB;
        this.subtitle = subtitle;
        this.callbackC = callbackC;
        this.callbackD = callbackD;
        this.onDone = onDone;
        this.retryFlags = retryFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        switch (kind) {
            case 0: {
                ((Number) obj2).intValue();
                // The line above casts the second argument to Number and discards its value, so
                // anything that is not a Number throws ClassCastException here. The value given to
                // a0 is retryFlags with the low bit forced on, so 6 becomes 7 and 7 stays 7. a0's
                // result is the final argument of the call.
                int changedFlags = v0.d_2.a0(this.retryFlags | 1);
                J6.c_2 onBack = this.callbackD;
                J6.a_2 onComplete = this.onDone;
                // callbackD and onDone go in the fourteenth and fifteenth positions, between
                // callbackC and the first invoke argument.
                BudgetScreens2.cycleStepContent(
                        this.flags,
                        this.client,
                        this.cycle,
                        this.can,
                        this.board,
                        this.boardKey,
                        this.enabled,
                        this.label,
                        this.callbackA,
                        this.title,
                        this.callbackB,
                        this.subtitle,
                        this.callbackC,
                        onBack,
                        onComplete,
                        composer,
                        changedFlags);
                // Both branches return v6.E_2.a, never a computed value.
                return v6.E_2.a;
            }
            // Reached by every kind other than 0, and it repeats case 0 step for step, including
            // the Number cast and the low-bit flag.
            default: {
                ((Number) obj2).intValue();
                int changedFlags = v0.d_2.a0(this.retryFlags | 1);
                J6.c_2 onBack = this.callbackD;
                J6.a_2 onComplete = this.onDone;
                BudgetScreens2.cycleStepContent(
                        this.flags,
                        this.client,
                        this.cycle,
                        this.can,
                        this.board,
                        this.boardKey,
                        this.enabled,
                        this.label,
                        this.callbackA,
                        this.title,
                        this.callbackB,
                        this.subtitle,
                        this.callbackC,
                        onBack,
                        onComplete,
                        composer,
                        changedFlags);
                return v6.E_2.a;
            }
        }
    }
}
