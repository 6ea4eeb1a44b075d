package app.finance.ui3;

import app.finance.ui4.RefundScreens;

public final class IncrementAction implements J6.a_2 {
    public final int branch;
    public final J6.a_2 next;
    public final v0.Y_2 counter;

    public IncrementAction(J6.a_2 next, v0.Y_2 counter, int branch) {
        this.branch = branch;
        this.next = next;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                v0.Y_2 count = this.counter;
                // Both branches do the same: the counter goes up by one before next runs, so next
                // sees the new count (4 becomes 5 first).
                RefundScreens.setCounter(count, count.h() + 1);
                this.next.invoke();
                return v6.E_2.a;
            }
            default: {
                v0.Y_2 count = this.counter;
                RefundScreens.setCounter(count, count.h() + 1);
                this.next.invoke();
                return v6.E_2.a;
            }
        }
    }
}
