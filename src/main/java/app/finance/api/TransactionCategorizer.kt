/*
 * Classifies statement transactions held as org.json trees and parses the finance-rule settings
 * that steer that work. categorizeStatements is the main path: it renames two subcategory values,
 * runs applyReviewRules to flag doubtful income, then picks a budget year for each statement and
 * matches expenses to that year's budget items through normalizeText and the workspace's match
 * rules. Every change is written in place into the JSON objects passed in.
 * findChangedTransactionIds uses jsonEquals to compare two snapshots by transaction id. The
 * parsing helpers turn raw JSON into ChurchFinanceRules, giving null, an empty list or DEFAULT for
 * missing sections rather than throwing.
 */
package app.finance.api

import app.finance.api.SnapshotParser.unwrapSnapshot
import com.melvaza.churchos.finance.model.BudgetLineItem
import com.melvaza.churchos.finance.model.WorkspaceDepartmentDefinition
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

object TransactionCategorizer {
    val instance = TextRecognizer()

    /**
     * Mutates transactions in place inside each statement's "transactions" array, and skips any
     * transaction with reviewConfirmed true. Missing fields default to kind "expense", category
     * "Belum Dikategori", amount 0.0 and an empty subcategory, so a bare object passes through
     * unchanged. The checks run in order and each one that fires ends with continue, so a
     * transaction is changed by at most one rule.
     */
    fun applyReviewRules(array: JSONArray) {
        for (i1 in 0 until array.length()) {
            val statement = array.optJSONObject(i1) ?: continue
            val transactions = statement.optJSONArray("transactions") ?: continue
            for (i2 in 0 until transactions.length()) {
                val tx = transactions.optJSONObject(i2) ?: continue
                if (tx.optBoolean("reviewConfirmed", false)) continue
                val kind = tx.optString("kind", "expense")
                val category = tx.optString("category", "Belum Dikategori")
                val amount = tx.optDouble("amount", 0.0)
                val subcategory = tx.optString("subcategory", "")
                // Department Fund income is flagged only while no destination subcategory is
                // chosen. Once one is set, the transaction is left alone, and the later rules are
                // skipped in both cases.
                if (kind == "income" && category == "Persembahan Dana Jabatan") {
                    if (subcategory.length == 0) {
                        tx.put("confidence", "review")
                        tx.put("reviewReason", "Choose a Department Fund destination")
                        tx.put("reviewRuleResolved", false)
                    }
                    continue
                }
                // Acts only on uncategorized income that already carries this exact reviewReason
                // text. It moves the transaction to "Persembahan" but keeps it under review, so
                // the string must stay identical to the one written by the last rule below.
                if (kind == "income" && category == "Belum Dikategori" && tx.optString("reviewReason", "") == "Income above RM200 with an unrecognized reference") {
                    tx.put("category", "Persembahan")
                    tx.put("confidence", "review")
                    tx.put("reviewRuleResolved", false)
                    continue
                }
                if (kind == "income" && category == "Persembahan Khusus") {
                    if (subcategory.length == 0) {
                        // A stored reference is kept, even a blank one; only an absent key or a
                        // JSON null is filled from the text. Example: the description "Transfer
                        // KUMPUL-2024a" gives the reference "KUMPUL-2024A", because the match
                        // ignores case and the result is uppercased.
                        if (!tx.has("specialOfferingReference") || tx.isNull("specialOfferingReference")) {
                            val searchText = getSearchText(tx)
                            val matched = Pattern.compile("\\bKUMPUL[A-Z0-9-]*\\b", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(searchText)
                            if (matched.find()) {
                                tx.put("specialOfferingReference", matched.group().uppercase(Locale.ROOT))
                            }
                        }
                        tx.put("confidence", "review")
                        tx.put("reviewReason", "Choose a Special Offering destination")
                        tx.put("reviewRuleResolved", false)
                        continue
                    }
                }
                // Written as !(amount <= 200.0), so a NaN amount also enters this branch, while
                // exactly 200.0 does not.
                if (kind == "income" && !(amount <= 200.0)) {
                    // Only plain "Persembahan" income not yet marked resolved is checked, so
                    // income that categorizeStatements' worship rule marked reviewRuleResolved
                    // true is exempt.
                    if (category == "Persembahan" && !tx.optBoolean("reviewRuleResolved", false)) {
                        val upperText = getSearchText(tx).uppercase(Locale.ROOT)
                        // Looks for an eight-digit token whose fifth and sixth digits are 20. For
                        // example, "12032024" matches, while "12031999" and "120324" do not.
                        val hasDateNumber = Pattern.compile("\\b[0-9]{2}[0-9]{2}20[0-9]{2}\\b").matcher(upperText).find()
                        val details = tx.optJSONArray("details")
                        val hasManualSplit = details != null && (0 until details.length()).any { details.optString(it, "").contains("Manual split") }
                        // Income already marked splitSuggested is left alone; only unsplit income
                        // that lacks every recognized marker is flagged.
                        if (!tx.optBoolean("splitSuggested", false)) {
                            // Whitespace runs are collapsed first, so a phrase split by several
                            // spaces or a line break still matches the single-space text.
                            val collapsed = Pattern.compile("\\s+").matcher(upperText).replaceAll(" ")
                            if (!collapsed.contains("KEWANGAN IBADAH") && !collapsed.contains("KEWANGAN MINGGU") && !hasDateNumber && !hasManualSplit) {
                                tx.put("confidence", "review")
                                tx.put("reviewReason", "Income above RM200 with an unrecognized reference")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a map from year to BudgetWorkspace from three sources, applied in order so that a
     * later source replaces an earlier one for the same year: the snapshot's "budgets" array, then
     * its single "budget" object, then the given lines under the given year. Example: snapshot
     * budgets for 2023 and 2024 plus non-empty lines for 2024 leave 2023 from the snapshot and
     * 2024 from the lines. Each year keeps the map position of its first insertion.
     */
    fun buildBudgetMap(snapshot: JSONObject, lines: List<BudgetLineItem>, year: Int): LinkedHashMap<Int, BudgetWorkspace> {
        val budgetsByYear = LinkedHashMap<Int, BudgetWorkspace>()
        val budgetObjects = ArrayList<JSONObject>()
        snapshot.optJSONArray("budgets")?.let { array ->
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { budgetObjects.add(it) }
            }
        }
        snapshot.optJSONObject("budget")?.let { budgetObjects.add(it) }
        for (jsonObject in budgetObjects) {
            // An entry without a year reads as -1 and is skipped, as is any negative year.
            val budgetYear = jsonObject.optInt("year", -1)
            if (budgetYear < 0) continue
            val workspaceItems = ArrayList<BudgetWorkspaceItem>()
            val itemsArray = jsonObject.optJSONArray("items") ?: JSONArray()
            for (i3 in 0 until itemsArray.length()) {
                itemsArray.optJSONObject(i3)?.let { itemObject ->
                    val code = itemObject.optString("code", "")
                    // Items with a blank code are dropped because the code is what a transaction's
                    // reference is matched against. Snapshot items carry no department unit id.
                    if (!code.isBlank()) {
                        workspaceItems.add(BudgetWorkspaceItem(code, itemObject.optString("name", ""), itemObject.optDouble("amount", 0.0), null))
                    }
                }
            }
            budgetsByYear[budgetYear] = BudgetWorkspace(workspaceItems, budgetYear)
        }
        // An empty lines list leaves any snapshot budget for that year in place. A non-empty list
        // replaces it completely, even if every line is then filtered out.
        if (lines.isNotEmpty()) {
            val items = ArrayList<BudgetLineItem>()
            for (item in lines) {
                val code = item.code
                if (code != null && !code.isBlank()) {
                    items.add(item)
                }
            }
            val lineItems = ArrayList<BudgetWorkspaceItem>(items.size)
            for (item in items) {
                // The code cannot be null here, because items only holds lines that passed the
                // non-blank check above.
                lineItems.add(BudgetWorkspaceItem(item.code!!, item.name, item.amount, item.departmentUnitId))
            }
            budgetsByYear[year] = BudgetWorkspace(lineItems, year)
        }
        return budgetsByYear
    }

    /**
     * Reports the ids of transactions present in both snapshots whose JSON differs by jsonEquals;
     * ids added or removed between the two are not reported. An id must be a non-empty string, so
     * numeric ids are ignored. When an id repeats in before, its last occurrence is used. The
     * result keeps the order in which changed ids first appear in after. Malformed input makes the
     * JSONObject constructor throw.
     */
    fun findChangedTransactionIds(beforeJson: String, afterJson: String): LinkedHashSet<String> {
        val beforeSnapshot = unwrapSnapshot(JSONObject(beforeJson))
        val afterSnapshot = unwrapSnapshot(JSONObject(afterJson))
        val beforeById = HashMap<String, JSONObject>()
        unwrapSnapshot(beforeSnapshot).optJSONArray("statements")?.let { array ->
            for (i1 in 0 until array.length()) {
                array.optJSONObject(i1)?.let { statement ->
                    statement.optJSONArray("transactions")?.let { transactions ->
                        for (i2 in 0 until transactions.length()) {
                            transactions.optJSONObject(i2)?.let { transaction ->
                                val id = transaction.opt("id") as? String
                                if (id != null && id.length > 0) {
                                    beforeById[id] = transaction
                                }
                            }
                        }
                    }
                }
            }
        }
        val changedIds = LinkedHashSet<String>()
        unwrapSnapshot(afterSnapshot).optJSONArray("statements")?.let { array ->
            for (i1 in 0 until array.length()) {
                array.optJSONObject(i1)?.let { statement ->
                    statement.optJSONArray("transactions")?.let { transactions ->
                        for (i2 in 0 until transactions.length()) {
                            transactions.optJSONObject(i2)?.let { transaction ->
                                val id = transaction.opt("id") as? String
                                if (id != null && id.length > 0) {
                                    val before = beforeById[id]
                                    // Example: an amount of 100 before and 100.0 after compares
                                    // equal, because jsonEquals compares numbers as doubles, so
                                    // the id is not added.
                                    if (before != null && !jsonEquals(before, transaction)) {
                                        changedIds.add(id)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return changedIds
    }

    /**
     * Reads each section on its own. A missing or wrongly typed section yields an empty list or
     * null for that section without affecting the others. Only a null argument returns DEFAULT.
     */
    fun parseFinanceRules(obj: JSONObject?): ChurchFinanceRules {
        if (obj == null) return ChurchFinanceRules.DEFAULT
        val array = obj.optJSONArray("budgetMatchRules")
        val matchRules = if (array != null) {
            val arrayList = ArrayList<BudgetMatchRule>()
            for (i in 0 until array.length()) {
                val jsonObject = array.optJSONObject(i)
                if (jsonObject != null) {
                    var terms = parseStringList(jsonObject.optJSONArray("terms"))
                    // Rules without any non-blank term are discarded, since they could never
                    // match. Code and name default to empty strings.
                    if (terms.isNotEmpty()) {
                        arrayList.add(BudgetMatchRule(terms, jsonObject.optString("code", ""), jsonObject.optString("name", "")))
                    }
                }
            }
            arrayList
        } else {
            emptyList<BudgetMatchRule>()
        }
        val destinationsArray = obj.optJSONArray("specialOfferingDestinations")
        val destinations = if (destinationsArray != null) {
            val destinationList = ArrayList<Destination>()
            for (i in 0 until destinationsArray.length()) {
                val jsonObject = destinationsArray.optJSONObject(i)
                if (jsonObject != null) {
                    var name = jsonObject.optString("name", "")
                    if (!name.isBlank()) {
                        var nameMs: String? = jsonObject.optString("nameMs", "")
                        // A blank localized name is stored as null rather than as an empty string.
                        // Terms may be empty here, unlike for match rules.
                        if (nameMs.isNullOrBlank()) {
                            nameMs = null
                        }
                        destinationList.add(Destination(name, nameMs, parseStringList(jsonObject.optJSONArray("terms"))))
                    }
                }
            }
            destinationList
        } else {
            emptyList<Destination>()
        }
        val shareObject = obj.optJSONObject("headquartersShare")
        val headquartersShare = if (shareObject != null) {
            // The percent must be a positive number. A missing or unparsable value reads as NaN,
            // and 0 or below is rejected. A blank recipient also gives no share, so {"percent":
            // 10, "recipient": ""} yields null.
            val percent = shareObject.optDouble("percent", Double.NaN)
            val recipient = shareObject.optString("recipient", "")
            if (percent.isNaN() || percent <= 0.0 || recipient.isBlank()) {
                null
            } else {
                var recipientMs: String? = shareObject.optString("recipientMs", "")
                if (recipientMs.isNullOrBlank()) {
                    recipientMs = null
                }
                HeadquartersShare(percent, recipient, recipientMs)
            }
        } else {
            null
        }
        val departmentFunds = obj.optJSONObject("departmentFunds")
        val departmentDefinitions = departmentFunds?.optJSONArray("definitions")?.let { definitionsArray ->
            val definitionList = ArrayList<WorkspaceDepartmentDefinition>()
            for (i3 in 0 until definitionsArray.length()) {
                val definition = definitionsArray.optJSONObject(i3)?.let { definitionObject ->
                    val id = definitionObject.optString("id", "")
                    val departmentName = definitionObject.optString("name", "")
                    // A definition needs both an id and a name. nameMs and shortName fall back to
                    // the name, while the two parent names become null when blank.
                    if (id.isBlank() || departmentName.isBlank()) {
                        null
                    } else {
                        var nameMs = definitionObject.optString("nameMs", "")
                        if (nameMs.isBlank()) nameMs = departmentName
                        var shortName = definitionObject.optString("shortName", "")
                        if (shortName.isBlank()) shortName = departmentName
                        val aliases = parseStringList(definitionObject.optJSONArray("aliases"))
                        var parentName: String? = definitionObject.optString("parentName", "")
                        if (parentName.isNullOrBlank()) parentName = null
                        var parentNameMs: String? = definitionObject.optString("parentNameMs", "")
                        if (parentNameMs.isNullOrBlank()) parentNameMs = null
                        WorkspaceDepartmentDefinition(id, departmentName, nameMs, shortName, aliases, parentName, parentNameMs)
                    }
                }
                if (definition != null) {
                    definitionList.add(definition)
                }
            }
            // An array with no usable definitions becomes null, the same result as a missing
            // departmentFunds section.
            definitionList.ifEmpty { null }
        }
        val welfareObject = obj.optJSONObject("welfareAllocation")
        val welfare = if (welfareObject != null) {
            val budgetCode = welfareObject.optString("budgetCode", "")
            val departmentId = welfareObject.optString("departmentId", "")
            // A welfare allocation needs both budgetCode and departmentId. The subcategory
            // defaults to departmentId, and categorizeStatements writes it when an expense matches
            // budgetCode.
            if (budgetCode.isBlank() || departmentId.isBlank()) {
                null
            } else {
                var subcategory = welfareObject.optString("subcategory", "")
                if (subcategory.isBlank()) subcategory = departmentId
                Welfare(budgetCode, subcategory, departmentId)
            }
        } else {
            null
        }
        return ChurchFinanceRules(matchRules, destinations, headquartersShare, departmentDefinitions, welfare)
    }

    /**
     * Keeps non-blank entries in array order, duplicates included. A null array gives an empty
     * list.
     */
    fun parseStringList(array: JSONArray?): List<String> {
        if (array == null) return emptyList()
        val arrayList = ArrayList<String>()
        for (i in 0 until array.length()) {
            val optString = array.optString(i)
            if (!optString.isBlank()) {
                arrayList.add(optString)
            }
        }
        return arrayList
    }

    /**
     * Returns null for a null string, unparsable JSON or a document without a financeRules key, so
     * null means no rules were given. If the key exists but is not an object, parseFinanceRules
     * receives null and DEFAULT is returned.
     */
    fun parseFinanceRulesJson(s: String?): ChurchFinanceRules? {
        return try {
            if (s == null) return null
            val jsonObject = JSONObject(s)
            if (!jsonObject.has("financeRules")) {
                null
            } else {
                ChurchFinanceRules.DEFAULT
                parseFinanceRules(jsonObject.optJSONObject("financeRules"))
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * find() accepts a match anywhere in input; the callers' patterns use \b to restrict it to
     * whole words. The pattern is compiled again on every call.
     */
    fun matchesPattern(pattern: String, input: String): Boolean {
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(input).find()
    }

    /**
     * Runs in a fixed order. Subcategory renames come first, so applyReviewRules sees the new
     * names. Review flags come next, and per-statement budget matching runs last, so it can
     * overwrite the category and confidence set earlier. A statement whose year has no entry in
     * the map still gets the worship-fund rules but no budget matching.
     */
    fun categorizeStatements(state: JSONObject, map: LinkedHashMap<Int, BudgetWorkspace>) {
        val array = state.optJSONArray("statements") ?: return
        val subcategoryRenames = mapOf(
            "Development Fund" to "Development Department",
            "Worship Fund" to "Worship Department"
        )
        for (i in 0 until array.length()) {
            val statement = array.optJSONObject(i)
            if (statement != null) {
                val transactions = statement.optJSONArray("transactions")
                if (transactions != null) {
                    for (j in 0 until transactions.length()) {
                        val transaction = transactions.optJSONObject(j)
                        if (transaction != null) {
                            val departmentName = subcategoryRenames[transaction.optString("subcategory", "")]
                            if (departmentName != null) {
                                transaction.put("subcategory", departmentName)
                            }
                        }
                    }
                }
            }
        }
        applyReviewRules(array)
        for (i in 0 until array.length()) {
            val statement = array.optJSONObject(i) ?: continue
            val transactions = statement.optJSONArray("transactions") ?: JSONArray()
            val transactionCount = transactions.length()
            // Latest "yyyy-MM" among the transactions decides the budget year
            var candidate = ""
            for (i5 in 0 until transactionCount) {
                val transaction = transactions.optJSONObject(i5) ?: continue
                val month = transaction.optString("date", "").take(7)
                // Plain string comparison works because "yyyy-MM" prefixes sort in date order.
                // Example: "2024-12" and "2025-01" give "2025-01", so the budget year is 2025.
                if (month.compareTo(candidate) > 0) candidate = month
            }
            // With no dated transaction, the prefix of statementDate is used. If that also lacks a
            // numeric year, budgetYear becomes 0.
            if (candidate.length == 0) {
                candidate = statement.optString("statementDate", "").take(7)
            }
            val budgetYear = candidate.take(4).toIntOrNull() ?: 0
            val budget = map[budgetYear]
            val transactionsToMatch = statement.optJSONArray("transactions") ?: continue
            for (i5 in 0 until transactionsToMatch.length()) {
                val transaction = transactionsToMatch.optJSONObject(i5) ?: continue
                val kind = transaction.optString("kind", "expense")
                val searchText = getSearchText(transaction)
                // Income mentioning any of these reference tokens is moved to the Worship
                // Department fund whatever its current category. The review and split hints are
                // cleared and it is marked resolved, so applyReviewRules skips it on later runs.
                if (kind == "income" && matchesPattern("\\b(?:PLVA1\\.0|PB[ .]?CAROLLING202|PB[ .]?SUMBANGAN?|FRIENDLY\\s+GAME|DANA\\s+SOUND\\s+SYSTEM\\s+WOW|KBBA1\\.0)\\b", searchText)) {
                    transaction.put("category", "Persembahan Dana Jabatan")
                    transaction.put("subcategory", "Worship Department")
                    transaction.put("confidence", "high")
                    transaction.remove("reviewReason")
                    transaction.put("reviewRuleResolved", true)
                    transaction.put("splitSuggested", false)
                    transaction.remove("splitReason")
                } else if (kind == "expense") {
                    // Expense text naming the worship fund goes to Department Fund only when it
                    // contains no "dddd-dd" token such as "2024-03". Text with such a token falls
                    // through to budget matching instead.
                    if (!matchesPattern("\\b[0-9]{4}-[0-9]{2}\\b", searchText) && matchesPattern("\\b(?:DANA\\s+(?:IBADAHRAYA|IR)|WORSHIP\\s+FUND)\\b", searchText)) {
                        transaction.put("category", "Department Fund")
                        transaction.put("subcategory", "Worship Department")
                        transaction.remove("reference")
                        transaction.put("confidence", "high")
                        transaction.remove("reviewReason")
                        transaction.put("reviewRuleResolved", true)
                    } else if (budget != null) {
                        // Matching tries four steps, each only if the previous one found nothing:
                        // the stored reference as an exact code, a workspace match rule, the
                        // current category name, then item names found in the text. Once a match
                        // is made, reference holds its code, so later runs resolve at the first
                        // step.
                        val reference = transaction.optString("reference", "")
                        val budgetItems = budget.items
                        var match = if (reference.length > 0) budgetItems.firstOrNull { it.code == reference } else null

                        if (match == null) {
                            val normalizedSearch = normalizeText(searchText)
                            val budgetMatchRules = WorkspaceHolder.workspace().budgetMatchRules
                            var budgetMatchRule: BudgetMatchRule? = null
                            // The first rule in workspace order with any term found in the text
                            // wins. Its code is looked up first, then its normalized name inside
                            // the item names. If neither finds an item, the later steps still run.
                            for (rule in budgetMatchRules) {
                                // Terms are normalized like the text they are looked for in.
                                if (rule.terms.isNotEmpty() && rule.terms.any { normalizeText(it).let { term -> term.isNotEmpty() && normalizedSearch.contains(term) } }) {
                                    budgetMatchRule = rule
                                    break
                                }
                            }
                            if (budgetMatchRule != null) {
                                match = budgetItems.firstOrNull { it.code == budgetMatchRule.code }
                                val normalizedRuleName = normalizeText(budgetMatchRule.name)
                                if (match == null && normalizedRuleName.length > 0) {
                                    match = budgetItems.firstOrNull { item ->
                                        normalizeText(item.name).contains(normalizedRuleName)
                                    }
                                }
                            }
                            if (match == null) {
                                val normalizedCategory = normalizeText(transaction.optString("category", ""))
                                // Uncategorized transactions skip this step. The name and the
                                // category may be equal or either may contain the other. Only a
                                // single candidate is accepted; two or more count as no match.
                                if (normalizedCategory.length > 0 && normalizedCategory != "BELUM DIKATEGORI") {
                                    val candidates = ArrayList<BudgetWorkspaceItem>()
                                    for (item in budgetItems) {
                                        val normalizedName = normalizeText(item.name)
                                        if (normalizedName == normalizedCategory || normalizedName.contains(normalizedCategory) || normalizedCategory.contains(normalizedName)) {
                                            candidates.add(item)
                                        }
                                    }
                                    if (candidates.size == 1) {
                                        match = candidates.first()
                                    }
                                }
                            }
                            // Names shorter than five normalized characters are ignored, so short
                            // fragments do not match. Among names of equal length, maxByOrNull
                            // keeps the first item in budget order.
                            if (match == null) {
                                // Longest budget item name found in the transaction text wins
                                match = budgetItems.filter { item ->
                                    normalizeText(item.name).length >= 5 && normalizedSearch.contains(normalizeText(item.name))
                                }.maxByOrNull { item ->
                                    normalizeText(item.name).length
                                }
                            }
                        }
                        if (match != null) {
                            val matched = match
                            transaction.put("reference", matched.code)
                            // The category becomes "code · name", for example "B12 · Utilities".
                            // The subcategory is set only for the welfare budget code and is
                            // removed otherwise, so an earlier department does not survive a new
                            // match.
                            transaction.put("category", "${matched.code} · ${matched.name}")
                            val welfare = WorkspaceHolder.workspace().welfare
                            if (welfare != null && matched.code == welfare.budgetCode) {
                                transaction.put("subcategory", welfare.subcategory)
                            } else {
                                transaction.remove("subcategory")
                            }
                            transaction.put("confidence", "high")
                        }
                    }
                }
            }
        }
    }

    /**
     * Uppercases with Locale.ROOT, turns & into DAN, removes the standalone word BIL, replaces
     * each run of characters outside A-Z and 0-9 with a space, then collapses and trims. Example:
     * "Bil. Sound & Light" becomes "BIL. SOUND  DAN  LIGHT", then " . SOUND  DAN  LIGHT", then
     * "SOUND DAN LIGHT". Accented letters become spaces.
     */
    fun normalizeText(s: String): String {
        return java.util.regex.Pattern.compile("\\s+").matcher(java.util.regex.Pattern.compile("[^A-Z0-9]+").matcher(java.util.regex.Pattern.compile("\\bBIL\\b").matcher(s.uppercase(Locale.ROOT).replace("&", " DAN ")).replaceAll(" ")).replaceAll(" ")).replaceAll(" ").trim()
    }

    /**
     * Any character other than a letter, digit, dot, underscore or hyphen becomes an underscore.
     * For index 3, " my receipt (1).png" gives "item-3-my_receipt__1_.png". Only an empty or
     * all-space name falls back to "receipt.jpg".
     */
    fun receiptFileName(index: Int, originalName: String): String {
        val cleaned = Pattern.compile("[^A-Za-z0-9._-]").matcher(originalName.trim()).replaceAll("_")
        val str = if (cleaned.isBlank()) "receipt.jpg" else cleaned
        return "item-$index-$str"
    }

    // Deep comparison of JSON values; numbers compare by their double value
    fun jsonEquals(obj: Any?, obj2: Any?): Boolean {
        if (obj === obj2) return true
        val leftIsNull = obj == null || obj == JSONObject.NULL
        val rightIsNull = obj2 == null || obj2 == JSONObject.NULL
        return if (leftIsNull || rightIsNull) {
            leftIsNull && rightIsNull
        } else if (obj !is Number || obj2 !is Number) {
            if (obj is JSONArray) {
                if (obj2 !is JSONArray) return false
                if (obj.length() != obj2.length()) return false
                for (i in 0 until obj.length()) {
                    if (!jsonEquals(obj.opt(i), obj2.opt(i))) return false
                }
                true
            } else if (obj !is JSONObject) {
                obj == obj2
            } else {
                if (obj2 !is JSONObject) return false
                // Equal key counts plus every key of obj being present and equal in obj2 mean both
                // objects hold the same keys. Key order is ignored, while array order matters.
                if (obj.length() != obj2.length()) return false
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    if (!obj2.has(key) || !jsonEquals(obj.opt(key), obj2.opt(key))) return false
                }
                true
            }
        } else {
            obj.toDouble() == obj2.toDouble()
        }
    }

    /**
     * Joins the description and every detail string with single spaces. Missing parts leave
     * blanks, so the result is at least one space and always starts with the description.
     */
    fun getSearchText(obj: JSONObject): String {
        val description = obj.optString("description", "")
        val array = obj.optJSONArray("details")
        val details = if (array != null) {
            (0 until array.length()).joinToString(" ") { array.optString(it, "") }
        } else {
            ""
        }
        return "$description $details"
    }
}
