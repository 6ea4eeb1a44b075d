/*
 * Click handler that opens a "management" section through openSection. Variants 0 and 1 both open
 * "announcements", and variant 2 or any other value opens "calendar".
 */
package app.finance.ui2;

public final class SectionSelectAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final kotlin.jvm.functions.Function2 openSection;

    /**
     * The section pair is fixed for each variant; the caller supplies only openSection.
     */
    public SectionSelectAction(kotlin.jvm.functions.Function2 openSection, int variant) {
        this.variant = variant;
        this.openSection = openSection;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.openSection.invoke("management", "announcements");
                return kotlin.Unit.INSTANCE;
            case 1:
                this.openSection.invoke("management", "announcements");
                return kotlin.Unit.INSTANCE;
            default:
                this.openSection.invoke("management", "calendar");
                return kotlin.Unit.INSTANCE;
        }
    }
}
