package app.navigation;

import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The type of target depends on id: case 0 expects a NavController and any other id an ActivityResultLauncher, and the
 * wrong type throws ClassCastException. With enabled false, neither branch does anything.
 */
public final class NotificationPermissionRequester implements Function0 {
    public final int id;
    public final boolean enabled;
    public final Object target;

    public NotificationPermissionRequester(boolean enabled, Object target, int id) {
        this.id = id;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                if (this.enabled) {
                    NavController navController = (NavController) this.target;
                    // Go to the hub when there is nothing to pop back to.
                    if (!navController.popBackStack()) {
                        navController.navigate(Screen.Hub.getRoute(), new RouteNavigator(navController, 2));
                    }
                }
                return Unit.INSTANCE;
            default:
                // POST_NOTIFICATIONS is a runtime permission from API 33 on.
                if (this.enabled && Build.VERSION.SDK_INT >= 33) {
                    ((ActivityResultLauncher) this.target).launch("android.permission.POST_NOTIFICATIONS");
                }
                return Unit.INSTANCE;
        }
    }
}
