/*
 * A two-argument callback that builds the submit action for a petty-cash form. It computes a flag
 * that is true only when the description text is not blank. It reuses or rebuilds a
 * LoadFinanceDataAction that holds the API client, token, user id and every form state holder. It
 * then passes that action, the flag, the colors from p3.r_2.c and PageMetadata.buttonLabel to
 * r0.G2_2.k.
 */
package app.finance.ui3;

import com.melvaza.churchos.network.APIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class PettyCashFormContent implements Function2 {
    public final Z6.d_2 $onResult;
    public final UnitRowContract $presenter;
    public final int $elevatedRole;
    public final v0.U_2 $description$delegate;
    public final v0.U_2 $date$delegate;
    public final APIClient $client;
    public final String $token;
    public final String $userId;
    public final v0.U_2 $amount$delegate;
    public final v0.U_2 $category$delegate;
    public final v0.U_2 $selectedAccount$delegate;
    public final v0.U_2 $source$delegate;
    public final v0.U_2 $attachment$delegate;
    public final v0.U_2 $notes$delegate;
    public final v0.U_2 $saving$delegate;
    public final v0.U_2 $error$delegate;

    /**
     * The first parameter becomes $elevatedRole and the second $presenter; the ten state holders
     * arrive in an order that differs from the later LoadFinanceDataAction call, where amount
     * comes last.
     */
    public PettyCashFormContent(int i, UnitRowContract unitRowContract, Z6.d_2 onResult, APIClient aPIClient, String token, String userId,
            v0.U_2 description, v0.U_2 date, v0.U_2 amount, v0.U_2 category, v0.U_2 selectedAccount, v0.U_2 source,
            v0.U_2 attachment, v0.U_2 notes, v0.U_2 saving, v0.U_2 error) {
        this.$onResult = onResult;
        this.$presenter = unitRowContract;
        this.$elevatedRole = i;
        this.$description$delegate = description;
        this.$date$delegate = date;
        this.$client = aPIClient;
        this.$token = token;
        this.$userId = userId;
        this.$amount$delegate = amount;
        this.$category$delegate = category;
        this.$selectedAccount$delegate = selectedAccount;
        this.$source$delegate = source;
        this.$attachment$delegate = attachment;
        this.$notes$delegate = notes;
        this.$saving$delegate = saving;
        this.$error$delegate = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // When the low two bits of the second argument equal 2 and composer.D() returns true, only
        // composer.Q() runs; 6 & 3 is 2 and can take that path, while 7 & 3 is 3 and always
        // builds.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            r0.E_2 cardColorsCashReportCard = p3.r_2.c(composer);
            v0.U_2 mutableState = this.$description$delegate;
            // isBlank treats empty and whitespace-only text as blank, so '' and '   ' give false
            // and ' Fuel ' gives true; the holder must contain a String.
            boolean z = !StringsKt.isBlank((String) mutableState.getValue());
            composer.W(-98660840);
            boolean zChanged = composer.i(this.$onResult) | composer.i(this.$presenter) | composer.e(this.$elevatedRole);
            // Only the result callback, presenter, role, description, date, client, token, user id
            // and amount are checked for change; the single | runs every check instead of stopping
            // at the first true one.
            boolean zChanged2 = composer.g(mutableState) | zChanged | composer.g(this.$date$delegate) | composer.i(this.$client) | composer.g(this.$token) | composer.g(this.$userId) | composer.g(this.$amount$delegate);
            Object rememberedValue2 = composer.M();
            // A new action is built when any check reports a change or composer.M() returns the
            // v0.l_2.a marker; otherwise the earlier one is reused.
            if (zChanged2 || rememberedValue2 == v0.l_2.a) {
                LoadFinanceDataAction loadFinanceDataAction = new LoadFinanceDataAction(this.$elevatedRole, this.$presenter, this.$onResult, this.$client, this.$token, this.$userId, mutableState, this.$date$delegate, this.$category$delegate, this.$selectedAccount$delegate, this.$source$delegate, this.$attachment$delegate, this.$notes$delegate, this.$saving$delegate, this.$error$delegate, this.$amount$delegate);
                composer.g0(loadFinanceDataAction);
                rememberedValue2 = loadFinanceDataAction;
            }
            Function0 actionCallback2 = (Function0) rememberedValue2;
            composer.q(false);
            r0.G2_2.k(actionCallback2, null, z, null, cardColorsCashReportCard, null, PageMetadata.buttonLabel, composer, 805306368, 490);
        }
        return Unit.INSTANCE;
    }
}
