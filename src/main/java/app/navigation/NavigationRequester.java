package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationRequester implements Function0 {
    public final int id;
    public final k2.B_2 navController;

    public NavigationRequester(k2.B_2 navController, int id) {
        this.id = id;
        this.navController = navController;
    }

    /**
     * Ids 0 and 1 both open "notifications", and ids 4 through 28 all make the same
     * navController.n() call. Any id above 28 or below 0 opens "settings", so a new id needs its
     * own case or it lands there.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Every route call passes null and 6 after the string; only the string differs
                // between cases.
                k2.B_2.m(this.navController, "notifications", null, 6);
                return Unit.INSTANCE;
            case 1:
                k2.B_2.m(this.navController, "notifications", null, 6);
                return Unit.INSTANCE;
            case 2:
                k2.B_2.m(this.navController, "my-approvals", null, 6);
                return Unit.INSTANCE;
            case 3:
                k2.B_2.m(this.navController, "solution/ministry/section/volunteers", null, 6);
                return Unit.INSTANCE;
            case 4:
                this.navController.n();
                return Unit.INSTANCE;
            case 5:
                this.navController.n();
                return Unit.INSTANCE;
            case 6:
                this.navController.n();
                return Unit.INSTANCE;
            case 7:
                this.navController.n();
                return Unit.INSTANCE;
            case 8:
                this.navController.n();
                return Unit.INSTANCE;
            case 9:
                this.navController.n();
                return Unit.INSTANCE;
            case 10:
                this.navController.n();
                return Unit.INSTANCE;
            case 11:
                this.navController.n();
                return Unit.INSTANCE;
            case 12:
                this.navController.n();
                return Unit.INSTANCE;
            case 13:
                this.navController.n();
                return Unit.INSTANCE;
            case 14:
                this.navController.n();
                return Unit.INSTANCE;
            case 15:
                this.navController.n();
                return Unit.INSTANCE;
            case 16:
                this.navController.n();
                return Unit.INSTANCE;
            case 17:
                this.navController.n();
                return Unit.INSTANCE;
            case 18:
                this.navController.n();
                return Unit.INSTANCE;
            case 19:
                this.navController.n();
                return Unit.INSTANCE;
            case 20:
                this.navController.n();
                return Unit.INSTANCE;
            case 21:
                this.navController.n();
                return Unit.INSTANCE;
            case 22:
                this.navController.n();
                return Unit.INSTANCE;
            case 23:
                this.navController.n();
                return Unit.INSTANCE;
            case 24:
                this.navController.n();
                return Unit.INSTANCE;
            case 25:
                this.navController.n();
                return Unit.INSTANCE;
            case 26:
                this.navController.n();
                return Unit.INSTANCE;
            case 27:
                this.navController.n();
                return Unit.INSTANCE;
            case 28:
                this.navController.n();
                return Unit.INSTANCE;
            default:
                k2.B_2.m(this.navController, "settings", null, 6);
                return Unit.INSTANCE;
        }
    }
}
