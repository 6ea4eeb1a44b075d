package app.finance.ui

/**
 * A titled group of a module's menu: the string resource of its title, the module it belongs to,
 * its id (the key its collapse state is saved under) and the keys of the menu items it holds.
 */
data class MenuGroup(val title: Int, val module: String, val id: String, val items: List<String>)
