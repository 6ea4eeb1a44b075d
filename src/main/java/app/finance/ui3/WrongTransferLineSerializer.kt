/*
 * Reads and writes WrongTransferLine as a structure of three elements: statementId, transactionId
 * and an optional method. The descriptor fixes the element names and indices 0 to 2, and
 * deserialize, serialize and childSerializers all depend on that order. Decoding accepts elements
 * in any order and fills a missing id with an empty string and a missing method with null.
 * Encoding leaves out elements equal to those defaults unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object WrongTransferLineSerializer : GeneratedSerializer<WrongTransferLine> {

    /**
     * Every element is flagged optional, so input may omit any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.WrongTransferLine", WrongTransferLineSerializer as GeneratedSerializer<*>, 3).apply {
            addElement("statementId", true)
            addElement("transactionId", true)
            addElement("method", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        // This gives one serializer per element in index order, and only method's is nullable.
        return arrayOf(stringSerializer, stringSerializer, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): WrongTransferLine {
        val input = decoder.beginStructure(descriptor)
        var statementId: String? = null
        var transactionId: String? = null
        var method: String? = null
        // One bit per element that was read, so absent elements keep their defaults
        var seen: Int
        var index: Int
        // Sequential formats deliver all three elements in index order, so each is read once and
        // every bit is set (7 = 1 | 2 | 4).
        if (input.decodeSequentially()) {
            statementId = input.decodeStringElement(descriptor, 0)
            transactionId = input.decodeStringElement(descriptor, 1)
            method = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null as String?)
            seen = 7
        } else {
            seen = 0
            var reading = true
            while (reading) {
                // -1 means the structure has no more elements, and any index above 2 is rejected
                // as an unknown field.
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        statementId = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        transactionId = input.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current method value is passed as the previous value the decoder may
                        // merge with.
                        method = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, method)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // A clear bit marks an element that was never read; it keeps its default.
        return WrongTransferLine(statementId ?: "", transactionId ?: "", method)
    }

    override fun serialize(encoder: Encoder, value: WrongTransferLine) {
        val output = encoder.beginStructure(descriptor)
        // For example, with default encoding off, a statementId of "" is skipped, while "S1" is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.statementId != "") {
            output.encodeStringElement(descriptor, 0, value.statementId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.transactionId != "") {
            output.encodeStringElement(descriptor, 1, value.transactionId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.method != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.method)
        }
        output.endStructure(descriptor)
    }
}
