/*
 * Converts AttendanceSessionUpdatePayload to and from kotlinx.serialization formats through a
 * two-element descriptor in which both entries and status are optional. deserialize collects
 * whichever elements appear and marks each one in a bit mask. It then substitutes an empty list or
 * null for any element that is absent, so no input is rejected for a missing field. serialize
 * mirrors this by leaving out elements that equal those same defaults unless the encoder asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package attendance.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AttendanceSessionUpdatePayloadSerializer : kotlinx.serialization.internal.GeneratedSerializer<AttendanceSessionUpdatePayload> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
  init {
    val serialDesc =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.melvaza.churchos.attendance.model.AttendanceSessionUpdatePayload", this, 2)
    serialDesc.addElement("entries", true)
    serialDesc.addElement("status", true)
    descriptor = serialDesc
  }


  /**
   * Index 0 is a list of AttendanceManualEntry and index 1 a nullable String, matching the
   * descriptor order.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<out Any?>> =
      arrayOf(ListSerializer(AttendanceManualEntry.serializer()), String.serializer().nullable)

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): AttendanceSessionUpdatePayload {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    // Created once per call, so the same list serializer serves every entries key the input
    // contains.
    val entriesSerializer = ListSerializer(AttendanceManualEntry.serializer())
    var entries: List<AttendanceManualEntry>? = null
    var status: String? = null
    // bit n of seen is set once element n has been read
    var seen: Int
    if (composite.decodeSequentially()) {
      entries = composite.decodeSerializableElement(descriptor, 0, entriesSerializer, null)
      status = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
      seen = 3
    } else {
      var reading = true
      seen = 0
      while (reading) {
        when (val index = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> reading = false
          0 -> {
            // On a repeated entries key, the list decoded so far is handed to the decoder as the
            // old value.
            entries = composite.decodeSerializableElement(descriptor, 0, entriesSerializer, entries)
            seen = seen or 1
          }
          1 -> {
            status = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), status)
            seen = seen or 2
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // After the structure is closed, input carrying only status leaves seen at 2, so entries
    // becomes an empty list while status keeps what was read.
    composite.endStructure(descriptor)
    // elements that were not read take their default values
    return AttendanceSessionUpdatePayload(
        entries = if ((seen and 1) == 0) emptyList() else entries!!,
        status = if ((seen and 2) == 0) null else status,
    )
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: AttendanceSessionUpdatePayload) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    // The comparison is structural, so any empty entries list counts as the default and is
    // omitted, and on reading it comes back as an empty list.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.entries != emptyList<AttendanceManualEntry>()) {
      composite.encodeSerializableElement(descriptor, 0, ListSerializer(AttendanceManualEntry.serializer()), value.entries)
    }
    // A null status is omitted by default, and both an absent key and an explicit null read back
    // as null, so the two forms agree.
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.status != null) {
      composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.status)
    }
    composite.endStructure(descriptor)
  }
}
