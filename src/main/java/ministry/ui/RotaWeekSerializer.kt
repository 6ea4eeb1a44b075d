/*
 * Serializes RotaWeek as a five-element structure. sunday is required, while slots, unfilled,
 * pending and filled are optional, with defaults of an empty list and zero. serialize skips
 * elements equal to those defaults unless the format asks for defaults. deserialize reads elements
 * in either sequential or indexed order and records which ones arrived in a bit mask, which it
 * passes to RotaWeek's constructor. Indices 0 to 4 must stay in step across descriptor, serialize,
 * deserialize and childSerializers.
 */
package ministry.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object RotaWeekSerializer : GeneratedSerializer<RotaWeek> {
  /**
   * The second argument marks optional elements; only sunday is required.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.melvaza.churchos.ministry.ui.RotaWeek", this, 5).apply {
      addElement("sunday", false)
      addElement("slots", true)
      addElement("unfilled", true)
      addElement("pending", true)
      addElement("filled", true)
    }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, `value`: RotaWeek) {
    encoder.encodeStructure(descriptor) {
      encodeStringElement(descriptor, 0, value.sunday)
      if (shouldEncodeElementDefault(descriptor, 1) || value.slots != emptyList<Any?>()) {
        encodeSerializableElement(descriptor, 1,
            RotaWeek.childSerializers[1] as SerializationStrategy<List<*>>, value.slots)
      }
      // With unfilled = 0 and a format that does not encode defaults, element 2 is left out of the
      // output, and deserialize then keeps its initial 0.
      if (shouldEncodeElementDefault(descriptor, 2) || value.unfilled != 0) {
        encodeIntElement(descriptor, 2, value.unfilled)
      }
      if (shouldEncodeElementDefault(descriptor, 3) || value.pending != 0) {
        encodeIntElement(descriptor, 3, value.pending)
      }
      if (shouldEncodeElementDefault(descriptor, 4) || value.filled != 0) {
        encodeIntElement(descriptor, 4, value.filled)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): RotaWeek = decoder.decodeStructure(descriptor) {
    val childSerializers = RotaWeek.childSerializers
    // Bit mask of the elements that were read from the input.
    var seen: Int = 0
    var sunday: String? = null
    // The element type of the slots list is not needed here, so it is read as List<Nothing>.
    var slots: List<Nothing>? = null
    var unfilled: Int = 0
    var pending: Int = 0
    var filled: Int = 0
    // Sequential mode is used only when the decoder promises all elements in declaration order, so
    // each is read once without an index lookup.
    if (decodeSequentially()) {
      sunday = decodeStringElement(descriptor, 0)
      seen = seen or 1
      slots = decodeSerializableElement(descriptor, 1,
          childSerializers[1] as KSerializer<List<Nothing>>, slots)
      seen = seen or 2
      unfilled = decodeIntElement(descriptor, 2)
      seen = seen or 4
      pending = decodeIntElement(descriptor, 3)
      seen = seen or 8
      filled = decodeIntElement(descriptor, 4)
      seen = seen or 16
    } else {
      var done = false
      while (!done) {
        // Each index sets its own bit; for input holding only sunday and filled, seen ends as 1 or
        // 16 = 17.
        val index = decodeElementIndex(descriptor)
        // DECODE_DONE ends the loop. Any index not listed, such as the decoder's unknown-name
        // marker, reaches the else branch and throws UnknownFieldException.
        when (index) {
          CompositeDecoder.DECODE_DONE -> done = true
          0 -> {
            sunday = decodeStringElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            slots = decodeSerializableElement(descriptor, 1,
                childSerializers[1] as KSerializer<List<Nothing>>, slots)
            seen = seen or 2
          }
          2 -> {
            unfilled = decodeIntElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            pending = decodeIntElement(descriptor, 3)
            seen = seen or 8
          }
          4 -> {
            filled = decodeIntElement(descriptor, 4)
            seen = seen or 16
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    RotaWeek(seen, sunday, slots, unfilled, pending, filled)
  }

  /**
   * The order matches the descriptor's indices and reuses RotaWeek's slots serializer for element
   * 1.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    RotaWeek.childSerializers[1],
    Int.serializer(),
    Int.serializer(),
    Int.serializer()
  )
}
