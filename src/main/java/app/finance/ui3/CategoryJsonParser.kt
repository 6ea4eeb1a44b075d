/*
 * Hands a JSON object to CategorySubcategories.updateSubcategories for one category of the kind's
 * schema, building the SubcategoryArgument from name and a code chosen by mode.
 */
package app.finance.ui3

import app.finance.api.CategorySubcategories
import app.finance.categories.SubcategoryArgument
import org.json.JSONObject

class CategoryJsonParser(private val kind: CategoryType, private val category: String, private val name: String, private val mode: Int) : (JSONObject) -> Any? {
    override fun invoke(obj: JSONObject): Any? {
        when (mode) {
            0 -> {
                // Mode 0 trims name and passes 3; any other mode passes name untrimmed with 2.
                return CategorySubcategories.updateSubcategories(obj, kind.schema, category, SubcategoryArgument(name.trim(), 3))
            }
            else -> {
                return CategorySubcategories.updateSubcategories(obj, kind.schema, category, SubcategoryArgument(name, 2))
            }
        }
    }

}
