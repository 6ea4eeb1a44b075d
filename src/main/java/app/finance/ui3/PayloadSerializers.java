/*
 * Returns the shared DanaWindowSerializer instance as the serializer for DanaWindow.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializers
{
    public final KSerializer<DanaWindow> serializer() {
        return DanaWindowSerializer.INSTANCE;
    }
}
