/*
 * Supplies the kotlinx serializer for ApprovalCountsOnlyResponse by delegating to the companion's
 * serializer() function.
 */
package app.finance.ui;

import kotlinx.serialization.KSerializer;

public final class ApprovalCountsOnlyResponseSerializerHolder {
    /**
     * Serves ApprovalCountsOnlyResponse; returns the shared
     * INSTANCE.
     */
    public final KSerializer<ApprovalCountsOnlyResponse> serializer() {
        return ApprovalCountsOnlyResponse.Companion.serializer();
    }
}
