package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class Companion2 {

    /**
     * Returns the shared serializer instance rather than building one per call.
     */
    public final KSerializer<AccountDeletionCompleteResponse> serializer() {
        return AccountDeletionCompleteResponseSerializer.INSTANCE;
    }
}
