package app.finance.ui2;

import app.navigation.DeepLink;
import app.ui.RequestScreensKt;

/**
 * Opens the details link for one approval item through companion. Both variants do the same thing.
 */
public final class OptionalCallbackAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final UnifiedApprovalItem item;
    public final kotlin.jvm.functions.Function1 companion;

    public OptionalCallbackAction(int i, UnifiedApprovalItem unifiedapprovalitem, kotlin.jvm.functions.Function1 j) {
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
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    DeepLink deepLinkBuildDetails2 = RequestScreensKt.buildDetails(this.item);
                    if (deepLinkBuildDetails2 != null) {
                        this.companion.invoke(deepLinkBuildDetails2);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
