package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class GpsSettingsResponseSerializerHolder {
    /**
     * GpsSettingsResponse is encoded by the shared GpsSettingsResponseSerializer instance.
     */
    public final KSerializer<GpsSettingsResponse> serializer() { return GpsSettingsResponse.Companion.serializer(); }
}
