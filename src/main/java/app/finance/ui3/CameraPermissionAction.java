/*
 * Handles a receipt-photo request: it sets permissionState to false, then either starts capture or
 * launches onDenied with the camera permission. The kind field picks the capture helper:
 * DirectPaymentDetailScreen.launchReceiptCapture for 0, and ReceiptUtilsKt.captureReceipt for any
 * other value. Both helpers get the same context, captureLauncher and resultState.
 */
package app.finance.ui3;

import android.content.Context;
import app.finance.ui4.ReceiptUtilsKt;
import app.media.ImagePicker;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraPermissionAction implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Launched with the camera permission string whenever the check below returns anything other
     * than 0.
     */
    public final ImagePicker onDenied;
    public final MutableState permissionState;
    public final ImagePicker captureLauncher;
    public final MutableState resultState;

    public CameraPermissionAction(Context context, ImagePicker onDenied, MutableState permissionState, ImagePicker captureLauncher, MutableState resultState, int kind) {
        this.kind = kind;
        this.context = context;
        this.onDenied = onDenied;
        this.permissionState = permissionState;
        this.captureLauncher = captureLauncher;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ImagePicker onDenied = this.onDenied;
        MutableState resultState = this.resultState;
        ImagePicker captureLauncher = this.captureLauncher;
        Context context = this.context;
        MutableState permissionState = this.permissionState;
        switch (kind) {
            case 0:
                {
                    List payeeKinds = DirectPaymentDetailScreen.payeeKinds;
                    // Cleared before the check, so permissionState ends up false on both the
                    // capture path and the onDenied path.
                    permissionState.setValue(Boolean.FALSE);
                    // Only a result of exactly 0 from app.ui.O3.a leads to capture; any other
                    // value launches onDenied instead.
                    if (app.ui.O3.a(context, "android.permission.CAMERA") == 0) {
                        DirectPaymentDetailScreen.launchReceiptCapture(context, captureLauncher, resultState);
                    } else {
                        onDenied.launch("android.permission.CAMERA");
                    }
                    return unit;
                }
            default:
                permissionState.setValue(Boolean.FALSE);
                // Same check as kind 0; only the capture helper called on success differs.
                if (app.ui.O3.a(context, "android.permission.CAMERA") == 0) {
                    ReceiptUtilsKt.captureReceipt(context, captureLauncher, resultState);
                } else {
                    onDenied.launch("android.permission.CAMERA");
                }
                return unit;
        }
    }
}
