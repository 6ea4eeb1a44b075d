package app.ui.theme;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

import r0.r0_2;

import kotlin.Unit;

/**
 * Side effect of {@link IndicationTheme}: lets the window draw behind the system bars and
 * matches the status bar icons to the theme.
 */
final class ActionLambda implements kotlin.jvm.functions.Function0 {
    private final boolean darkTheme;
    private final View view;
    private final r0_2 indication;

    ActionLambda(View view, r0_2 indication, boolean darkTheme) {
        this.view = view;
        this.indication = indication;
        this.darkTheme = darkTheme;
    }

    @Override
    public Object invoke() {
        Context context = view.getContext();
        // Only an Activity context yields a window. For any other context the system bars are left
        // as they are.
        Window window = context instanceof Activity ? ((Activity) context).getWindow() : null;
        if (window != null) {
            // false lets content draw behind the system bars. Light-bar appearance, meaning dark
            // icons, is requested only for the light theme.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowCompat.getInsetsController(window, view).setAppearanceLightStatusBars(!darkTheme);
        }
        return Unit.a;
    }
}
