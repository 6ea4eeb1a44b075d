/*
 * Returns ChurchAssetFinanceLineSerializer.instance as the KSerializer for ChurchAssetFinanceLine
 * values.
 */
package app.management.ui;

import kotlinx.serialization.KSerializer;

public final class CompanionC4 {
   public final KSerializer<ChurchAssetFinanceLine> serializer() {
      return ChurchAssetFinanceLineSerializer.instance;
   }
}
