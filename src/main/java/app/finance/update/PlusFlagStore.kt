/*
 * Holds, as Compose state, whether Plus is free during the beta, and derives the plan from it:
 * true gives FULL and false gives BASIC. loadFlags first publishes the value cached in shared
 * preferences. It then asks the server's flags endpoint, and if the reply holds a boolean
 * personalPlusBetaFree, it caches and publishes that value instead. Each publish writes the same
 * value to SessionStore, plusBetaFree and plan together, so they stay in step. allowsFeature reads
 * only plan.
 */
package app.finance.update

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.finance.model.PlanLevel
import app.finance.model.PlusFeature
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class PlusFlagStore(
    seed: Boolean = SessionStore.plusBetaFree
) {
    val plusBetaFree = mutableStateOf(seed)
    val plan = mutableStateOf(if (seed) PlanLevel.FULL else PlanLevel.BASIC)

    /**
     * BASIC allows only the seven listed features; every other feature needs FULL.
     */
    fun allowsFeature(feature: PlusFeature): Boolean =
        when (plan.value) {
            PlanLevel.BASIC -> setOf(
                PlusFeature.ENTRIES,
                PlusFeature.MONTH_SUMMARY,
                PlusFeature.CATEGORY_BREAKDOWN,
                PlusFeature.CURRENCY,
                PlusFeature.SEARCH,
                PlusFeature.CSV_EXPORT,
                PlusFeature.CUSTOM_CATEGORIES
            ).contains(feature)
            PlanLevel.FULL -> true
        }

    /**
     * Publishes the cached beta-free flag, then fetches the live one and publishes it.
     * Falls back to the cached value when the server gives none.
     */
    suspend fun loadFlags(context: Context, client: APIClient) {
        val prefs = context.getSharedPreferences("rr_personal_finance", Context.MODE_PRIVATE)
        // Beta-free first from cache (default true).
        val cachedBeta = prefs.getBoolean("plusBetaFree", true)
        SessionStore.plusBetaFree = cachedBeta
        plusBetaFree.value = cachedBeta
        plan.value = if (cachedBeta) PlanLevel.FULL else PlanLevel.BASIC

        val result = client.executeRaw("/api/app/flags")
        val data = (result as? APIResult.Success)?.data
        // A non-success result, an unparsable body, a missing key or a non-boolean value all leave
        // fetchedBeta null.
        val fetchedBeta = data?.let { body ->
            runCatching {
                Json.parseToJsonElement(body).jsonObject["personalPlusBetaFree"]?.jsonPrimitive?.booleanOrNull
            }.getOrNull()
        }

        // Persist + publish whichever value was fetched.
        if (fetchedBeta != null) prefs.edit().putBoolean("plusBetaFree", fetchedBeta).apply()
        // With nothing fetched, this rereads the cache, which gives true when nothing was ever
        // stored.
        val finalBeta = fetchedBeta ?: prefs.getBoolean("plusBetaFree", true)
        SessionStore.plusBetaFree = finalBeta
        plusBetaFree.value = finalBeta
        plan.value = if (finalBeta) PlanLevel.FULL else PlanLevel.BASIC
    }
}
