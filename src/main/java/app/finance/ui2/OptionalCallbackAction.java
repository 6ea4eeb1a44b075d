package app.finance.ui2;

import app.navigation.DeepLink;
import app.ui.RequestScreensKt;

/**
 * Opens the details link for one approval item through companion. Both variants do the same thing.
 */
public final class OptionalCallbackAction implements J6.a_2 {

    public final int variant;
    public final UnifiedApprovalItem item;
    public final J6.c_2 companion;

    public OptionalCallbackAction(int i, UnifiedApprovalItem unifiedapprovalitem, J6.c_2 j) {
        this.variant = i;
        this.item = unifiedapprovalitem;
        this.companion = j;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    DeepLink deepLinkBuildDetails = RequestScreensKt.buildDetails(this.item);
                    // When buildDetails returns null, the click does nothing and companion is not
                    // called.
                    if (deepLinkBuildDetails != null) {
                        this.companion.invoke(deepLinkBuildDetails);
                    }
                    return v6.E_2.a;
                }
            default:
                {
                    DeepLink deepLinkBuildDetails2 = RequestScreensKt.buildDetails(this.item);
                    if (deepLinkBuildDetails2 != null) {
                        this.companion.invoke(deepLinkBuildDetails2);
                    }
                    return v6.E_2.a;
                }
        }
    }
}
