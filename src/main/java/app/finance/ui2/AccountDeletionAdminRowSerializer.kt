/*
 * Converts AccountDeletionAdminRow to and from any kotlinx.serialization format by hand, using one
 * eight-element descriptor that both directions index into. Decoding reads either in fixed order
 * or by element index and records in a bit mask which elements arrived. It then rejects input
 * lacking id, memberId or memberName and substitutes defaults for the rest. Encoding always writes
 * the three required strings and drops each optional element equal to its default unless the
 * format asks for defaults, so the defaults in serialize and deserialize must stay identical for a
 * round trip to hold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AccountDeletionAdminRowSerializer : GeneratedSerializer<AccountDeletionAdminRow> {
  override val descriptor: SerialDescriptor
  
  /**
   * Element order here fixes the indexes 0 to 7 used by childSerializers, deserialize and
   * serialize; the boolean marks elements that may be absent from input.
   */
  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.AccountDeletionAdminRow", AccountDeletionAdminRowSerializer, 8)
    serialDesc.addElement("id", false)
    serialDesc.addElement("memberId", false)
    serialDesc.addElement("memberName", false)
    serialDesc.addElement("channel", true)
    serialDesc.addElement("requestedAt", true)
    serialDesc.addElement("dueAt", true)
    serialDesc.addElement("adminNote", true)
    serialDesc.addElement("blockers", true)
    descriptor = serialDesc
  }
  
  /**
   * Returned in descriptor index order; only element 6 is nullable, matching adminNote, which the
   * decoder reads with the nullable call.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val s = String.serializer()
    return arrayOf<KSerializer<*>>(s, s, s, s, s, s, s.nullable, AccountDeletionBlockers.serializer())
  }
  
  public override fun deserialize(decoder: Decoder): AccountDeletionAdminRow {
    // Bit mask of the elements actually read; the constructor checks required ones and fills defaults
    var seen: Int = 0
    var id: String? = null
    var memberId: String? = null
    var memberName: String? = null
    var channel: String? = null
    var requestedAt: String? = null
    var dueAt: String? = null
    var adminNote: String? = null
    var blockers: AccountDeletionBlockers? = null
    val dec = decoder.beginStructure(descriptor)
    // When the format promises every element in order, all eight are read directly and the mask is
    // set to 255, one bit for each element.
    if (dec.decodeSequentially()) {
      id = dec.decodeStringElement(descriptor, 0)
      memberId = dec.decodeStringElement(descriptor, 1)
      memberName = dec.decodeStringElement(descriptor, 2)
      channel = dec.decodeStringElement(descriptor, 3)
      requestedAt = dec.decodeStringElement(descriptor, 4)
      dueAt = dec.decodeStringElement(descriptor, 5)
      adminNote = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
      blockers = dec.decodeSerializableElement(descriptor, 7, AccountDeletionBlockers.serializer(), null)
      seen = 255
    } else {
      var done = true
      while (done) {
        // Index n sets bit 1 shl n, so the mask records presence rather than value.
        val index = dec.decodeElementIndex(descriptor)
        when(index) {
          CompositeDecoder.DECODE_DONE -> {
            done = false
          }
          0 -> {
            id = dec.decodeStringElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            memberId = dec.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            memberName = dec.decodeStringElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            channel = dec.decodeStringElement(descriptor, 3)
            seen = seen or 0x8
          }
          4 -> {
            requestedAt = dec.decodeStringElement(descriptor, 4)
            seen = seen or 0x10
          }
          5 -> {
            dueAt = dec.decodeStringElement(descriptor, 5)
            seen = seen or 0x20
          }
          6 -> {
            adminNote = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), adminNote)
            seen = seen or 0x40
          }
          7 -> {
            // The blockers read so far are passed as the previous value, which only matters when
            // the key appears more than once.
            blockers = dec.decodeSerializableElement(descriptor, 7, AccountDeletionBlockers.serializer(), blockers)
            seen = seen or 0x80
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    dec.endStructure(descriptor)
    // 0x7 covers the bits for id, memberId and memberName. Example: if only id and memberName
    // arrive, seen is 1 or 4 = 5, and 5 and 7 = 5, not 7, so decoding fails on memberId.
    if (seen and 0x7 != 0x7) kotlinx.serialization.internal.throwMissingFieldException(seen, 0x7, descriptor)
    // The not-null assertions hold because the check above passed; absent optional elements become
    // "app", empty strings, null or a fresh AccountDeletionBlockers.
    return AccountDeletionAdminRow(id!!, memberId!!, memberName!!, channel ?: "app", requestedAt ?: "", dueAt ?: "", adminNote, blockers ?: AccountDeletionBlockers())
  }
  
  public override fun serialize(encoder: Encoder, `value`: AccountDeletionAdminRow) {
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.memberId)
    output.encodeStringElement(descriptor, 2, value.memberName)
    // A channel equal to "app" is skipped, and decoding restores "app", so the value survives the
    // round trip either way.
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.channel != "app")
      output.encodeStringElement(descriptor, 3, value.channel)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.requestedAt != "")
      output.encodeStringElement(descriptor, 4, value.requestedAt)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.dueAt != "")
      output.encodeStringElement(descriptor, 5, value.dueAt)
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.adminNote != null)
      output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.adminNote)
    // Compared against a newly built default instance, so skipping depends on how
    // AccountDeletionBlockers defines equality.
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.blockers !=
        AccountDeletionBlockers())
      output.encodeSerializableElement(descriptor, 7, AccountDeletionBlockers.serializer(), value.blockers)
    output.endStructure(descriptor)
  }
}
