package app.finance.ui2;

import app.management.ui.GovernanceScreens;
import app.management.ui.GovernanceSection;

/**
 * Click action that sends a fixed key to callback, chosen by variant. Several variants share a
 * key: 0 and 5 send "finance", 3 and 4 "growth", and 8 and 11 "accounts". Any variant above 28
 * falls to default and sends "contact", so new cases must come before it.
 */
public final class NavigationSelectAction implements J6.a_2 {

    public final int variant;
    public final J6.c_2 callback;

    public NavigationSelectAction(J6.c_2 j, int i) {
        this.variant = i;
        this.callback = j;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.callback.invoke("finance");
                return v6.E_2.a;
            case 1:
                this.callback.invoke("ministry");
                return v6.E_2.a;
            case 2:
                this.callback.invoke("one");
                return v6.E_2.a;
            case 3:
                this.callback.invoke("growth");
                return v6.E_2.a;
            case 4:
                this.callback.invoke("growth");
                return v6.E_2.a;
            case 5:
                this.callback.invoke("finance");
                return v6.E_2.a;
            case 6:
                this.callback.invoke("membership");
                return v6.E_2.a;
            case 7:
                this.callback.invoke(GovernanceScreens.mpgRenewalsFeature);
                return v6.E_2.a;
            case 8:
                this.callback.invoke("accounts");
                return v6.E_2.a;
            case 9:
                this.callback.invoke("transactions");
                return v6.E_2.a;
            case 10:
                this.callback.invoke("reports");
                return v6.E_2.a;
            case 11:
                this.callback.invoke("accounts");
                return v6.E_2.a;
            case 12:
                this.callback.invoke(w6.v_2.N);
                return v6.E_2.a;
            case 13:
                // Variants 7 and 13 to 18 pass constants instead of string literals. The callback
                // given to these variants must accept those types.
                this.callback.invoke(GovernanceSection.ELECTIONS);
                return v6.E_2.a;
            case 14:
                this.callback.invoke(GovernanceSection.MOTIONS);
                return v6.E_2.a;
            case 15:
                this.callback.invoke(GovernanceSection.NOTICE);
                return v6.E_2.a;
            case 16:
                this.callback.invoke(GovernanceSection.REPORTS);
                return v6.E_2.a;
            case 17:
                this.callback.invoke(GovernanceSection.FINANCIAL);
                return v6.E_2.a;
            case 18:
                this.callback.invoke(GovernanceSection.ATTENDANCE);
                return v6.E_2.a;
            case 19:
                // Variants 19 to 21 pass null, so the callback for them must handle a null
                // argument.
                this.callback.invoke(null);
                return v6.E_2.a;
            case 20:
                this.callback.invoke(null);
                return v6.E_2.a;
            case 21:
                this.callback.invoke(null);
                return v6.E_2.a;
            case 22:
                this.callback.invoke("ms");
                return v6.E_2.a;
            case 23:
                this.callback.invoke("en");
                return v6.E_2.a;
            case 24:
                this.callback.invoke("plan");
                return v6.E_2.a;
            case 25:
                this.callback.invoke("rota");
                return v6.E_2.a;
            case 26:
                this.callback.invoke("audit");
                return v6.E_2.a;
            case 27:
                this.callback.invoke("account-deletion");
                return v6.E_2.a;
            case 28:
                this.callback.invoke("treasurer-coverage");
                return v6.E_2.a;
            default:
                this.callback.invoke("contact");
                return v6.E_2.a;
        }
    }
}
