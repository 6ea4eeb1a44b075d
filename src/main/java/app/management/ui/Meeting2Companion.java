package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class Meeting2Companion {
    /**
     * Meeting2 is serialized by MeetingSerializer; always the same instance.
     */
    public final KSerializer<Meeting2> serializer() {
        return MeetingSerializer.INSTANCE;
    }
}
