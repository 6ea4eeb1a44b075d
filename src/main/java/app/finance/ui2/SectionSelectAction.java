package app.finance.ui2;

/**
 * Sends a section and item pair to invoke. Variants 0 and 1 both send management and
 * announcements; any other variant sends management and calendar.
 */
public final class SectionSelectAction implements J6.a_2 {

    public final int variant;
    public final J6.e_2 invoke;

    public SectionSelectAction(J6.e_2 function2, int i) {
        this.variant = i;
        this.invoke = function2;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.invoke.invoke("management", "announcements");
                return v6.E_2.a;
            case 1:
                this.invoke.invoke("management", "announcements");
                return v6.E_2.a;
            default:
                this.invoke.invoke("management", "calendar");
                return v6.E_2.a;
        }
    }
}
