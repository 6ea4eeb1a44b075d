/*
 * A two-argument Compose content lambda that renders either the settings screen or an action
 * button, with the constructor's argument types deciding which.
 */
package app.finance.ui2;

import app.management.ui.MpgWorkspaceScreens;
import app.notifications.SessionViewModel;
import app.ui.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotifyAction implements Function2 {
    public final int variant;
    public final int flags;
    public final int extraFlags;
    public final Function0 callback;
    /**
     * Holds a SessionViewModel in variant 0 and a String in variant 1. invoke casts it back
     * according to the variant, so the two must stay paired.
     */
    public final Object pressed;
    public final boolean selected;

    public NotifyAction(int i, int i2, Function0 function0, SessionViewModel sessionViewModel, boolean z) {
        this.variant = 0;
        this.pressed = sessionViewModel;
        this.callback = function0;
        this.selected = z;
        this.flags = i;
        this.extraFlags = i2;
    }

    public NotifyAction(String str, boolean z, Function0 function0, int i, int i2) {
        this.variant = 1;
        this.pressed = str;
        this.selected = z;
        this.callback = function0;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Both branches set the lowest bit of flags before updateChangedFlags and pass
                // extraFlags unchanged. The second invoke argument is not read.
                SettingsScreens.settingsScreen((SessionViewModel) this.pressed, this.callback, this.selected, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                // actionButton takes its arguments in a different order: the flags and callback
                // come before the label, composer and selected flag.
                MpgWorkspaceScreens.actionButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags, this.callback, (String) this.pressed, composer2, this.selected);
                return Unit.INSTANCE;
        }
    }
}
