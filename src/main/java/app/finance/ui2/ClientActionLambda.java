/*
 * Composable content lambda that renders one of several screens with the stored APIClient and key.
 * invoke receives the Composer and a boxed changed-flags int, and the id fixed at construction
 * picks the screen. One class serves several call sites, which differ only by id.
 */
package app.finance.ui2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.functions.Function2;
import app.management.ui.BudgetScreens;
import app.ui.BookmarksScreen;
import app.ui.MemberScreenKt;

import com.melvaza.churchos.network.APIClient;

import kotlin.Unit;

public final class ClientActionLambda implements Function2 {
    public final int id;
    public final APIClient client;
    public final String key;

    public ClientActionLambda(APIClient apiClient, String key, int changed, int id) {
        this.id = id;
        this.client = apiClient;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        // The first argument must be a Composer and the second a Number, or these casts throw
        // ClassCastException.
        Composer h = (Composer) obj;
        ((Number) obj2).intValue();
        // Ids map in pairs: 0 and 1 both render BookmarksContent, and 2 and 3 render
        // showMemberCount. Id 4, and any other value such as 9, falls to BudgetLoader.
        switch (i) {
            case 0:
                BookmarksScreen.BookmarksContent(this.client, this.key, h, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                BookmarksScreen.BookmarksContent(this.client, this.key, h, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
            case 3:
                MemberScreenKt.showMemberCount(this.client, this.key, h, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                BudgetScreens.BudgetLoader(this.client, this.key, h, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                BudgetScreens.BudgetLoader(this.client, this.key, h, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
