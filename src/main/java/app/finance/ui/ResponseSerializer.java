package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class ResponseSerializer {
    /**
     * Serves ApprovalCountsOnlyResponse, whatever the class name suggests; returns the shared
     * INSTANCE.
     */
    public final KSerializer<ApprovalCountsOnlyResponse> serializer() {
        return ApprovalCountsOnlyResponse.Companion.serializer();
    }
}
