/*
 * Handles a submitted budget-line payload. invoke serializes the payload to JSON with the client's
 * json instance and wraps the text in a Granular request together with line, the client and
 * ministryId. It then passes that request, a ResetStateAction and all the held holders and labels
 * to BudgetActionHelpers.applyRowSetters.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.ApLinePayload
import com.melvaza.churchos.network.APIClient
import app.ui.church.ResetStateAction

class BudgetLineSaveHandler(
    @JvmField val apiClient: APIClient,
    @JvmField val line: ApBudgetLine?,
    @JvmField val ministryId: String,
    @JvmField val firstResetState: v0.U_2,
    @JvmField val secondResetState: v0.U_2,
    @JvmField val scope: U6.w,
    @JvmField val nameState: v0.U_2,
    @JvmField val typeState: v0.U_2,
    @JvmField val startDateState: v0.U_2,
    @JvmField val endDateState: v0.U_2,
    @JvmField val createLabel: String,
    @JvmField val notesLabel: String,
    @JvmField val startLabel: String,
    @JvmField val programId: v0.U_2,
    @JvmField val ownerLabel: v0.U_2,
    @JvmField val yearLabel: v0.U_2,
    @JvmField val titleLabel: v0.U_2,
    @JvmField val budgetLabel: v0.U_2,
    @JvmField val actionsContent: v0.U_2,
) : J6.c_2 {

    override fun invoke(o: Any?): Any? {
        val payload = o as ApLinePayload
        val client = apiClient
        val json = client.json
        // The payload is sent as its JSON text.
        val encoded = json.encodeToString(ApLinePayload.serializer(), payload)
        // line may be null and is passed on as it is; the last Granular argument is always null
        // here.
        val saveRequest = Granular(line, client, ministryId, encoded, null)
        // The reset action covers firstResetState and secondResetState and is passed as the last
        // argument, where ProgramActionHandler passes null.
        val resetAction = ResetStateAction(4, firstResetState, secondResetState)
        BudgetActionHelpers.applyRowSetters(scope, nameState, typeState, startDateState, endDateState, createLabel, notesLabel, client, startLabel, programId, ownerLabel, yearLabel, titleLabel, budgetLabel, actionsContent, saveRequest, resetAction)
        return v6.E_2.a
    }
}
