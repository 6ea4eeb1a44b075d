/*
 * Gives access, through serializer(), to the one shared serializer instance for
 * AccountDeletionOkResponse values.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class AccountDeletionOkResponseCompanion {
    public final KSerializer<AccountDeletionOkResponse> serializer() {
        return AccountDeletionOkResponseSerializer.INSTANCE;
    }
}
