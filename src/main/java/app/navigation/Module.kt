package app.navigation

/**
 * A module landing page. [solution] names the module; [section] optionally
 * narrows the link to a section of it.
 */
data class Module(val solution: String, val section: String? = null) : DeepLink()
