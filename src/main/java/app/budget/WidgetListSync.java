/*
 * Acts as a one-argument callback. When passed true, it copies the dashboard view model's current
 * all-widgets list into widgetList and sets loadedState to true. When passed false, it does
 * nothing. Both kinds run identical code, so kind only tells instances apart.
 */
package app.budget;

import app.dashboard2.DashboardViewModel;

import java.util.List;

import composition.MutableState;

import flows.StateFlowImpl;

import lang.Unit;

import functions.Function1;

public final class WidgetListSync implements Function1 {
    public final int kind;
    public final DashboardViewModel source;
    public final MutableState widgetList;
    public final MutableState loadedState;

    public WidgetListSync(DashboardViewModel dashboardViewModel, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.source = dashboardViewModel;
        this.widgetList = mutableState;
        this.loadedState = mutableState2;
    }


    @Override
    public final Object invoke(Object bool) {

        // The argument is unboxed, so passing null throws NullPointerException.
        boolean easySetup = (Boolean) bool;

        switch (kind) {
            case 0:
                if (easySetup) {
                    // Reads the flow's current value once through StateFlowImpl.getValue, so later
                    // emissions are not picked up. widgetList is written before loadedState.
                    List widgets = (List) ((StateFlowImpl) source.allWidgets.flow).getValue();
                    widgetList.setValue(widgets);
                    loadedState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                if (easySetup) {
                    List widgets = (List) ((StateFlowImpl) source.allWidgets.flow).getValue();
                    widgetList.setValue(widgets);
                    loadedState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
