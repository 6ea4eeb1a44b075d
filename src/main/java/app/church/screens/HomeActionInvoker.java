package app.church.screens;

import app.finance.ui4.BaptismScreens;
import app.notifications.SessionViewModel;

import v0.o_2;

import v6.E_2;

public final class HomeActionInvoker implements J6.e_2 {
    public final int index;
    public final SessionViewModel action;
    public final J6.a_2 onDone;

    /**
     * The fourth argument becomes index.
     */
    public HomeActionInvoker(SessionViewModel sessionViewModel, J6.a_2 actionCallback, int i, int i2) {
        this.index = i2;
        this.action = sessionViewModel;
        this.onDone = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same CapturesScreen call with this.action and this.onDone.
        // Changing only one branch would make the result depend on index.
        switch (this.index) {
            case 0:
                o_2 composer = (o_2) obj;
                ((Number) obj2).intValue();
                int flags = v0.d_2.a0(49);
                BaptismScreens.CapturesScreen(this.action, this.onDone, composer, flags);
                return E_2.a;
            default:
                o_2 composer2 = (o_2) obj;
                ((Number) obj2).intValue();
                int flags2 = v0.d_2.a0(49);
                BaptismScreens.CapturesScreen(this.action, this.onDone, composer2, flags2);
                return E_2.a;
        }
    }
}
