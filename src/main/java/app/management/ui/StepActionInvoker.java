/*
 * Calls AssetDisposalKt.showDisposalStatus for the stored ChurchAssetsApi each time invoke runs,
 * with the v0.o_2 object from the first argument and v0.d_2.a0(1) as the mask. Kinds 0, 1 and any
 * other value all make this same call.
 */
package app.management.ui;

public final class StepActionInvoker implements J6.e_2 {
    public final int kind;
    public final ChurchAssetsApi owner;

    /**
     * kind comes from the third argument, not the second.
     */
    public StepActionInvoker(ChurchAssetsApi owner, int i, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        switch (kind) {
            case 0:
                int iUpdateChangedFlags = v0.d_2.a0(1);
                AssetDisposalKt.showDisposalStatus(this.owner, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = v0.d_2.a0(1);
                AssetDisposalKt.showDisposalStatus(this.owner, composer, iUpdateChangedFlags2);
                break;
            default:
                int iUpdateChangedFlags3 = v0.d_2.a0(1);
                AssetDisposalKt.showDisposalStatus(this.owner, composer, iUpdateChangedFlags3);
                break;
        }
        return v6.E_2.a;
    }
}
