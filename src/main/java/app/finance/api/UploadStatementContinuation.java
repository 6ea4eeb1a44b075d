/*
 * Keeps the state of a suspended StatementImportApi.uploadStatement call, not a FinanceApi one;
 * resuming stores the value and re-enters uploadStatement with itself.
 */
package app.finance.api;

import app.coroutine.SuspendContinuation;
import com.melvaza.churchos.network.APIClient;

public final class UploadStatementContinuation extends SuspendContinuation {
    public APIClient client;
    public Object result;
    public int label;
    public final StatementImportApi outer;
    public StatementImportApi outerM;

    public UploadStatementContinuation(StatementImportApi statementImportApi, SuspendContinuation continuation) {
        super(continuation);
        this.outer = statementImportApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // The four data arguments are null here, and this object is passed last.
        return this.outer.uploadStatement(null, null, null, null, this);
    }
}
