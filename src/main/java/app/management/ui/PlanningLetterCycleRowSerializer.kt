/*
 * Serializes PlanningRow as a three-element structure: id, planningYear and status, in that order.
 * The descriptor built in init fixes the element names and indices that childSerializers,
 * deserialize and serialize all rely on. Decoding reads either sequentially or by index and
 * records each field it sees as a bit in a mask.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object PlanningLetterCycleRowSerializer : GeneratedSerializer<app.management.ui.PlanningRow> {
  public override val descriptor: SerialDescriptor

  init {
    // All three elements are marked non-optional, and the count 3 must match the number of
    // addElement calls below.
    val rowDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.PlanningLetterCycles.Row", this, 3)
    rowDescriptor.addElement("id", false)
    rowDescriptor.addElement("planningYear", false)
    rowDescriptor.addElement("status", false)
    descriptor = rowDescriptor
  }

  /**
   * The order must match element indices 0, 1 and 2 in the descriptor.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
      String.serializer(),
      Int.serializer(),
      String.serializer())

  public override fun deserialize(decoder: Decoder): app.management.ui.PlanningRow {
    var id: String? = null
    // planningYear stays 0 when absent, so only the mask shows whether it was actually read.
    var planningYear: Int = 0
    var status: String? = null
    // Bit 0 marks id, bit 1 planningYear and bit 2 status, so a complete row gives 0b111, which is
    // 7.
    var seenFlags: Int = 0
    var input: CompositeDecoder? = null
    input = decoder.beginStructure(descriptor)
    // Sequential mode is used only when the decoder reports that elements arrive in declared
    // order, so no index lookup is needed.
    if (input.decodeSequentially()) {
      id = input.decodeStringElement(descriptor, 0)
      seenFlags = seenFlags or 0b1
      planningYear = input.decodeIntElement(descriptor, 1)
      seenFlags = seenFlags or 0b10
      status = input.decodeStringElement(descriptor, 2)
      seenFlags = seenFlags or 0b100
    } else  {
      while (true) {
        // A value of -1 ends the structure. Fields may arrive in any order, and a repeated index
        // overwrites the earlier value.
        val it: Int = input.decodeElementIndex(descriptor)
        when (it) {
          -1 -> break
          0 -> {
            id = input.decodeStringElement(descriptor, 0)
            seenFlags = seenFlags or 0b1
          }
          1 -> {
            planningYear = input.decodeIntElement(descriptor, 1)
            seenFlags = seenFlags or 0b10
          }
          2 -> {
            status = input.decodeStringElement(descriptor, 2)
            seenFlags = seenFlags or 0b100
          }
          else -> throw UnknownFieldException(it)
        }
      }
    }
    input.endStructure(descriptor)
    // The seen-fields mask lets the row constructor report missing fields.
    return PlanningRow(id, status, seenFlags, planningYear)
  }

  public override fun serialize(encoder: Encoder, value: app.management.ui.PlanningRow) {
    var output: CompositeEncoder? = null
    output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeIntElement(descriptor, 1, value.planningYear)
    output.encodeStringElement(descriptor, 2, value.status)
    output.endStructure(descriptor)
  }
}
