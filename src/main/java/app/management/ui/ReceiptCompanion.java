/*
 * Returns the shared ReceiptSerializer.INSTANCE as Receipt's KSerializer.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ReceiptCompanion {
    public final KSerializer<Receipt> serializer() {
        return ReceiptSerializer.INSTANCE;
    }
}
