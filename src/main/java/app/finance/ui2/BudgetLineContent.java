/*
 * Stores a title, a content lambda and changed flags for a later replay. On invoke it picks one of
 * two section composables by kind: 0 calls MemberFormScreen.SectionHeader, and any other value
 * calls GovernanceScreens.titledSection with the same arguments.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;
import app.management.ui.GovernanceScreens;
import app.ui.MemberFormScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BudgetLineContent implements Function2 {
    public final int kind;
    public final String title;
    public final D0.e_2 content;
    public final int changed;

    /**
     * The argument order differs from the field order: the flags come third and kind comes last.
     */
    public BudgetLineContent(String str, D0.e_2 composableLambda, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        D0.e_2 composableLambda = this.content;
        switch (i) {
            case 0:
                // Both branches OR 1 into the saved flags before updateChangedFlags, so either
                // composable is called with identical flag handling.
                MemberFormScreen.SectionHeader(this.title, composableLambda, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                GovernanceScreens.titledSection(this.title, composableLambda, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
