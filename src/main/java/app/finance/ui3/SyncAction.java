/*
 * Replays ImportComposables.showMappingStep when invoked with a Composer. It passes a saved
 * payload, statement response, overwrite flag, candidates string, applying flag and two callbacks.
 * The switch holds only a default branch, so every kind leads to the same call. The changed value
 * passed on is always updateChangedFlags(1572865), not a stored one.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.api.EncodedPayload;
import app.finance.api.ServerStatementResponse;
import app.finance.ui4.ImportComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SyncAction implements Function2 {
    public final int kind;
    /**
     * Holds the EncodedPayload received as session.
     */
    public final EncodedPayload payload;

    public final ServerStatementResponse response;

    public final boolean overwrite;

    public final String candidates;

    public final boolean applying;

    /**
     * onReconciled and onBack are passed straight to showMappingStep; nothing here calls them.
     */
    public final Function0 onReconciled;

    public final Function0 onBack;

    public SyncAction(EncodedPayload session, 
                      ServerStatementResponse resp, 
                      boolean overwrite, 
                      String candidates, 
                      boolean applying, 
                      Function0 onReconciled, 
                      Function0 onBack, 
                      int flags,
                      int i) {
        this.kind = i;
        this.payload = session;
        this.response = resp;
        this.overwrite = overwrite;
        this.candidates = candidates;
        this.applying = applying;
        this.onReconciled = onReconciled;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            default: {
                // The Int argument is unboxed and ignored; only the Composer is used.
                final Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(1572865);
                ImportComposables.showMappingStep(this.payload,this.response,this.overwrite,this.candidates,this.applying,this.onReconciled,this.onBack,$composer,$changed);
                return Unit.INSTANCE;
            }
        }
    }
}
