package app.finance.ui3

import org.json.JSONObject

/**
 * The finance state's snapshot, the church's own categories of each type and how many
 * transactions use each category ("TYPE|category") and subcategory ([CacheKeys.buildKey]).
 */
class CategoryUsage(
    val snapshot: JSONObject,
    val custom: Map<CategoryType, List<String>>,
    val counts: Map<String, Int>,
)

object CacheKeys {
    /** The usage key of a subcategory, for example EXPENSE, "Rent", "Hall" gives "EXPENSE|Rent|Hall". */
    fun buildKey(type: CategoryType, category: String, subcategory: String): String =
        type.name + "|" + category + "|" + subcategory
}
