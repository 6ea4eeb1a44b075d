/*
 * Groups entries into merchant buckets keyed by DescriptionNormalizer, and suggests a kind and
 * category for one description. categorize first tries the caller's rules, preferring the longest
 * matching pattern that fits the expense or income side. It falls back to fixed keyword lists from
 * StatementUtils.
 */
package app.finance.model

/** Group entries by merchant and suggest kind + category for a free-text description. */
object Categorizer {

    val otherCategories =
            setOf("Other expense", "Other income", "Other giving")

    fun groupEntries(
        entries: List<PFEntry>,
        kind: TransactionKind,
        onlyOtherCategories: Set<String>?
    ): List<PFMerchantGroup> {
        val filtered = entries.filter { v ->
            v.kind == kind.name && (onlyOtherCategories == null || v.category in onlyOtherCategories) && v.note.isNotEmpty()
        }
        // Entries whose notes normalize alike share a bucket, so "GRAB FOOD 1234" and "Grab Food
        // 98765" both land under "grab food".
        return filtered.groupBy { DescriptionNormalizer.normalize(it.note) }
            .map { (key, group) ->
                val counts = group.groupingBy { v -> v.category }.eachCount()
                PFMerchantGroup(
                    key,
                    group.map { v -> v.id },
                    group.sumOf { v -> v.amountMinor },
                    counts.entries.sortedByDescending { (_, c) -> c }.map { (cat, _) -> cat }
                )
            }
            .sortedByDescending { g -> g.totalMinor }
    }

    fun categorize(description: String, isExpense: Boolean, rules: List<CategoryRule>): PFSuggestion {
        val key = DescriptionNormalizer.normalize(description)
        val lower = description.lowercase()
        // A pattern may match the normalized key or the raw lowercased text. Of matching rules the
        // longest pattern is tried first, so "grab food" beats "grab". For an expense, any rule
        // whose kind is not "INCOME" qualifies.
        val rule = rules
            .filter { r ->
                r.pattern.isNotEmpty() &&
                (key.contains(r.pattern) || lower.contains(r.pattern))
            }
            .sortedByDescending { r -> r.pattern.length }
            .firstOrNull { r -> if (isExpense) r.kind != "INCOME" else r.kind == "INCOME" }

        if (rule != null) {
            // rule.kind must name a TransactionKind constant, or valueOf throws. The true flag
            // marks a rule match, against false at the keyword fallback below.
            return PFSuggestion(
                TransactionKind.valueOf(rule.kind),
                rule.category,
                true,
                rule.subcategory
            )
        }

        val l = description.lowercase()
        val (kind, category) = if (isExpense) {
            run exp@ {
                // Card-payment phrases are checked before the giving and expense keywords, so
                // these rows become TRANSFER.
                if (listOf("to card", "cc pymt", "card payment", "credit card payment", "pymt to card")
                        .any { l.contains(it) }
                ) {
                    return@exp Pair(TransactionKind.TRANSFER, "Transfer")
                }
                // A payment from an account counts as a transfer only when a card word also
                // appears.
                if (l.contains("pymt from a/c") || l.contains("payment from a/c")) {
                    if (listOf("visa", "mastercard", "card", "amex").any { l.contains(it) }) {
                        return@exp Pair(TransactionKind.TRANSFER, "Transfer")
                    }
                }
                // Giving keywords win over expense keywords, and within each list the first match
                // in list order is used.
                val giving = StatementUtils.givingCategories.firstOrNull { (p, _) -> l.contains(p) }
                if (giving != null) return@exp Pair(TransactionKind.GIVING, giving.second)
                val exp = StatementUtils.categoryKeywords.firstOrNull { (p, _) -> l.contains(p) }
                if (exp != null) return@exp Pair(TransactionKind.EXPENSE, exp.second)
                Pair(TransactionKind.EXPENSE, "Other expense")
            }
        } else {
            // The income side has no transfer check; it uses the income keywords alone.
            val income = StatementUtils.incomeKeywords.firstOrNull { (p, _) -> l.contains(p) }
            if (income != null) Pair(TransactionKind.INCOME, income.second)
            else Pair(TransactionKind.INCOME, "Other income")
        }
        return PFSuggestion(kind, category, false, null)
    }
}
