/*
 * Serializable snapshot of the whole finance state, with helpers for category lookup and
 * validation. Category names merge the kind's built-in names with custom categories whose kind
 * string equals the enum name. Subcategories come from a matching custom category first, otherwise
 * from builtInSubcategories under buildKey. Validators return a user-facing message, or null when
 * the name is acceptable.
 */
package app.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PFSnapshot(
    val version: Int = 2,
    val currencyCode: String,
    val givingGoalPercent: Double? = null,
    val emergencyFundTargetMonths: Double? = null,
    val accounts: List<Account> = emptyList(),
    val entries: List<PFEntry> = emptyList(),
    val budgets: List<PFBudget> = emptyList(),
    val recurring: List<RecurringRecord> = emptyList(),
    val debts: List<PFDebt> = emptyList(),
    val goals: List<PFGoal> = emptyList(),
    val contributions: List<PFContribution> = emptyList(),
    val imports: List<PFImportBatch> = emptyList(),
    val customCategories: List<CustomCategory> = emptyList(),
    val rules: List<CategoryRule> = emptyList(),
    val builtInSubcategories: Map<String, List<String>> = emptyMap(),
) {
    /**
     * Built-in names come first, then custom ones in list order, and duplicates are not removed.
     */
    fun categoryNamesFor(kind: TransactionKind): List<String> =
        kind.builtInNames() + customCategories.filter { it.kind == kind.name }.map { it.name }

    /**
     * editingId leaves out the category being renamed, so keeping its own name does not count as a
     * clash.
     */
    fun validateCategoryName(name: String, editingId: String?, kind: TransactionKind): String? {
        val trimmed = name.trim()
        // Transfer is rejected before any name check, so even a blank name gets the transfer
        // message.
        if (kind == TransactionKind.TRANSFER) return "Transfers use a single category."
        if (trimmed.isEmpty()) return "Enter a name for the category."
        // Length is measured after trimming, so "  abc  " counts as 3.
        if (trimmed.length > 30) return "Use 30 characters or fewer."
        val existing = (kind.builtInNames() + customCategories
            .filter { it.id != editingId && it.kind == kind.name }
            .map { it.name })
        // The match ignores case, so "food" clashes with an existing "Food".
        return if (existing.any { it.equals(trimmed, ignoreCase = true) }) {
            "That category already exists."
        } else null
    }

    fun subcategoriesFor(parent: String, kind: TransactionKind): List<String> {
        if (kind == TransactionKind.TRANSFER) return emptyList()
        // A matching custom category's list is used when non-null, otherwise the built-in map
        // entry or an empty list; the parent name match here is case-sensitive.
        return customCategories.find { it.kind == kind.name && it.name == parent }?.subcategories
            ?: builtInSubcategories[buildKey(parent, kind)].orEmpty()
    }

    fun validateSubcategoryName(
        name: String,
        parent: String,
        editingName: String?,
        kind: TransactionKind,
    ): String? {
        val trimmed = name.trim()
        if (kind == TransactionKind.TRANSFER) return "Transfers use a single category."
        if (trimmed.isEmpty()) return "Enter a name for the subcategory."
        if (trimmed.length > 30) return "Use 30 characters or fewer."
        // editingName is removed by exact match so an unchanged name passes, and the remaining
        // names are compared ignoring case.
        return if (subcategoriesFor(parent, kind)
                .filter { it != editingName }
                .any { it.equals(trimmed, ignoreCase = true) }
        ) {
            "That subcategory already exists."
        } else null
    }

    /**
     * For example, parent "Food" with a kind whose name is EXPENSE gives the key "EXPENSE:Food".
     */
    companion object {
        // Key under which the built-in subcategories of a parent category are stored.
        fun buildKey(parent: String, kind: TransactionKind): String = "${kind.name}:$parent"
    }
}

typealias FinanceSnapshot = PFSnapshot
