/*
 * Opens a report photo attachment's URL through the Compose UriHandler it was given, returning
 * Unit so it can serve as a click handler.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ReportPhotoAttachment;
import kotlin.jvm.functions.Function0;

public final class PhotoUrlAction implements Function0 {
    public final int kind;
    public final androidx.compose.ui.platform.UriHandler opener;
    public final ReportPhotoAttachment attachment;

    public PhotoUrlAction(androidx.compose.ui.platform.UriHandler opener, ReportPhotoAttachment attachment, int kind) {
        this.kind = kind;
        this.opener = opener;
        this.attachment = attachment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and every other value all read attachment.getUrl() at invoke time and pass it
        // to openUri, so kind does not change behavior.
        switch (kind) {
            case 0: {
                String url = attachment.getUrl();
                opener.openUri(url);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String url = attachment.getUrl();
                opener.openUri(url);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String url = attachment.getUrl();
                opener.openUri(url);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
