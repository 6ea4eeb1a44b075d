/*
 * Fetches income lines with a raw GET and decodes the JSON body into an IncomeLineResponse. It
 * then publishes either its lines or an error message into the two Compose states. Error,
 * network-error and unauthorized results pass through unchanged.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer

public class LoadIncomeLinesCoroutine(
  private val api: ChurchAssetsApi,
  private val incomeLines: MutableState<List<IncomeLineDto>>,
  private val errorMessage: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
  public override suspend operator fun invoke(scope: CoroutineScope) {
    var decoded: APIResult<*>
    // The body is kept as a String so that decoding can be wrapped in its own try block.
    val result: APIResult<String> =
        api.apiClient.executeRaw("/api/church-assets/income-lines", "GET", null, true,
        contentType = null, headers = emptyMap())
    if (result is APIResult.Success) {
      decoded = try {
        APIResult.Success(api.apiClient.json.decodeFromString(serializer<IncomeLineResponse>(),
            result.data)) as APIResult<*>
      } catch (e: Exception) {
        // Any decode exception, such as malformed or mismatched JSON, becomes the client's generic
        // error message instead of propagating.
        APIResult.Error(api.apiClient.somethingWentWrong()) as APIResult<*>
      }
    } else if (result is APIResult.Error || result is APIResult.NetworkError || result is
        APIResult.Unauthorized) {
      decoded = result
    } else {
      throw NoWhenBranchMatchedException()
    }
    if (decoded is APIResult.Success) {
      incomeLines.value = (decoded.data as IncomeLineResponse).lines
    } else {
      // On failure incomeLines keeps its previous value and only errorMessage is set.
      errorMessage.value = decoded.errorMessage()
    }
  }
}
