/*
 * serializer() returns DirectoryPrivacySerializer.INSTANCE as the KSerializer for
 * DirectoryPrivacyDto.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder15 {
    public final KSerializer<DirectoryPrivacyDto> serializer() { return DirectoryPrivacySerializer.INSTANCE; }
}
