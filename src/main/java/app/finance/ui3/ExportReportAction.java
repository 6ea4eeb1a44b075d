/*
 * Turns a report export into a no-argument callback. Each invoke calls
 * FinanceReportScreens.exportReport with the stored scope, pending, error and result state
 * holders, repository and context. The variant only picks which FileViewerLauncher mode is passed.
 */
package app.finance.ui3;

import android.content.Context;
import app.finance.api.FinanceApi;

public final class ExportReportAction implements kotlin.jvm.functions.Function0 {
    /**
     * 0 prints, 1 opens and 2 shares; any other value also prints.
     */
    public final int variant;
    public final U6.w scope;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState pendingState;
    public final androidx.compose.runtime.MutableState resultState;
    public final FinanceApi repository;
    public final Context context;

    /**
     * The three state holders arrive as pending, error, result, which differs from the field
     * declaration order. Swapping arguments would still compile but would write to the wrong
     * holders.
     */
    public ExportReportAction(U6.w coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, FinanceApi financeApi, Context context, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.pendingState = mutableState;
        this.errorState = mutableState2;
        this.resultState = mutableState3;
        this.repository = financeApi;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                FinanceReportScreens.exportReport(this.scope, this.pendingState, this.errorState, this.resultState, this.repository, this.context, FileViewerLauncher.PRINT);
                return unit;
            case 1:
                FinanceReportScreens.exportReport(this.scope, this.pendingState, this.errorState, this.resultState, this.repository, this.context, FileViewerLauncher.OPEN);
                return unit;
            case 2:
                FinanceReportScreens.exportReport(this.scope, this.pendingState, this.errorState, this.resultState, this.repository, this.context, FileViewerLauncher.SHARE);
                return unit;
            // Same call as case 0, so an unexpected variant prints rather than failing.
            default:
                FinanceReportScreens.exportReport(this.scope, this.pendingState, this.errorState, this.resultState, this.repository, this.context, FileViewerLauncher.PRINT);
                return unit;
        }
    }
}
