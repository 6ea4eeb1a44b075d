/*
 * Hands out PrintedCodeResponseSerializer.INSTANCE as the KSerializer for PrintedCodeResponse
 * values.
 */
package attendance.model;

import kotlinx.serialization.KSerializer;

public final class PrintedCodeResponseCompanion {
    public final KSerializer<PrintedCodeResponse> serializer() {
        return PrintedCodeResponseSerializer.INSTANCE;
    }
}
