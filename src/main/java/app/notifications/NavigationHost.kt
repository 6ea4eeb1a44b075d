package app.notifications

/** The space the app is working in; [key] is the context name the server uses. */
enum class NavigationHost(val key: String) {
    CHURCH("church"),
    PERSONAL("personal"),
}
