package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class AndroidVersionInfoSerializerHolder {
    /**
     * Serves AndroidVersionInfo; returns the shared INSTANCE.
     */
    public final KSerializer<AndroidVersionInfo> serializer() {
        return AndroidVersionInfoSerializer.INSTANCE;
    }
}
