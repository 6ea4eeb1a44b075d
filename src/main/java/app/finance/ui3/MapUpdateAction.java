/*
 * No-argument action that calls removeByReceiptId on an attachment mapper with a statement file's
 * id. It then replaces a map-valued state with the result of B_2.g applied to a draft line's id
 * and the current map. Both variants do the same.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.StatementFile;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapUpdateAction implements Function0 {
    public final int $variant;
    public final StatementFile $claimId;
    public final AttachmentMapper $composer;
    public final DraftClaimLine $line;
    public final MutableState $onCandidateSelected;

    public MapUpdateAction(AttachmentMapper attachmentMapper, StatementFile statementFile, DraftClaimLine draftClaimLine, MutableState mutableState, int variant) {
        this.$variant = variant;
        this.$composer = attachmentMapper;
        this.$claimId = statementFile;
        this.$line = draftClaimLine;
        this.$onCandidateSelected = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$variant) {
            case 0: {
                // The mapper call comes first, so the state is written only if that call returns
                // normally.
                this.$composer.removeByReceiptId(this.$claimId.id);
                MutableState mutableState = this.$onCandidateSelected;
                // The current state value must be a Map or the cast throws ClassCastException; a
                // null value passes the cast and reaches B_2.g as null.
                mutableState.setValue(app.collections.B_2.g(this.$line.id, (Map) mutableState.getValue()));
                return Unit.INSTANCE;
            }
            default: {
                this.$composer.removeByReceiptId(this.$claimId.id);
                MutableState mutableState = this.$onCandidateSelected;
                mutableState.setValue(app.collections.B_2.g(this.$line.id, (Map) mutableState.getValue()));
                return Unit.INSTANCE;
            }
        }
    }
}
