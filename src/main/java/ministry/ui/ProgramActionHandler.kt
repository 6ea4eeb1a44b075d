/*
 * Dispatches a program action by kind. invoke casts its argument to the type that kind expects and
 * builds either AddProgramToBudget or DeleteProgramRequest with apiClient and ministryId. It
 * passes the request, with the same holders and labels, to BudgetActionHelpers.applyRowSetters,
 * gives no reset action, and returns v6.E_2.a in both cases.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApProgramAdd
import com.melvaza.churchos.network.APIClient

class ProgramActionHandler(
    @JvmField val apiClient: APIClient,
    @JvmField val ministryId: String,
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
    @JvmField val kind: Int,
) : J6.c_2 {

    override fun invoke(o: Any?): Any? {
        // Kind 0 receives a new program payload, every other kind an existing program.
        when (kind) {
            0 -> {
                // Kind 0 needs an ApProgramAdd; an argument of any other type fails the cast with
                // a ClassCastException before any request is built.
                val payload = o as ApProgramAdd
                val request = AddProgramToBudget(apiClient, ministryId, payload, null)
                // The final argument is null, where BudgetLineSaveHandler passes a
                // ResetStateAction.
                BudgetActionHelpers.applyRowSetters(scope, nameState, typeState, startDateState, endDateState, createLabel, notesLabel, apiClient, startLabel, programId, ownerLabel, yearLabel, titleLabel, budgetLabel, actionsContent, request, null)
                return v6.E_2.a
            }
            else -> {
                // Any kind other than 0, negative values included, takes this branch and needs an
                // ApAbm.Program.
                val program = o as ApAbm.Program
                val request = DeleteProgramRequest(apiClient, ministryId, program, null)
                BudgetActionHelpers.applyRowSetters(scope, nameState, typeState, startDateState, endDateState, createLabel, notesLabel, apiClient, startLabel, programId, ownerLabel, yearLabel, titleLabel, budgetLabel, actionsContent, request, null)
                return v6.E_2.a
            }
        }
    }
}
