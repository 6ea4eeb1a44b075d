/*
 * Returns the one shared AccountDeletionAdminListResponseSerializer instance as the KSerializer
 * for account deletion admin list responses.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class AccountDeletionAdminListResponseCompanion {
    public final KSerializer<AccountDeletionAdminListResponse> serializer() {
        return AccountDeletionAdminListResponseSerializer.INSTANCE;
    }
}
