/*
 * One class stands in for several Compose restart lambdas. Each constructor fixes a variant and
 * stores its captured arguments in shared generic fields, and invoke switches on that variant to
 * call the matching composable with those arguments and the Composer passed as the first argument.
 * The second invoke argument is never read. Each field holds a different type depending on the
 * variant, so every cast in invoke must match the constructor that filled the field.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.finance.ui4.BudgetScreens;
import app.finance.ui4.FinanceComposables;
import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ministry.ui.MinistryScreens;

import java.util.List;

public final class ComposableActionLambda implements Function2 {
    /**
     * The first, second and fourth constructors set the variant to 0, 1 and 3. The third takes it
     * from the caller, so it serves both variant 2 and the default branch.
     */
    public final int variant;
    public final Object $subject;
    /**
     * This is the changed bitmask handed back to the composable. Variant 0 stores a plain argument
     * here instead and keeps its mask in $$default.
     */
    public final int $$changed;
    public final boolean $isDestructive;
    public final Object $action;
    public final Object $content;
    public final int $$default;

    public ComposableActionLambda(int i, int i2, Function0 function0, Function1 function1, List list, boolean z) {
        this.variant = 0;
        this.$subject = list;
        this.$$changed = i;
        this.$isDestructive = z;
        this.$action = function0;
        this.$content = function1;
        this.$$default = i2;
    }

    public ComposableActionLambda(String str, Modifier modifier, boolean z, Function0 function0, int i, int i2) {
        this.variant = 1;
        this.$subject = str;
        this.$content = modifier;
        this.$isDestructive = z;
        this.$action = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    public ComposableActionLambda(String str, String str2, boolean z, Object obj, int i, int i2, int i3) {
        this.variant = i3;
        this.$subject = str;
        this.$action = str2;
        this.$isDestructive = z;
        this.$content = obj;
        this.$$changed = i;
        this.$$default = i2;
    }

    public ComposableActionLambda(MinistryViewModel ministryViewModel, boolean z, Function2 function2, Function0 function0, int i, int i2) {
        this.variant = 3;
        this.$subject = ministryViewModel;
        this.$isDestructive = z;
        this.$content = function2;
        this.$action = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) obj;
                // Here the roles swap compared with the other branches. $$changed goes out as
                // UnmatchedList's second plain argument, and $$default is the mask run through
                // updateChangedFlags.
                BudgetScreens.UnmatchedList((List) this.$subject, this.$$changed, this.$isDestructive, (Function0) this.$action, (Function1) this.$content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1));
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) obj;
                // Setting bit 0 of the changed mask marks the call as forced, so the restarted
                // composable does not skip itself.
                MenuItemHolder.MenuItem((String) this.$subject, (Modifier) this.$content, this.$isDestructive, (Function0) this.$action, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) obj;
                // The third constructor put the second string in $action and the boxed object in
                // $content, so both are cast to String here.
                app.management.ui.BudgetScreens.LabeledValueRow((String) this.$subject, (String) this.$action, this.$isDestructive, (String) this.$content, $composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            case 3:
                Composer $composer4 = (Composer) obj;
                MinistryScreens.UnitSelectionList((MinistryViewModel) this.$subject, this.$isDestructive, (Function2) this.$content, (Function0) this.$action, $composer4, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                Composer $composer5 = (Composer) obj;
                // Every variant other than 0 to 3 lands here. TitledSection takes the masks first
                // and the boolean last, and $content must be a D0.e_2.
                FinanceComposables.TitledSection(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default, (D0.e_2) this.$content, (String) this.$subject, (String) this.$action, $composer5, this.$isDestructive);
                return Unit.INSTANCE;
        }
    }
}
