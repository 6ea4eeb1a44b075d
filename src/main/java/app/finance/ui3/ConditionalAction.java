/*
 * Wraps a click callback so that invoking it runs the callback only while the loading flag is
 * false, then returns Unit. The flag is captured once at construction, so this instance does not
 * track later changes to loading.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int $variant;
    public final boolean loading;
    public final Function0 onClick;

    /**
     * The parameters come in the order loading, variant, callback, which is not the order of the
     * fields.
     */
    public ConditionalAction(boolean loading, int variant, Function0 actionCallback) {
        this.$variant = variant;
        this.loading = loading;
        this.onClick = actionCallback;
    }

    @Override // Function0
    public final Object invoke() {
        // Every branch, default included, does the same thing. With loading true the call does
        // nothing and still returns Unit, so the variant value has no effect on behaviour.
        switch (this.$variant) {
            case 0:
                if (!this.loading) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.loading) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.loading) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (!this.loading) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (!this.loading) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (!this.loading) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                if (!this.loading) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.loading) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
