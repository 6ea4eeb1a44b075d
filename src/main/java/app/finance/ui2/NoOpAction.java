/*
 * Click handler that does nothing and returns Unit for every variant. INSTANCE and SECOND_INSTANCE
 * are shared preset objects for variants 0 and 1.
 */
package app.finance.ui2;

public final class NoOpAction implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction(0);
    public static final NoOpAction SECOND_INSTANCE = new NoOpAction(1);
    public final int variant;

    public NoOpAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
