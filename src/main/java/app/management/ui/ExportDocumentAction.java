/*
 * Forwards one document to BudgetScreens.launchSubmit, with a format string and a boolean picked
 * by kind. The nine stored values are passed unchanged and in the same order on every branch:
 * scope, client, context, cycle id, document, source id and the three state holders. Only the last
 * two arguments vary between branches. invoke returns v6.E_2.a as soon as launchSubmit returns.
 */
package app.management.ui;

import android.content.Context;

import app.coroutines.CoroutineScopeHolder;
import com.melvaza.churchos.management.model.BdDocument;
import com.melvaza.churchos.network.APIClient;

public final class ExportDocumentAction implements J6.a_2 {
    public final int kind;
    public final CoroutineScopeHolder scope;
    public final APIClient client;
    public final Context context;
    public final String cycleId;
    public final BdDocument document;
    public final String sourceId;
    public final v0.U_2 pdfState;
    public final v0.U_2 errorState;
    public final v0.U_2 resultState;

    /**
     * kind comes last and only selects the two trailing arguments of launchSubmit; the other
     * parameters reach launchSubmit in the order listed here.
     */
    public ExportDocumentAction(
            CoroutineScopeHolder scope,
            APIClient client,
            Context context,
            String cycleId,
            BdDocument document,
            String sourceId,
            v0.U_2 pdfState,
            v0.U_2 errorState,
            v0.U_2 resultState,
            int kind) {
        this.kind = kind;
        this.scope = scope;
        this.client = client;
        this.context = context;
        this.cycleId = cycleId;
        this.document = document;
        this.sourceId = sourceId;
        this.pdfState = pdfState;
        this.errorState = errorState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        // kind 0 gives ("pdf", false), 1 gives ("xlsx", false), 2 gives ("pdf", true), and
        // anything else gives ("xlsx", true).
        int kind = this.kind;
        v6.E_2 result = v6.E_2.a;
        String sourceId = this.sourceId;
        v0.U_2 errorState = this.errorState;
        v0.U_2 resultState = this.resultState;
        v0.U_2 pdfState = this.pdfState;
        BdDocument document = this.document;
        String cycleId = this.cycleId;
        Context context = this.context;
        APIClient client = this.client;
        CoroutineScopeHolder scope = this.scope;
        switch (kind) {
            case 0:
                BudgetScreens.launchSubmit(
                        scope, client, context, cycleId, document, sourceId, pdfState, errorState, resultState, "pdf", false);
                return result;
            case 1:
                BudgetScreens.launchSubmit(
                        scope, client, context, cycleId, document, sourceId, pdfState, errorState, resultState, "xlsx", false);
                return result;
            case 2:
                BudgetScreens.launchSubmit(
                        scope, client, context, cycleId, document, sourceId, pdfState, errorState, resultState, "pdf", true);
                return result;
            // kind 3, or any value outside 0 to 2, takes this branch, so an unexpected kind still
            // launches with "xlsx" and true.
            default:
                BudgetScreens.launchSubmit(
                        scope, client, context, cycleId, document, sourceId, pdfState, errorState, resultState, "xlsx", true);
                return result;
        }
    }
}
