/*
 * One Function2 that stands in for seven different screen sections: each constructor stores its
 * arguments into the shared untyped fields name, extra, items and callback and fixes kind, and
 * invoke switches on kind to cast those fields back and call the matching composable with the
 * Composer. What each field holds therefore depends on kind, and every constructor must stay in
 * step with its invoke branch, or a cast fails at render time.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.finance.viewmodel.BankTransactionService;
import app.management.ui.FinanceScreensKt;
import app.management.ui.AttendanceMarker;
import app.finance.ui4.BankTransactionScreenKt;
import app.finance.ui4.PettyCashAnnualScreenKt;
import app.finance.ui4.PettyCashScreensKt;
import app.ministry.MinistryViewModel;
import app.finance.api.FinanceApi;
import com.melvaza.churchos.finance.model.PettyCashAnnualDetail;
import com.melvaza.churchos.finance.model.PettyCashDetailResponse;
import com.melvaza.churchos.ministry.model.ProposalBudgetPoll;
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import ministry.ui.MinistryScreensKt;

public final class FinanceScreenComposable implements Function2 {
    /**
     * Untyped slots reused per kind; for example extra holds a PettyCashDetailResponse for kind 1
     * but a Modifier for kind 3.
     */
    public final Object name;
    public final Object extra;
    public final Object callback;
    public final Object items;
    public final boolean flag;
    public final int flags;
    public final int kind;

    /**
     * Kind 6 has no case of its own and is handled by invoke's default branch; extra holds the
     * second callback.
     */
    public FinanceScreenComposable(VolunteerOverviewResponse response, List items, boolean flag, Function1 callback, Function1 extra, int flags) {
        this.kind = 6;
        this.name = response;
        this.items = items;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Kind 0; flags is later passed to ReportPanel as a separate trailing argument rather than
     * merged into the changed value.
     */
    public FinanceScreenComposable(String name, String extra, List items, boolean flag, Function1 callback, int changed, int flags) {
        this.kind = 0;
        this.name = name;
        this.extra = extra;
        this.items = items;
        this.flag = flag;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Kind 1; the response goes into extra, the label into name and the no-argument action into
     * items.
     */
    public FinanceScreenComposable(PettyCashDetailResponse response, boolean flag, String name, Function0 action, Function1 callback, int flags) {
        this.kind = 1;
        this.extra = response;
        this.flag = flag;
        this.name = name;
        this.items = action;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * The only way to get kind 2 or 4: kind 2 expects extra to be a PettyCashAnnualDetail, items a
     * FinanceApi and callback a Function0, while kind 4 expects an AttendanceMarker, a Function0
     * and a Function3. Any other kind value routes these fields into a branch whose casts they
     * must also satisfy.
     */
    public FinanceScreenComposable(String name, Object extra, boolean flag, Object items, Function callback, int flags, int kind) {
        this.kind = kind;
        this.name = name;
        this.extra = extra;
        this.flag = flag;
        this.items = items;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Kind 5; the poll is stored in items and the view model in callback.
     */
    public FinanceScreenComposable(String name, ProposalBudgetPoll poll, boolean flag, String extra, MinistryViewModel callback, int flags) {
        this.kind = 5;
        this.name = name;
        this.items = poll;
        this.flag = flag;
        this.extra = extra;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Kind 3; the changed argument goes into flags and is passed to financeScreen as its own
     * argument, while the Modifier is kept in extra.
     */
    public FinanceScreenComposable(BankTransactionService viewModel, int changed, Function1 callback, List items, boolean flag, Modifier modifier, int modifierFlags) {
        this.kind = 3;
        this.name = viewModel;
        this.flags = changed;
        this.callback = callback;
        this.items = items;
        this.flag = flag;
        this.extra = modifier;
    }

    public final Object invoke(Object value, Object object) {
        int kind = this.kind;
        Composer composer = (Composer) value;
        ((Number) object).intValue();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                List list = (List) this.items;
                Function1 fn = (Function1) this.callback;
                int flagBits = this.flags;
                FinanceReportScreensKt.ReportPanel((String) this.name, (String) this.extra, list, this.flag, fn, composer, changed, flagBits);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PettyCashScreensKt.PayoutSection((PettyCashDetailResponse) this.extra, this.flag, (String) this.name, (Function0) this.items, (Function1) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PettyCashAnnualScreenKt.showRequestDetail((String) this.name, (PettyCashAnnualDetail) this.extra, this.flag, (FinanceApi) this.items, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kinds 3 and 0 build their changed value from a fixed constant; the other kinds
                // OR 1 into flags first, so flags 4 gives updateChangedFlags(5).
                int changed = RecomposeScopeImplKt.updateChangedFlags(9);
                boolean enabled = this.flag;
                Modifier modifier = (Modifier) this.extra;
                BankTransactionScreenKt.financeScreen((BankTransactionService) this.name, this.flags, (Function1) this.callback, (List) this.items, enabled, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FinanceScreensKt.TaxRecordCard((String) this.name, (AttendanceMarker) this.extra, this.flag, (Function0) this.items, (Function3) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MinistryScreensKt.BudgetPollSection((String) this.name, (ProposalBudgetPoll) this.items, this.flag, (String) this.extra, (MinistryViewModel) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            // Covers kind 6 and also any unlisted kind value, which the generic constructor can
            // store.
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MinistryScreensKt.VolunteerAssignments((VolunteerOverviewResponse) this.name, (List) this.items, this.flag, (Function1) this.callback, (Function1) this.extra, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
