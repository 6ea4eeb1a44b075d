package app.navigation

import androidx.navigation.NavController

/** A navigation the profile tab starts: kind 0 opens the settings route. */
class NavControllerAction(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.navigate("settings")
    }
}
