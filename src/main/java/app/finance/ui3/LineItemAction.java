/*
 * Captures the arguments of one of two composables, a budget line row or a form field row, and
 * replays them against the Composer passed to invoke. Each constructor sets the variant itself, so
 * the constructor used decides the target. The object-typed fields hold different types in each
 * variant, and invoke casts them back on the strength of that pairing. Both branches pass $changed
 * with bit 0 set as the first flags word and $requestType unchanged as the second.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.ui4.BudgetComposables;
import com.melvaza.churchos.finance.model.BudgetLineItem;
import app.management.ui.ChurchIdentityScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LineItemAction implements Function2 {
    public final int $variant;
    public final String $categories;
    public final boolean $canEdit;
    public final int $changed;
    /**
     * Holds the Function0 delete callback in variant 0 and the second text in variant 1; invoke
     * casts it to match.
     */
    public final Object $deleteRequest;
    public final Function1 $onChange;
    public final int $requestType;
    /**
     * Holds the BudgetLineItem in variant 0 and the first text in variant 1.
     */
    public final Object $t;
    public final int $tabIndex;
    /**
     * Holds the Function1 update callback in variant 0 and the third text in variant 1.
     */
    public final Object $updateRequest;

    /**
     * Always builds variant 0; requestType becomes the second flags argument of LineItemRow.
     */
    public LineItemAction(int tabIndex, BudgetLineItem budgetLineItem, boolean canEdit, String categories, Function0 deleteRequest, Function1 onChange, Function1 updateRequest, int changed, int requestType) {
        this.$variant = 0;
        this.$tabIndex = tabIndex;
        this.$t = budgetLineItem;
        this.$canEdit = canEdit;
        this.$categories = categories;
        this.$deleteRequest = deleteRequest;
        this.$onChange = onChange;
        this.$updateRequest = updateRequest;
        this.$changed = changed;
        this.$requestType = requestType;
    }

    /**
     * Always builds variant 1; the three strings are stored in $t, $deleteRequest and
     * $updateRequest in argument order.
     */
    public LineItemAction(boolean canEdit, String categories, String firstText, String secondText, String thirdText, int tabIndex, Function1 onChange, int changed, int requestType) {
        this.$variant = 1;
        this.$canEdit = canEdit;
        this.$categories = categories;
        this.$t = firstText;
        this.$deleteRequest = secondText;
        this.$updateRequest = thirdText;
        this.$tabIndex = tabIndex;
        this.$onChange = onChange;
        this.$changed = changed;
        this.$requestType = requestType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Function1 updateRequest = (Function1) this.$updateRequest;
                int requestType = this.$requestType;
                BudgetComposables.LineItemRow(this.$tabIndex, (BudgetLineItem) this.$t, this.$canEdit, this.$categories, (Function0) this.$deleteRequest, this.$onChange, updateRequest, composer, changedBits, requestType);
                return Unit.INSTANCE;
            }
            // Only the second constructor produces a variant other than 0. The String casts would
            // throw ClassCastException if a BudgetLineItem or a callback sat in these fields.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Function1 onChange = this.$onChange;
                int requestType = this.$requestType;
                ChurchIdentityScreen.FormFieldRow(this.$canEdit, this.$categories, (String) this.$t, (String) this.$deleteRequest, (String) this.$updateRequest, this.$tabIndex, onChange, composer, changedBits, requestType);
                return Unit.INSTANCE;
            }
        }
    }
}
