package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class SectionSerializer {
    /**
     * Serves AndroidVersionInfo, whatever the class name suggests; returns the shared INSTANCE.
     */
    public final KSerializer<AndroidVersionInfo> serializer() {
        return AndroidVersionInfoSerializer.INSTANCE;
    }
}
