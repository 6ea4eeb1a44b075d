package app.navigation

/** Bible — read a passage. */
data class BiblePassage(val reference: String) : DeepLink()
