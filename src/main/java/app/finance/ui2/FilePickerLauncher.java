/*
 * Holds one launcher object and, when invoked, calls its c method with an argument chosen by
 * $$kinds. The argument is a permission name, a MIME type or an array of MIME types, an object
 * from OptionFactory.create(), or a generated file name. The kind is whatever int the constructor
 * receives, so several kinds make identical calls. Any value below 0 or above 17 falls to the
 * default.
 */
package app.finance.ui2;

import app.finance.ui4.OptionFactory;
import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilePickerLauncher implements Function0 {
    public final int $$kinds;
    public final d.h_2 launcher;

    /**
     * Stores i10 as the kind without a range check.
     */
    public FilePickerLauncher(d.h_2 imagePicker, int i10) {
        this.$$kinds = i10;
        this.launcher = imagePicker;
    }

    @Override
    public final Object invoke() {
        switch (this.$$kinds) {
            case 0:
                // Kind 0 passes a permission name string rather than a MIME type.
                this.launcher.c("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            case 1:
                // Kinds 1, 2, 3 and 5 all send the same images-or-PDF array.
                this.launcher.c(new String[]{"image/*", "application/pdf"});
                return Unit.INSTANCE;
            case 2:
                this.launcher.c(new String[]{"image/*", "application/pdf"});
                return Unit.INSTANCE;
            case 3:
                this.launcher.c(new String[]{"image/*", "application/pdf"});
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 and 15 build a fresh options object on every call instead of reusing
                // one.
                f.g_2 optionFactory = OptionFactory.create();
                this.launcher.c(optionFactory);
                return Unit.INSTANCE;
            case 5:
                this.launcher.c(new String[]{"image/*", "application/pdf"});
                return Unit.INSTANCE;
            case 6:
                this.launcher.c(new String[]{"application/pdf"});
                return Unit.INSTANCE;
            case 7:
                this.launcher.c("image/*");
                return Unit.INSTANCE;
            case 8:
                this.launcher.c("image/*");
                return Unit.INSTANCE;
            case 9:
                this.launcher.c("*/*");
                return Unit.INSTANCE;
            case 10:
                // Kind 10 limits the types to PDF and the two Word document formats.
                this.launcher.c(new String[]{"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
                return Unit.INSTANCE;
            case 11:
                this.launcher.c("*/*");
                return Unit.INSTANCE;
            case 12:
                this.launcher.c("image/*");
                return Unit.INSTANCE;
            case 13:
                this.launcher.c(new String[]{"*/*"});
                return Unit.INSTANCE;
            case 14:
                this.launcher.c(new String[]{"application/pdf", "text/csv", "text/plain", "text/comma-separated-values", "*/*"});
                return Unit.INSTANCE;
            case 15:
                f.g_2 optionFactory2 = OptionFactory.create();
                this.launcher.c(optionFactory2);
                return Unit.INSTANCE;
            case 16:
                this.launcher.c(new String[]{"application/pdf"});
                return Unit.INSTANCE;
            case 17:
                // The name joins a fixed prefix, today's date from LocalDate.now() in ISO
                // year-month-day form, and the .rrpb extension. It therefore changes daily and
                // follows the device's default time zone.
                String str = "ExampleApp-Peribadi-" + LocalDate.now() + ".rrpb";
                this.launcher.c(str);
                return Unit.INSTANCE;
            default:
                this.launcher.c(new String[]{"*/*"});
                return Unit.INSTANCE;
        }
    }
}
