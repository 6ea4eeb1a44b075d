/*
 * Composable content that renders one claim attachment through PdfAttachmentKt.attachmentItem,
 * passing the FinanceApi, the attachment, a modifier from a_2.o and a nested AttachmentPreview
 * content that shares the same attachment and MutableState. Tag 0 builds AttachmentPreview with
 * tag 0; any other tag builds it with tag 1 and passes a different integer key to D0.f_2.b.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.ClaimAttachment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.finance.api.FinanceApi;
import app.finance.ui4.PdfAttachmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClaimAttachmentContent implements Function2 {
    /**
     * Selects the branch: 0 for the first variant, every other value for the second.
     */
    public final int $id;
    public final FinanceApi owner;
    public final ClaimAttachment attachment;
    /**
     * Handed unchanged to AttachmentPreview; this class neither reads nor writes it.
     */
    public final MutableState state;

    public ClaimAttachmentContent(FinanceApi financeApi, ClaimAttachment claimAttachment, MutableState mutableState, int i2) {
        this.$id = i2;
        this.owner = financeApi;
        this.attachment = claimAttachment;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.$id) {
            case 0:
                Composer composer2 = (Composer) composer;
                // Low two bits equal to 2 while the composer is skipping means nothing changed, so
                // drawing is skipped; otherwise the attachment item is rendered.
                if ((((Number) obj).intValue() & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Modifier modifier = androidx.compose.foundation.layout.a_2.o(Modifier.Companion, 14, 0.0f, 2);
                PdfAttachmentKt.attachmentItem(this.owner, this.attachment, modifier, D0.f_2.b(1084507091, new AttachmentPreview(this.attachment, this.state, 0), composer2), composer2, 3456, 0);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) == 2) {
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Modifier modifier2 = androidx.compose.foundation.layout.a_2.o(Modifier.Companion, 14, 0.0f, 2);
                PdfAttachmentKt.attachmentItem(this.owner, this.attachment, modifier2, D0.f_2.b(-1745589331, new AttachmentPreview(this.attachment, this.state, 1), composer3), composer3, 3456, 0);
                return Unit.INSTANCE;
        }
    }
}
