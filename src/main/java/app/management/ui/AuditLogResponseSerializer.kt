/*
 * Converts AuditLogResponse to and from serialized form with kotlinx.serialization, describing two
 * optional elements: entries and nextBefore. deserialize reads them in declared order when the
 * decoder allows sequential decoding, and otherwise loops over the element indices the decoder
 * reports. serialize leaves out elements that hold their default value unless the format asks for
 * defaults. Decoding turns a missing entries into an empty list, so a response with neither key
 * still decodes. The list serializer comes from AuditLogResponse.childSerializers[0] everywhere,
 * which keeps the descriptor, decoding and encoding in step.
 */
package app.management.ui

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
public object AuditLogResponseSerializer : GeneratedSerializer<AuditLogResponse> {
  public override val descriptor: SerialDescriptor

  init {
    // The order of addElement calls fixes the indices 0 and 1 that decodeElementIndex returns and
    // that the encode and decode calls pass. Marking both elements optional lets an input missing
    // either key decode without error.
    val serialDescriptor = PluginGeneratedSerialDescriptor(serialName = "com.melvaza.churchos.management.ui.AuditLogResponse", generatedSerializer = this, elementsCount = 2);
    serialDescriptor.addElement(name = "entries", isOptional = true);
    serialDescriptor.addElement(name = "nextBefore", isOptional = true);
    descriptor = serialDescriptor;
  }

  /**
   * The order of this array must match the element indices. nextBefore uses a nullable String
   * serializer, so an explicit null is accepted.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AuditLogResponse.childSerializers[0], String.serializer().nullable)

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): AuditLogResponse {
    var entries: List<AuditLogEntry>? = null;
    var nextBefore: String? = null;
    val serialDesc = descriptor;
    var workList = true;
    // Bit mask of the fields actually read: 1 is entries and 2 is nextBefore. With only nextBefore
    // present it is 2, and an absent entries then falls back to an empty list.
    var seenList1 = 0;
    val parser = decoder.beginStructure(descriptor = serialDesc);
    // A true result promises that every element comes in declared order, so both are read directly
    // with no index loop.
    val flagOp = parser.decodeSequentially();
    if (flagOp) {
      entries = parser.decodeSerializableElement(descriptor = serialDesc, index = 0, deserializer = AuditLogResponse.childSerializers[0] as KSerializer<List<AuditLogEntry>>, previousValue = null);
      seenList1 = seenList1.or(1);
      nextBefore = parser.decodeNullableSerializableElement(descriptor = serialDesc, index = 1, deserializer = String.serializer(), previousValue = null);
      seenList1 = seenList1.or(2);
    } else {
      while (workList) {
        // -1 ends the loop. Any index outside 0..1 throws UnknownFieldException.
        val index = parser.decodeElementIndex(descriptor = serialDesc);
        when (index) {
          -1 -> {
            workList = false;
          }
          0 -> {
            // The value read so far is passed as previousValue, so a repeated key reaches the
            // deserializer together with the earlier result.
            entries = parser.decodeSerializableElement(descriptor = serialDesc, index = 0, deserializer = AuditLogResponse.childSerializers[0] as KSerializer<List<AuditLogEntry>>, previousValue = entries);
            seenList1 = seenList1.or(1);
          }
          1 -> {
            nextBefore = parser.decodeNullableSerializableElement(descriptor = serialDesc, index = 1, deserializer = String.serializer(), previousValue = nextBefore);
            seenList1 = seenList1.or(2);
          }
          else -> throw UnknownFieldException(index);
        }
      }
    }
    parser.endStructure(descriptor = serialDesc);
    // An absent nextBefore stays null.
    return AuditLogResponse(entries = entries ?: emptyList(), nextBefore = nextBefore);
  }

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, value: AuditLogResponse) {
    val serialDesc = descriptor;
    val output = encoder.beginStructure(descriptor = serialDesc);
    // With defaults off, an empty list is not written. Decoding turns the missing key back into
    // emptyList(), so the round trip gives the same value.
    if (output.shouldEncodeElementDefault(descriptor = serialDesc, index = 0) || (value.entries != emptyList<AuditLogEntry>())) {
      output.encodeSerializableElement(descriptor = serialDesc, index = 0, serializer = AuditLogResponse.childSerializers[0] as KSerializer<List<AuditLogEntry>>, value = value.entries);
    }
    // A null nextBefore is written as an explicit null only when the format asks for defaults.
    if (output.shouldEncodeElementDefault(descriptor = serialDesc, index = 1) || (value.nextBefore != null)) {
      output.encodeNullableSerializableElement(descriptor = serialDesc, index = 1, serializer = String.serializer(), value = value.nextBefore);
    }
    output.endStructure(descriptor = serialDesc);
  }
}
