/*
 * Returns the single PlanningLetterResponseSerializer instance, the same object on every call.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class PlanningLetterResponseSerializerProvider {
    public final KSerializer<PlanningLetterResponse> serializer() {
        return PlanningLetterResponseSerializer.INSTANCE;
    }
}
