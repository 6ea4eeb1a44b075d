/*
 * Converts WrongTransferSummary to and from a four-element structure: count, amountCents,
 * oldestDays and waiting. Every element is optional on input. On decoding, a missing count or
 * amountCents becomes 0, and a missing oldestDays or waiting becomes null. On encoding, those same
 * default values are left out unless the format asks for defaults, so a round trip rebuilds equal
 * values. The descriptor built in init fixes the element indices that childSerializers,
 * deserialize and serialize all rely on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object WrongTransferSummarySerializer : GeneratedSerializer<WrongTransferSummary> {
   override val descriptor: SerialDescriptor

   init {
      val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.WrongTransferSummary", this, 4);
      // The true flag marks each element optional, so input that lacks it is accepted and the
      // default applies.
      serialDescriptor.addElement("count", true);
      serialDescriptor.addElement("amountCents", true);
      serialDescriptor.addElement("oldestDays", true);
      serialDescriptor.addElement("waiting", true);
      descriptor = serialDescriptor;
   }

   /**
    * Array positions must match descriptor indices 0 to 3. The last two wrap IntSerializer as
    * nullable because those fields accept null.
    */
   override fun childSerializers(): Array<KSerializer<*>> {
      val intSerializer: KSerializer<Int> = IntSerializer;
      return arrayOf<KSerializer<*>>(
         intSerializer,
         intSerializer,
         intSerializer.nullable,
         intSerializer.nullable
      );
   }

   override fun deserialize(decoder: Decoder): WrongTransferSummary {
      val serialDescriptor: SerialDescriptor = this.descriptor;
      val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor);
      // Bit mask of the elements that were present in the input.
      var seenMask: Int;
      var count: Int;
      var amountCents: Int;
      var oldestDays: Int?;
      var waiting: Int?;
      // In sequential mode the decoder supplies all four elements in index order, so every bit of
      // the mask is set at once (1+2+4+8 = 15).
      if (compositeDecoder.decodeSequentially()) {
         count = compositeDecoder.decodeIntElement(serialDescriptor, 0);
         amountCents = compositeDecoder.decodeIntElement(serialDescriptor, 1);
         oldestDays = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer, null);
         waiting = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer, null);
         seenMask = 15;
      } else {
         // These starting values are the defaults used when the input leaves an element out. For
         // example, input holding only count 3 yields (3, 0, null, null).
         count = 0;
         amountCents = 0;
         oldestDays = null;
         seenMask = 0;
         waiting = null;
         var reading: Boolean = true;

         while (reading) {
            val index: Int = compositeDecoder.decodeElementIndex(serialDescriptor);
            // An index of -1 means the decoder has no more elements, which ends the loop.
            if (index == -1) {
               reading = false;
            } else if (index == 0) {
               count = compositeDecoder.decodeIntElement(serialDescriptor, 0);
               seenMask = seenMask or 1;
            } else if (index == 1) {
               amountCents = compositeDecoder.decodeIntElement(serialDescriptor, 1);
               seenMask = seenMask or 2;
            } else if (index == 2) {
               // The current value is passed as the previous value, so a repeated key is decoded
               // with the earlier result available to the decoder.
               oldestDays = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer, oldestDays);
               seenMask = seenMask or 4;
            } else {
               // Any index outside 0 to 3 is rejected with an exception instead of being ignored.
               if (index != 3) {
                  throw UnknownFieldException(index);
               }

               waiting = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer, waiting);
               seenMask = seenMask or 8;
            }
         }
      }

      compositeDecoder.endStructure(serialDescriptor);
      return WrongTransferSummary(count, amountCents, oldestDays, waiting);
   }

   override fun serialize(encoder: Encoder, value: WrongTransferSummary) {
      val serialDescriptor: SerialDescriptor = this.descriptor;
      val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor);
      // A default value is written only if the format asks for defaults. For example, count 0 is
      // normally omitted while count 5 is written, which matches the 0 default applied on
      // decoding.
      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.count != 0) {
         compositeEncoder.encodeIntElement(serialDescriptor, 0, value.count);
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.amountCents != 0) {
         compositeEncoder.encodeIntElement(serialDescriptor, 1, value.amountCents);
      }

      // A null oldestDays is omitted unless defaults are requested, so decoding restores it as
      // null.
      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.oldestDays != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer, value.oldestDays);
      }

      if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.waiting != null) {
         compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer, value.waiting);
      }

      compositeEncoder.endStructure(serialDescriptor);
   }
}
