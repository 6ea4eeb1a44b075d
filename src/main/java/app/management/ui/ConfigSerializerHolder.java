/*
 * Hands out the single RotaReminderResponse serializer instance on each serializer() call.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerHolder {
    public final KSerializer<RotaReminderResponse> serializer() {
        return RotaReminderResponseSerializer.INSTANCE;
    }
}
