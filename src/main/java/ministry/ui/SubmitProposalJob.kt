package ministry.ui

import com.melvaza.churchos.network.APIClient
import v0.U_2

/**
 * Suspending block that hands the proposal id, the entered values and their states to
 * [BudgetActionHelpers.submitProposal].
 */
class SubmitProposalJob(val apiClient: APIClient, val proposalId: String, val draft: U_2<String>, val remark: String, val category: String, val amount: U_2<String>, val review: U_2<String>, val approval: U_2<String>, val budget: U_2<String>, val owner: U_2<String>, val approver: U_2<String>) : suspend (U6.w) -> Unit {

    /**
     * The scope is unused. remark and category are fixed when the job is built, while the U_2
     * values are passed on as objects.
     */
    override suspend fun invoke(scope: U6.w) {
        BudgetActionHelpers.submitProposal(apiClient, proposalId, draft, remark, category, amount, review, approval, budget, owner, approver)
    }
}
