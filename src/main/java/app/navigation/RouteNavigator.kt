/*
 * Bundles the app's small navigation callbacks into one function type that is chosen by an integer
 * branch. Some branches fill in a NavOptionsBuilder for tab switches: they pop back to the graph's
 * start destination while saving state and launch single-top. The other branches build a route
 * string from an id and navigate to it directly. Every call reads navController.graph when it
 * runs, so the graph must already be set on the controller.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

// Navigation callbacks sharing one class; `branch` selects which one this instance runs.
class RouteNavigator(
    private val navController: NavController,
    private val branch: Int
) : (Any?) -> Unit {
    /**
     * argument is cast to the type the selected branch expects, and a wrong type throws
     * ClassCastException. Branches 0–3, 6 and 7 take a NavOptionsBuilder, and the others take a
     * String id.
     */
    override fun invoke(argument: Any?) {
        // Branches 4, 5 and 8 to 10 navigate straight away. Branches 0 to 3, 6 and 7 only
        // configure options that the caller's navigate applies.
        when (branch) {
            0 -> {
                tabOptionsRestoring(navController, argument as NavOptionsBuilder)
            }
            1 -> {
                tabOptionsSingleTop(navController, argument as NavOptionsBuilder)
            }
            2 -> {
                tabOptionsSingleTopPlain(navController, argument as NavOptionsBuilder)
            }
            3 -> {
                tabOptionsForBottomBar(navController, argument as NavOptionsBuilder)
            }
            4 -> {
                openSolution(navController, argument as String)
            }
            5 -> {
                openFundWithdrawal(navController, argument as String)
            }
            6 -> {
                tabOptionsRestoringSecondary(navController, argument as NavOptionsBuilder)
            }
            7 -> {
                tabOptionsRestoringTertiary(navController, argument as NavOptionsBuilder)
            }
            8 -> {
                openPost(navController, argument as String)
            }
            9 -> {
                openSolutionDetail(navController, argument as String)
            }
            else -> {
                // Any branch outside 0 to 9 lands here, including negative values.
                openFinanceSection(navController, argument as String)
            }
        }
    }

    /**
     * Suppose the back stack is Home > A > B and the user switches tab. Everything above Home is
     * popped and its state saved, and restoreState brings back the saved stack of the tab being
     * entered.
     */
    private fun tabOptionsRestoring(navController: NavController, builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        builder.launchSingleTop = true
        builder.restoreState = true
    }

    /**
     * Without restoreState, the popped state is still saved, but entering this destination starts
     * fresh.
     */
    private fun tabOptionsSingleTop(navController: NavController, builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        builder.launchSingleTop = true
    }

    /**
     * This sets the same options as tabOptionsSingleTop.
     */
    private fun tabOptionsSingleTopPlain(navController: NavController, builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        builder.launchSingleTop = true
    }

    /**
     * This is the branch that TabDestinationHandler passes for bottom-bar tab clicks.
     */
    private fun tabOptionsForBottomBar(navController: NavController, builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        builder.launchSingleTop = true
        builder.restoreState = true
    }

    /**
     * For example, "abc" becomes "solution/abc", which matches the "solution/{solutionId}" route.
     */
    private fun openSolution(navController: NavController, solutionId: String) {
        navController.navigate("solution/$solutionId")
    }

    /**
     * For example, "42" becomes "module-item/department_fund_withdrawals/42", where
     * department_fund_withdrawals fills the {solution} segment.
     */
    private fun openFundWithdrawal(navController: NavController, id: String) {
        navController.navigate("module-item/department_fund_withdrawals/$id")
    }

    private fun tabOptionsRestoringSecondary(navController: NavController, builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        builder.launchSingleTop = true
        builder.restoreState = true
    }

    private fun tabOptionsRestoringTertiary(navController: NavController, builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        builder.launchSingleTop = true
        builder.restoreState = true
    }

    private fun openFinanceSection(navController: NavController, unitId: String) {
        // The section key comes from DeepLinkRouter, and the route always opens the ministry
        // solution, so it matches "solution/{solutionId}/section/{section}".
        val section = DeepLinkRouter.departmentKey(unitId, "finance")
        navController.navigate("solution/ministry/section/$section")
    }

    /**
     * For example, "7" becomes "one/post/7".
     */
    private fun openPost(navController: NavController, postId: String) {
        navController.navigate("one/post/$postId")
    }

    /**
     * This builds the same route as openSolution.
     */
    private fun openSolutionDetail(navController: NavController, solutionId: String) {
        navController.navigate("solution/$solutionId")
    }

}
