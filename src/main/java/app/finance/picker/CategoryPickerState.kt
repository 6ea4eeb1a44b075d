package app.finance.picker

import app.finance.ui3.CategoryType

/**
 * What a category picker needs from its screen: the subcategories of a category, whether new ones
 * may be added, and what adding or removing one starts (the screen asks for the name or a
 * confirmation).
 */
class CategoryPickerState(
    val subcategories: (CategoryType, String) -> List<String>,
    val canAddSubcategories: Boolean,
    val onAddSubcategory: (CategoryType, String) -> Unit,
    val onRemoveSubcategory: (CategoryType, String, String) -> Unit,
)
