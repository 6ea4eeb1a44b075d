/*
 * Encodes and decodes WrongTransferAction as a structure of four elements, where only action is
 * required and note, statementId and transactionId are optional nullable strings. Decoding fills
 * local slots and records in a bitmask which elements were seen, then checks that action arrived
 * before building the object. Encoding always writes action, and writes each optional element only
 * when it is non-null or when the format asks for defaults.
 */
package app.finance.ui3

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object WrongTransferActionSerializer : GeneratedSerializer<WrongTransferAction> {
    /**
     * The element indexes here must match the order in childSerializers and the index cases in
     * deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.WrongTransferAction", WrongTransferActionSerializer, 4).also {
        it.addElement("action", false)
        it.addElement("note", true)
        it.addElement("statementId", true)
        it.addElement("transactionId", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): WrongTransferAction {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var f0: String? = null
        var f1: String? = null
        var f2: String? = null
        var f3: String? = null
        var i = 0
        // In sequential mode the format supplies every element in order, so all four slots are
        // read and the mask is set to 15, which has all four bits on.
        if (composite.decodeSequentially()) {
            f0 = composite.decodeStringElement(desc, 0)
            f1 = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), null)
            f2 = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            f3 = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
            i = 15
        } else {
            var go = true
            while (go) {
                // An index of -1 ends the structure. Each index that is seen sets its own bit; for
                // example, action followed by note gives 0b0011.
                when (val idx = composite.decodeElementIndex(desc)) {
                    -1 -> go = false
                    0 -> f0 = composite.decodeStringElement(desc, idx).also { i = i or 0b1 }
                    1 -> f1 = composite.decodeNullableSerializableElement(desc, idx, String.serializer(), f1).also { i = i or 0b10 }
                    2 -> f2 = composite.decodeNullableSerializableElement(desc, idx, String.serializer(), f2).also { i = i or 0b100 }
                    3 -> f3 = composite.decodeNullableSerializableElement(desc, idx, String.serializer(), f3).also { i = i or 0b1000 }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        composite.endStructure(desc)
        // Only bit 0 is required, so input that lacks action fails here even if the other three
        // elements were present.
        if ((i and 0b1) != 0b1) throwMissingFieldException(i, 0b1, desc)
        return WrongTransferAction(action = f0!!, note = f1, statementId = f2, transactionId = f3)
    }

    override fun serialize(encoder: Encoder, value: WrongTransferAction) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.action)
        // A null optional element is left out unless the encoder is set to emit defaults, and
        // decoding then restores it as null.
        if (composite.shouldEncodeElementDefault(desc, 1) || value.note != null) composite.encodeNullableSerializableElement(desc, 1, String.serializer(), value.note)
        if (composite.shouldEncodeElementDefault(desc, 2) || value.statementId != null) composite.encodeNullableSerializableElement(desc, 2, String.serializer(), value.statementId)
        if (composite.shouldEncodeElementDefault(desc, 3) || value.transactionId != null) composite.encodeNullableSerializableElement(desc, 3, String.serializer(), value.transactionId)
        composite.endStructure(desc)
    }
}
