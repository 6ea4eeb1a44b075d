/*
 * Hand-written kotlinx.serialization serializer mapping the nine OpeningHistoryRow properties to
 * element indices 0 to 8. The descriptor, childSerializers and both decode paths must agree on
 * each index and type, since formats address elements by index. deserialize gathers elements into
 * nullable locals and builds the row only after endStructure returns, while serialize omits each
 * element that still holds its default unless the format asks for defaults.
 */
package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object OpeningHistoryRowSerializer : GeneratedSerializer<OpeningHistoryRow> {
  /**
   * Every element is optional, so input may omit any of them; at and by are non-null strings,
   * while the other seven are nullable.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.melvaza.churchos.finance.ui.OpeningHistoryRow") {
    element<String>("at", isOptional = true)
    element<String>("by", isOptional = true)
    element<String?>("targetId", isOptional = true)
    element<String?>("name", isOptional = true)
    element<Double?>("oldAmount", isOptional = true)
    element<Double?>("newAmount", isOptional = true)
    element<String?>("note", isOptional = true)
    element<String?>("kind", isOptional = true)
    element<Boolean?>("allowNegativeNew", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // One String serializer instance is reused for elements 0 and 1, and its nullable wrapper for
    // elements 2, 3, 6 and 7; the array order must match the descriptor.
    val serializer = String.serializer()
    return arrayOf(serializer, serializer, serializer.nullable, serializer.nullable, Double.serializer().nullable, Double.serializer().nullable, serializer.nullable, serializer.nullable, Boolean.serializer().nullable)
  }

  override fun deserialize(decoder: Decoder): OpeningHistoryRow {
    val compositeInput: CompositeDecoder = decoder.beginStructure(descriptor)
    var at: String? = null
    var by: String? = null
    var targetId: String? = null
    var name: String? = null
    var oldAmount: Double? = null
    var newAmount: Double? = null
    var note: String? = null
    var kind: String? = null
    var allowNegativeNew: Boolean? = null
    // Sequential mode is offered by formats that deliver every element in declaration order, so
    // each index is read exactly once without asking the decoder which element comes next.
    if (compositeInput.decodeSequentially()) {
      at = compositeInput.decodeStringElement(descriptor, 0)
      by = compositeInput.decodeStringElement(descriptor, 1)
      // The last argument is the previous value for the element, null here because nothing has
      // been decoded yet.
      targetId = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
      name = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
      oldAmount = compositeInput.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), null)
      newAmount = compositeInput.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), null)
      note = compositeInput.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
      kind = compositeInput.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
      allowNegativeNew = compositeInput.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), null)
    } else {
      // Otherwise the decoder reports the index of each present element until it returns -1, so
      // elements may arrive in any order or not at all; absent ones keep their null start value.
      while (true) {
        when (val decodeElementIndex: Int = compositeInput.decodeElementIndex(descriptor)) {
          -1 -> break
          0 -> at = compositeInput.decodeStringElement(descriptor, 0)
          1 -> by = compositeInput.decodeStringElement(descriptor, 1)
          // If an index arrives twice, the later decode is assigned over the earlier value.
          2 -> targetId = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), targetId)
          3 -> name = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer(), name)
          4 -> oldAmount = compositeInput.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), oldAmount)
          5 -> newAmount = compositeInput.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), newAmount)
          6 -> note = compositeInput.decodeNullableSerializableElement(descriptor, 6, String.serializer(), note)
          7 -> kind = compositeInput.decodeNullableSerializableElement(descriptor, 7, String.serializer(), kind)
          8 -> allowNegativeNew = compositeInput.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), allowNegativeNew)
          else -> throw UnknownFieldException(decodeElementIndex)
        }
      }
    }
    // endStructure lets the decoder finish the structure after the last element; a failure here
    // means no row is returned.
    compositeInput.endStructure(descriptor)
    // Absent optional fields fall back to their defaults
    return OpeningHistoryRow(at ?: "", by ?: "", targetId, name, oldAmount, newAmount, note, kind, allowNegativeNew)
  }

  override fun serialize(encoder: Encoder, `value`: OpeningHistoryRow) {
    val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
    // An element is written only when the format asks for defaults or the value differs from its
    // default, which is "" for at and by and null for the rest; for example, a row with a null
    // note emits no note element under default settings.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.at != "") compositeOutput.encodeStringElement(descriptor, 0, value.at)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.by != "") compositeOutput.encodeStringElement(descriptor, 1, value.by)
    // A skipped null element decodes back as null because the local starts null, so omitting it
    // still round-trips.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.targetId != null) compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.targetId)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.name != null) compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.name)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.oldAmount != null) compositeOutput.encodeNullableSerializableElement(descriptor, 4, Double.serializer(), value.oldAmount)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.newAmount != null) compositeOutput.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.newAmount)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.note != null) compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.note)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.kind != null) compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.kind)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.allowNegativeNew != null) compositeOutput.encodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), value.allowNegativeNew)
    compositeOutput.endStructure(descriptor)
  }
}
