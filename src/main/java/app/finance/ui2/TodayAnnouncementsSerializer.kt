/*
 * Converts TodayAnnouncements to and from serial formats using a two-element descriptor in which
 * both unread and latest are optional. Decoding reads in fixed order or by element index, then
 * falls back to 0 and an empty list for anything absent. Encoding skips each element still at that
 * default unless the format requests defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TodayAnnouncementsSerializer : GeneratedSerializer<TodayAnnouncements> {
  override val descriptor: SerialDescriptor
  
  init {
    val serialDesc = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.TodayAnnouncements", TodayAnnouncementsSerializer, 2)
    serialDesc.addElement("unread", true)
    serialDesc.addElement("latest", true)
    descriptor = serialDesc
  }
  
  /**
   * Index 0 is an Int and index 1 a list of TodayAnnouncement, the same order deserialize and
   * serialize use.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val latestSerializer = ListSerializer(TodayAnnouncement.serializer())
    return arrayOf<KSerializer<*>>(Int.serializer(), latestSerializer)
  }
  
  public override fun deserialize(decoder: Decoder): TodayAnnouncements {
    // Bit mask of the elements actually read; absent ones take their defaults in the constructor
    var seen: Int = 0
    // Starts at 0 rather than null, the same 0 that serialize treats as the default and omits.
    var unread: Int = 0
    var latest: List<TodayAnnouncement>? = null
    val dec = decoder.beginStructure(descriptor)
    if (dec.decodeSequentially()) {
      unread = dec.decodeIntElement(descriptor, 0)
      latest = dec.decodeSerializableElement(descriptor, 1, ListSerializer(TodayAnnouncement.serializer()), null)
      seen = 3
    } else {
      var done = true
      while (done) {
        val index = dec.decodeElementIndex(descriptor)
        when(index) {
          CompositeDecoder.DECODE_DONE -> {
            done = false
          }
          0 -> {
            unread = dec.decodeIntElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            // The list read so far is passed as the previous value, which only matters when latest
            // appears more than once.
            latest = dec.decodeSerializableElement(descriptor, 1, ListSerializer(TodayAnnouncement.serializer()), latest)
            seen = seen or 2
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    dec.endStructure(descriptor)
    // The mask is never checked because neither element is required.
    return TodayAnnouncements(unread, latest ?: emptyList())
  }
  
  public override fun serialize(encoder: Encoder, `value`: TodayAnnouncements) {
    val output = encoder.beginStructure(descriptor)
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.unread != 0)
      output.encodeIntElement(descriptor, 0, value.unread)
    // Example: TodayAnnouncements(0, emptyList()) with defaults off encodes as an empty structure
    // and decodes back to the same two values.
    if (output.shouldEncodeElementDefault(descriptor, 1) ||
        value.latest != emptyList<TodayAnnouncement>())
      output.encodeSerializableElement(descriptor, 1, ListSerializer(TodayAnnouncement.serializer()), value.latest)
    output.endStructure(descriptor)
  }
}
