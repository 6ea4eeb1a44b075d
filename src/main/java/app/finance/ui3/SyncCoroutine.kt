/*
 * A suspend invoke calls loadFinanceSettings on the client and discards its result.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

class SyncCoroutine(
    val client: FinanceApi,
) {
    suspend operator fun invoke() {
        client.loadFinanceSettings()
    }
}
