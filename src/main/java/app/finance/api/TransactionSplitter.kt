/*
 * Replaces one transaction in a finance snapshot with the manual split lines a user entered.
 * Before the JSON is walked, every line must have a category and a positive amount, and every
 * special offering line must have a destination. Once the parent is found, the lines must add up
 * to its amount in cents. The first statement holding the transaction id gets a rebuilt
 * transaction list, where the parent is swapped for one child per line. Each child is a copy of
 * the parent with split metadata. Every failure returns a localized message with the untouched
 * rawJson.
 */
package app.finance.api

import app.ui.CurrencyFormatter
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONObject

object TransactionSplitter {
    val specialOfferingCategories = SplitRules.specialOfferingCategories

    /** Returns an error message for invalid input; on success returns null and a serialized JSON with the parent replaced by its splits. */
    fun splitTransaction(
        rawJson: String,
        transactionId: String,
        reportId: String,
        lines: ArrayList<WeeklySplitLine>,
        note: String?,
        bulk: Boolean,
        timestamp: Long,
        language: String
    ): Pair<String?, String> {
        val root = SnapshotParser.unwrapSnapshot(JSONObject(rawJson))
        val statements = root.optJSONArray("statements") ?: JSONArray()
        if (lines.isEmpty() || lines.any { it.category.isBlank() || it.amount <= 0.0 }) {
            return SplitRules.localizedMessage("line_incomplete", language, "") to rawJson
        }
        val missingDestinations = lines.indices.filter { index ->
            SplitRules.requiresDestination(lines[index].category, lines[index].subcategory)
        }
        if (missingDestinations.isNotEmpty()) return SplitRules.localizedMessage("destination_required", language, "") to rawJson
        val split = note?.trim().orEmpty()
        for (si in 0 until statements.length()) {
            val statement = statements.getJSONObject(si)
            val transactions = statement.optJSONArray("transactions") ?: continue
            var parentIndex = -1
            for (ti in 0 until transactions.length()) {
                if (transactions.getJSONObject(ti).optString("id") == transactionId) { parentIndex = ti; break }
            }
            if (parentIndex < 0) continue
            val parent = transactions.getJSONObject(parentIndex)
            val total = (parent.optDouble("amount", 0.0) * 100.0).roundToLong()
            // Totals are compared in whole cents to avoid floating-point error. For example, a
            // 100.00 parent gives 10000, and lines of 40.10 and 59.90 give 4010 + 5990, which
            // matches.
            if (lines.fold(0L) { sum, line -> sum + (line.amount * 100.0).roundToLong() } != total)
                return SplitRules.localizedMessage("split_total", language, CurrencyFormatter.format(total / 100.0)) to rawJson
            val parentDetails = parent.optJSONArray("details") ?: JSONArray()
            val newTransactions = JSONArray()
            for (ti in 0 until transactions.length()) {
                if (ti != parentIndex) { newTransactions.put(transactions.getJSONObject(ti)); continue }
                lines.forEachIndexed { index, line ->
                    val child = JSONObject(parent.toString())
                    // A single line keeps the parent id, while several lines get ids of the form
                    // "$transactionId-split-$timestamp-0", "-1" and so on.
                    child.put("id", if (lines.size == 1) transactionId else "$transactionId-split-$timestamp-$index")
                    child.put("amount", (line.amount * 100.0).roundToLong() / 100.0)
                    val oldCategory = parent.optString("category")
                    child.put("category", line.category)
                    val resolvedSubcategory = line.subcategory
                    // Because destination_required was checked earlier, any special offering line
                    // reaching here has a non-blank subcategory. Lines in other categories drop
                    // any subcategory inherited from the parent.
                    if (line.category in specialOfferingCategories && resolvedSubcategory != null) {
                        child.put("subcategory", resolvedSubcategory)
                    } else child.remove("subcategory")
                    val resolvedSpecialOfferingReference = line.specialOfferingReference?.trim().orEmpty()
                    if (line.category == "Persembahan Khusus" && resolvedSpecialOfferingReference.isNotEmpty()) {
                        child.put("specialOfferingReference", resolvedSpecialOfferingReference.uppercase())
                    } else child.remove("specialOfferingReference")
                    // categorySubcategory belongs to the old category, so it is dropped only when
                    // the category changes.
                    if (oldCategory != line.category) child.remove("categorySubcategory")
                    child.put("confidence", "high")
                    child.remove("reviewReason")
                    child.put("reviewRuleResolved", true)
                    child.put("splitSuggested", false)
                    child.remove("splitReason")
                    // A one-line split inherits the parent's details unchanged.
                    if (lines.size > 1) {
                        // Preserve original evidence while making the manual split explicit.
                        val details = JSONArray().apply { for (i in 0 until parentDetails.length()) put(parentDetails.getString(i)) }
                        details.put("Manual split ${index + 1} of ${lines.size}")
                        child.put("details", details)
                    }
                    child.put("weeklyReportId", reportId)
                    child.put("weeklyMatchParentId", transactionId)
                    if (split.isNotEmpty()) child.put("weeklyMatchNote", split)
                    if (bulk) child.put("weeklyMatchBulk", true)
                    newTransactions.put(child)
                }
            }
            statement.put("transactions", newTransactions)
            // Only the first statement containing the id is changed. The returned JSON is the root
            // as unwrapped by SnapshotParser, not rawJson.
            return null to root.toString()
        }
        return SplitRules.localizedMessage("parent_missing", language, "") to rawJson
    }
}
