/*
 * Supplies ServerDetectedTableSerializer.INSTANCE as the KSerializer used for ServerDetectedTable
 * values.
 */
package app.finance.api;

import kotlinx.serialization.KSerializer;

public final class ServerDetectedTableSerializerHolder {
    public final KSerializer<ServerDetectedTable> serializer() {
        return ServerDetectedTableSerializer.INSTANCE;
    }
}
