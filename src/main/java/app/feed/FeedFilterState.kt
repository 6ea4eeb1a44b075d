package app.feed

/** The feed's tabs; label is the tab value the feed endpoint takes ("saved" filters "for_you"). */
enum class FeedFilterState(val label: String) {
    FOR_YOU("for_you"),
    CHURCH("church"),
    DEPARTMENTS("departments"),
    SAVED("saved"),
}
