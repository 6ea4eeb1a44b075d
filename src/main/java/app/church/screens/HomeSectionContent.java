/*
 * Captures a home layout state, three flags, four callbacks, a LedgerRepository and a label, and
 * replays them into HouseholdComposablesKt.ServiceWidget each time the composable lambda is
 * invoked. Every field is final, so a changed input needs a new instance. The incoming int is
 * unboxed but ignored, and the flags passed on come from v0.d_2.a0 instead.
 */
package app.church.screens;

import app.finance.ui4.HouseholdComposablesKt;
import app.finance.update.LedgerRepository;

import personal.layout.HomeLayoutState;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class HomeSectionContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onEditWidget;
    public final kotlin.jvm.functions.Function0 onOpenWidget;
    public final boolean onRemoveWidget;
    public final kotlin.jvm.functions.Function0 onReorderWidget;
    public final kotlin.jvm.functions.Function1 onSelectWidget;
    public final HomeLayoutState state;
    public final boolean editMode;
    public final boolean canReorder;
    public final LedgerRepository widgetList;
    public final String label;

    /**
     * The booleans z, z2 and z3 become editMode, canReorder and onRemoveWidget, and each callback
     * is stored under its own parameter name.
     */
    public HomeSectionContent(HomeLayoutState state, boolean z, boolean z2, boolean z3, kotlin.jvm.functions.Function0 onOpenWidget, kotlin.jvm.functions.Function0 onEditWidget, kotlin.jvm.functions.Function0 onReorderWidget, kotlin.jvm.functions.Function1 onSelectWidget, LedgerRepository widgetList, String label, int changedFlags) {
        this.state = state;
        this.editMode = z;
        this.canReorder = z2;
        this.onEditWidget = onEditWidget;
        this.onRemoveWidget = z3;
        this.onOpenWidget = onOpenWidget;
        this.widgetList = widgetList;
        this.onReorderWidget = onReorderWidget;
        this.onSelectWidget = onSelectWidget;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int flags = v0.d_2.a0(134217729);
        // The order here must follow ServiceWidget's parameters: state, the three booleans, the
        // four callbacks, widgetList, label, then composer and flags.
        HouseholdComposablesKt.ServiceWidget(this.state, this.editMode, this.canReorder, this.onRemoveWidget, this.onOpenWidget, this.onEditWidget, this.onReorderWidget, this.onSelectWidget, this.widgetList, this.label, composer, flags);
        return Unit.a;
    }
}
