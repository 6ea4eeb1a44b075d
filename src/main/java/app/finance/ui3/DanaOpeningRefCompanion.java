/*
 * Exposes DanaOpeningRefSerializer.INSTANCE as the KSerializer for DanaOpeningRef through
 * serializer().
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class DanaOpeningRefCompanion {
    public final KSerializer<DanaOpeningRef> serializer() {
        return DanaOpeningRefSerializer.INSTANCE;
    }
}
