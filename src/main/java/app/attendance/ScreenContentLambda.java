package app.attendance;

import app.attendance2.CheckInViewModel;

/**
 * Forwards model, onAction and content to AttendanceUiKt.ActionScreen for mode 0, and to
 * DetailScreen for any other mode.
 */
public final class ScreenContentLambda implements J6.e_2 {
    public final int mode;
    public final CheckInViewModel model;
    public final J6.a_2 onAction;
    public final J6.c_2 content;

    public ScreenContentLambda(CheckInViewModel checkInViewModel, J6.a_2 function0, J6.c_2 function1, int i, int i2) {
        this.mode = i2;
        this.model = checkInViewModel;
        this.onAction = function0;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                // The incoming int is dropped. Both branches pass a fixed 441 through v0.d_2.a0.
                int changed = v0.d_2.a0(441);
                AttendanceUiKt.ActionScreen(this.model, this.onAction, this.content, composer, changed);
                return v6.E_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int changed2 = v0.d_2.a0(441);
                AttendanceUiKt.DetailScreen(this.model, this.onAction, this.content, composer2, changed2);
                return v6.E_2.a;
        }
    }
}
