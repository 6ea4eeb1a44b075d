/*
 * Returns the serializer for AccountDeletionCancelResponse by calling serializer() on its
 * companion object.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class AccountDeletionCancelResponseSerializerHolder {

    public final KSerializer<AccountDeletionCancelResponse> serializer() {
        return AccountDeletionCancelResponse.Companion.serializer();
    }
}
