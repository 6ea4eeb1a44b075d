package app.finance.api

import org.json.JSONArray
import org.json.JSONObject

/**
 * Subcategories of the categories in a schema's list. A listed category is
 * either a plain string or an object carrying its own `subcategories` array.
 * Subcategories of categories that are not in the list live in the snapshot's
 * `categorySubcategories` map, keyed by the schema key and then by
 * [stripDatePrefix] of the category.
 */
object CategorySubcategories {
    // Header advertising the category-subcategories feature.
    val FEATURE_HEADERS: Map<String, String> =
        mapOf("X-RR-Features" to "church-category-subcategories")

    // Trimmed, non-empty strings of a JSON array, deduplicated
    // case-insensitively in order; anything else is dropped.
    fun parseDistinctNames(value: Any?): List<String> {
        // Non-string items are skipped, and names are trimmed before the empty check, so
        // whitespace-only names are dropped.
        val items = value as? JSONArray ?: return emptyList()
        val out = mutableListOf<String>()
        val seen = HashSet<String>()
        for (i in 0 until items.length()) {
            val name = (items.opt(i) as? String)?.trim() ?: continue
            // The first spelling wins: ["Tips", "tips"] gives ["Tips"].
            if (name.isNotEmpty() && seen.add(name.lowercase())) out.add(name)
        }
        return out
    }

    fun parseCategories(value: Any?): List<Category> {
        val items = value as? JSONArray ?: return emptyList()
        val seen = HashSet<String>()
        val out = mutableListOf<Category>()
        for (i in 0 until items.length()) {
            // An object without "name" trims to "" and is then dropped below.
            val category = when (val item = items.opt(i)) {
                is String -> Category(name = item.trim(), subcategories = emptyList())
                is JSONObject -> Category(
                    name = item.optString("name", "").trim(),
                    subcategories = parseDistinctNames(item.optJSONArray("subcategories")),
                )
                else -> null
            }
            // Duplicates are found case-insensitively, but lookups by name elsewhere in this
            // object match exactly.
            if (category != null && category.name.isNotEmpty() && seen.add(category.name.lowercase())) {
                out.add(category)
            }
        }
        return out
    }

    fun toJsonArray(list: List<Category>): JSONArray = JSONArray().also { array ->
        for (category in list) {
            array.put(
                if (category.subcategories.isEmpty()) {
                    // A category without subcategories is written back as a bare string, so an
                    // object with an empty array comes back as a string.
                    category.name as Any
                } else {
                    JSONObject()
                        .put("name", category.name)
                        .put("subcategories", JSONArray(category.subcategories))
                }
            )
        }
    }

    // A dated category without its `yyyy-MM ·` prefix, or the category itself when it has none.
    fun stripDatePrefix(category: String): String =
        DATE_PREFIX_PATTERN.find(category)?.let { category.substring(it.range.last + 1).trim() } ?: category

    // "lunch · Chick-fil-A" — or just "lunch" when there is no subcategory.
    fun joinWithSubcategory(category: String, subcategory: String?): String =
        if (subcategory.isNullOrEmpty()) category else "$category · $subcategory"

    // The category names of [value], without their subcategories.
    fun categoryNames(value: Any?): ArrayList<String> = ArrayList(parseCategories(value).map { it.name })

    /**
     * The subcategories of [category] in [schema]: taken from the schema's
     * list when the category is there, else from the `categorySubcategories` map.
     */
    fun findSubcategories(snapshot: JSONObject, schema: ReportSchema, category: String): List<String> {
        // A list entry wins even when its subcategories are empty, and the map is then not read.
        parseCategories(snapshot.opt(schema.listKey))
            .firstOrNull { it.name == category }
            ?.let { return it.subcategories }
        val bySchema = snapshot.optJSONObject("categorySubcategories")
            ?.optJSONObject(schema.schemaKey)
        // A dated category shares the map entry of its name without the date prefix.
        return parseDistinctNames(bySchema?.opt(stripDatePrefix(category)))
    }

    /**
     * Returns [snapshot] with [category]'s subcategories transformed by [update].
     * A category in the schema's list is edited in place. Otherwise the
     * `categorySubcategories` map is edited, and an empty result removes the entry.
     */
    fun updateSubcategories(
        snapshot: JSONObject,
        schema: ReportSchema,
        category: String,
        update: (List<String>) -> List<String>,
    ): JSONObject {
        // Rewriting the list keeps only what parseCategories kept, so invalid and duplicate
        // entries are lost on any edit here.
        val categories = parseCategories(snapshot.opt(schema.listKey)).toMutableList()
        val index = categories.indexOfFirst { it.name == category }
        if (index >= 0) {
            categories[index] = categories[index].copy(
                subcategories = update(categories[index].subcategories),
            )
            // This edits and returns the same snapshot object.
            return snapshot.put(schema.listKey, toJsonArray(categories))
        }

        // Missing levels are created and attached. An emptied schema map stays as {}.
        val map = snapshot.optJSONObject("categorySubcategories") ?: JSONObject()
        val schemaMap = map.optJSONObject(schema.schemaKey) ?: JSONObject()
        val key = stripDatePrefix(category)
        val result = update(parseDistinctNames(schemaMap.opt(key)))
        if (result.isEmpty()) schemaMap.remove(key) else schemaMap.put(key, JSONArray(result))
        map.put(schema.schemaKey, schemaMap)
        return snapshot.put("categorySubcategories", map)
    }

    /**
     * Only four digits, a dash and two digits at the very start count, and whitespace then "·"
     * must follow.
     */
    private val DATE_PREFIX_PATTERN = Regex("^(\\d{4}-\\d{2})\\s+·")
}
