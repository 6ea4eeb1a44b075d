package app.finance.ui2;

import app.navigation.DeepLink;
import app.ui.RequestScreensKt;

/**
 * Opens the details link for one approval item through openLink. Both variants do the same thing.
 */
public final class OpenApprovalDetailsAction implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final UnifiedApprovalItem item;
    public final kotlin.jvm.functions.Function1 openLink;

    public OpenApprovalDetailsAction(int variant, UnifiedApprovalItem item, kotlin.jvm.functions.Function1 openLink) {
        this.variant = variant;
        this.item = item;
        this.openLink = openLink;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    DeepLink deepLinkBuildDetails = RequestScreensKt.buildDetails(this.item);
                    // When buildDetails returns null, the click does nothing and openLink is not
                    // called.
                    if (deepLinkBuildDetails != null) {
                        this.openLink.invoke(deepLinkBuildDetails);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    DeepLink deepLinkBuildDetails2 = RequestScreensKt.buildDetails(this.item);
                    if (deepLinkBuildDetails2 != null) {
                        this.openLink.invoke(deepLinkBuildDetails2);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
