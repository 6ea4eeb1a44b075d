package ministry.ui

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceClaimsResponse
import com.melvaza.churchos.network.APIResult

/** True only when the "waiting" claims request succeeds and reports that claims can be viewed. */

suspend fun canViewClaims(repository: FinanceApi, unitId: String): Boolean =
    ((repository.getClaims("waiting", "", null, unitId) as? APIResult.Success)?.data as? FinanceClaimsResponse)?.canView ?: false
