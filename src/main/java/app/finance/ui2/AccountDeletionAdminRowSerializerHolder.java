/*
 * Returns the AccountDeletionAdminRowSerializer singleton as the KSerializer for
 * AccountDeletionAdminRow.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class AccountDeletionAdminRowSerializerHolder {
    public final KSerializer<AccountDeletionAdminRow> serializer() {
        return AccountDeletionAdminRowSerializer.INSTANCE;
    }
}
