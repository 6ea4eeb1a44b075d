/*
 * Acts as a no-argument callback that forwards a fixed set of captured values to
 * PaymentVoucherScreens.launchAction. These are the effect scope, two v0.U_2 states, the
 * FinanceApi, the file key, the Context and the file name, plus a FileViewerLauncher mode chosen
 * by variant. Each instance therefore triggers one kind of action for one file.
 */
package app.finance.ui3;

import android.content.Context;
import app.finance.api.FinanceApi;

public final class ReportActionCallback implements J6.a_2 {
    public final int variant;
    public final Z6.d_2 $effectScope;
    public final v0.U_2 $pendingMessenger$delegate;
    public final v0.U_2 $pdfFileState$delegate;
    public final FinanceApi $stateHolder;
    public final String $fileKey;
    public final Context $context;
    public final String $fileName;

    /**
     * The two v0.U_2 arguments are stored as the pending-messenger state and then the PDF-file
     * state, and variant comes last. Swapping the two states would hand launchAction the wrong
     * one.
     */
    public ReportActionCallback(Z6.d_2 effectScope, v0.U_2 mutableState, v0.U_2 mutableState2, FinanceApi financeApi, String fileKey, Context context, String fileName, int variant) {
        this.variant = variant;
        this.$effectScope = effectScope;
        this.$pendingMessenger$delegate = mutableState;
        this.$pdfFileState$delegate = mutableState2;
        this.$stateHolder = financeApi;
        this.$fileKey = fileKey;
        this.$context = context;
        this.$fileName = fileName;
    }

    @Override
    public final Object invoke() {
        // Variant 0 maps to OPEN, 1 maps to SHARE, and any other value, including negatives, maps
        // to PRINT.
        switch (this.variant) {
            case 0:
                PaymentVoucherScreens.launchAction(this.$effectScope, this.$pendingMessenger$delegate, this.$pdfFileState$delegate, this.$stateHolder, this.$fileKey, this.$context, this.$fileName, FileViewerLauncher.OPEN);
                return v6.E_2.a;
            case 1:
                PaymentVoucherScreens.launchAction(this.$effectScope, this.$pendingMessenger$delegate, this.$pdfFileState$delegate, this.$stateHolder, this.$fileKey, this.$context, this.$fileName, FileViewerLauncher.SHARE);
                return v6.E_2.a;
            default:
                PaymentVoucherScreens.launchAction(this.$effectScope, this.$pendingMessenger$delegate, this.$pdfFileState$delegate, this.$stateHolder, this.$fileKey, this.$context, this.$fileName, FileViewerLauncher.PRINT);
                return v6.E_2.a;
        }
    }
}
