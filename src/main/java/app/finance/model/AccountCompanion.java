/*
 * Returns the static PFAccountSerializer.instance as the Account serializer.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for Account. */
public final class AccountCompanion {
    public final KSerializer<Account> serializer() { return PFAccountSerializer.instance; }
}
