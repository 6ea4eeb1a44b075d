/*
 * Turns a callback result into updates of two MutableState holders, with mode choosing how. Mode 0
 * takes a StatementFile, mode 1 a String and a Boolean first state, and any other mode a String.
 * In every mode a null input writes defaultValue or null, and a non-null input writes the second
 * state. The three-argument constructor fixes mode at 1.
 */
package app.finance.ui3;

import android.graphics.Bitmap;
import androidx.compose.runtime.MutableState;
import app.finance.api.StatementFile;
import app.finance.ui4.ReceiptUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageStateUpdater implements Function1 {
    public final int mode;
    public final String defaultValue;
    public final MutableState valueState;
    public final MutableState secondaryState;

    public ImageStateUpdater(int mode, String defaultValue, MutableState valueState, MutableState secondaryState) {
        this.mode = mode;
        this.defaultValue = defaultValue;
        this.valueState = valueState;
        this.secondaryState = secondaryState;
    }

    public ImageStateUpdater(MutableState valueState, String defaultValue, MutableState secondaryState) {
        this.mode = 1;
        this.valueState = valueState;
        this.defaultValue = defaultValue;
        this.secondaryState = secondaryState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                StatementFile attachment = (StatementFile) obj;
                // A null file only puts defaultValue into valueState; secondaryState keeps
                // whatever attachment it held before.
                if (attachment == null) {
                    this.valueState.setValue(this.defaultValue);
                } else {
                    // decodeImage runs before either state changes, so if it throws, neither state
                    // is updated.
                    Bitmap bitmapDecodeImage = ReceiptUtilsKt.decodeImage(attachment);
                    this.valueState.setValue(null);
                    PendingClaimAttachment pendingClaimAttachment = new PendingClaimAttachment(attachment.bytes, attachment.fileName, attachment.mimeType, bitmapDecodeImage);
                    this.secondaryState.setValue(pendingClaimAttachment);
                }
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                // Mode 1 sets valueState to false first, whatever the input.
                this.valueState.setValue(Boolean.FALSE);
                MutableState mutableState = this.secondaryState;
                if (str != null) {
                    // A non-null string for which R6.q_2.I holds is replaced by defaultValue, and
                    // null stays null.
                    if (R6.q_2.I(str)) {
                        str = this.defaultValue;
                    }
                } else {
                    str = null;
                }
                mutableState.setValue(str);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                MutableState mutableState2 = this.valueState;
                MutableState mutableState3 = this.secondaryState;
                // The two states are written as a pair: null gives (defaultValue, null) and a
                // string s gives (null, s).
                if (str2 == null) {
                    mutableState2.setValue(this.defaultValue);
                    mutableState3.setValue(null);
                } else {
                    mutableState2.setValue(null);
                    mutableState3.setValue(str2);
                }
                return Unit.INSTANCE;
        }
    }
}
