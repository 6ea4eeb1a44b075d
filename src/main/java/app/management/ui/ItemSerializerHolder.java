/*
 * Gives back the shared ChurchAssetAttentionItemSerializer instance as the serializer for
 * ChurchAssetAttentionItem.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerHolder {
    public final KSerializer<ChurchAssetAttentionItem> serializer() {
        return ChurchAssetAttentionItemSerializer.INSTANCE;
    }
}
