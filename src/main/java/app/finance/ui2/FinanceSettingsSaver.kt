/*
 * Turns the editable rule lists into a finance-rules JSON object, sends it to the server with a
 * PATCH request, and reloads the settings if the save succeeds. save copies the base settings and
 * replaces the four rule arrays, the header words and the threshold. It sends the result wrapped
 * under "financeRules". On Success it sets the success flag, clears the error-clear state and
 * calls loadFinanceSettings to refill the same lists and states. Any other result puts its message
 * in errorMessage.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import org.json.JSONArray
import org.json.JSONObject

internal class FinanceSettingsSaver(
    private val settings: JSONObject, private val specialOfferingRules: SnapshotStateList<FieldStates>,
    private val statementImportRules: SnapshotStateList<FieldStates>, private val incomeImportRules: SnapshotStateList<FieldStates>,
    private val budgetMatchRules: SnapshotStateList<FieldStates>,
    private val notablePaymentThreshold: Double?, private val client: APIClient,
    private val statementHeaderInput: MutableState<String>, private val successState: MutableState<Boolean>,
    private val errorClearState: MutableState<JSONObject?>,
    private val errorMessage: MutableState<String?>, private val dataState: MutableState<Boolean>,
    private val dirtyState: MutableState<String>, private val savingState: MutableState<Boolean>,
) {
    suspend fun save() {
        // Copying through toString and reparsing leaves settings itself unchanged, and any key not
        // rewritten below keeps its loaded value.
        val rules = JSONObject(settings.toString())
        rules.put("specialOfferingDestinations", JSONArray(specialOfferingRules.map { rule -> JSONObject().put("name", rule.first.value).put("nameMs", rule.second.value).put("terms", JSONArray(splitCommaSeparated(rule.third.value))) }))
        rules.put("statementImportRules", JSONArray(statementImportRules.map { rule -> JSONObject().put("terms", JSONArray(splitCommaSeparated(rule.first.value))).put("category", rule.second.value).put("budgetReference", rule.third.value) }))
        // Income rules are the only ones that read fourth: subcategory comes from third and
        // budgetReference from fourth.
        rules.put("incomeImportRules", JSONArray(incomeImportRules.map { rule -> JSONObject().put("terms", JSONArray(splitCommaSeparated(rule.first.value))).put("category", rule.second.value).put("subcategory", rule.third.value).put("budgetReference", rule.fourth.value) }))
        // The field order differs from the key order here: name is taken from second and code from
        // third.
        rules.put(
            "budgetMatchRules",
            JSONArray(budgetMatchRules.map { rule -> JSONObject().put("terms", JSONArray(splitCommaSeparated(rule.first.value))).put("code", rule.third.value).put("name", rule.second.value) })
        )
        // Each non-blank line becomes one trimmed word, so "Date\n \n Amount " gives
        // ["Date","Amount"].
        rules.put("statementHeaderWords", JSONArray(statementHeaderInput.value.split("\n").map(String::trim).filter { line -> line.isNotEmpty() }))
        // Removing the key on null stops a threshold copied from settings from being sent again.
        if (notablePaymentThreshold == null) rules.remove("notablePaymentThreshold") else rules.put("notablePaymentThreshold", notablePaymentThreshold)
        // Any non-Success result goes to the else branch; a result that is not an Error sets
        // errorMessage to null.
        when (val result = client.executeRaw("/api/church/finance-settings", "PATCH", JSONObject().put("financeRules", rules).toString())) {
            is APIResult.Success -> {
                successState.value = true
                errorClearState.value = null
                loadFinanceSettings(client, specialOfferingRules, statementImportRules, incomeImportRules, budgetMatchRules, errorMessage, dataState, dirtyState, statementHeaderInput, errorClearState)
            }
            else -> errorMessage.value = (result as? APIResult.Error)?.message
        }
        // Both branches reach this line, so the saving flag is cleared after success and after
        // failure.
        savingState.value = false
    }
}
