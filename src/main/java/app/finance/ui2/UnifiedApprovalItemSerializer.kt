/*
 * Converts UnifiedApprovalItem to and from any kotlinx.serialization format through a 13-element
 * descriptor whose indexes are shared by childSerializers, deserialize and serialize. Decoding
 * reads elements in whatever order the format gives and records each seen index in a bit mask. It
 * rejects input lacking id, kind or title and fills the rest with "" or null. Encoding writes the
 * three required elements and writes each optional one only when it differs from that default or
 * the encoder asks for defaults. The descriptor is built in init, and its element order must match
 * the indexes used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

// id, kind and title are required; the other elements are only written when they
// differ from their defaults ("" or null) unless the format asks for defaults.

object UnifiedApprovalItemSerializer : GeneratedSerializer<UnifiedApprovalItem> {
  override val descriptor: SerialDescriptor

  /**
   * The order of the addElement calls fixes each field's index; the boolean marks whether the
   * element may be absent, and it is false only for id, kind and title.
   */
  init {
    val serialDesc = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.UnifiedApprovalItem", this, 13)
    serialDesc.addElement("id", false)
    serialDesc.addElement("kind", false)
    serialDesc.addElement("kindLabel", true)
    serialDesc.addElement("title", false)
    serialDesc.addElement("subtitle", true)
    serialDesc.addElement("organizationUnit", true)
    serialDesc.addElement("submittedAt", true)
    serialDesc.addElement("amount", true)
    serialDesc.addElement("stepName", true)
    serialDesc.addElement("deepLink", true)
    serialDesc.addElement("itemId", true)
    serialDesc.addElement("webPath", true)
    serialDesc.addElement("stepPositionId", true)
    this.descriptor = serialDesc
  }

  /**
   * One entry per descriptor index in the same order, reusing a single String serializer; the
   * nullable serializers sit at indexes 5 to 8 and 11 to 12, matching how deserialize reads those
   * elements.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = String.serializer()
    return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, Double.serializer().nullable, stringSerializer.nullable, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): UnifiedApprovalItem {
    // Bit n of input_mask0 is set when element n is read; for example, reading id, title and
    // amount gives 0x1 | 0x8 | 0x80 = 0x89.
    var input_mask0 = 0
    // Every field starts null, so an unread element can be told apart and replaced by its default
    // after decoding.
    var id: String? = null
    var kind: String? = null
    var kindLabel: String? = null
    var title: String? = null
    var subtitle: String? = null
    var organizationUnit: String? = null
    var submittedAt: String? = null
    var amount: Double? = null
    var stepName: String? = null
    var deepLink: String? = null
    var itemId: String? = null
    var webPath: String? = null
    var stepPositionId: String? = null
    var input_done = false
    val compositeDecoder = decoder.beginStructure(this.descriptor)
    // In sequential mode all 13 elements are read in descriptor order and every bit is set
    // (0x1fff), so the required check passes and no defaults are used.
    if (compositeDecoder.decodeSequentially()) {
      id = compositeDecoder.decodeStringElement(this.descriptor, 0)
      kind = compositeDecoder.decodeStringElement(this.descriptor, 1)
      kindLabel = compositeDecoder.decodeStringElement(this.descriptor, 2)
      title = compositeDecoder.decodeStringElement(this.descriptor, 3)
      subtitle = compositeDecoder.decodeStringElement(this.descriptor, 4)
      // Nullable elements go through decodeNullableSerializableElement so that an explicit null in
      // the input is kept as null.
      organizationUnit = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), null)
      submittedAt = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 6, String.serializer(), null)
      amount = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 7, Double.serializer(), null)
      stepName = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 8, String.serializer(), null)
      deepLink = compositeDecoder.decodeStringElement(this.descriptor, 9)
      itemId = compositeDecoder.decodeStringElement(this.descriptor, 10)
      webPath = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 11, String.serializer(), null)
      stepPositionId = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 12, String.serializer(), null)
      input_mask0 = 0x1fff
    } else {
      while (!input_done) {
        // The format returns the next index present in the input, so elements can arrive in any
        // order or not at all.
        val index = compositeDecoder.decodeElementIndex(this.descriptor)
        when (index) {
          CompositeDecoder.DECODE_DONE -> {
            input_done = true
          }
          0 -> {
            id = compositeDecoder.decodeStringElement(this.descriptor, 0)
            input_mask0 = input_mask0 or 0x1
          }
          1 -> {
            kind = compositeDecoder.decodeStringElement(this.descriptor, 1)
            input_mask0 = input_mask0 or 0x2
          }
          2 -> {
            kindLabel = compositeDecoder.decodeStringElement(this.descriptor, 2)
            input_mask0 = input_mask0 or 0x4
          }
          3 -> {
            title = compositeDecoder.decodeStringElement(this.descriptor, 3)
            input_mask0 = input_mask0 or 0x8
          }
          4 -> {
            subtitle = compositeDecoder.decodeStringElement(this.descriptor, 4)
            input_mask0 = input_mask0 or 0x10
          }
          5 -> {
            // As for every nullable element in this loop, the value read so far is passed as the
            // previous value; plain string elements are simply reassigned if repeated.
            organizationUnit = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), organizationUnit)
            input_mask0 = input_mask0 or 0x20
          }
          6 -> {
            submittedAt = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 6, String.serializer(), submittedAt)
            input_mask0 = input_mask0 or 0x40
          }
          7 -> {
            amount = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 7, Double.serializer(), amount)
            input_mask0 = input_mask0 or 0x80
          }
          8 -> {
            stepName = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 8, String.serializer(), stepName)
            input_mask0 = input_mask0 or 0x100
          }
          9 -> {
            deepLink = compositeDecoder.decodeStringElement(this.descriptor, 9)
            input_mask0 = input_mask0 or 0x200
          }
          10 -> {
            itemId = compositeDecoder.decodeStringElement(this.descriptor, 10)
            input_mask0 = input_mask0 or 0x400
          }
          11 -> {
            webPath = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 11, String.serializer(), webPath)
            input_mask0 = input_mask0 or 0x800
          }
          12 -> {
            stepPositionId = compositeDecoder.decodeNullableSerializableElement(this.descriptor, 12, String.serializer(), stepPositionId)
            input_mask0 = input_mask0 or 0x1000
          }
          else -> {
            // Any index outside 0 to 12 stops decoding with an error.
            throw UnknownFieldException(index)
          }
        }
      }
    }
    compositeDecoder.endStructure(this.descriptor)
    // The seen mask tells an absent element from one that was sent with a default-looking value:
    // id, kind and title (bits 0, 1 and 3) are required.
    if ((input_mask0 and 0b1011) != 0b1011) throwMissingFieldException(input_mask0, 0b1011, this.descriptor)
    // For example, input with only id and title leaves the mask at 0x9, and 0x9 and 0b1011 is
    // 0b1001, so the check above throws with kind reported missing. Past the check, id, kind and
    // title are non-null, so the !! cannot fail. Absent kindLabel, subtitle, deepLink and itemId
    // become "", and absent nullable fields stay null.
    return UnifiedApprovalItem(
      id = id!!,
      kind = kind!!,
      kindLabel = kindLabel ?: "",
      title = title!!,
      subtitle = subtitle ?: "",
      organizationUnit = organizationUnit,
      submittedAt = submittedAt,
      amount = amount,
      stepName = stepName,
      deepLink = deepLink ?: "",
      itemId = itemId ?: "",
      webPath = webPath,
      stepPositionId = stepPositionId,
    )
  }

  /**
   * Required elements 0, 1 and 3 are written unconditionally, interleaved with the optional ones
   * so elements still go out in descriptor order.
   */
  override fun serialize(encoder: Encoder, value: UnifiedApprovalItem) {
    val compositeEncoder = encoder.beginStructure(this.descriptor)
    compositeEncoder.encodeStringElement(this.descriptor, 0, value.id)
    compositeEncoder.encodeStringElement(this.descriptor, 1, value.kind)
    // An optional element is skipped only when it equals its default and the encoder does not ask
    // for defaults; for example, an item whose optional fields are all "" or null writes only id,
    // kind and title.
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 2) || value.kindLabel != "") {
      compositeEncoder.encodeStringElement(this.descriptor, 2, value.kindLabel)
    }
    compositeEncoder.encodeStringElement(this.descriptor, 3, value.title)
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 4) || value.subtitle != "") {
      compositeEncoder.encodeStringElement(this.descriptor, 4, value.subtitle)
    }
    // A nullable element is written whenever it is non-null; when defaults are requested, a null
    // value is written explicitly through the nullable encoder.
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 5) || value.organizationUnit != null) {
      compositeEncoder.encodeNullableSerializableElement(this.descriptor, 5, String.serializer(), value.organizationUnit)
    }
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 6) || value.submittedAt != null) {
      compositeEncoder.encodeNullableSerializableElement(this.descriptor, 6, String.serializer(), value.submittedAt)
    }
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 7) || value.amount != null) {
      compositeEncoder.encodeNullableSerializableElement(this.descriptor, 7, Double.serializer(), value.amount)
    }
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 8) || value.stepName != null) {
      compositeEncoder.encodeNullableSerializableElement(this.descriptor, 8, String.serializer(), value.stepName)
    }
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 9) || value.deepLink != "") {
      compositeEncoder.encodeStringElement(this.descriptor, 9, value.deepLink)
    }
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 10) || value.itemId != "") {
      compositeEncoder.encodeStringElement(this.descriptor, 10, value.itemId)
    }
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 11) || value.webPath != null) {
      compositeEncoder.encodeNullableSerializableElement(this.descriptor, 11, String.serializer(), value.webPath)
    }
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 12) || value.stepPositionId != null) {
      compositeEncoder.encodeNullableSerializableElement(this.descriptor, 12, String.serializer(), value.stepPositionId)
    }
    compositeEncoder.endStructure(this.descriptor)
  }
}
