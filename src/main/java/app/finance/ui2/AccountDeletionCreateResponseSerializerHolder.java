/*
 * Returns AccountDeletionCreateResponseSerializer.INSTANCE, one shared object, as the KSerializer
 * for AccountDeletionCreateResponse.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class AccountDeletionCreateResponseSerializerHolder {
    public final KSerializer<AccountDeletionCreateResponse> serializer() {
        return AccountDeletionCreateResponseSerializer.INSTANCE;
    }
}
