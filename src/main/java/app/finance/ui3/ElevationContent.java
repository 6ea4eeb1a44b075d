/*
 * Holds an elevation, a content value and two flag values, so that ReceiptHelpers.PaddedContainer
 * can be called later through a two-argument invoke.
 */
package app.finance.ui3;

public final class ElevationContent implements J6.e_2 {
    public final D0.e_2 content;
    public final float elevation;
    public final int flags;
    public final int changedFlags;

    public ElevationContent(float f, D0.e_2 composableLambda, int i, int i2) {
        this.elevation = f;
        this.content = composableLambda;
        this.flags = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // The stored flags get their lowest bit set first, e.g. 6 becomes 7; changedFlags passes
        // through untouched.
        int updateChangedFlags = v0.d_2.a0(this.flags | 1);
        D0.e_2 composableLambda = this.content;
        int i = this.changedFlags;
        ReceiptHelpers.PaddedContainer(this.elevation, composableLambda, composer, updateChangedFlags, i);
        return v6.E_2.a;
    }
}
