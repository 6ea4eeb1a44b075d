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

    fun applyReviewRules(array: JSONArray) {
        for (i1 in 0 until array.length()) {
            val statement = array.optJSONObject(i1) ?: continue
            val transactions = statement.optJSONArray("transactions") ?: continue
            for (i2 in 0 until transactions.length()) {
                val tx = transactions.optJSONObject(i2) ?: continue
                // Confirmed transactions are left untouched by every rule below.
                if (tx.optBoolean("reviewConfirmed", false)) continue
                val kind = tx.optString("kind", "expense")
                val category = tx.optString("category", "Belum Dikategori")
                val amount = tx.optDouble("amount", 0.0)
                val subcategory = tx.optString("subcategory", "")
                if (kind == "income" && category == "Persembahan Dana Jabatan") {
                    if (subcategory.length == 0) {
                        tx.put("confidence", "review")
                        tx.put("reviewReason", "Choose a Department Fund destination")
                        tx.put("reviewRuleResolved", false)
                    }
                    // This category always skips the remaining rules, even when a subcategory is
                    // set.
                    continue
                }
                // This only matches the reason written further down by an earlier pass. On the
                // next pass the transaction moves to "Persembahan" and stays in review. Because
                // reviewRuleResolved is false, the amount rule below can mark it again.
                if (kind == "income" && category == "Belum Dikategori" && tx.optString("reviewReason", "") == "Income above RM200 with an unrecognized reference") {
                    tx.put("category", "Persembahan")
                    tx.put("confidence", "review")
                    tx.put("reviewRuleResolved", false)
                    continue
                }
                if (kind == "income" && category == "Persembahan Khusus") {
                    if (subcategory.length == 0) {
                        if (!tx.has("specialOfferingReference") || tx.isNull("specialOfferingReference")) {
                            val searchText = getSearchText(tx)
                            // The reference is only filled in when absent or JSON null, so an
                            // existing one is never overwritten. The stored value is uppercased
                            // whatever its case in the text.
                            val matched = Pattern.compile("\\bKUMPUL[A-Z0-9-]*\\b", 66).matcher(searchText)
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
                // The negated test also lets a NaN amount through. Missing amounts default to 0.0
                // and never qualify, and an amount of exactly 200.0 is not flagged.
                if (kind == "income" && !(amount <= 200.0)) {
                    if (category == "Persembahan" && !tx.optBoolean("reviewRuleResolved", false)) {
                        val uppercase = getSearchText(tx).uppercase(Locale.ROOT)
                        // Eight digits whose fifth and sixth are "20". For example, "01012024"
                        // matches, but "0101202" and "01011999" do not.
                        val find = Pattern.compile("\\b[0-9]{2}[0-9]{2}20[0-9]{2}\\b").matcher(uppercase).find()
                        val array2 = tx.optJSONArray("details")
                        val hasManualSplit = array2 != null && (0 until array2.length()).any { array2.optString(it, "").contains("Manual split") }
                        // Transactions already carrying a split suggestion are never flagged by
                        // this rule.
                        if (!tx.optBoolean("splitSuggested", false)) {
                            // Whitespace is collapsed so the phrases still match when description
                            // and details are joined with extra spaces.
                            val replaceAll = Pattern.compile("\\s+").matcher(uppercase).replaceAll(" ")
                            if (!replaceAll.contains("KEWANGAN IBADAH") && !replaceAll.contains("KEWANGAN MINGGU") && !find && !hasManualSplit) {
                                tx.put("confidence", "review")
                                tx.put("reviewReason", "Income above RM200 with an unrecognized reference")
                            }
                        }
                    }
                }
            }
        }
    }

    fun buildBudgetMap(snapshot: JSONObject, lines: List<BudgetLineItem>, year: Int): LinkedHashMap<Int, BudgetWorkspace> {
        val linkedHashMap = LinkedHashMap<Int, BudgetWorkspace>()
        val arrayList = ArrayList<JSONObject>()
        snapshot.optJSONArray("budgets")?.let { array ->
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { arrayList.add(it) }
            }
        }
        // The single "budget" object is added last, so it replaces a "budgets" entry with the same
        // year.
        snapshot.optJSONObject("budget")?.let { arrayList.add(it) }
        for (jsonObject in arrayList) {
            val optInt = jsonObject.optInt("year", -1)
            // A missing or negative year skips the whole entry.
            if (optInt < 0) continue
            val arrayList2 = ArrayList<BudgetWorkspaceItem>()
            val array4 = jsonObject.optJSONArray("items") ?: JSONArray()
            for (i3 in 0 until array4.length()) {
                array4.optJSONObject(i3)?.let { jsonObject2 ->
                    val optString = jsonObject2.optString("code", "")
                    if (!optString.isBlank()) {
                        arrayList2.add(BudgetWorkspaceItem(optString, jsonObject2.optString("name", ""), jsonObject2.optDouble("amount", 0.0), null))
                    }
                }
            }
            linkedHashMap[optInt] = BudgetWorkspace(arrayList2, optInt)
        }
        // Non-empty lines replace any snapshot budget for this year. Empty lines leave the
        // snapshot's budget in place.
        if (lines.isNotEmpty()) {
            val items = ArrayList<BudgetLineItem>()
            for (item in lines) {
                val code = item.code
                if (code != null && !code.isBlank()) {
                    items.add(item)
                }
            }
            val arrayList3 = ArrayList<BudgetWorkspaceItem>(items.size)
            for (item in items) {
                arrayList3.add(BudgetWorkspaceItem(item.code!!, item.name, item.amount, item.departmentUnitId))
            }
            linkedHashMap[year] = BudgetWorkspace(arrayList3, year)
        }
        return linkedHashMap
    }

    fun findChangedTransactionIds(beforeJson: String, afterJson: String): LinkedHashSet<String> {
        val beforeSnapshot = unwrapSnapshot(JSONObject(beforeJson))
        val afterSnapshot = unwrapSnapshot(JSONObject(afterJson))
        val linkedHashMap = HashMap<String, JSONObject>()
        unwrapSnapshot(beforeSnapshot).optJSONArray("statements")?.let { array ->
            for (i1 in 0 until array.length()) {
                array.optJSONObject(i1)?.let { statement ->
                    statement.optJSONArray("transactions")?.let { array2 ->
                        for (i2 in 0 until array2.length()) {
                            array2.optJSONObject(i2)?.let { jsonObject ->
                                val opt = jsonObject.opt("id") as? String
                                if (opt != null && opt.length > 0) {
                                    linkedHashMap[opt] = jsonObject
                                }
                            }
                        }
                    }
                }
            }
        }
        // The result keeps the order in which changed ids appear in the after snapshot.
        val linkedHashSet = LinkedHashSet<String>()
        unwrapSnapshot(afterSnapshot).optJSONArray("statements")?.let { array ->
            for (i1 in 0 until array.length()) {
                array.optJSONObject(i1)?.let { statement ->
                    statement.optJSONArray("transactions")?.let { array2 ->
                        for (i2 in 0 until array2.length()) {
                            array2.optJSONObject(i2)?.let { jsonObject ->
                                val opt = jsonObject.opt("id") as? String
                                if (opt != null && opt.length > 0) {
                                    // Only ids present in both snapshots are reported, so added
                                    // and removed transactions are not. Ids that are not non-empty
                                    // strings are ignored. A duplicate id in the before snapshot
                                    // keeps its last occurrence.
                                    val jsonObject2 = linkedHashMap[opt]
                                    if (jsonObject2 != null && !jsonEquals(jsonObject2, jsonObject)) {
                                        linkedHashSet.add(opt)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return linkedHashSet
    }

    fun parseFinanceRules(obj: JSONObject?): ChurchFinanceRules {
        if (obj == null) return ChurchFinanceRules.DEFAULT
        val array = obj.optJSONArray("budgetMatchRules")
        val list = if (array != null) {
            val arrayList = ArrayList<BudgetMatchRule>()
            for (i in 0 until array.length()) {
                val jsonObject = array.optJSONObject(i)
                if (jsonObject != null) {
                    var parseStringList = parseStringList(jsonObject.optJSONArray("terms"))
                    // A rule without terms is dropped, because it could never match.
                    if (parseStringList.isNotEmpty()) {
                        arrayList.add(BudgetMatchRule(parseStringList, jsonObject.optString("code", ""), jsonObject.optString("name", "")))
                    }
                }
            }
            arrayList
        } else {
            emptyList<BudgetMatchRule>()
        }
        val array2 = obj.optJSONArray("specialOfferingDestinations")
        val list2 = if (array2 != null) {
            val arrayList2 = ArrayList<Destination>()
            for (i in 0 until array2.length()) {
                val jsonObject = array2.optJSONObject(i)
                if (jsonObject != null) {
                    var optString = jsonObject.optString("name", "")
                    // A destination needs a name; its terms may be empty.
                    if (!optString.isBlank()) {
                        var optString2: String? = jsonObject.optString("nameMs", "")
                        if (optString2.isNullOrBlank()) {
                            optString2 = null
                        }
                        arrayList2.add(Destination(optString, optString2, parseStringList(jsonObject.optJSONArray("terms"))))
                    }
                }
            }
            arrayList2
        } else {
            emptyList<Destination>()
        }
        val obj2 = obj.optJSONObject("headquartersShare")
        val headquartersShare = if (obj2 != null) {
            val optDouble = obj2.optDouble("percent", Double.NaN)
            val optString3 = obj2.optString("recipient", "")
            // The percent must be a positive number and the recipient is required. There is no
            // upper bound on the percent.
            if (optDouble.isNaN() || optDouble <= 0.0 || optString3.isBlank()) {
                null
            } else {
                var optString4: String? = obj2.optString("recipientMs", "")
                if (optString4.isNullOrBlank()) {
                    optString4 = null
                }
                HeadquartersShare(optDouble, optString3, optString4)
            }
        } else {
            null
        }
        val obj3 = obj.optJSONObject("departmentFunds")
        val list3 = obj3?.optJSONArray("definitions")?.let { array5 ->
            val arrayList3 = ArrayList<WorkspaceDepartmentDefinition>()
            for (i3 in 0 until array5.length()) {
                val definition2 = array5.optJSONObject(i3)?.let { jsonObject2 ->
                    val optString5 = jsonObject2.optString("id", "")
                    val optString6 = jsonObject2.optString("name", "")
                    if (optString5.isBlank() || optString6.isBlank()) {
                        null
                    } else {
                        var optString7 = jsonObject2.optString("nameMs", "")
                        // nameMs and shortName fall back to the name.
                        if (optString7.isBlank()) optString7 = optString6
                        var optString8 = jsonObject2.optString("shortName", "")
                        if (optString8.isBlank()) optString8 = optString6
                        val parseStringList2 = parseStringList(jsonObject2.optJSONArray("aliases"))
                        var optString9: String? = jsonObject2.optString("parentName", "")
                        if (optString9.isNullOrBlank()) optString9 = null
                        var optString10: String? = jsonObject2.optString("parentNameMs", "")
                        if (optString10.isNullOrBlank()) optString10 = null
                        WorkspaceDepartmentDefinition(optString5, optString6, optString7, optString8, parseStringList2, optString9, optString10)
                    }
                }
                if (definition2 != null) {
                    arrayList3.add(definition2)
                }
            }
            // An empty definition list becomes null rather than an empty list.
            arrayList3.ifEmpty { null }
        }
        val obj4 = obj.optJSONObject("welfareAllocation")
        val welfare = if (obj4 != null) {
            val optString11 = obj4.optString("budgetCode", "")
            val optString12 = obj4.optString("departmentId", "")
            if (optString11.isBlank() || optString12.isBlank()) {
                null
            } else {
                var optString13 = obj4.optString("subcategory", "")
                // The subcategory defaults to the department id.
                if (optString13.isBlank()) optString13 = optString12
                Welfare(optString11, optString13, optString12)
            }
        } else {
            null
        }
        return ChurchFinanceRules(list, list2, headquartersShare, list3, welfare)
    }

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

    fun parseFinanceRulesJson(s: String?): ChurchFinanceRules? {
        return try {
            // A missing "financeRules" key gives null. A key whose value is not an object gives
            // the defaults. Malformed JSON gives null.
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

    fun matchesPattern(pattern: String, input: String): Boolean {
        return Pattern.compile(pattern, 66).matcher(input).find()
    }

    fun categorizeStatements(state: JSONObject, map: LinkedHashMap<Int, BudgetWorkspace>) {
        val array = state.optJSONArray("statements") ?: return
        val mapOf = mapOf(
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
                            val departmentName = mapOf[transaction.optString("subcategory", "")]
                            if (departmentName != null) {
                                transaction.put("subcategory", departmentName)
                            }
                        }
                    }
                }
            }
        }
        // Subcategory renaming runs before the review rules. The worship rules below run after
        // them and clear their review marks.
        applyReviewRules(array)
        for (i in 0 until array.length()) {
            val statement2 = array.optJSONObject(i) ?: continue
            val jSONArray3 = statement2.optJSONArray("transactions") ?: JSONArray()
            val length4 = jSONArray3.length()
            // Latest "yyyy-MM" among the transactions decides the budget year
            var candidate = ""
            for (i5 in 0 until length4) {
                val transaction2 = jSONArray3.optJSONObject(i5) ?: continue
                val optString3 = transaction2.optString("date", "").take(7)
                if (optString3.compareTo(candidate) > 0) candidate = optString3
            }
            if (candidate.length == 0) {
                candidate = statement2.optString("statementDate", "").take(7)
            }
            // An unparsable year becomes 0. It normally finds no budget, leaving only the worship
            // rules in effect.
            val optInt = candidate.take(4).toIntOrNull() ?: 0
            val year = map[optInt]
            val jSONArray4 = statement2.optJSONArray("transactions") ?: continue
            for (i5 in 0 until jSONArray4.length()) {
                val transaction3 = jSONArray4.optJSONObject(i5) ?: continue
                val optString4 = transaction3.optString("kind", "expense")
                val searchText2 = getSearchText(transaction3)
                if (optString4 == "income" && matchesPattern("\\b(?:PLVA1\\.0|PB[ .]?CAROLLING202|PB[ .]?SUMBANGAN?|FRIENDLY\\s+GAME|DANA\\s+SOUND\\s+SYSTEM\\s+WOW|KBBA1\\.0)\\b", searchText2)) {
                    transaction3.put("category", "Persembahan Dana Jabatan")
                    transaction3.put("subcategory", "Worship Department")
                    transaction3.put("confidence", "high")
                    transaction3.remove("reviewReason")
                    transaction3.put("reviewRuleResolved", true)
                    transaction3.put("splitSuggested", false)
                    transaction3.remove("splitReason")
                } else if (optString4 == "expense") {
                    // Text containing a token like "2024-05" is kept out of this worship rule and
                    // falls through to budget matching.
                    if (!matchesPattern("\\b[0-9]{4}-[0-9]{2}\\b", searchText2) && matchesPattern("\\b(?:DANA\\s+(?:IBADAHRAYA|IR)|WORSHIP\\s+FUND)\\b", searchText2)) {
                        transaction3.put("category", "Department Fund")
                        transaction3.put("subcategory", "Worship Department")
                        transaction3.remove("reference")
                        transaction3.put("confidence", "high")
                        transaction3.remove("reviewReason")
                        transaction3.put("reviewRuleResolved", true)
                    } else if (year != null) {
                        val optString6 = transaction3.optString("reference", "")
                        val budgetWorkspaceItem = year.items
                        // Matching order is: exact reference code, then match rules, then category
                        // name, then the longest item name in the text. The first hit wins.
                        var firstOrNull = if (optString6.length > 0) budgetWorkspaceItem.firstOrNull { it.code == optString6 } else null

                        if (firstOrNull == null) {
                            val normalizedSearch = normalizeText(searchText2)
                            val budgetMatchRules = WorkspaceHolder.workspace().budgetMatchRules
                            var budgetMatchRule: BudgetMatchRule? = null
                            for (budgetMatchRule2 in budgetMatchRules) {
                                // Terms are normalized like the text they are looked for in.
                                if (budgetMatchRule2.terms.isNotEmpty() && budgetMatchRule2.terms.any { normalizeText(it).let { term -> term.isNotEmpty() && normalizedSearch.contains(term) } }) {
                                    budgetMatchRule = budgetMatchRule2
                                    break
                                }
                            }
                            if (budgetMatchRule != null) {
                                firstOrNull = budgetWorkspaceItem.firstOrNull { it.code == budgetMatchRule.code }
                                // The rule name is compared against normalized item names, so it
                                // must be normalized to match.
                                val normalizedRuleName = normalizeText(budgetMatchRule.name)
                                if (firstOrNull == null && normalizedRuleName.length > 0) {
                                    firstOrNull = budgetWorkspaceItem.firstOrNull { item2 ->
                                        normalizeText(item2.name).contains(normalizedRuleName)
                                    }
                                }
                            }
                            if (firstOrNull == null) {
                                val normalizeText2 = normalizeText(transaction3.optString("category", ""))
                                if (normalizeText2.length > 0 && normalizeText2 != "BELUM DIKATEGORI") {
                                    val arrayList = ArrayList<BudgetWorkspaceItem>()
                                    for (budgetWorkspaceItem3 in budgetWorkspaceItem) {
                                        val normalizeText3 = normalizeText(budgetWorkspaceItem3.name)
                                        if (normalizeText3 == normalizeText2 || normalizeText3.contains(normalizeText2) || normalizeText2.contains(normalizeText3)) {
                                            arrayList.add(budgetWorkspaceItem3)
                                        }
                                    }
                                    // A category that fits several items is treated as ambiguous
                                    // and assigns none.
                                    if (arrayList.size == 1) {
                                        firstOrNull = arrayList.first()
                                    }
                                }
                            }
                            if (firstOrNull == null) {
                                // Longest budget item name found in the transaction text wins
                                firstOrNull = budgetWorkspaceItem.filter { budgetWorkspaceItem2 ->
                                    normalizeText(budgetWorkspaceItem2.name).length >= 5 && normalizedSearch.contains(normalizeText(budgetWorkspaceItem2.name))
                                }.maxByOrNull { budgetWorkspaceItem4 ->
                                    normalizeText(budgetWorkspaceItem4.name).length
                                }
                            }
                        }
                        // When nothing matches, the transaction keeps its existing category and
                        // confidence.
                        if (firstOrNull != null) {
                            val firstOrNull2 = firstOrNull
                            transaction3.put("reference", firstOrNull2.code)
                            transaction3.put("category", "${firstOrNull2.code} · ${firstOrNull2.name}")
                            val welfare = WorkspaceHolder.workspace().welfare
                            if (welfare != null && firstOrNull2.code == welfare.budgetCode) {
                                transaction3.put("subcategory", welfare.subcategory)
                            } else {
                                // Only the welfare budget code keeps a subcategory; every other
                                // budget match clears it.
                                transaction3.remove("subcategory")
                            }
                            transaction3.put("confidence", "high")
                        }
                    }
                }
            }
        }
    }

    fun normalizeText(s: String): String {
        // For example, "Bil & Air 2024" becomes "DAN AIR 2024": "&" is replaced, the word BIL is
        // dropped, symbols become spaces, and spaces are collapsed. Letters outside A–Z are
        // removed.
        return java.util.regex.Pattern.compile("\\s+").matcher(java.util.regex.Pattern.compile("[^A-Z0-9]+").matcher(java.util.regex.Pattern.compile("\\bBIL\\b").matcher(s.uppercase(Locale.ROOT).replace("&", " DAN ")).replaceAll(" ")).replaceAll(" ")).replaceAll(" ").trim()
    }

    fun receiptFileName(index: Int, originalName: String): String {
        // Each disallowed character becomes one underscore. For example, index 3 with "my receipt
        // (1).jpg" gives "item-3-my_receipt__1_.jpg".
        val cleaned = Pattern.compile("[^A-Za-z0-9._-]").matcher(originalName.trim()).replaceAll("_")
        // Only a blank or empty name falls back. A name made only of symbols becomes underscores
        // instead.
        val str = if (cleaned.isBlank()) "receipt.jpg" else cleaned
        return "item-$index-$str"
    }

    // Deep comparison of JSON values; numbers compare by their double value
    fun jsonEquals(obj: Any?, obj2: Any?): Boolean {
        if (obj === obj2) return true
        // Kotlin null and JSONObject.NULL count as equal.
        val jSONNull = obj == null || obj == JSONObject.NULL
        val jSONNull2 = obj2 == null || obj2 == JSONObject.NULL
        return if (jSONNull || jSONNull2) {
            jSONNull && jSONNull2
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
                // Key order is ignored. Equal sizes plus every key matching means the key sets are
                // the same.
                if (obj.length() != obj2.length()) return false
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    if (!obj2.has(next) || !jsonEquals(obj.opt(next), obj2.opt(next))) return false
                }
                true
            }
        } else {
            // For example, integer 1 equals double 1.0, but the string "1" does not equal the
            // number 1.
            obj.toDouble() == obj2.toDouble()
        }
    }

    fun getSearchText(obj: JSONObject): String {
        val optString = obj.optString("description", "")
        val array = obj.optJSONArray("details")
        val details = if (array != null) {
            (0 until array.length()).joinToString(" ") { array.optString(it, "") }
        } else {
            ""
        }
        // The result always contains the separating space, even when both parts are empty.
        return "$optString $details"
    }
}
