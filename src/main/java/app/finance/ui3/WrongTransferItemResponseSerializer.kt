/*
 * Converts WrongTransferItemResponse to and from a structure with one optional element, item,
 * which is encoded by WrongTransferRefundSerializer. Writing leaves item out when it equals a
 * default WrongTransferRefund(), unless the format asks for defaults. Reading puts that default
 * back when item is absent, so the two sides agree.
 */
package app.finance.ui3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object WrongTransferItemResponseSerializer : GeneratedSerializer<WrongTransferItemResponse> {
    /**
     * The true flag marks item as optional, so input without it still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.WrongTransferItemResponse", this, 1).apply {
        addElement("item", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(WrongTransferRefundSerializer)

    override fun serialize(encoder: Encoder, value: WrongTransferItemResponse) {
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        // With a default item and a format that does not encode defaults, the structure is written
        // with no elements.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.item != WrongTransferRefund()) {
            output.encodeSerializableElement(serialDesc, 0, WrongTransferRefundSerializer, value.item)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): WrongTransferItemResponse {
        var i: Int = 0
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        var item: WrongTransferRefund? = null
        // In sequential mode the decoder reads the single element by position without looking up
        // indices.
        if (input.decodeSequentially()) {
            item = input.decodeSerializableElement(serialDesc, 0, WrongTransferRefundSerializer, item)
            i = 1
        } else {
            var readNext = true
            while (readNext) {
                val index: Int = input.decodeElementIndex(serialDesc)
                // -1 is the decoder's end-of-structure marker; any index other than 0 is rejected
                // with UnknownFieldException.
                if (index == -1) {
                    readNext = false
                } else if (index == 0) {
                    item = input.decodeSerializableElement(serialDesc, 0, WrongTransferRefundSerializer, item)
                    // Bit 0 of i records that item was read; a repeated item simply overwrites the
                    // earlier value.
                    i = i or 1
                } else throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // If bit 0 was never set, a fresh WrongTransferRefund() is used, matching what serialize
        // omits.
        return WrongTransferItemResponse(if ((i and 1) == 0) WrongTransferRefund() else item as WrongTransferRefund)
    }
}
