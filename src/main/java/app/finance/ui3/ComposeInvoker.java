/*
 * Wraps a ServerStatementDuplicates value so that invoke renders it through
 * ImportComposables.showStatusMessage with the given composer.
 */
package app.finance.ui3;

import app.finance.api.ServerStatementDuplicates;
import app.finance.ui4.ImportComposables;

public final class ComposeInvoker implements J6.e_2 {
    public final int variant;
    public final ServerStatementDuplicates duplicates;

    public ComposeInvoker(ServerStatementDuplicates serverStatementDuplicates, int i, int i2) {
        this.variant = i2;
        this.duplicates = serverStatementDuplicates;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer;
        // Both branches make the same call, so the variant does not change the output.
        switch (this.variant) {
            case 0:
                composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // The changed argument is built from the constant 1, not from any stored mask.
                ImportComposables.showStatusMessage(this.duplicates, composer, v0.d_2.a0(1));
                break;
            default:
                composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                ImportComposables.showStatusMessage(this.duplicates, composer, v0.d_2.a0(1));
                break;
        }
        return v6.E_2.a;
    }
}
