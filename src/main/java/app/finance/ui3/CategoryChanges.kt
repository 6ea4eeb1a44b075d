package app.finance.ui3

import app.finance.api.FinanceApi
import app.finance.api.SnapshotParser
import com.melvaza.churchos.network.APIResult
import org.json.JSONObject

/**
 * Applies [edit] to the church's finance state as last saved and saves the result (the save
 * rebases onto a newer state when another device saved in between). A failed load is returned as
 * it came.
 */
internal suspend fun FinanceApi.editFinanceState(edit: (JSONObject) -> Any?): APIResult<*> {
    val state = fetchFinanceState()
    if (state !is APIResult.Success) return state
    val snapshot = SnapshotParser.parseSnapshot(state.data)
    edit(snapshot)
    return saveFinanceState(snapshot.toString())
}

suspend fun FinanceApi.addCategory(type: CategoryType, name: String): APIResult<*> =
    editFinanceState(JsonListEditor(type, name, 0))

suspend fun FinanceApi.removeCategory(type: CategoryType, name: String): APIResult<*> =
    editFinanceState(JsonListEditor(type, name, 1))

suspend fun FinanceApi.addSubcategory(type: CategoryType, category: String, name: String): APIResult<*> =
    editFinanceState(CategoryJsonParser(type, category, name, 0))

suspend fun FinanceApi.removeSubcategory(type: CategoryType, category: String, subcategory: String): APIResult<*> =
    editFinanceState(CategoryJsonParser(type, category, subcategory, 1))
