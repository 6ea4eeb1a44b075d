package app.finance.categories

/**
 * An edit of one category's subcategory list: kind 3 adds [name] unless the list already holds it
 * (ignoring case); any other kind removes the entries that are exactly [name].
 */
class SubcategoryArgument(private val name: String, private val kind: Int) : (List<String>) -> List<String> {
    override fun invoke(list: List<String>): List<String> = when (kind) {
        3 -> if (list.any { it.equals(name, ignoreCase = true) }) list else list + name
        else -> list.filterNot { it == name }
    }
}
