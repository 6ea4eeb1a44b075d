package app.navigation

/** The top-level tabs of the church workspace, in bottom bar order, with their routes. */
enum class Screen(val route: String) {
    Home("home"),
    One("one"),
    Hub("hub"),
    Growth("growth"),
    Profile("profile"),
    Attendance("attendance"),
}
