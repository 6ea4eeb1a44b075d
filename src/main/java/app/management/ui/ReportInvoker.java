/*
 * Composable restart callback that calls AssetDisposalKt.showSourceAssetPicker with the captured
 * client, token and label; both kind branches make the same call.
 */
package app.management.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.melvaza.churchos.network.APIClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportInvoker implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final APIClient client;
    public final String token;
    public final String label;
    /**
     * Change flags captured at construction; invoke reuses these and ignores its own changed
     * argument.
     */
    public final int flags;

    public ReportInvoker(APIClient client, String token, String label, int flags, int kind) {
        this.kind = kind;
        this.client = client;
        this.token = token;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0: {
                // ORing with 1 sets the lowest bit before updateChangedFlags, so the value passed
                // on always has that bit on; for flags 6 the input becomes 7.
                int v = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AssetDisposalKt.showSourceAssetPicker(client, token, label, composer, v);
                return Unit.INSTANCE;
            }
            default: {
                int v = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AssetDisposalKt.showSourceAssetPicker(client, token, label, composer, v);
                return Unit.INSTANCE;
            }
        }
    }
}
