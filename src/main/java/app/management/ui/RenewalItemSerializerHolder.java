/*
 * Returns the shared ChurchAssetDisposalSettingsSerializer instance as the KSerializer for
 * ChurchAssetDisposalSettings.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class RenewalItemSerializerHolder {
    public final KSerializer<ChurchAssetDisposalSettings> serializer() {
        return ChurchAssetDisposalSettingsSerializer.instance;
    }
}
