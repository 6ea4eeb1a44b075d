/*
 * Hands out the shared KindTotalSerializer instance for KindTotal values.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class KindTotalSerializerHolder {
    public final KSerializer<KindTotal> serializer() {
        return KindTotalSerializer.INSTANCE;
    }
}
