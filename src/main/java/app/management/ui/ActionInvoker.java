/*
 * Holds the arguments for one AssetUi.showAssetDetail call and makes that call each time invoke
 * runs. The call uses the v0.o_2 object given as the first invoke argument. Owner, title, flag,
 * list and both callbacks are fixed at construction, so repeated invocations pass the same inputs.
 */
package app.management.ui;

import java.util.List;

public final class ActionInvoker implements J6.e_2 {
    public final int $$changed;
    public final List $items;
    public final String $pinTitle;
    public final boolean $showOverride;
    public final J6.a_2 onCancel;
    public final J6.a_2 onConfirm;
    public final int kind;
    public final ChurchAssetsApi owner;

    /**
     * The last argument becomes kind and the one before it becomes $$changed. The six leading
     * arguments are stored in the order showAssetDetail takes them.
     */
    public ActionInvoker(ChurchAssetsApi churchAssetsApi, String str, boolean z, List list, J6.a_2 actionCallback, J6.a_2 actionCallback2, int i, int i2) {
        this.kind = i2;
        this.owner = churchAssetsApi;
        this.$pinTitle = str;
        this.$showOverride = z;
        this.$items = list;
        this.onConfirm = actionCallback;
        this.onCancel = actionCallback2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v6.E_2 unit;
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        switch (kind) {
            case 0:
                // Bit 0 is forced on before the value goes through v0.d_2.a0, so a stored 6 is
                // passed in as 7 and a stored 7 stays 7.
                final int iUpdateChangedFlags = v0.d_2.a0(this.$$changed | 1);
                AssetUi.showAssetDetail(this.owner, this.$pinTitle, this.$showOverride, this.$items, this.onConfirm, this.onCancel, composer, iUpdateChangedFlags);
                unit = v6.E_2.a;
                break;
            default:
                final int iUpdateChangedFlags2 = v0.d_2.a0(this.$$changed | 1);
                AssetUi.showAssetDetail(this.owner, this.$pinTitle, this.$showOverride, this.$items, this.onConfirm, this.onCancel, composer, iUpdateChangedFlags2);
                unit = v6.E_2.a;
                break;
        }
        return unit;
    }
}
