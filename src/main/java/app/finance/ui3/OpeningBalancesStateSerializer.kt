/*
 * Converts OpeningBalancesState to and from a six-element structure: year, two flags and three row
 * lists. Decoding handles sequential input, where all elements come in index order, and keyed
 * input, where elements arrive by index in any order and a bit mask records which ones were read.
 * After decoding, year must be present, absent flags stay false and absent lists become empty.
 * Encoding always writes year and writes the other elements only when they differ from their
 * defaults or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The generated serializer for [OpeningBalancesState].
 */
@OptIn(InternalSerializationApi::class)
internal object OpeningBalancesStateSerializer : GeneratedSerializer<OpeningBalancesState> {
  /**
   * The order of the elements fixes indices 0 to 5, which children, deserialize and serialize all
   * rely on; only year is non-optional.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.OpeningBalancesState", this, 6).apply {
      addElement("year", false)
      addElement("canChange", isOptional = true)
      addElement("canChangeNegative", isOptional = true)
      addElement("units", isOptional = true)
      addElement("otherFunds", isOptional = true)
      addElement("history", isOptional = true)
    }

  /**
   * Serializers are stored by element index, so the three list serializers are built once and used
   * for both decoding and encoding.
   */
  private val children = arrayOf<KSerializer<*>>(IntSerializer, BooleanSerializer, BooleanSerializer, ListSerializer(OpeningUnitRow.serializer()), ListSerializer(OpeningOtherFund.serializer()), ListSerializer(OpeningHistoryRow.serializer()))

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(IntSerializer, BooleanSerializer, BooleanSerializer, children[3], children[4], children[5])

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): OpeningBalancesState {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    // Bit mask of the decoded elements; year must be among them.
    var seen = 0
    var `year` = 0
    var `canChange` = false
    var `canChangeNegative` = false
    var `units`: List<OpeningUnitRow>? = null
    var `otherFunds`: List<OpeningOtherFund>? = null
    var `history`: List<OpeningHistoryRow>? = null
    // In sequential mode the format supplies every element in order, so each is read once and the
    // mask becomes 63, which has all six bits set (1+2+4+8+16+32).
    if (composite.decodeSequentially()) {
      `year` = composite.decodeIntElement(descriptor, 0)
      `canChange` = composite.decodeBooleanElement(descriptor, 1)
      `canChangeNegative` = composite.decodeBooleanElement(descriptor, 2)
      `units` = composite.decodeSerializableElement(descriptor, 3, children[3], null) as List<OpeningUnitRow>
      `otherFunds` = composite.decodeSerializableElement(descriptor, 4, children[4], null) as List<OpeningOtherFund>
      `history` = composite.decodeSerializableElement(descriptor, 5, children[5], null) as List<OpeningHistoryRow>
      seen = 63
    } else loop@ while (true) {
      // In keyed mode each index sets its own bit, so input carrying only canChange and history
      // gives seen = 2 or 0x20 = 34 and then fails the year check.
      when (val i = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          `year` = composite.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          `canChange` = composite.decodeBooleanElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          `canChangeNegative` = composite.decodeBooleanElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          // The list decoded so far is passed as the previous value, so a repeated units key is
          // decoded with the earlier list available to the list serializer.
          `units` = composite.decodeSerializableElement(descriptor, 3, children[3], `units`) as List<OpeningUnitRow>
          seen = seen or 0x8
        }
        4 -> {
          `otherFunds` = composite.decodeSerializableElement(descriptor, 4, children[4], `otherFunds`) as List<OpeningOtherFund>
          seen = seen or 0x10
        }
        5 -> {
          `history` = composite.decodeSerializableElement(descriptor, 5, children[5], `history`) as List<OpeningHistoryRow>
          seen = seen or 0x20
        }
        else -> throw UnknownFieldException(i)
      }
    }
    composite.endStructure(descriptor)
    // Year is required; absent lists keep their empty defaults.
    if ((seen and 1) != 1) {
      // Reports the missing year using the mask of elements that were read and the required mask
      // 1.
      throwMissingFieldException(seen, 1, descriptor)
    }
    // The flags need no fallback because their initial false matches the default that serialize
    // skips.
    return OpeningBalancesState(`year`, `canChange`, `canChangeNegative`, `units` ?: emptyList(), `otherFunds` ?: emptyList(), `history` ?: emptyList())
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: OpeningBalancesState) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    composite.encodeIntElement(descriptor, 0, value.year)
    // A false flag is skipped and decode restores false when the flag is absent, so the value
    // survives a round trip.
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.canChange != false) composite.encodeBooleanElement(descriptor, 1, value.canChange)
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.canChangeNegative != false) composite.encodeBooleanElement(descriptor, 2, value.canChangeNegative)
    // Each list is compared with an empty list by content, so a non-empty list is written and an
    // empty one is left out unless defaults are requested.
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.units != emptyList<OpeningUnitRow>()) composite.encodeSerializableElement(descriptor, 3, children[3] as KSerializer<Any?>, value.units)
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.otherFunds != emptyList<OpeningOtherFund>()) composite.encodeSerializableElement(descriptor, 4, children[4] as KSerializer<Any?>, value.otherFunds)
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.history != emptyList<OpeningHistoryRow>()) composite.encodeSerializableElement(descriptor, 5, children[5] as KSerializer<Any?>, value.history)
    composite.endStructure(descriptor)
  }
}
