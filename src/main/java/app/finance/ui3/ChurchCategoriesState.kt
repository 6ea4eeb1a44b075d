/*
 * Holds a JSON snapshot with string lists and usage lists, each keyed by string in insertion
 * order.
 */
package app.finance.ui3

import org.json.JSONObject

data class ChurchCategoriesState(
    val snapshot: JSONObject,
    val lists: LinkedHashMap<String, MutableList<String>>,
    val usage: LinkedHashMap<String, MutableList<ChurchCategoryUsage>>,
)
