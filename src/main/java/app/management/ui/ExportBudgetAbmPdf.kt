/*
 * Downloads a department budget's ABM export as a PDF and stores whatever downloadAndShare returns
 * in a Compose state the UI can observe.
 */
package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.network.APIClient

/** Export ABM to PDF: GET
 *  `/api/annual-planning/department-budgets/:id/abm/export?format=pdf`
 *  as `ABM-<planningYear>.pdf` and stores the returned value in
 *  [pdfUrlState]. */
internal suspend fun exportBudgetAbmPdf(
    client: APIClient,
    context: Context,
    budget: BjDeptDetail.Budget,
    cycle: BjCycle,
    orgName: String,
    pdfUrlState: MutableState<String?>,
) {
    // The filename is built from the cycle, so a planningYear of N gives ABM-N.pdf. The
    // organisation name is passed as the title, and share is false.
    pdfUrlState.value =
        downloadAndShare(
            client = client,
            context = context,
            path =
                "/api/annual-planning/department-budgets/${budget.id}/abm/export" +
                    "?format=pdf",
            filename = "ABM-${cycle.planningYear}.pdf",
            mimeType = "application/pdf",
            title = orgName,
            share = false,
        )
}
