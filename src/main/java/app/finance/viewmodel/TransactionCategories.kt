/*
 * Edits transaction categories inside a raw JSON snapshot of bank statements: each public edit
 * parses the text, unwraps it with SnapshotParser, changes matching transactions in place under
 * statements[].transactions[] and returns the serialized root. applyCategory is the shared rule
 * that recomputes subcategory, reference, confidence and review fields from a category, and
 * updateTransactionCategory runs it for each match. The confirm, mark and split edits set those
 * fields directly instead. splitTransaction checks draft lines and amounts in whole cents before
 * replacing one transaction with several copies in the same statement.
 */
package app.finance.viewmodel

import app.finance.api.SnapshotParser
import app.finance.api.WorkspaceHolder
import app.ui.CurrencyFormatter
import com.melvaza.churchos.finance.model.SplitDraft
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

object TransactionCategories {
    /**
     * Both lists start with "Belum Dikategori", the value applyCategory treats as needing review.
     */
    val incomeCategories = listOf(
        "Belum Dikategori", "Persembahan", "Persepuluhan", "Persembahan Khusus",
        "Persembahan Dana Jabatan", "Geran", "Pendapatan Faedah",
        "Dana Projek Bunyi", "Women of Worship", "Lain-lain"
    )
    val expenseCategories = listOf(
        "Belum Dikategori", "Gaji Pastor", "Sewa Gereja", "Sewa Rumah Sidang",
        "Elektrik", "Air & Pembetungan", "Telekomunikasi & Internet",
        "Petty Cash", "Honorarium", "Operasi Jabatan", "Dana Kebajikan",
        "Projek Bunyi", "Misi & Penginjilan", "Lain-lain"
    )
    /**
     * splitTransaction requires a non-blank subcategory for lines in these categories.
     */
    val destinationCategories = listOf("Persembahan Khusus", "Persembahan Dana Jabatan")

    /**
     * Matches a leading code of four digits, a dash and two digits, then whitespace and a middle
     * dot, so "1234-56 · Name" yields "1234-56".
     */
    private val categoryPrefixPattern =
        Regex("""^(\d{4}-\d{2})\s+·""")

    /**
     * Finds a whole word starting with KUMPUL in any case, followed by letters, digits or dashes.
     */
    private val kumpulReferencePattern =
        Regex("""\bKUMPUL[A-Z0-9-]*\b""", RegexOption.IGNORE_CASE)

    /**
     * Null when the category has no such code prefix.
     */
    fun extractCategoryCode(category: String): String? =
        categoryPrefixPattern.find(category)?.groupValues?.get(1)

    /**
     * Mutates the snapshot in place so its derived fields agree with category; the old category,
     * kind, subcategory, description, details and reviewReason are read before anything is
     * overwritten.
     */
    fun applyCategory(snapshot: JSONObject, category: String) {
        val previousCategory = snapshot.optString("category", "")
        // Only a changed category drops categorySubcategory; applying the same category again
        // keeps it.
        if (previousCategory != category) {
            snapshot.remove("categorySubcategory")
        }

        val code = extractCategoryCode(category)
        // True for kind "income"; a missing kind counts as expense, so the destination checks
        // below cannot fire.
        val isTithe = snapshot.optString("kind", "expense") == "income"

        // A code equal to the workspace welfare budgetCode takes the welfare subcategory, which
        // may itself be null; any other code clears it; without a code the existing subcategory is
        // kept, with empty read as null.
        val subcategory: String? = when {
            code != null && code == WorkspaceHolder.workspace().welfare?.budgetCode ->
                WorkspaceHolder.workspace().welfare?.subcategory
            code != null -> null
            else -> snapshot.optString("subcategory", "").ifEmpty { null }
        }

        // An income in "Persembahan Khusus" with no subcategory ends with confidence "review" and
        // the Special Offering reason.
        val missingSpecialTarget =
            isTithe && category == "Persembahan Khusus" && subcategory == null

        val missingDepartmentTarget =
            isTithe && category == "Persembahan Dana Jabatan" && subcategory == null

        val needsReview = category == "Belum Dikategori" ||
            missingSpecialTarget ||
            missingDepartmentTarget

        val details = snapshot.optJSONArray("details")
        // The range is empty when details is absent, so details!! is only reached when the array
        // exists.
        val searchableText = (
            listOf(snapshot.optString("description", "")) +
                (0 until (details?.length() ?: 0)).map { details!!.optString(it) }
            ).joinToString(" ")

        // A non-empty stored specialOfferingReference wins; otherwise the first KUMPUL match is
        // upper-cased, so "kumpul-7" becomes "KUMPUL-7"; null if neither exists.
        val reference = snapshot.optString("specialOfferingReference", "")
            .ifEmpty { null }
            ?: kumpulReferencePattern.find(searchableText)
                ?.value
                ?.uppercase(Locale.ROOT)

        // A destination reason outranks all else; "Belum Dikategori" keeps any existing
        // reviewReason, and every other category clears it.
        val reviewReason: String? = when {
            missingSpecialTarget -> "Choose a Special Offering destination"
            missingDepartmentTarget -> "Choose a Department Fund destination"
            category == "Belum Dikategori" ->
                snapshot.optString("reviewReason", "").ifEmpty { null }
            else -> null
        }

        snapshot.put("category", category)

        if (subcategory != null) {
            snapshot.put("subcategory", subcategory)
        } else {
            snapshot.remove("subcategory")
        }

        // The reference is stored only for "Persembahan Khusus"; other categories drop it even
        // when a match was found.
        if (category == "Persembahan Khusus" && reference != null) {
            snapshot.put("specialOfferingReference", reference)
        } else {
            snapshot.remove("specialOfferingReference")
        }

        // Holds the category code or JSON null, not the offering reference.
        snapshot.put("reference", code ?: JSONObject.NULL)
        snapshot.put("confidence", if (needsReview) "review" else "high")

        if (reviewReason != null) {
            snapshot.put("reviewReason", reviewReason)
        } else {
            snapshot.remove("reviewReason")
        }

        // Applying a category always clears any split suggestion and its reason.
        snapshot.put("reviewRuleResolved", !needsReview)
        snapshot.put("splitSuggested", false)
        snapshot.remove("splitReason")
    }

    /**
     * Sets budgetReviewed on every transaction with the id. getJSONObject throws if a statements
     * or transactions entry is not an object.
     */
    fun setBudgetReviewed(rawJson: String, transactionId: String, reviewed: Boolean): String {
        val root = SnapshotParser.unwrapSnapshot(JSONObject(rawJson))
        val statements = root.optJSONArray("statements") ?: JSONArray()
        for (m in 0 until statements.length()) {
            val transactions = statements.getJSONObject(m).optJSONArray("transactions")
                ?: continue
            for (t in 0 until transactions.length()) {
                val transaction = transactions.getJSONObject(t)
                if (transaction.optString("id") == transactionId) {
                    transaction.put("budgetReviewed", reviewed)
                }
            }
        }
        return root.toString()
    }

    /**
     * Each listed id gets high confidence, no reviewReason and both resolved and confirmed flags;
     * category and subcategory stay as they are, and an empty set changes no transaction.
     */
    fun confirmTransactions(rawJson: String, transactionIds: Set<String>): String {
        val root = SnapshotParser.unwrapSnapshot(JSONObject(rawJson))
        val statements = root.optJSONArray("statements") ?: JSONArray()
        for (m in 0 until statements.length()) {
            val transactions = statements.getJSONObject(m).optJSONArray("transactions") ?: continue
            for (t in 0 until transactions.length()) {
                val transaction = transactions.getJSONObject(t)
                if (transaction.optString("id") in transactionIds) {
                    transaction.put("confidence", "high")
                    transaction.remove("reviewReason")
                    transaction.put("reviewRuleResolved", true)
                    transaction.put("reviewConfirmed", true)
                }
            }
        }
        return root.toString()
    }

    /**
     * Unlike the getJSONObject loops elsewhere, this skips non-object entries and returns when
     * statements is absent; action runs with each matching transaction as receiver.
     */
    private fun JSONObject.forEachTransaction(
        transactionId: String,
        action: JSONObject.() -> Unit
    ) {
        val statements = optJSONArray("statements") ?: return
        for (m in 0 until statements.length()) {
            val statement = statements.optJSONObject(m) ?: continue
            val transactions = statement.optJSONArray("transactions") ?: continue
            for (t in 0 until transactions.length()) {
                val transaction = transactions.optJSONObject(t) ?: continue
                if (transaction.optString("id") == transactionId) {
                    transaction.action()
                }
            }
        }
    }

    fun updateTransactionCategory(
        rawJson: String,
        transactionId: String,
        category: String,
        subcategory: String?,
        specialOfferingReference: String?,
        reviewReason: String?
    ): String {
        val root = SnapshotParser.unwrapSnapshot(JSONObject(rawJson))
        // applyCategory runs first, then the explicit arguments overwrite what it derived; a null
        // argument keeps the derived value instead of clearing it.
        root.forEachTransaction(transactionId) {
            applyCategory(this, category)
            if (subcategory != null) put("subcategory", subcategory)
            if (specialOfferingReference != null) put("specialOfferingReference", specialOfferingReference)
            reviewReason?.let { put("reviewReason", it) }
        }
        return root.toString()
    }

    /**
     * Sets "Persembahan" directly without applyCategory, so reference and categorySubcategory are
     * left unchanged.
     */
    fun markAsOffering(rawJson: String, transactionId: String): String {
        val root = SnapshotParser.unwrapSnapshot(JSONObject(rawJson))
        val statements = root.optJSONArray("statements") ?: JSONArray()
        for (m in 0 until statements.length()) {
            val transactions = statements.getJSONObject(m).optJSONArray("transactions") ?: continue
            for (t in 0 until transactions.length()) {
                val transaction = transactions.getJSONObject(t)
                if (transaction.optString("id") == transactionId) {
                    transaction.put("category", "Persembahan")
                    transaction.remove("subcategory")
                    transaction.remove("specialOfferingReference")
                    transaction.put("confidence", "high")
                    transaction.remove("reviewReason")
                    transaction.put("reviewRuleResolved", true)
                    transaction.put("splitSuggested", false)
                    transaction.remove("splitReason")
                }
            }
        }
        return root.toString()
    }

    /** Returns an error message (null on success) paired with the resulting raw JSON. */
    fun splitTransaction(
        rawJson: String,
        transactionId: String,
        lines: List<SplitDraft>
    ): Pair<String?, String> {
        // Each draft is paired once with its numericAmount so validation and totals read the same
        // value.
        val splitLines = lines.map { it to it.numericAmount }
        val allValid = splitLines.all { (line, amount) ->
            line.category.isNotBlank() && amount > 0.0
        }
        // Fewer than two lines, a blank category or an amount of zero or less rejects the split
        // before parsing; every error returns rawJson unchanged.
        if (splitLines.size < 2 || !allValid) {
            return "Use at least two lines, and enter a category and amount greater than RM 0 for each line." to rawJson
        }
        for ((line, _) in splitLines) {
            if (line.category in destinationCategories &&
                (line.subcategory.isNullOrBlank())
            ) {
                return "Choose a department or destination for every Special Offering or Department Fund Offering line." to rawJson
            }
        }
        // Totals compare in whole cents, so 33.33 and 66.67 give 3333 + 6667 = 10000 cents, equal
        // to an original of 100.0.
        val splitTotalCents = splitLines.sumOf { (_, amt) -> (amt * 100).roundToLong() }

        val root = SnapshotParser.unwrapSnapshot(JSONObject(rawJson))
        val statements = root.optJSONArray("statements") ?: JSONArray()

        var originalTransaction: JSONObject? = null
        var originalStatement: JSONObject? = null
        // Finds the first transaction with the id and the statement holding it; the outer break
        // stops the search after that match.
        for (m in 0 until statements.length()) {
            val statement = statements.getJSONObject(m)
            val transactions = statement.optJSONArray("transactions") ?: continue
            for (t in 0 until transactions.length()) {
                val transaction = transactions.getJSONObject(t)
                if (transaction.optString("id") == transactionId) {
                    originalTransaction = transaction
                    originalStatement = statement
                    break
                }
            }
            if (originalTransaction != null) break
        }

        if (originalTransaction == null || originalStatement == null) {
            return "The original transaction could not be found." to rawJson
        }

        // A missing amount reads as 0.0.
        val originalAmount = originalTransaction.optDouble("amount", 0.0)
        if (splitTotalCents != (originalAmount * 100).roundToLong()) {
            val original = CurrencyFormatter.format(originalAmount)
            val current = CurrencyFormatter.format(splitTotalCents / 100.0)
            return "The split must equal $original. It is currently $current." to rawJson
        }

        // One timestamp serves every new id, so the ids of one split differ only by the trailing
        // index.
        val timestamp = Date().time
        val details = originalTransaction.optJSONArray("details") ?: JSONArray()
        val originalDetails = (0 until details.length()).map { details.getString(it) }

        val transactions = originalStatement.getJSONArray("transactions")
        val nextTransactions = JSONArray()
        // Rebuilds the array in order, putting the copies where the original stood; !== matches
        // the exact object found above, not an equal one.
        for (j in 0 until transactions.length()) {
            val transaction = transactions.getJSONObject(j)
            if (transaction !== originalTransaction) {
                nextTransactions.put(transaction)
                continue
            }
            splitLines.forEachIndexed { index, (line, amount) ->
                val splitTransaction = JSONObject(transaction.toString())
                splitTransaction.put("id", "$transactionId-split-$timestamp-$index")
                // Rounded to cents, so 10.004 becomes 1000 cents, then 10.0.
                splitTransaction.put("amount", (amount * 100).roundToLong() / 100.0)
                splitTransaction.put("category", line.category)

                if (line.category in destinationCategories) {
                    // Destination lines keep their subcategory, empty if null, and all other lines
                    // drop it.
                    splitTransaction.put("subcategory", line.subcategory ?: "")
                } else {
                    splitTransaction.remove("subcategory")
                }

                // The reference is trimmed and upper-cased only for "Persembahan Khusus" lines
                // with a non-blank one.
                if (line.category == "Persembahan Khusus" &&
                    !line.specialOfferingReference.isNullOrBlank()
                ) {
                    splitTransaction.put(
                        "specialOfferingReference",
                        line.specialOfferingReference!!.trim().uppercase(Locale.ROOT)
                    )
                } else {
                    splitTransaction.remove("specialOfferingReference")
                }

                splitTransaction.put("confidence", "high")
                splitTransaction.remove("reviewReason")
                splitTransaction.put("reviewRuleResolved", true)
                splitTransaction.put("splitSuggested", false)
                splitTransaction.remove("splitReason")

                // Details are the original's entries plus a marker, so the second of three lines
                // gets "Manual split 2 of 3".
                val nextCommands = JSONArray()
                originalDetails.forEach { nextCommands.put(it) }
                nextCommands.put("Manual split ${index + 1} of ${splitLines.size}")
                splitTransaction.put("details", nextCommands)
                nextTransactions.put(splitTransaction)
            }
        }

        // Only this statement's array is replaced; success pairs a null error with the new JSON.
        originalStatement.put("transactions", nextTransactions)
        return null to root.toString()
    }
}
