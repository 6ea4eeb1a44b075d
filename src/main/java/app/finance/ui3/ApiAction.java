/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer, chosen by kind. The constructor taking an icon and a modifier sets kind 0, which calls
 * FormComponentsKt.InfoCard. The constructor taking an APIClient sets kind 1, which calls
 * BudgetScreens2.cycleBudgetScreen. The untyped fields target and extra hold different types for
 * each kind, so each branch casts them back to what its constructor stored.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.ui4.FormComponentsKt;
import app.management.ui.BudgetScreens2;
import com.melvaza.churchos.network.APIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ApiAction implements Function2 {
    /**
     * Fixed by the constructor: 0 for InfoCard, 1 for cycleBudgetScreen. Any value other than 0
     * takes the cycleBudgetScreen branch.
     */
    public final int kind;

    /**
     * Holds the APIClient for kind 1 and the U0.f_2 icon for kind 0.
     */
    public final Object target;

    public final Function0 onAction;

    public final int option;
    public final String title;

    public final String subtitle;
    public final String detail;


    /**
     * Holds the body String for kind 1 and the H0.q_2 modifier for kind 0.
     */
    public final Object extra;
    public final int changed;

    public final int defaults;

    public ApiAction(APIClient apiClient,
                     Function0 onAction,
                     int option,
                     String title, String subtitle, String detail,
                     String extra,
                     int changed, int defaults) {
        this.kind = 1;
        this.target = apiClient;
        this.onAction = onAction;
        this.option = option;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ApiAction(String title, String subtitle, U0.f_2 icon, Function0 onAction, H0.q_2 modifier, String detail, int option, int changed, int defaults) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.target = icon;
        this.onAction = onAction;
        this.extra = modifier;
        this.detail = detail;
        this.option = option;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // The second argument is unboxed and ignored; only the Composer is used.
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The saved changed value gets its lowest bit set before updateChangedFlags, while
                // defaults is forwarded exactly as saved.
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                final int i = this.defaults;
                FormComponentsKt.InfoCard(this.title,this.subtitle,(U0.f_2)this.target,this.onAction,(H0.q_2)this.extra,this.detail,this.option,$composer,$changed,i);
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                final String body = (String) this.extra;

                final int                      i    = this.defaults;
                BudgetScreens2.cycleBudgetScreen((APIClient)this.target,this.onAction,this.option,this.title,this.subtitle,this.detail,body,$composer,$changed,i);
                return Unit.INSTANCE;
            }
        }
    }
}
