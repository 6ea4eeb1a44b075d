package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import kotlinx.coroutines.CoroutineScope

// Coroutine block that reloads the claim into the given states.
fun refreshClaimTask(
  api: FinanceApi,
  claimId: String,
  detail: MutableState<ClaimDetailResponse?>,
  loading: MutableState<Boolean>,
  error: MutableState<String?>,
): suspend CoroutineScope.() -> Unit = {
  refreshClaim(api, claimId, detail, loading, error)
}
