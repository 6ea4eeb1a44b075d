/*
 * Encodes and decodes a PublishedLetter as a structure with a single required element at index 0,
 * "letter", whose value always goes through PublishedLetterLetterSerializer. The descriptor
 * declares that element, childSerializers hands the same element serializer to the format, and
 * serialize and deserialize each open and close one structure around it. Decoding supports both
 * sequential formats and index-driven formats, and fails when no letter was read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Serializer for [PublishedLetter]: a single required "letter" element.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PublishedLetterSerializer : GeneratedSerializer<PublishedLetter> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor(
      "com.melvaza.churchos.management.ui.PublishedLetter",
      this,
      1,
    ).apply {
      // Passing false marks the element as not optional, so formats treat "letter" as required.
      addElement("letter", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PublishedLetterLetterSerializer)

  override fun serialize(encoder: Encoder, value: PublishedLetter) {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeSerializableElement(descriptor, 0, PublishedLetterLetterSerializer, value.letter)
    composite.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): PublishedLetter {
    val composite = decoder.beginStructure(descriptor)
    // Bit 0 of seenMask records whether "letter" was read; the sequential path always reads index
    // 0, so it starts at 1.
    var seenMask = 1
    var letter: Letter? = null
    if (composite.decodeSequentially()) {
      letter = composite.decodeSerializableElement(descriptor, 0, PublishedLetterLetterSerializer, null)
    } else {
      // The index-driven path starts with nothing seen and only sets the bit once index 0 arrives,
      // so input without the key leaves it 0.
      seenMask = 0
      var reading = true
      while (reading) {
        when (val index = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> reading = false
          0 -> {
            // The previously decoded letter is passed as the old value, so a repeated key is
            // decoded again with that value available.
            letter = composite.decodeSerializableElement(descriptor, 0, PublishedLetterLetterSerializer, letter)
            seenMask = 1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    val value = letter
    // Fails both when the key never appeared and when it decoded to null.
    if ((seenMask and 1) != 1 || value == null) {
      throw MissingFieldException("letter", descriptor.serialName)
    }
    return PublishedLetter(value)
  }
}
