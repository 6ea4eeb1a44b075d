/*
 * Wraps one NavController action as a no-argument callback that returns Unit. The id is fixed at
 * construction, and each call to invoke runs the same action again against the same controller, so
 * one instance can be handed to a click handler and reused.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

public final class NavigationRequester implements Function0<Unit> {
    public final int id;
    /**
     * Every branch dereferences this controller without a check, so it must be non-null or invoke
     * throws NullPointerException.
     */
    public final NavController navController;

    /**
     * The id is stored once and never reassigned, so an instance can never switch between
     * navigating and going back.
     */
    public NavigationRequester(NavController navController, int id) {
        this.id = id;
        this.navController = navController;
    }

    /**
     * Ids 0 and 1 both open "notifications", and ids 4 through 28 all go back
     * (navController.popBackStack()). Any id above 28 or below 0 opens "settings", so a new id needs its
     * own case or it lands there.
     */
    @Override
    public final Unit invoke() {
        switch (this.id) {
            case 0:
                // Only the route string differs between the navigating cases.
                this.navController.navigate("notifications");
                // Each branch returns Unit, so the caller gets no sign of whether the navigation
                // took place.
                return Unit.INSTANCE;
            case 1:
                this.navController.navigate("notifications");
                return Unit.INSTANCE;
            case 2:
                // Ids 2 and 3 each open their own route. These strings must match routes in the
                // controller's graph, because navigate fails for a route the graph does not
                // contain.
                this.navController.navigate("my-approvals");
                return Unit.INSTANCE;
            case 3:
                this.navController.navigate("solution/ministry/section/volunteers");
                return Unit.INSTANCE;
            case 4:
                // popBackStack returns a Boolean that is dropped here, so the caller cannot tell
                // whether any destination was actually popped.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 9:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 10:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 15:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 16:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 17:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 18:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 19:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 20:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 21:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 22:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 23:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 24:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 25:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 27:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // A plain navigate call adds a new settings entry on top of the current stack each
                // time, so repeated calls can stack several copies.
                this.navController.navigate("settings");
                return Unit.INSTANCE;
        }
    }
}
