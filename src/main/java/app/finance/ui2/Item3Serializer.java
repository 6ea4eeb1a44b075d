/*
 * Returns the single shared MyGivingExamplesSerializer instance as the serializer for
 * MyGivingExamples values.
 */
package app.finance.ui2;

import kotlinx.serialization.KSerializer;

public final class Item3Serializer {

   public final KSerializer<MyGivingExamples> serializer() {
      return MyGivingExamplesSerializer.INSTANCE;
   }
}
