package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class Meeting2Companion {
    /**
     * Meeting is serialized by MeetingSerializer; always the same instance.
     */
    public final KSerializer<Meeting> serializer() {
        return MeetingSerializer.INSTANCE;
    }
}
