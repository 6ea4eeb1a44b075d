/*
 * Returns the KSerializer for ApprovalsFeedItem by delegating to that class's own Companion.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class ApprovalsFeedItemCompanion {
    public final KSerializer<ApprovalsFeedItem> serializer() {
        return ApprovalsFeedItem.Companion.serializer();
    }
}
