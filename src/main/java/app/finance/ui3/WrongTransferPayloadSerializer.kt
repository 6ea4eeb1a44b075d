/*
 * Converts WrongTransferPayload to and from a serialized form through kotlinx.serialization's
 * encoder and decoder interfaces. The descriptor lists twelve named elements, all optional. Each
 * element's index ties its descriptor entry to its child serializer, its decode branch and its
 * encode check. Decoding either reads every element in order or loops over whatever indices the
 * format reports, starting from defaults and marking each field it reads in a bit mask. Encoding
 * skips any field still at its default unless the encoder asks for defaults.
 */
package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * marked as internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object WrongTransferPayloadSerializer : GeneratedSerializer<WrongTransferPayload> {
  /**
   * Built once and reused for element 11 by childSerializers, deserialize and serialize.
   */
  private val stagedFilesSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())

  /**
   * The order of the addElement calls fixes indices 0 to 11 for every other member. The true
   * argument marks each element optional, so input may omit any of them. The count 12 sizes the
   * element table filled below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.WrongTransferPayload",
      this, 12).apply {
    addElement("action", true)
    addElement("onBehalf", true)
    addElement("requesterName", true)
    addElement("requesterContact", true)
    addElement("amount", true)
    addElement("transferredOn", true)
    addElement("senderBankName", true)
    addElement("reason", true)
    addElement("refundBankName", true)
    addElement("refundAccountName", true)
    addElement("refundAccountNumber", true)
    addElement("stagedFiles", true)
  }

  /**
   * Array position must match element index: 0 is the nullable String for action, 1 the Boolean
   * for onBehalf, 2 to 10 plain Strings, and 11 the string list.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      Boolean.serializer(), String.serializer(), String.serializer(), String.serializer(),
      String.serializer(), String.serializer(), String.serializer(), String.serializer(),
      String.serializer(), String.serializer(), stagedFilesSerializer)

  override fun deserialize(decoder: Decoder): WrongTransferPayload {
    // Bit i is set once element i has been read. For example, input holding only onBehalf and
    // amount yields 0x2 or 0x10 = 0x12, and reading all twelve yields 0xFFF.
    var bitMask0 = 0
    val compositeDecoder = decoder.beginStructure(descriptor)
    var action: String?
    var onBehalf: Boolean
    var requesterName: String
    var requesterContact: String
    var amount: String
    var transferredOn: String
    var senderBankName: String
    var reason: String
    var refundBankName: String
    var refundAccountName: String
    var refundAccountNumber: String
    var stagedFiles: List<String>
    // When the decoder reports that elements arrive in descriptor order, each field is read
    // exactly once in turn, and the mask always ends as 0xFFF.
    if (compositeDecoder.decodeSequentially()) {
      action = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
      bitMask0 = bitMask0 or 0x1
      onBehalf = compositeDecoder.decodeBooleanElement(descriptor, 1)
      bitMask0 = bitMask0 or 0x2
      requesterName = compositeDecoder.decodeStringElement(descriptor, 2)
      bitMask0 = bitMask0 or 0x4
      requesterContact = compositeDecoder.decodeStringElement(descriptor, 3)
      bitMask0 = bitMask0 or 0x8
      amount = compositeDecoder.decodeStringElement(descriptor, 4)
      bitMask0 = bitMask0 or 0x10
      transferredOn = compositeDecoder.decodeStringElement(descriptor, 5)
      bitMask0 = bitMask0 or 0x20
      senderBankName = compositeDecoder.decodeStringElement(descriptor, 6)
      bitMask0 = bitMask0 or 0x40
      reason = compositeDecoder.decodeStringElement(descriptor, 7)
      bitMask0 = bitMask0 or 0x80
      refundBankName = compositeDecoder.decodeStringElement(descriptor, 8)
      bitMask0 = bitMask0 or 0x100
      refundAccountName = compositeDecoder.decodeStringElement(descriptor, 9)
      bitMask0 = bitMask0 or 0x200
      refundAccountNumber = compositeDecoder.decodeStringElement(descriptor, 10)
      bitMask0 = bitMask0 or 0x400
      stagedFiles = compositeDecoder.decodeSerializableElement(descriptor, 11, stagedFilesSerializer, null)
      bitMask0 = bitMask0 or 0x800
    } else {
      // Defaults are set before the loop, so any field absent from the input keeps the same value
      // the serializer treats as default: empty text, an empty list, a null action and false.
      requesterName = ""
      requesterContact = ""
      amount = ""
      transferredOn = ""
      senderBankName = ""
      reason = ""
      refundBankName = ""
      refundAccountName = ""
      refundAccountNumber = ""
      stagedFiles = emptyList()
      action = null
      onBehalf = false
      // The loop runs until the decoder signals the end of the structure.
      var reading = true
      while (reading) {
        // decodeElementIndex returns -1 when no elements remain, and any index above 11 raises
        // UnknownFieldException. If an index repeats, the later value overwrites the earlier one,
        // and its bit is already set.
        when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
          -1 -> reading = false
          0 -> {
            // The current action is passed as the previous value, so a repeated element is decoded
            // with the earlier result available.
            action = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(),
                action)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            onBehalf = compositeDecoder.decodeBooleanElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            requesterName = compositeDecoder.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 0x4
          }
          3 -> {
            requesterContact = compositeDecoder.decodeStringElement(descriptor, 3)
            bitMask0 = bitMask0 or 0x8
          }
          4 -> {
            amount = compositeDecoder.decodeStringElement(descriptor, 4)
            bitMask0 = bitMask0 or 0x10
          }
          5 -> {
            transferredOn = compositeDecoder.decodeStringElement(descriptor, 5)
            bitMask0 = bitMask0 or 0x20
          }
          6 -> {
            senderBankName = compositeDecoder.decodeStringElement(descriptor, 6)
            bitMask0 = bitMask0 or 0x40
          }
          7 -> {
            reason = compositeDecoder.decodeStringElement(descriptor, 7)
            bitMask0 = bitMask0 or 0x80
          }
          8 -> {
            refundBankName = compositeDecoder.decodeStringElement(descriptor, 8)
            bitMask0 = bitMask0 or 0x100
          }
          9 -> {
            refundAccountName = compositeDecoder.decodeStringElement(descriptor, 9)
            bitMask0 = bitMask0 or 0x200
          }
          10 -> {
            refundAccountNumber = compositeDecoder.decodeStringElement(descriptor, 10)
            bitMask0 = bitMask0 or 0x400
          }
          11 -> {
            stagedFiles = compositeDecoder.decodeSerializableElement(descriptor, 11, stagedFilesSerializer,
                stagedFiles)
            bitMask0 = bitMask0 or 0x800
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Both decode paths finish the structure here before the payload is built, letting the decoder
    // close the object.
    compositeDecoder.endStructure(descriptor)
    // The constructor receives the mask first, then the twelve values in element order, then a
    // trailing null.
    return WrongTransferPayload(bitMask0, action, onBehalf, requesterName, requesterContact, amount,
        transferredOn, senderBankName, reason, refundBankName, refundAccountName, refundAccountNumber,
        stagedFiles, null)
  }

  override fun serialize(encoder: Encoder, value: WrongTransferPayload) {
    val thisDescriptor = descriptor
    val compositeEncoder = encoder.beginStructure(thisDescriptor)
    // An element is written only if the encoder asks for defaults or the value differs from its
    // default. With a Json instance on default settings, a payload holding just amount "120"
    // encodes as {"amount":"120"}.
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 0) || value.action != null) {
      compositeEncoder.encodeNullableSerializableElement(thisDescriptor, 0, String.serializer(),
          value.action)
    }
    // For onBehalf, false counts as the default, so the flag is written only when it is true
    // unless defaults are requested.
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 1) || value.onBehalf) {
      compositeEncoder.encodeBooleanElement(thisDescriptor, 1, value.onBehalf)
    }
    // For each String element, an empty string counts as the default and is written only when
    // defaults are requested.
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 2) || value.requesterName != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 2, value.requesterName)
    }
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 3) || value.requesterContact != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 3, value.requesterContact)
    }
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 4) || value.amount != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 4, value.amount)
    }
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 5) || value.transferredOn != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 5, value.transferredOn)
    }
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 6) || value.senderBankName != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 6, value.senderBankName)
    }
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 7) || value.reason != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 7, value.reason)
    }
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 8) || value.refundBankName != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 8, value.refundBankName)
    }
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 9) || value.refundAccountName != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 9, value.refundAccountName)
    }
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 10) || value.refundAccountNumber != "") {
      compositeEncoder.encodeStringElement(thisDescriptor, 10, value.refundAccountNumber)
    }
    // The comparison uses structural list equality, so any empty list counts as the default and is
    // skipped the same way.
    if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 11) || value.stagedFiles != emptyList<String>()) {
      compositeEncoder.encodeSerializableElement(thisDescriptor, 11, stagedFilesSerializer, value.stagedFiles)
    }
    compositeEncoder.endStructure(thisDescriptor)
  }
}
