/*
 * Loads the church finance settings and copies them into Compose state holders: whether collection
 * terms may be changed, the church-wide default terms, whether the church's own terms list is
 * empty, and the deposit terms to show. It runs as a suspend function given a scope it never uses,
 * and it changes state only when the request succeeds.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class CollectionTermsLoader(
    private val client: APIClient,
    private val depositTerms: SnapshotStateList<String>,
    private val canChangeTerms: MutableState<Boolean>,
    private val defaultTerms: MutableState<List<String>>,
    private val termsEmpty: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = client.executeRaw("/api/church/finance-settings")
        if (result is APIResult.Success) {
            // The success data is cast to String, so a non-string payload throws here, and
            // malformed JSON throws from the JSONObject constructor.
            val json = JSONObject(result.data as String)
            canChangeTerms.value = json.optBoolean("canChangeCollectionTerms", false)
            val defaults = toStringList(json.optJSONArray("collectionDepositTermsDefault"))
            defaultTerms.value = defaults
            val rules = json.optJSONObject("financeRules")
            val own = toStringList(rules?.optJSONArray("collectionDepositTerms"))
            // termsEmpty describes the church's own list rather than what is shown, so it is true
            // even when the defaults fill depositTerms.
            termsEmpty.value = own.isEmpty()
            depositTerms.clear()
            // Fall back to the church-wide defaults when no own terms are set.
            depositTerms.addAll(if (own.isEmpty()) defaultTerms.value else own)
        }
    }
}
