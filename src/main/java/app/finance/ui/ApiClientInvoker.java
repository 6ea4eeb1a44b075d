/*
 * Renders one of several API-client-driven composables, chosen by a fixed kind code, each time
 * invoke is called with a Composer. The constructor stores the client and the kind. invoke casts
 * its first argument to Composer, checks that the second is a non-null Integer, then switches on
 * kind. The selected branch calls exactly one screen function with the client, the composer and a
 * change mask built from 1, and returns Unit.
 */
package app.finance.ui;

import app.finance.ui2.FinanceScreens;
import app.finance.ui2.FinanceSettingsUi;
import app.finance.ui3.OpeningBalanceScreen;
import app.finance.ui4.MembershipComposables;
import app.ui.NoticeBannerKt;
import com.melvaza.churchos.network.APIClient;

public final class ApiClientInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the rendered screen: 0 and 1 show the notice banner, 2 finance settings, 3 the rules
     * editor, 4 and 5 the headquarters share screen, 6 the category picker, 7 and 8 opening
     * balances, 9 the opening-balance content, and 10 or any other value the Bible book panel.
     */
    public final int kind;
    public final APIClient apiClient;

    /**
     * Neither stored argument is checked, so a null client is passed straight to whichever screen
     * kind picks.
     */
    public ApiClientInvoker(APIClient apiClient, int _unused, int kind) {
        this.kind = kind;
        this.apiClient = apiClient;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int selectedKind = this.kind;
        // Casting p0 throws ClassCastException for anything other than a Composer; the next line
        // likewise rejects a null or non-Integer p1, whose value is never read.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        switch (selectedKind) {
            case 0: {
                int changed;
                // Each branch builds its mask the same way, from the constant 1, before calling
                // its screen with the client and composer.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                NoticeBannerKt.showNoticeBanner(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                NoticeBannerKt.showNoticeBanner(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FinanceSettingsUi.financeSettingsScreen(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FinanceScreens.FinanceRulesEditor(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FinanceScreens.HeadquartersShareScreen(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FinanceScreens.HeadquartersShareScreen(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FinanceScreens.CategoryPickerScreen(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FinanceScreens.OpeningBalancesScreen(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FinanceScreens.OpeningBalancesScreen(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                OpeningBalanceScreen.OpeningBalanceContent(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                MembershipComposables.BibleBookPanel(this.apiClient, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // Kinds outside 0 to 10, such as 11 or -1, fall through to the same Bible book panel
            // call as kind 10.
            default:
                break;
        }
        int changed;
        changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        MembershipComposables.BibleBookPanel(this.apiClient, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
