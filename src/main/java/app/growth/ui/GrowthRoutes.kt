package app.growth.ui

/** A screen pushed on the growth module's back stack: a study method, a plan, a sermon, the editor. */
abstract class NavDestination

/** The reading plans' PDF import, pushed for the import sentinel (ListMutationAction kind 5). */
data object EndAssignmentContinuation : NavDestination()

/** How the reading-plan editor opens: a new plan written by hand, editing a saved plan, or reviewing one imported from a PDF. */
sealed class CalmeVikAction {
    /** A new plan written by hand. */
    data object Manual : CalmeVikAction()
}
