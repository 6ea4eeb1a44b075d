package app.finance.ui

import app.finance.ui2.FieldStates
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the rule objects of the church's financeRules into editable rows, the inverse of what
 * FinanceSettingsSaver writes back: "terms" arrays become one comma-separated field.
 */
object FinanceResponseFieldsMapper {
    private fun terms(obj: JSONObject): String = joinTerms(obj.optJSONArray("terms"))

    private fun joinTerms(array: JSONArray?): String =
        if (array == null) "" else (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }.joinToString(", ")

    /** A special-offering destination: name, Malay name, terms. */
    fun parseDestination(obj: JSONObject): Any = FieldStates(obj.optString("name"), obj.optString("nameMs"), terms(obj))

    /** A statement-import rule: terms, category, budget reference. */
    fun parseStatementRule(obj: JSONObject): Any = FieldStates(terms(obj), obj.optString("category"), obj.optString("budgetReference"))

    /** An income-import rule: terms, category, subcategory, budget reference. */
    fun parseIncomeRule(obj: JSONObject): Any =
        FieldStates(terms(obj), obj.optString("category"), obj.optString("subcategory"), obj.optString("budgetReference"))

    /** A budget-match rule: terms, budget line name, budget line code. */
    fun parseBudgetRule(obj: JSONObject): Any = FieldStates(terms(obj), obj.optString("name"), obj.optString("code"))
}
