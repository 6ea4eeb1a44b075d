/*
 * Returns the one shared UnifiedApprovalItemSerializer instance as the KSerializer for
 * UnifiedApprovalItem.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class UnifiedApprovalItemCompanion {
    public final KSerializer<UnifiedApprovalItem> serializer() {
        return UnifiedApprovalItemSerializer.INSTANCE;
    }
}
