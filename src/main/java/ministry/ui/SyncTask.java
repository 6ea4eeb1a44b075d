/*
 * Captures every argument for MinistryScreens.UnitDetailContent so the call can be made later
 * through a two-argument function. invoke takes its first argument as the composer, ignores the
 * second, and replays the call with the stored values. All fields are final, so each replay uses
 * the same captured inputs, apart from the two ints derived at call time.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import com.melvaza.churchos.network.APIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls MinistryScreens.UnitDetailContent with the captured arguments.
 */
public final class SyncTask implements Function2 {
    public final String name;
    public final String label;
    public final MinistryViewModel source;
    public final Function2 step1;
    public final Function2 step2;
    public final Function2 step3;
    public final Function2 step4;
    public final Function2 step5;
    public final Function2 step6;
    public final Function2 step7;
    public final Function2 step8;
    public final Function2 step9;
    public final J6.c_2 step10;
    public final Function2 step11;
    public final APIClient client;
    public final UnitDetailOptions options;
    public final boolean enabled;
    public final J6.a_2 callback;
    public final int retryCount;
    public final int timeoutSeconds;
    public final int maxItems;

    /**
     * Stores each parameter unchanged in the field of the same name; the order mirrors
     * UnitDetailContent's arguments, except that the composer and the two converted ints are
     * supplied inside invoke.
     */
    public SyncTask(String name, String label, MinistryViewModel source, Function2 step1, Function2 step2, Function2 step3, Function2 step4, Function2 step5, Function2 step6, Function2 step7, Function2 step8, Function2 step9, J6.c_2 step10, Function2 step11, APIClient client, UnitDetailOptions options, boolean enabled, J6.a_2 callback, int retryCount, int timeoutSeconds, int maxItems) {
        this.name = name;
        this.label = label;
        this.source = source;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.step5 = step5;
        this.step6 = step6;
        this.step7 = step7;
        this.step8 = step8;
        this.step9 = step9;
        this.step10 = step10;
        this.step11 = step11;
        this.client = client;
        this.options = options;
        this.enabled = enabled;
        this.callback = callback;
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSeconds;
        this.maxItems = maxItems;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a v0.o_2 or the cast throws ClassCastException; the second
        // argument is never read.
        v0.o_2 composer = (v0.o_2) obj;
        // retryCount has its lowest bit forced on before going through v0.d_2.a0, so 6 becomes 7
        // while 7 stays 7; timeoutSeconds on the next line goes through a0 without that change.
        int changed = v0.d_2.a0(this.retryCount | 1);
        int changed1 = v0.d_2.a0(this.timeoutSeconds);
        // maxItems is passed as is, after the composer and the two converted values, so swapping
        // any of these positional ints would silently change the call.
        MinistryScreens.UnitDetailContent(this.name, this.label, this.source, this.step1, this.step2, this.step3, this.step4, this.step5, this.step6, this.step7, this.step8, this.step9, this.step10, this.step11, this.client, this.options, this.enabled, this.callback, composer, changed, changed1, this.maxItems);
        return Unit.INSTANCE;
    }
}
