/*
 * Raises a Compose int counter by one through RefundScreens.setCounter and then runs the next
 * callback. The two branches behave the same.
 */
package app.finance.ui3;

import app.finance.ui4.RefundScreens;

public final class IncrementAction implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final kotlin.jvm.functions.Function0 next;
    public final androidx.compose.runtime.MutableIntState counter;

    public IncrementAction(kotlin.jvm.functions.Function0 next, androidx.compose.runtime.MutableIntState counter, int branch) {
        this.branch = branch;
        this.next = next;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                androidx.compose.runtime.MutableIntState count = this.counter;
                // The new count is written before next runs, so next sees it: a value of 4 becomes
                // 5. At Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
                RefundScreens.setCounter(count, count.h() + 1);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.MutableIntState count = this.counter;
                RefundScreens.setCounter(count, count.h() + 1);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
