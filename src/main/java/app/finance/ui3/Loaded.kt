/*
 * Screen state holding a loaded financial summary and an optional reconciliation response.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.AuthoritativeFinancialSummary
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse

data class Loaded(val data: AuthoritativeFinancialSummary, val recon: FinanceReconciliationResponse?) : AlleFenState
