/*
 * Turns one of two ministry screens into a two-argument callback that takes a composer and an
 * ignored integer. Case index 0 draws DepartmentScreensKt.newcomersSection and any other index
 * draws MinistryScreens.EventWorkspace. Each gets the stored title, the view model, and the flags
 * ORed with 1 and passed through v0.d_2.a0.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.jvm.functions.Function2;

public final class ScreenContentDelegate implements Function2 {
    public final int caseIndex;
    public final String title;
    public final MinistryViewModel viewModel;
    public final int changed;

    /**
     * Flags come before the case index in the parameters, the reverse of the field order.
     */
    public ScreenContentDelegate(String str, MinistryViewModel ministryViewModel, int i, int i2) {
        this.caseIndex = i2;
        this.title = str;
        this.viewModel = ministryViewModel;
        this.changed = i;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int i = this.caseIndex;
        v0.o_2 composer = (v0.o_2) obj;
        ((java.lang.Integer) obj2).intValue();
        switch (i) {
            case 0:
                int a02 = v0.d_2.a0(this.changed | 1);
                DepartmentScreensKt.newcomersSection(this.title, this.viewModel, composer, a02);
                return kotlin.Unit.INSTANCE;
            default:
                int a03 = v0.d_2.a0(this.changed | 1);
                MinistryScreens.EventWorkspace(this.title, this.viewModel, composer, a03);
                return kotlin.Unit.INSTANCE;
        }
    }
}
