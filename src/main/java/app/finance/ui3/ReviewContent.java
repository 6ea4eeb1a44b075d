/*
 * Defers a call to FinanceComposables2.DuplicateRefusalDialog with a stored DuplicateRefusalPair
 * and callback; both variants make the identical call.
 */
package app.finance.ui3;

public final class ReviewContent implements J6.e_2 {
    public final int variant;
    public final J6.a_2 onDismiss;
    public final DuplicateRefusalPair subscriptionState;

    /**
     * i2 becomes the variant, and the pair and callback are stored as given.
     */
    public ReviewContent(DuplicateRefusalPair duplicateRefusalPair, J6.a_2 actionCallback, int i, int i2) {
        this.variant = i2;
        this.subscriptionState = duplicateRefusalPair;
        this.onDismiss = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // A fixed 49 is passed rather than a stored flag value, so every invoke passes the
                // same number whatever the variant.
                int updateChangedFlags = v0.d_2.a0(49);
                FinanceComposables2.DuplicateRefusalDialog(this.subscriptionState, this.onDismiss, composer, updateChangedFlags);
                return v6.E_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = v0.d_2.a0(49);
                FinanceComposables2.DuplicateRefusalDialog(this.subscriptionState, this.onDismiss, composer2, updateChangedFlags2);
                return v6.E_2.a;
        }
    }
}
