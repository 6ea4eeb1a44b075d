/*
 * Suspends while passing the client, encoded payload, callback and all three state holders,
 * unchanged and in the same order, to commitImport.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.EncodedPayload
import app.finance.ui4.commitImport
import com.melvaza.churchos.network.APIClient

suspend fun loadFinanceReport(client: APIClient, payload: EncodedPayload, callback:
      (Any?) -> Unit, firstState: MutableState<Any?>, secondState: MutableState<Any?>, thirdState: MutableState<Any?>) {
   commitImport(client, payload, callback, firstState, secondState, thirdState);
}
