/*
 * Converts ActiveAttendanceSessionInfo to and from kotlinx.serialization formats through a fixed
 * eight-element descriptor whose indices 0 to 7 tie together childSerializers, deserialize and
 * serialize. deserialize reads elements either in order or by index lookup and records each one
 * read as a bit in a mask. It rejects input that lacks a required field, and it fills status,
 * eventId and canManage with defaults when they are absent. serialize writes those three optional
 * elements only when they differ from the same defaults or the encoder asks for defaults, so its
 * output reads back to an equal value.
 */
package attendance.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ActiveAttendanceSessionInfoSerializer : kotlinx.serialization.internal.GeneratedSerializer<ActiveAttendanceSessionInfo> {
  /**
   * Built once in init; the second argument of addElement marks an element optional, and only
   * status, eventId and canManage are marked that way.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
  init {
    val serialDesc =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.melvaza.churchos.attendance.model.ActiveAttendanceSessionInfo", this, 8)
    serialDesc.addElement("id", false)
    serialDesc.addElement("title", false)
    serialDesc.addElement("occurredAt", false)
    serialDesc.addElement("status", true)
    serialDesc.addElement("organizationUnitId", false)
    serialDesc.addElement("unitName", false)
    serialDesc.addElement("eventId", true)
    serialDesc.addElement("canManage", true)
    descriptor = serialDesc
  }


  /**
   * The order must match the descriptor indices; only index 6 (eventId) accepts null, while status
   * at index 3 is a non-null String.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<out Any?>> {
    val stringSerializer = String.serializer()
    return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, Boolean.serializer())
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ActiveAttendanceSessionInfo {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    var id: String? = null
    var title: String? = null
    var occurredAt: String? = null
    var status: String? = null
    var organizationUnitId: String? = null
    var unitName: String? = null
    var eventId: String? = null
    var canManage = false
    // bit n of seen is set once element n has been read
    var seen: Int
    // Formats that promise every element in descriptor order take this branch, so all eight are
    // read and the mask is set to 0xFF as if each had been seen.
    if (composite.decodeSequentially()) {
      id = composite.decodeStringElement(descriptor, 0)
      title = composite.decodeStringElement(descriptor, 1)
      occurredAt = composite.decodeStringElement(descriptor, 2)
      status = composite.decodeStringElement(descriptor, 3)
      organizationUnitId = composite.decodeStringElement(descriptor, 4)
      unitName = composite.decodeStringElement(descriptor, 5)
      eventId = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
      canManage = composite.decodeBooleanElement(descriptor, 7)
      seen = 0xFF
    } else {
      var reading = true
      seen = 0
      while (reading) {
        // Elements may arrive in any order; a repeated key overwrites the earlier value, and any
        // index outside 0 to 7 throws UnknownFieldException.
        when (val index = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> reading = false
          0 -> {
            id = composite.decodeStringElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            title = composite.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            occurredAt = composite.decodeStringElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            status = composite.decodeStringElement(descriptor, 3)
            seen = seen or 8
          }
          4 -> {
            organizationUnitId = composite.decodeStringElement(descriptor, 4)
            seen = seen or 0x10
          }
          5 -> {
            unitName = composite.decodeStringElement(descriptor, 5)
            seen = seen or 0x20
          }
          6 -> {
            // The eventId read so far is handed to the decoder as the old value when the key
            // repeats.
            eventId = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), eventId)
            seen = seen or 0x40
          }
          7 -> {
            canManage = composite.decodeBooleanElement(descriptor, 7)
            seen = seen or 0x80
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // The structure is closed before the required-field check, so a missing field is reported only
    // after the whole object has been consumed.
    composite.endStructure(descriptor)
    // id, title, occurredAt, organizationUnitId and unitName are required
    if ((seen and 0x37) != 0x37) {
      // 0x37 covers bits 0, 1, 2, 4 and 5; input without unitName leaves seen at 0xDF, and 0xDF
      // and 0x37 is 0x17, so the exception reports the field whose bit is clear.
      throwMissingFieldException(seen, 0x37, descriptor)
    }
    // Optional fields fall back by their bit: input with all required fields plus eventId and
    // canManage but no status gives seen 0xF7, so status becomes "open".
    return ActiveAttendanceSessionInfo(
        id = id!!,
        title = title!!,
        occurredAt = occurredAt!!,
        status = if ((seen and 8) == 0) "open" else status!!,
        organizationUnitId = organizationUnitId!!,
        unitName = unitName!!,
        eventId = if ((seen and 0x40) == 0) null else eventId,
        canManage = if ((seen and 0x80) == 0) false else canManage,
    )
  }

  /**
   * Required elements 0, 1, 2, 4 and 5 are always written, and the other three are checked against
   * the defaults that deserialize restores.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ActiveAttendanceSessionInfo) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.id)
    composite.encodeStringElement(descriptor, 1, value.title)
    composite.encodeStringElement(descriptor, 2, value.occurredAt)
    // A status of "open" is skipped unless the encoder requires defaults; any other value is
    // always written.
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.status != "open") {
      composite.encodeStringElement(descriptor, 3, value.status)
    }
    composite.encodeStringElement(descriptor, 4, value.organizationUnitId)
    composite.encodeStringElement(descriptor, 5, value.unitName)
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.eventId != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.eventId)
    }
    // canManage is written only when true, because false is what deserialize assumes when index 7
    // is absent.
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.canManage) {
      composite.encodeBooleanElement(descriptor, 7, value.canManage)
    }
    composite.endStructure(descriptor)
  }
}
