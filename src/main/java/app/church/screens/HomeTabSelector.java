package app.church.screens;

import v6.E_2;

public final class HomeTabSelector implements J6.a_2 {
    public final int index;
    public final boolean $subscribing;
    public final J6.c_2 selectTab;

    public HomeTabSelector(int i, J6.c_2 function1, boolean z) {
        this.index = i;
        this.$subscribing = z;
        this.selectTab = function1;
    }

    /**
     * Index 0 selects FINANCE, 1 selects PROFILE and any other value selects GROWTH. While
     * $subscribing is true, selectTab is never called.
     */
    @Override
    public final Object invoke() {
        boolean z = false;
        switch (this.index) {
            case 0:
                if (!this.$subscribing) {
                    this.selectTab.invoke(HomeTab.FINANCE);
                }
                return E_2.a;
            case 1:
                if (this.$subscribing) {
                    z = true;
                }
                if (!z) {
                    this.selectTab.invoke(HomeTab.PROFILE);
                }
                return E_2.a;
            default:
                if (this.$subscribing) {
                    z = true;
                }
                if (!z) {
                    this.selectTab.invoke(HomeTab.GROWTH);
                }
                return E_2.a;
        }
    }
}
