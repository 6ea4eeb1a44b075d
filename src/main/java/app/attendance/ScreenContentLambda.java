/*
 * Adapts a CheckInViewModel, an action callback and a one-argument content function to a
 * Compose-callable function. Mode 0 renders AttendanceUiKt.ActionScreen, and any other mode
 * renders AttendanceUiKt.DetailScreen, both with the same three values.
 */
package app.attendance;

import app.attendance2.CheckInViewModel;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final CheckInViewModel model;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 content;

    public ScreenContentLambda(CheckInViewModel checkInViewModel, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.mode = i2;
        this.model = checkInViewModel;
        this.onAction = function0;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The incoming int is read and dropped, and a0 always receives the fixed value
                // 441, so the caller's int never reaches either screen.
                int changed = v0.d_2.a0(441);
                AttendanceUiKt.ActionScreen(this.model, this.onAction, this.content, composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = v0.d_2.a0(441);
                AttendanceUiKt.DetailScreen(this.model, this.onAction, this.content, composer2, changed2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
