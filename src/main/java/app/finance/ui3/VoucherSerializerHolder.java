/*
 * Returns the VoucherSerializer singleton as the KSerializer for Voucher.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class VoucherSerializerHolder {
    public final KSerializer<Voucher> serializer() {
        return VoucherSerializer.INSTANCE;
    }
}
