/*
 * Returns the shared WrongTransferRefundSerializer instance as the KSerializer for
 * WrongTransferRefund.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class WrongTransferRefundCompanion {
    public final KSerializer<WrongTransferRefund> serializer() {
        return WrongTransferRefundSerializer.INSTANCE;
    }
}
