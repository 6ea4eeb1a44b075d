/*
 * Maps a fixed case number to one constant argument and hands it to a stored one-argument function
 * each time the object is invoked with no arguments. The constant depends on kind alone: a string,
 * a newly built Module, a boxed integer, null or a HomeTab value. The callback's own return value
 * is dropped and kotlin.Unit.INSTANCE is returned. The callback is typed as a raw Function1, so
 * nothing here checks that the receiver accepts the type its case sends.
 */
package app.management.ui;

import app.church.screens.HomeTab;
import app.navigation.Module;

public final class DispatchAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * kind is fixed at construction, so one instance always sends the same value. There is no
     * range check: a kind outside 0 to 26 falls to the default branch rather than failing.
     */
    public DispatchAction(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // For example, kind 13 sends "like", the same string as kinds 10 and 16, and kind 99 sends
        // HomeTab.GROWTH.
        switch (kind) {
            case 0: {
                callback.invoke("membership-settings");
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                callback.invoke("finance-settings");
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // A new Module is built on each invocation, so the receiver gets a different
                // instance every time.
                Module module = new Module("finance", "weekly-report");
                callback.invoke(module);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                // Autoboxed to Integer before the call; kinds 3, 4, 8 and 9 send 4, 0, -1 and 1.
                Integer num = 4;
                callback.invoke(num);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Integer num = 0;
                callback.invoke(num);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                callback.invoke("open");
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                callback.invoke("answered");
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                // The only case that sends null, so the receiver has to handle a null argument.
                callback.invoke(null);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                Integer num = -1;
                callback.invoke(num);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                Integer num = 1;
                callback.invoke(num);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                callback.invoke("like");
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                callback.invoke("amen");
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                callback.invoke("pray");
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 10 to 12, 13 to 15 and 16 to 18 each send "like", "amen" and "pray" in the
            // same order, so these three groups are interchangeable.
            case 13: {
                callback.invoke("like");
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                callback.invoke("amen");
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                callback.invoke("pray");
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                callback.invoke("like");
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                callback.invoke("amen");
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                callback.invoke("pray");
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                callback.invoke("general");
                return kotlin.Unit.INSTANCE;
            }
            // Sends the same value as kind 19.
            case 20: {
                callback.invoke("general");
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                callback.invoke("prayer_request");
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                callback.invoke("testimony");
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                // The literals -1 and 1 are autoboxed to Integer just as in kinds 8 and 9, so the
                // receiver cannot tell these pairs apart.
                callback.invoke(-1);
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                callback.invoke(1);
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                callback.invoke(HomeTab.GROWTH);
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                callback.invoke(HomeTab.FINANCE);
                return kotlin.Unit.INSTANCE;
            }
            // Any unlisted kind, including negatives and 27 or more, sends HomeTab.GROWTH, the
            // same value as kind 25.
            default: {
                HomeTab homeTab = HomeTab.GROWTH;
                callback.invoke(homeTab);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
