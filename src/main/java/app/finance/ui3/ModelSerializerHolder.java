/*
 * Returns the one shared DanaUnitRef serializer object on every call.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerHolder {
    public final KSerializer<DanaUnitRef> serializer() {
        return DanaUnitRefSerializer.INSTANCE;
    }
}
