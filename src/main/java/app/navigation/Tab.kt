package app.navigation

/**
 * A top-level tab. [rootTab] is the Screen to select.
 */
data class Tab(val rootTab: Screen) : DeepLink()
