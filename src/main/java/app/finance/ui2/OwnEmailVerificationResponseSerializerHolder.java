package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class OwnEmailVerificationResponseSerializerHolder {
    /**
     * Serializer for OwnEmailVerificationResponse; the same shared instance is always returned.
     */
    public final KSerializer<OwnEmailVerificationResponse> serializer() {
        return OwnEmailVerificationResponseSerializer.INSTANCE;
    }
}
