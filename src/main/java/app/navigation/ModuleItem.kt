package app.navigation

/** An item inside a module. */
data class ModuleItem(val solution: String, val id: String) : DeepLink()
