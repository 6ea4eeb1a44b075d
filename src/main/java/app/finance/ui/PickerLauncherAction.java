package app.finance.ui;

import app.finance.ui3.DirectPaymentDetailScreen;
import app.finance.ui4.OptionFactory;
import java.util.List;

public final class PickerLauncherAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final d.h_2 launcher;
    public final androidx.compose.runtime.MutableState state;

    public PickerLauncherAction(d.h_2 launcher, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int selectedKind = this.kind;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (selectedKind) {
            case 0:
                // The state is set to FALSE before the launcher call in every branch, so it is
                // already updated even if launcher.c throws.
                this.state.setValue(Boolean.FALSE);
                this.launcher.c(null);
                return unit;
            case 1:
                this.state.setValue(Boolean.FALSE);
                final String imageType = "image/*";
                this.launcher.c(imageType);
                return unit;
            case 2:
                final List payeeKinds = DirectPaymentDetailScreen.payeeKinds;
                this.state.setValue(Boolean.FALSE);
                final String[] factoryMimeTypes = OptionFactory.mimeTypes();
                this.launcher.c(factoryMimeTypes);
                return unit;
            case 3:
                final List payeeKindList = DirectPaymentDetailScreen.payeeKinds;
                this.state.setValue(Boolean.FALSE);
                final String[] documentTypes = new String[]{"image/*", "application/pdf"};
                this.launcher.c(documentTypes);
                return unit;
            case 4:
                this.state.setValue(Boolean.FALSE);
                final String[] optionMimeTypes = OptionFactory.mimeTypes();
                this.launcher.c(optionMimeTypes);
                return unit;
        }
        // Kinds outside 0 to 4, such as 5, land here and pass the same image-or-PDF array as kind
        // 3.
        this.state.setValue(Boolean.FALSE);
        final String[] allowedTypes = new String[]{"image/*", "application/pdf"};
        this.launcher.c(allowedTypes);
        return unit;
    }
}
