/*
 * Composable text content that formats ProposalsState.noteMin into a string resource through
 * StringResources.stringResource and passes the text to r0.k5_2.b. Tag 0 uses one resource id and
 * every other tag a second one; both get noteMin as the sole format argument.
 */
package app.finance.ui3;

import app.finance.ui4.StringResources;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringResourceContent implements Function2 {
    public final int $id;
    /**
     * Only noteMin is read, and it is read each time the lambda runs, not captured at
     * construction.
     */
    public final ProposalsState data;

    public StringResourceContent(ProposalsState state, int i2) {
        this.$id = i2;
        this.data = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.$id) {
            case 0:
                Composer composer2 = (Composer) composer;
                // Low two bits equal to 2 while the composer is skipping means no input changed,
                // so the text is not rebuilt.
                if ((((Number) obj).intValue() & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                r0.k5_2.b(StringResources.stringResource(2131690320, new Object[]{this.data.noteMin}, composer2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) == 2) {
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                r0.k5_2.b(StringResources.stringResource(2131690333, new Object[]{this.data.noteMin}, composer3), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
