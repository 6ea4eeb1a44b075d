/*
 * Returns the org unit logo as a data URI, or null when the call throws or the result's size
 * exceeds 8,000,000.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadReceiptBase64(api: FinanceApi): String? {
    return runCatching { api.getOrgUnitLogo() }.getOrNull()?.takeIf { it.size <= 8000000 }?.let { toDataUri(it) }
}
