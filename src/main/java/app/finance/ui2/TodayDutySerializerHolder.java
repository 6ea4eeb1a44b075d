package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class TodayDutySerializerHolder {

   /**
    * Always returns the single shared TodayDuty serializer.
    */
   public final KSerializer<TodayDuty> serializer() {
      return TodayDutySerializer.INSTANCE;
   }
}
