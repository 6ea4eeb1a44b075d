/*
 * A two-argument callback that shows PdfAttachmentKt.pdfPreview for a captured file with confirm
 * and dismiss callbacks. Both variants make the same call, and the value passed through v0.d_2.a0
 * is the constant 433 rather than a captured one.
 */
package app.finance.ui3;

import app.finance.ui4.PdfAttachmentKt;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaveImageAction implements Function2 {
    public final int $variant;
    public final File $file;
    public final Function1 $onConfirm;
    public final Function1 $onDismiss;

    /**
     * The order is file, confirm callback, dismiss callback, then two ints; the final int becomes
     * $variant.
     */
    public SaveImageAction(File file, Function1 onConfirm, Function1 onDismiss, int i, int i2) {
        this.$variant = i2;
        this.$file = file;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                PdfAttachmentKt.pdfPreview(this.$file, this.$onConfirm, this.$onDismiss, composer, v0.d_2.a0(433));
                break;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                PdfAttachmentKt.pdfPreview(this.$file, this.$onConfirm, this.$onDismiss, composer2, v0.d_2.a0(433));
                break;
        }
        return Unit.INSTANCE;
    }
}
