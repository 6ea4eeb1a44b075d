/*
 * Hands out UndoCheckInResponseSerializer.INSTANCE as the KSerializer for UndoCheckInResponse
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class UndoCheckInResponseCompanion {
    public final KSerializer<UndoCheckInResponse> serializer() {
        return UndoCheckInResponseSerializer.INSTANCE;
    }
}
