/*
 * Click handler that sends one fixed navigation key to callback, chosen by the variant number
 * given as i. Most keys are string literals. Variants 7 and 12 through 18 pass constants from
 * GovernanceScreens, w6.v_2 and GovernanceSection, and variants 19 to 21 pass null. Several
 * variants share a key, so changing one literal does not change its twins.
 */
package app.finance.ui2;

import app.management.ui.GovernanceScreens;
import app.management.ui.GovernanceSection;

public final class NavigationSelectAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * The constructor stores j as callback and i as variant without checking either, and callback
     * runs once on every click.
     */
    public NavigationSelectAction(kotlin.jvm.functions.Function1 j, int i) {
        this.variant = i;
        this.callback = j;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // Variants 0 and 5 both send "finance", 3 and 4 both send "growth", and 8 and 11 both
            // send "accounts". A change meant for one destination must cover each duplicate.
            case 0:
                this.callback.invoke("finance");
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke("ministry");
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke("one");
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke("growth");
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke("growth");
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke("finance");
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke("membership");
                return kotlin.Unit.INSTANCE;
            case 7:
                this.callback.invoke(GovernanceScreens.mpgRenewalsFeature);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.callback.invoke("accounts");
                return kotlin.Unit.INSTANCE;
            case 9:
                this.callback.invoke("transactions");
                return kotlin.Unit.INSTANCE;
            case 10:
                this.callback.invoke("reports");
                return kotlin.Unit.INSTANCE;
            case 11:
                this.callback.invoke("accounts");
                return kotlin.Unit.INSTANCE;
            case 12:
                // Sends whatever w6.v_2.N holds when the click happens.
                this.callback.invoke(w6.v_2.N);
                return kotlin.Unit.INSTANCE;
            case 13:
                // Variants 13 to 18 pass GovernanceSection constants rather than string literals,
                // so callback receives values of more than one type.
                this.callback.invoke(GovernanceSection.ELECTIONS);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.callback.invoke(GovernanceSection.MOTIONS);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.callback.invoke(GovernanceSection.NOTICE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.callback.invoke(GovernanceSection.REPORTS);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.callback.invoke(GovernanceSection.FINANCIAL);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.callback.invoke(GovernanceSection.ATTENDANCE);
                return kotlin.Unit.INSTANCE;
            case 19:
                // Variants 19, 20 and 21 all send null, so callback has to accept a null argument.
                this.callback.invoke(null);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.callback.invoke(null);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.callback.invoke(null);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.callback.invoke("ms");
                return kotlin.Unit.INSTANCE;
            case 23:
                this.callback.invoke("en");
                return kotlin.Unit.INSTANCE;
            case 24:
                this.callback.invoke("plan");
                return kotlin.Unit.INSTANCE;
            case 25:
                this.callback.invoke("rota");
                return kotlin.Unit.INSTANCE;
            case 26:
                this.callback.invoke("audit");
                return kotlin.Unit.INSTANCE;
            case 27:
                this.callback.invoke("account-deletion");
                return kotlin.Unit.INSTANCE;
            case 28:
                this.callback.invoke("treasurer-coverage");
                return kotlin.Unit.INSTANCE;
            // Variant 29, and any value outside 0 to 28 including negatives, falls here and sends
            // "contact".
            default:
                this.callback.invoke("contact");
                return kotlin.Unit.INSTANCE;
        }
    }
}
