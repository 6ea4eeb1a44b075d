package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class ProfileSetupBodySerializerHolder {

   /**
    * Always returns the shared ProfileSetupBody serializer.
    */
   public final KSerializer<ProfileSetupBody> serializer() {
      return ProfileSetupBody.Companion.serializer();
   }
}
