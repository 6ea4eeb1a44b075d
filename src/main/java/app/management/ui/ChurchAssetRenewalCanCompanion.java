/*
 * Returns ChurchAssetRenewalCanSerializer.INSTANCE as the KSerializer for ChurchAssetRenewalCan
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class ChurchAssetRenewalCanCompanion {
   public final KSerializer<ChurchAssetRenewalCan> serializer() {
      return ChurchAssetRenewalCanSerializer.INSTANCE;
   }
}
