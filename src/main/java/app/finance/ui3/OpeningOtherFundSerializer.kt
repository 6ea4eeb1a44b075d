/*
 * Converts OpeningOtherFund to and from any kotlinx.serialization format by hand. The init block
 * builds the descriptor's four indexed elements; childSerializers, deserialize and serialize all
 * rely on those same indices 0 to 3. Decoding reads elements in fixed order or in any order by
 * index, then builds the fund. Encoding always writes id and name, and leaves out defaulted
 * optional fields unless the format asks for defaults.
 */
package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object OpeningOtherFundSerializer : GeneratedSerializer<OpeningOtherFund> {
  override val descriptor: SerialDescriptor

  init {
    // The element count 4 must match the addElement calls below and every index used in this
    // object.
    val serialDesc = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.OpeningOtherFund", this, 4)
    serialDesc.addElement("id", false)
    serialDesc.addElement("name", false)
    // The true flag marks nameMs and amount as optional, so input may leave them out.
    serialDesc.addElement("nameMs", true)
    serialDesc.addElement("amount", true)
    descriptor = serialDesc
  }

  /**
   * The order follows element indices 0 to 3; only the amount serializer accepts null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer(),
        String.serializer(),
        String.serializer(),
        Double.serializer().nullable)
  }

  override fun deserialize(decoder: Decoder): OpeningOtherFund {
    var bitMask0 = 0
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: Double? = null
    val output = decoder.beginStructure(descriptor)
    // In this branch the format supplies all four elements in index order, so each is read once
    // and the mask is set to 15 (1+2+4+8).
    if (output.decodeSequentially()) {
      local0 = output.decodeStringElement(descriptor, 0)
      local1 = output.decodeStringElement(descriptor, 1)
      local2 = output.decodeStringElement(descriptor, 2)
      local3 = output.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), null)
      bitMask0 = 15
    } else {
      var tmp0 = true
      while (tmp0) {
        // -1 means no elements remain and ends the loop; an index outside 0 to 3 throws
        // UnknownFieldException.
        val index = output.decodeElementIndex(descriptor)
        when (index) {
          -1 -> tmp0 = false
          0 -> {
            local0 = output.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            local1 = output.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            local2 = output.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            // The earlier local3 is passed as the previous value in case amount appears more than
            // once.
            local3 =
                output.decodeNullableSerializableElement(descriptor, 3,
                    Double.serializer(), local3)
            bitMask0 = bitMask0 or 8
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // This runs only after every element has been read.
    output.endStructure(descriptor)
    // Absent optional elements take their defaults, and id and name must have been read.
    return OpeningOtherFund(
       local0!!,
       local1!!,
       local2 ?: "",
       local3,)
  }

  override fun serialize(encoder: Encoder, `value`: OpeningOtherFund) {
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.name)
    // With nameMs "" and defaults not requested, the element is skipped; decoding then falls back
    // to "", so the value round-trips.
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.nameMs != "") {
      output.encodeStringElement(descriptor, 2, value.nameMs)
    }
    // A null amount is likewise omitted unless defaults are requested, in which case null is
    // written explicitly.
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.amount != null) {
      output.encodeNullableSerializableElement(descriptor, 3,
          Double.serializer(), value.amount)
    }
    output.endStructure(descriptor)
  }
}
