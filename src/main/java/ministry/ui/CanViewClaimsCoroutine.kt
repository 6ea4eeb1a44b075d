package ministry.ui

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceClaimsResponse
import com.melvaza.churchos.network.APIResult

/** True only when the "waiting" claims request succeeds and reports that claims can be viewed. */

suspend fun canViewClaims(repository: FinanceApi, key: String): Boolean =
    ((repository.getClaims("waiting", "", null, key) as? APIResult.Success)?.data as? FinanceClaimsResponse)?.canView ?: false
