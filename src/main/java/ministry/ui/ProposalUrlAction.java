/*
 * Opens the attachment's URL through the stored UriHandler when invoked. Every kind value,
 * including any that is not 0 or 1, does the same.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ProposalAttachment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ProposalUrlAction implements Function0 {
    public final int kind;
    public final ProposalAttachment file;
    public final androidx.compose.ui.platform.UriHandler opener;

    public ProposalUrlAction(androidx.compose.ui.platform.UriHandler opener, ProposalAttachment attachment, int kind) {
        this.kind = kind;
        this.opener = opener;
        this.file = attachment;
    }

    @Override
    public final Object invoke() {
        androidx.compose.ui.platform.UriHandler urlOpener;
        String url;
        switch (this.kind) {
            case 0:
                urlOpener = this.opener;
                // The URL is read from the attachment at click time, not at construction, so it is
                // whatever getUrl returns at that moment.
                url = this.file.getUrl();
                break;
            case 1:
                urlOpener = this.opener;
                url = this.file.getUrl();
                break;
            default:
                urlOpener = this.opener;
                url = this.file.getUrl();
                break;
        }
        // Unit is returned after openUri returns; an exception from openUri passes through to the
        // caller.
        urlOpener.openUri(url);
        return Unit.INSTANCE;
    }
}
