/*
 * Stores the arguments for one ClaimScreens.showReturnedInfo call and makes that call each time it
 * is invoked as a two-argument function with a Composer and an Integer. The Integer is unboxed but
 * its value is not read; the flags come from the stored index instead.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import com.melvaza.churchos.finance.model.ClaimReturnedInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.d_2;

public final class ClaimReturnedAction implements Function2 {
    public final ClaimReturnedInfo claimInfo;
    public final int defaultMask;
    public final int index;
    public final boolean includeFirst;
    public final boolean includeSecond;

    public ClaimReturnedAction(ClaimReturnedInfo claimReturnedInfo, boolean z, boolean z2, int i, int i2) {
        this.claimInfo = claimReturnedInfo;
        this.includeFirst = z;
        this.includeSecond = z2;
        this.index = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the low bit means an index of 4 is passed on as 5, while an index of 5 stays 5.
        int changedFlags = d_2.a0(this.index | 1);
        boolean z = this.includeSecond;
        int i = this.defaultMask;
        ClaimScreens.showReturnedInfo(this.claimInfo, this.includeFirst, z, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
