package app.finance.ui3

import app.finance.api.Category
import app.finance.api.CategorySubcategories
import org.json.JSONObject

// Mode 0 adds the trimmed name as a category unless one with that name already exists (ignoring case);
// any other mode removes the categories with exactly that name.
internal class JsonListEditor(
    private val kind: CategoryType,
    private val name: String,
    private val mode: Int,
) :
    (JSONObject) -> JSONObject {
    /**
     * The name is trimmed only for adding; removal compares against the untrimmed name.
     */
    override fun invoke(json: JSONObject): JSONObject {
        val trimmed = name.trim()
        val descriptor = kind.schema
        val existingJson = json.opt(descriptor.listKey)
        if (mode == 0) {
            var categories = CategorySubcategories.parseCategories(existingJson)
            // On a case-insensitive match the list is still written back, re-serialised through
            // toJsonArray but otherwise unchanged.
            if (categories.any { it.name.equals(trimmed, ignoreCase = true) }) return json.put(descriptor.listKey, CategorySubcategories.toJsonArray(categories))
            categories = categories + Category(trimmed, emptyList())
            return json.put(descriptor.listKey, CategorySubcategories.toJsonArray(categories))
        }
        // Removal is case-sensitive and exact, so " Food" will not remove "Food".
        val name = CategorySubcategories.parseCategories(existingJson).filterNot { category: Category -> category.name == this.name }
        return json.put(descriptor.listKey, CategorySubcategories.toJsonArray(name))
    }
}
