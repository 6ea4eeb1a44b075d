/*
 * Converts PlanningLetterResponse by hand, with the letter as required element 0 and the
 * permissions object as optional element 1. A missing letter makes decoding fail, while a missing
 * can falls back to a default PlanningLetterCan. Encoding drops can when it equals that default,
 * unless the encoder asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PlanningLetterResponseSerializer : GeneratedSerializer<PlanningLetterResponse> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.PlanningLetterResponse", this, 2).also {
          it.addElement("letter", isOptional = false)
          it.addElement("can", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LetterSerializer, PlanningLetterCanSerializer)
  override fun deserialize(decoder: Decoder): PlanningLetterResponse {
    val dec = decoder.beginStructure(descriptor)
    var l: PlanningLetter? = null
    var c: PlanningLetterCan? = null
    if (dec.decodeSequentially()) {
      // Sequential mode reads both elements in index order and does not check for absent ones.
      l = dec.decodeSerializableElement(descriptor, 0, LetterSerializer)
      c = dec.decodeSerializableElement(descriptor, 1, PlanningLetterCanSerializer)
    } else {
      var going = true
      while (going) {
        val i = dec.decodeElementIndex(descriptor)
        when (i) {
          CompositeDecoder.DECODE_DONE -> going = false
          // The value decoded so far is passed back in, so a repeated key gives the element
          // serializer the earlier result to build on.
          0 -> l = dec.decodeSerializableElement(descriptor, 0, LetterSerializer, l)
          1 -> c = dec.decodeSerializableElement(descriptor, 1, PlanningLetterCanSerializer, c)
          else -> throw UnknownFieldException(i)
        }
      }
    }
    dec.endStructure(descriptor)
        // For input with only a letter, letter is taken from it and can becomes
        // PlanningLetterCan(). Input with no letter throws MissingFieldException naming the letter
        // field and this descriptor's serial name.
        return PlanningLetterResponse(
            letter = l ?: throw MissingFieldException("letter", descriptor.serialName),
            can = c ?: PlanningLetterCan())
  }

  override fun serialize(encoder: Encoder, value: PlanningLetterResponse) {
    val enc = encoder.beginStructure(descriptor)
    enc.encodeSerializableElement(descriptor, 0, LetterSerializer, value.letter)
    if (enc.shouldEncodeElementDefault(descriptor, 1) || value.can != PlanningLetterCan()) {
      enc.encodeSerializableElement(descriptor, 1, PlanningLetterCanSerializer, value.can)
    }
    enc.endStructure(descriptor)
  }
}
