package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/**
 * Loads the annual planning letter for [cycleId]; without a cycle id it picks the latest cycle
 * that is not yet activated, falling back to the latest cycle overall.
 */
class AnnualPlanningCycleLoader(val cycleId: String?,
    val apiClient: APIClient,
    val loadErrorMessage: String,
    val noCycleMessage: String,
    val loadingState: MutableState<Boolean>,
    val letterState: MutableState<Any?>,
    val canState: MutableState<Any?>,
    val forbiddenState: MutableState<Any?>,
    val cycleErrorMessage: MutableState<String?>,
    val selectedCycleId: MutableState<String?>) {
  suspend operator fun invoke() {
    // This stays true for the whole load and is cleared on both return paths.
    loadingState.value = true;
    if (cycleId != null) {
      // An explicit cycle id skips the cycle lookup entirely.
      loadLetter(apiClient, loadErrorMessage, letterState as MutableState<PlanningLetter?>, canState as MutableState<Permissions>, forbiddenState as MutableState<Boolean>, cycleErrorMessage, cycleId);
      loadingState.value = false;
      return;
    }
    val raw = apiClient.executeRaw("/api/annual-planning/cycles", "GET", null, true,
        contentType = null, headers = emptyMap());
    val response: APIResult<PlanningLetterCycles> = when (raw) {
      is APIResult.Success -> {
        try {
          val json = apiClient.json;
          // A body that fails to decode becomes an Error, so it is reported as a load failure.
          APIResult.Success(json.decodeFromString(PlanningLetterCycles.serializer(), raw.data));
        } catch (e: Exception) {
          APIResult.Error(apiClient.somethingWentWrong());
        }
      }
      is APIResult.Error -> raw;
      is APIResult.NetworkError -> raw;
      is APIResult.Unauthorized -> raw;
    };
    // NetworkError and Unauthorized yield an empty list and reach loadErrorMessage, not
    // noCycleMessage.
    val cycles = (response as? APIResult.Success<PlanningLetterCycles>)?.data?.cycles ?: emptyList();
    // Prefer the newest cycle that has not been activated yet.
    val latestCycle = cycles.filter { it.status != "ACTIVATED" }.maxByOrNull { it.planningYear }
        ?: cycles.maxByOrNull { it.planningYear };
    if (response !is APIResult.Success) {
      cycleErrorMessage.value = loadErrorMessage;
    } else if (latestCycle == null) {
      cycleErrorMessage.value = noCycleMessage;
    } else {
      // The chosen cycle id is recorded before its letter is fetched.
      selectedCycleId.value = latestCycle.id;
      loadLetter(apiClient, loadErrorMessage, letterState as MutableState<PlanningLetter?>, canState as MutableState<Permissions>, forbiddenState as MutableState<Boolean>, cycleErrorMessage, latestCycle.id);
    }

    loadingState.value = false;
  }
}
