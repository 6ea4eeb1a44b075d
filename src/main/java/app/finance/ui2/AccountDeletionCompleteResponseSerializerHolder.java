/*
 * Returns AccountDeletionCompleteResponseSerializer.INSTANCE, one shared object, as the
 * KSerializer for AccountDeletionCompleteResponse.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class AccountDeletionCompleteResponseSerializerHolder {

    public final KSerializer<AccountDeletionCompleteResponse> serializer() {
        return AccountDeletionCompleteResponseSerializer.INSTANCE;
    }
}
