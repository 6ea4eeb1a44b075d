package app.finance.ui2;

/**
 * Sends a section and item pair to invoke. Variants 0 and 1 both send management and
 * announcements; any other variant sends management and calendar.
 */
public final class SectionSelectAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final kotlin.jvm.functions.Function2 invoke;

    public SectionSelectAction(kotlin.jvm.functions.Function2 function2, int i) {
        this.variant = i;
        this.invoke = function2;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.invoke.invoke("management", "announcements");
                return kotlin.Unit.INSTANCE;
            case 1:
                this.invoke.invoke("management", "announcements");
                return kotlin.Unit.INSTANCE;
            default:
                this.invoke.invoke("management", "calendar");
                return kotlin.Unit.INSTANCE;
        }
    }
}
