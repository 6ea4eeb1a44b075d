/*
 * Returns the one shared AccountDeletionStatusResponseSerializer instance as the KSerializer for
 * account deletion status responses.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class AccountDeletionStatusResponseCompanion {
    public final KSerializer<AccountDeletionStatusResponse> serializer() {
        return AccountDeletionStatusResponseSerializer.INSTANCE;
    }
}
