/*
 * Converts a ServerDetectedTable to and from a structure with two optional elements, columns at
 * index 0 and rows at index 1. The descriptor fixes that order. childSerializers, deserialize and
 * serialize all take element serializers from ServerDetectedTable.serializers at the same two
 * indices, so the three must stay in step. deserialize records which elements arrived in a bit
 * mask and uses an empty list for any element that was absent. serialize leaves out an empty list
 * unless the format asks for defaults.
 */
package app.finance.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ServerDetectedTableSerializer : GeneratedSerializer<ServerDetectedTable> {
    /**
     * Both elements are optional, so input without either key decodes without a missing-field
     * error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.data.ServerDetectedTable", this, 2).also { pluginClassDesc ->
            pluginClassDesc.addElement("columns", isOptional = true)
            pluginClassDesc.addElement("rows", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ServerDetectedTable.serializers[0], ServerDetectedTable.serializers[1])

    override fun deserialize(decoder: Decoder): ServerDetectedTable {
        // Bit 1 marks columns as read and bit 2 marks rows as read.
        var bitMask0 = 0
        var columns: List<ServerDetectedColumn>? = null
        var rows: List<List<String>>? = null
        decoder.decodeStructure(descriptor) {
            // A sequential format supplies both elements in order, so the mask always ends at 3 on
            // this path.
            if (decodeSequentially()) {
                columns = decodeSerializableElement(descriptor, 0, ServerDetectedTable.serializers[0], columns)
                bitMask0 = bitMask0.or(1)
                rows = decodeSerializableElement(descriptor, 1, ServerDetectedTable.serializers[1], rows)
                bitMask0 = bitMask0.or(2)
            } else {
                while (true) {
                    // Elements come in the order the input lists them, and a repeated key
                    // overwrites the earlier value. Any index other than 0 or 1 throws
                    // UnknownFieldException.
                    val index = decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    when (index) {
                        0 -> {
                            columns = decodeSerializableElement(descriptor, 0, ServerDetectedTable.serializers[0], columns)
                            bitMask0 = bitMask0.or(1)
                        }
                        1 -> {
                            rows = decodeSerializableElement(descriptor, 1, ServerDetectedTable.serializers[1], rows)
                            bitMask0 = bitMask0.or(2)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Example: input holding only columns leaves the mask at 1, so rows becomes an empty list
        // and requireNotNull is applied to columns only.
        return ServerDetectedTable(
            columns = if (bitMask0.and(1) == 0) emptyList() else requireNotNull(columns),
            rows = if (bitMask0.and(2) == 0) emptyList() else requireNotNull(rows),
        )
    }

    override fun serialize(encoder: Encoder, value: ServerDetectedTable) {
        encoder.encodeStructure(descriptor) {
            // The check compares by list equality, so any empty list counts as the default. A
            // table with no rows writes only columns unless shouldEncodeElementDefault returns
            // true.
            if (shouldEncodeElementDefault(descriptor, 0) || value.columns != emptyList<ServerDetectedColumn>()) {
                encodeSerializableElement(descriptor, 0, ServerDetectedTable.serializers[0], value.columns)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.rows != emptyList<List<String>>()) {
                encodeSerializableElement(descriptor, 1, ServerDetectedTable.serializers[1], value.rows)
            }
        }
    }
}
