package app.management.ui;

import app.church.screens.HomeTab;
import app.navigation.Module;

/**
 * Turns a fixed kind code into one preset argument for the callback. The argument's type depends
 * on the kind (String, Module, Integer, HomeTab or null), so the callback must accept every type
 * its kind can produce.
 */
public final class DispatchAction implements J6.a_2 {
    public final int kind;
    public final J6.c_2 callback;

    public DispatchAction(J6.c_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Several kinds deliberately send the same value. 10, 13 and 16 all send "like", 11, 14
        // and 17 send "amen", 12, 15 and 18 send "pray", and 19 and 20 send "general". Renumbering
        // one of them does not affect the others.
        switch (kind) {
            case 0: {
                callback.invoke("membership-settings");
                return v6.E_2.a;
            }
            case 1: {
                callback.invoke("finance-settings");
                return v6.E_2.a;
            }
            case 2: {
                Module module = new Module("finance", "weekly-report");
                callback.invoke(module);
                return v6.E_2.a;
            }
            case 3: {
                Integer num = 4;
                callback.invoke(num);
                return v6.E_2.a;
            }
            case 4: {
                Integer num = 0;
                callback.invoke(num);
                return v6.E_2.a;
            }
            case 5: {
                callback.invoke("open");
                return v6.E_2.a;
            }
            case 6: {
                callback.invoke("answered");
                return v6.E_2.a;
            }
            case 7: {
                // The callback must tolerate null, since this kind passes no value.
                callback.invoke(null);
                return v6.E_2.a;
            }
            case 8: {
                Integer num = -1;
                callback.invoke(num);
                return v6.E_2.a;
            }
            case 9: {
                Integer num = 1;
                callback.invoke(num);
                return v6.E_2.a;
            }
            case 10: {
                callback.invoke("like");
                return v6.E_2.a;
            }
            case 11: {
                callback.invoke("amen");
                return v6.E_2.a;
            }
            case 12: {
                callback.invoke("pray");
                return v6.E_2.a;
            }
            case 13: {
                callback.invoke("like");
                return v6.E_2.a;
            }
            case 14: {
                callback.invoke("amen");
                return v6.E_2.a;
            }
            case 15: {
                callback.invoke("pray");
                return v6.E_2.a;
            }
            case 16: {
                callback.invoke("like");
                return v6.E_2.a;
            }
            case 17: {
                callback.invoke("amen");
                return v6.E_2.a;
            }
            case 18: {
                callback.invoke("pray");
                return v6.E_2.a;
            }
            case 19: {
                callback.invoke("general");
                return v6.E_2.a;
            }
            case 20: {
                callback.invoke("general");
                return v6.E_2.a;
            }
            case 21: {
                callback.invoke("prayer_request");
                return v6.E_2.a;
            }
            case 22: {
                callback.invoke("testimony");
                return v6.E_2.a;
            }
            case 23: {
                // Autoboxed to Integer, the same as the explicit Integer locals in kinds 8 and 9.
                callback.invoke(-1);
                return v6.E_2.a;
            }
            case 24: {
                callback.invoke(1);
                return v6.E_2.a;
            }
            case 25: {
                callback.invoke(HomeTab.GROWTH);
                return v6.E_2.a;
            }
            case 26: {
                callback.invoke(HomeTab.FINANCE);
                return v6.E_2.a;
            }
            // Any kind outside 0..26, including negative ones, falls here and behaves exactly like
            // kind 25.
            default: {
                HomeTab homeTab = HomeTab.GROWTH;
                callback.invoke(homeTab);
                return v6.E_2.a;
            }
        }
    }
}
