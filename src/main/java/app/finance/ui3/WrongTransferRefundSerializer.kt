/*
 * Converts WrongTransferRefund values to and from any kotlinx.serialization format as a structure
 * of 19 named elements. The init block builds the descriptor once. Its element order fixes the
 * indices that childSerializers, deserialize and serialize all use, so any change to one must be
 * mirrored in the other three. deserialize reads elements in fixed order or by incoming index,
 * records each one read in a bit mask, and passes the values and the mask to the
 * WrongTransferRefund constructor. serialize skips an element when its value equals the default
 * checked for it, unless the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.finance.ui3

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Singleton, so the descriptor and its element table are built once and shared by every encode and
 * decode.
 */
public object WrongTransferRefundSerializer : kotlinx.serialization.internal.GeneratedSerializer<WrongTransferRefund> {
  /**
   * Assigned exactly once, at the end of init, after all 19 elements have been added.
   */
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

  init {
    // The string is the serial name stored in the descriptor. The 19 is the element count and must
    // equal the number of addElement calls below.
    val serialDesc = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.WrongTransferRefund", this, 19)
    // Marking every element optional lets a decoder accept input that omits any of them without
    // failing on a missing field.
    serialDesc.addElement("id", isOptional = true)
    serialDesc.addElement("status", isOptional = true)
    serialDesc.addElement("requesterName", isOptional = true)
    serialDesc.addElement("requesterContact", isOptional = true)
    serialDesc.addElement("onBehalf", isOptional = true)
    serialDesc.addElement("createdBy", isOptional = true)
    serialDesc.addElement("amountCents", isOptional = true)
    serialDesc.addElement("transferredOn", isOptional = true)
    serialDesc.addElement("senderBankName", isOptional = true)
    serialDesc.addElement("reason", isOptional = true)
    serialDesc.addElement("refundBankName", isOptional = true)
    serialDesc.addElement("refundAccountName", isOptional = true)
    serialDesc.addElement("refundAccountNumber", isOptional = true)
    serialDesc.addElement("credit", isOptional = true)
    serialDesc.addElement("debit", isOptional = true)
    serialDesc.addElement("decidedBy", isOptional = true)
    serialDesc.addElement("decisionNote", isOptional = true)
    serialDesc.addElement("voucher", isOptional = true)
    serialDesc.addElement("attachments", isOptional = true)
    // Publishing the descriptor only after the last addElement keeps readers from seeing a partly
    // built element table.
    descriptor = serialDesc
  }

  /**
   * Returns one serializer per element, in descriptor order. Index i here must describe the same
   * field as element i in the descriptor.
   */
  public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val v = WrongTransferRefund.childSerializers
    // Elements 3, 5, 10-17 get nullable wrappers to match their nullable fields. Element 18
    // (attachments) takes its serializer from WrongTransferRefund.childSerializers instead of
    // building one here, and deserialize and serialize read that same slot.
    return arrayOf(kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer.nullable, kotlinx.serialization.internal.BooleanSerializer, kotlinx.serialization.internal.StringSerializer.nullable, kotlinx.serialization.internal.IntSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer.nullable, kotlinx.serialization.internal.StringSerializer.nullable, kotlinx.serialization.internal.StringSerializer.nullable, WrongTransferLineSerializer.nullable, WrongTransferLineSerializer.nullable, kotlinx.serialization.internal.StringSerializer.nullable, kotlinx.serialization.internal.StringSerializer.nullable, VoucherSerializer.nullable, v[18])
  }

  /**
   * Decoding either runs the sequential branch, where elements arrive in index order 0 to 18, or
   * loops on decodeElementIndex until DECODE_DONE. Both branches record each element read in
   * bitMask0 before the constructor runs.
   */
  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): WrongTransferRefund {
    val serialDesc = descriptor
    val struct = decoder.beginStructure(serialDesc)
    // Same array as childSerializers slot 18 uses, so decoding and encoding of attachments share
    // one list serializer.
    val localSerializers = WrongTransferRefund.childSerializers
    
    // Bit i is set when element i was read. For example, reading only id and amountCents gives 0x1
    // or 0x40 = 0x41.
    var bitMask0 = 0
    var id: String? = null
    var status: String? = null
    var requesterName: String? = null
    var requesterContact: String? = null
    // Placeholder value until element 4 is read. Whether it is kept when the element is absent
    // depends on how the constructor uses the mask.
    var onBehalf = false
    var createdBy: String? = null
    var amountCents = 0
    var transferredOn: String? = null
    var senderBankName: String? = null
    var reason: String? = null
    var refundBankName: String? = null
    var refundAccountName: String? = null
    var refundAccountNumber: String? = null
    var credit: WrongTransferLine? = null
    var debit: WrongTransferLine? = null
    var decidedBy: String? = null
    var decisionNote: String? = null
    var voucher: WrongTransferVoucher? = null
    var attachments: List<String>? = null
    // True only when the format promises every element in index order. Then no index lookups
    // happen, and all 19 bits end up set (0x7FFFF).
    if (struct.decodeSequentially()) {
      id = struct.decodeStringElement(serialDesc, 0)
      bitMask0 = bitMask0 or 0x1
      status = struct.decodeStringElement(serialDesc, 1)
      bitMask0 = bitMask0 or 0x2
      requesterName = struct.decodeStringElement(serialDesc, 2)
      bitMask0 = bitMask0 or 0x4
      // The current local (still null here) is passed as the previous value. This is the same call
      // shape the indexed loop uses.
      requesterContact = struct.decodeNullableSerializableElement(serialDesc, 3, kotlinx.serialization.internal.StringSerializer, requesterContact)
      bitMask0 = bitMask0 or 0x8
      onBehalf = struct.decodeBooleanElement(serialDesc, 4)
      bitMask0 = bitMask0 or 0x10
      createdBy = struct.decodeNullableSerializableElement(serialDesc, 5, kotlinx.serialization.internal.StringSerializer, createdBy)
      bitMask0 = bitMask0 or 0x20
      amountCents = struct.decodeIntElement(serialDesc, 6)
      bitMask0 = bitMask0 or 0x40
      transferredOn = struct.decodeStringElement(serialDesc, 7)
      bitMask0 = bitMask0 or 0x80
      senderBankName = struct.decodeStringElement(serialDesc, 8)
      bitMask0 = bitMask0 or 0x100
      reason = struct.decodeStringElement(serialDesc, 9)
      bitMask0 = bitMask0 or 0x200
      refundBankName = struct.decodeNullableSerializableElement(serialDesc, 10, kotlinx.serialization.internal.StringSerializer, refundBankName)
      bitMask0 = bitMask0 or 0x400
      refundAccountName = struct.decodeNullableSerializableElement(serialDesc, 11, kotlinx.serialization.internal.StringSerializer, refundAccountName)
      bitMask0 = bitMask0 or 0x800
      refundAccountNumber = struct.decodeNullableSerializableElement(serialDesc, 12, kotlinx.serialization.internal.StringSerializer, refundAccountNumber)
      bitMask0 = bitMask0 or 0x1000
      credit = struct.decodeNullableSerializableElement(serialDesc, 13, WrongTransferLineSerializer, credit)
      bitMask0 = bitMask0 or 0x2000
      debit = struct.decodeNullableSerializableElement(serialDesc, 14, WrongTransferLineSerializer, debit)
      bitMask0 = bitMask0 or 0x4000
      decidedBy = struct.decodeNullableSerializableElement(serialDesc, 15, kotlinx.serialization.internal.StringSerializer, decidedBy)
      bitMask0 = bitMask0 or 0x8000
      decisionNote = struct.decodeNullableSerializableElement(serialDesc, 16, kotlinx.serialization.internal.StringSerializer, decisionNote)
      bitMask0 = bitMask0 or 0x10000
      voucher = struct.decodeNullableSerializableElement(serialDesc, 17, VoucherSerializer, voucher)
      bitMask0 = bitMask0 or 0x20000
      // The cast is needed because the array holds KSerializer<*>. It relies on slot 18 actually
      // handling List<String>.
      attachments = struct.decodeSerializableElement(serialDesc, 18, localSerializers[18] as kotlinx.serialization.KSerializer<List<String>>, attachments)
      bitMask0 = bitMask0 or 0x40000
    } else {
      // Formats that can reorder or omit elements take this path. Each element read sets its own
      // bit, so an absent element leaves its bit clear.
      var reading = true
      while (reading) {
        // Returns an element position from 0 to 18, or DECODE_DONE. Any other index falls to the
        // else branch, which throws UnknownFieldException.
        val index = struct.decodeElementIndex(serialDesc)
        when (index) {
          // Stops the loop. Elements never seen keep their initial local values and clear mask
          // bits.
          CompositeDecoder.DECODE_DONE -> reading = false
          0 -> {
            id = struct.decodeStringElement(serialDesc, 0)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            status = struct.decodeStringElement(serialDesc, 1)
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            requesterName = struct.decodeStringElement(serialDesc, 2)
            bitMask0 = bitMask0 or 0x4
          }
          3 -> {
            requesterContact = struct.decodeNullableSerializableElement(serialDesc, 3, kotlinx.serialization.internal.StringSerializer, requesterContact)
            bitMask0 = bitMask0 or 0x8
          }
          4 -> {
            onBehalf = struct.decodeBooleanElement(serialDesc, 4)
            bitMask0 = bitMask0 or 0x10
          }
          5 -> {
            createdBy = struct.decodeNullableSerializableElement(serialDesc, 5, kotlinx.serialization.internal.StringSerializer, createdBy)
            bitMask0 = bitMask0 or 0x20
          }
          6 -> {
            amountCents = struct.decodeIntElement(serialDesc, 6)
            bitMask0 = bitMask0 or 0x40
          }
          7 -> {
            transferredOn = struct.decodeStringElement(serialDesc, 7)
            bitMask0 = bitMask0 or 0x80
          }
          8 -> {
            senderBankName = struct.decodeStringElement(serialDesc, 8)
            bitMask0 = bitMask0 or 0x100
          }
          9 -> {
            reason = struct.decodeStringElement(serialDesc, 9)
            bitMask0 = bitMask0 or 0x200
          }
          10 -> {
            refundBankName = struct.decodeNullableSerializableElement(serialDesc, 10, kotlinx.serialization.internal.StringSerializer, refundBankName)
            bitMask0 = bitMask0 or 0x400
          }
          11 -> {
            refundAccountName = struct.decodeNullableSerializableElement(serialDesc, 11, kotlinx.serialization.internal.StringSerializer, refundAccountName)
            bitMask0 = bitMask0 or 0x800
          }
          12 -> {
            refundAccountNumber = struct.decodeNullableSerializableElement(serialDesc, 12, kotlinx.serialization.internal.StringSerializer, refundAccountNumber)
            bitMask0 = bitMask0 or 0x1000
          }
          13 -> {
            credit = struct.decodeNullableSerializableElement(serialDesc, 13, WrongTransferLineSerializer, credit)
            bitMask0 = bitMask0 or 0x2000
          }
          14 -> {
            debit = struct.decodeNullableSerializableElement(serialDesc, 14, WrongTransferLineSerializer, debit)
            bitMask0 = bitMask0 or 0x4000
          }
          15 -> {
            decidedBy = struct.decodeNullableSerializableElement(serialDesc, 15, kotlinx.serialization.internal.StringSerializer, decidedBy)
            bitMask0 = bitMask0 or 0x8000
          }
          16 -> {
            decisionNote = struct.decodeNullableSerializableElement(serialDesc, 16, kotlinx.serialization.internal.StringSerializer, decisionNote)
            bitMask0 = bitMask0 or 0x10000
          }
          17 -> {
            voucher = struct.decodeNullableSerializableElement(serialDesc, 17, VoucherSerializer, voucher)
            bitMask0 = bitMask0 or 0x20000
          }
          18 -> {
            attachments = struct.decodeSerializableElement(serialDesc, 18, localSerializers[18] as kotlinx.serialization.KSerializer<List<String>>, attachments)
            bitMask0 = bitMask0 or 0x40000
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    // Must run after all reads so the format can close the structure. It runs on both branches,
    // but not when an exception was thrown above.
    struct.endStructure(serialDesc)
    // Argument order follows the constructor's parameter order, with the mask first. Changing the
    // field order in the class means changing this call too.
    return WrongTransferRefund(bitMask0, id, status, requesterName, requesterContact, onBehalf, createdBy, amountCents, transferredOn, senderBankName, reason, refundBankName, refundAccountName, refundAccountNumber, credit, debit, decidedBy, decisionNote, voucher, attachments)
  }

  /**
   * Writes elements in index order. Each element is guarded by an OR of shouldEncodeElementDefault
   * and a comparison with the default literal for that field.
   */
  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: WrongTransferRefund) {
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    val localSerializers = WrongTransferRefund.childSerializers
    // Skipped when id equals the empty literal, unless the format forces defaults to be written.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != "") {
      output.encodeStringElement(serialDesc, 0, value.id)
    }
    
    // The skip test for status compares against "SUBMITTED", not the empty string. A refund whose
    // status is "SUBMITTED" is omitted from output unless defaults are encoded.
    if (output.shouldEncodeElementDefault(serialDesc, 1) || value.status != "SUBMITTED") {
      output.encodeStringElement(serialDesc, 1, value.status)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 2) || value.requesterName != "") {
      output.encodeStringElement(serialDesc, 2, value.requesterName)
    }
    
    // The nullable elements (3, 5, 10-17) are skipped only when null. When written, they go
    // through encodeNullableSerializableElement, so a forced default writes an explicit null.
    if (output.shouldEncodeElementDefault(serialDesc, 3) || value.requesterContact != null) {
      output.encodeNullableSerializableElement(serialDesc, 3, kotlinx.serialization.internal.StringSerializer, value.requesterContact)
    }
    
    // onBehalf is written only when true or when defaults are forced, since false is the default
    // this check assumes.
    if (output.shouldEncodeElementDefault(serialDesc, 4) || value.onBehalf) {
      output.encodeBooleanElement(serialDesc, 4, value.onBehalf)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 5) || value.createdBy != null) {
      output.encodeNullableSerializableElement(serialDesc, 5, kotlinx.serialization.internal.StringSerializer, value.createdBy)
    }
    
    // An amount of zero cents is left out. A reader that uses the mask then sees element 6 as
    // absent rather than as an explicit 0.
    if (output.shouldEncodeElementDefault(serialDesc, 6) || value.amountCents != 0) {
      output.encodeIntElement(serialDesc, 6, value.amountCents)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 7) || value.transferredOn != "") {
      output.encodeStringElement(serialDesc, 7, value.transferredOn)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 8) || value.senderBankName != "") {
      output.encodeStringElement(serialDesc, 8, value.senderBankName)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 9) || value.reason != "") {
      output.encodeStringElement(serialDesc, 9, value.reason)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 10) || value.refundBankName != null) {
      output.encodeNullableSerializableElement(serialDesc, 10, kotlinx.serialization.internal.StringSerializer, value.refundBankName)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 11) || value.refundAccountName != null) {
      output.encodeNullableSerializableElement(serialDesc, 11, kotlinx.serialization.internal.StringSerializer, value.refundAccountName)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 12) || value.refundAccountNumber != null) {
      output.encodeNullableSerializableElement(serialDesc, 12, kotlinx.serialization.internal.StringSerializer, value.refundAccountNumber)
    }
    
    // credit and debit are nested structures encoded by WrongTransferLineSerializer. Each is
    // skipped when null.
    if (output.shouldEncodeElementDefault(serialDesc, 13) || value.credit != null) {
      output.encodeNullableSerializableElement(serialDesc, 13, WrongTransferLineSerializer, value.credit)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 14) || value.debit != null) {
      output.encodeNullableSerializableElement(serialDesc, 14, WrongTransferLineSerializer, value.debit)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 15) || value.decidedBy != null) {
      output.encodeNullableSerializableElement(serialDesc, 15, kotlinx.serialization.internal.StringSerializer, value.decidedBy)
    }
    
    if (output.shouldEncodeElementDefault(serialDesc, 16) || value.decisionNote != null) {
      output.encodeNullableSerializableElement(serialDesc, 16, kotlinx.serialization.internal.StringSerializer, value.decisionNote)
    }
    
    // voucher is written with VoucherSerializer, the same serializer deserialize uses for element
    // 17.
    if (output.shouldEncodeElementDefault(serialDesc, 17) || value.voucher != null) {
      output.encodeNullableSerializableElement(serialDesc, 17, VoucherSerializer, value.voucher)
    }
    
    // Compared by list equality, so any empty list is skipped, not only a shared empty instance.
    // The serializer from slot 18 handles the write.
    if (output.shouldEncodeElementDefault(serialDesc, 18) || value.attachments != emptyList<String>()) {
      output.encodeSerializableElement(serialDesc, 18, localSerializers[18] as kotlinx.serialization.KSerializer<List<String>>, value.attachments)
    }
    
    // Closes the structure opened by beginStructure. It must come after the last element write.
    output.endStructure(serialDesc)
  }
}
