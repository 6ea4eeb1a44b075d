/*
 * Exposes the single ChurchAssetPurchasePrefillSerializer instance as the KSerializer for
 * ChurchAssetPurchasePrefill.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class RenewalItemSerializerHolderTwo {
    public final KSerializer<ChurchAssetPurchasePrefill> serializer() {
        return ChurchAssetPurchasePrefillSerializer.instance;
    }
}
