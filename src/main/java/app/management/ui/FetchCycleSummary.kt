/*
 * Fetches a cycle's summary with a GET call that has hmacRequired set, decodes the raw body into
 * BdMgSummary and writes it to the state. Any failure writes null over an earlier summary: an
 * error, a network failure, an unauthorized response or a body that does not parse.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BdMgSummary
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.decodeFromString

private suspend fun fetchCycleSummary(client: APIClient, cycleId: String,
        summaryState: MutableState<BdMgSummary?>): Unit {
  val mgSummary = client.executeRaw(path = "/api/annual-planning/cycles/${cycleId}/mg-summary",
      method = "GET", body = null, hmacRequired = true, access = null, ioDispatcher =
      Dispatchers.IO)

  // Decode the raw body; a body that fails to parse becomes a generic error.
  val result = when (mgSummary) {
    is APIResult.Success -> try {
      // A non-String body throws the cast inside this try, so it also ends up as the generic
      // error.
      APIResult.Success(client.json.decodeFromString<BdMgSummary>(mgSummary.data as String))
    } catch (e: Exception) {
      APIResult.Error(client.somethingWentWrong())
    }
    is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> mgSummary
  }
  // Every non-success result becomes null here.
  summaryState.value = (result as? APIResult.Success<*>)?.data as BdMgSummary?
}
