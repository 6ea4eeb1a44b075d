package app.management.ui;

import com.melvaza.churchos.management.model.BjBoard;
import com.melvaza.churchos.management.model.BjCan;
import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.network.APIClient;

/**
 * Renders one budget cycle step with the full board context. The kind is stored, but both branches
 * make an identical call.
 */
public final class BoardFullAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int flags;
    public final APIClient client;
    public final BjCycle cycle;
    public final BjCan can;
    public final BjBoard board;
    public final String boardKey;
    public final boolean enabled;
    public final String label;
    public final kotlin.jvm.functions.Function1 callbackA;
    public final String title;
    public final kotlin.jvm.functions.Function1 callbackB;
    public final String subtitle;
    public final kotlin.jvm.functions.Function1 callbackC;
    public final kotlin.jvm.functions.Function1 callbackD;
    public final kotlin.jvm.functions.Function0 onDone;
    public final int retryFlags;

    /**
     * The argument order matters. flags comes first and goes to the content unchanged, retryFlags
     * is the one adjusted per call, and kind comes last.
     */
    public BoardFullAction(int flags, APIClient client, BjCycle cycle, BjCan can, BjBoard board, String boardKey, boolean enabled, String label, kotlin.jvm.functions.Function1 callbackA, String title, kotlin.jvm.functions.Function1 callbackB, String subtitle, kotlin.jvm.functions.Function1 callbackC, kotlin.jvm.functions.Function1 callbackD, kotlin.jvm.functions.Function0 onDone, int retryFlags, int kind) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (kind) {
            case 0: {
                ((Number) obj2).intValue();
                // Only retryFlags gets bit 1 forced on before v0.d_2.a0. For example, retryFlags =
                // 2 becomes 3. The flags field is passed as is.
                int changedFlags = v0.d_2.a0(this.retryFlags | 1);
                // callbackD goes in as the back handler and onDone as the completion handler. The
                // other callbacks keep their positions next to label, title and subtitle.
                kotlin.jvm.functions.Function1 onBack = this.callbackD;
                kotlin.jvm.functions.Function0 onComplete = this.onDone;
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
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((Number) obj2).intValue();
                // Same adjustment as kind 0: retryFlags with bit 1 set, and flags untouched.
                int changedFlags = v0.d_2.a0(this.retryFlags | 1);
                kotlin.jvm.functions.Function1 onBack = this.callbackD;
                kotlin.jvm.functions.Function0 onComplete = this.onDone;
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
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
