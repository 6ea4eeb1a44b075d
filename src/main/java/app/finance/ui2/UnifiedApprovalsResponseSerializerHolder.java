package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class UnifiedApprovalsResponseSerializerHolder {
    /**
     * Returns the single shared serializer instance, the same object on every call.
     */
    public final KSerializer<UnifiedApprovalsResponse> serializer() {
        return UnifiedApprovalsResponse.Companion.serializer();
    }
}
