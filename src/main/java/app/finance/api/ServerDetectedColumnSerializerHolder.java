/*
 * Supplies ServerDetectedColumnSerializer.INSTANCE as the KSerializer used for
 * ServerDetectedColumn values.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class ServerDetectedColumnSerializerHolder {
    public final KSerializer<ServerDetectedColumn> serializer() {
        return ServerDetectedColumnSerializer.INSTANCE;
    }
}
