/*
 * Returns the ChurchAssetPurchaseLinkSerializer singleton as the KSerializer for
 * ChurchAssetPurchaseLink; every call gives the same INSTANCE.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerCompanion {
  public ModelSerializerCompanion() {
  }

  public final KSerializer<ChurchAssetPurchaseLink> serializer() {
    return ChurchAssetPurchaseLinkSerializer.INSTANCE;
  }
}
