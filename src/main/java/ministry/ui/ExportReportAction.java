/*
 * Starts a budget export for a department when invoked. Case index 0 requests format "pdf" and any
 * other index requests "xlsx". A new BudgetExporter carries the API client, file name, department
 * id, context and the loading, budget and fallback error state holders, and it is handed to
 * U6.y_2.q together with the coroutine scope.
 */
package ministry.ui;

import com.melvaza.churchos.network.APIClient;
import kotlin.jvm.functions.Function0;

public final class ExportReportAction implements Function0 {
    public final int caseIndex;
    public final String fileName;
    public final U6.w scope;
    public final APIClient apiClient;
    public final String departmentId;
    public final v0.U_2 loadingState;
    public final v0.U_2 budgetState;
    public final android.content.Context context;
    public final v0.U_2 fallbackErrorState;

    /**
     * Parameters come in the order file name, scope, client, department id, loading state, budget
     * state, context, fallback error state, case index.
     */
    public ExportReportAction(java.lang.String str, U6.w coroutineScope, APIClient aPIClient, java.lang.String str2, v0.U_2 mutableState, v0.U_2 mutableState2, android.content.Context context, v0.U_2 mutableState3, int i) {
        this.caseIndex = i;
        this.fileName = str;
        this.scope = coroutineScope;
        this.apiClient = aPIClient;
        this.departmentId = str2;
        this.loadingState = mutableState;
        this.budgetState = mutableState2;
        this.context = context;
        this.fallbackErrorState = mutableState3;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.caseIndex) {
            case 0:
                v0.U_2 mutableState = this.loadingState;
                v0.U_2 mutableState2 = this.fallbackErrorState;
                java.lang.String str = this.fileName;
                // A null file name makes the call do nothing: no exporter is created and no state
                // holder is passed on.
                if (str != null) {
                    U6.y_2.q(this.scope, null, new BudgetExporter(this.apiClient, str, "pdf", this.departmentId, mutableState, this.budgetState, this.context, mutableState2, null), 3);
                }
                return kotlin.Unit.INSTANCE;
            default:
                v0.U_2 mutableState3 = this.loadingState;
                v0.U_2 mutableState4 = this.fallbackErrorState;
                java.lang.String str2 = this.fileName;
                if (str2 != null) {
                    // Each invocation creates its own exporter, so repeated invocations each hand
                    // over a separate one.
                    U6.y_2.q(this.scope, null, new BudgetExporter(this.apiClient, str2, "xlsx", this.departmentId, mutableState3, this.budgetState, this.context, mutableState4, null), 3);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
