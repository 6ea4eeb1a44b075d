package app.suggestions

/** A suggestion offered with an "Add" action. */
data class SuggestionItem(val title: String, val subtitle: String)
