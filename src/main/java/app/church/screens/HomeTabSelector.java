/*
 * Click handler that turns a fixed index into a HomeTab and passes it to selectTab, unless the
 * subscribing flag captured at construction is set. Each call returns Unit whether or not a tab
 * was selected. The flag is final, so an instance either always selects or never does.
 */
package app.church.screens;

import kotlin.Unit;

public final class HomeTabSelector implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final boolean subscribing;
    public final kotlin.jvm.functions.Function1 selectTab;

    /**
     * The parameters come in a different order from the fields: index, then the callback, then the
     * flag.
     */
    public HomeTabSelector(int index, kotlin.jvm.functions.Function1 selectTab, boolean subscribing) {
        this.index = index;
        this.subscribing = subscribing;
        this.selectTab = selectTab;
    }

    /**
     * Index 0 selects FINANCE, 1 selects PROFILE and any other value selects GROWTH. While
     * subscribing is true, selectTab is never called.
     */
    @Override
    public final Object invoke() {
        boolean z = false;
        switch (this.index) {
            case 0:
                if (!this.subscribing) {
                    this.selectTab.invoke(HomeTab.FINANCE);
                }
                return Unit.INSTANCE;
            case 1:
                if (this.subscribing) {
                    z = true;
                }
                if (!z) {
                    this.selectTab.invoke(HomeTab.PROFILE);
                }
                return Unit.INSTANCE;
            default:
                if (this.subscribing) {
                    z = true;
                }
                if (!z) {
                    this.selectTab.invoke(HomeTab.GROWTH);
                }
                return Unit.INSTANCE;
        }
    }
}
