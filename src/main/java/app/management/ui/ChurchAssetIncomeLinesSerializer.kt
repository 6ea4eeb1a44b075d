/*
 * Reads and writes ChurchAssetIncomeLines as a structure with one optional element, "lines", a
 * list of IncomeLineResponse. The list serializer comes from ChurchAssetIncomeLines.serializers at
 * index 0 and is cast to the concrete list type at each use. Decoding gathers the list and a
 * presence bitmask for the constructor; encoding skips the element when it equals an empty list.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ChurchAssetIncomeLinesSerializer : GeneratedSerializer<ChurchAssetIncomeLines> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.management.ui.ChurchAssetIncomeLines",
            this,
            1,
        ).apply {
            addElement("lines", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ChurchAssetIncomeLines.serializers[0])

    override fun deserialize(decoder: Decoder): ChurchAssetIncomeLines {
        val descriptor = descriptor
        val decoder1 = decoder.beginStructure(descriptor)
        // The casts below are unchecked; they hold only while serializers[0] handles
        // List<IncomeLineResponse>.
        val serializers = ChurchAssetIncomeLines.serializers
        var i0: Int
        var i1: List<IncomeLineResponse>?
        if (decoder1.decodeSequentially()) {
            // Sequential input yields element 0 directly, and the mask becomes 1 to show lines was
            // present.
            i1 = decoder1.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<IncomeLineResponse>?>, null)
            i0 = 1
        } else {
            var z = true
            i0 = 0
            i1 = null
            while (z) {
                // -1 ends the loop; a repeated index 0 passes the earlier list as the previous
                // value; other indices throw UnknownFieldException.
                val i = decoder1.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> {
                        z = false
                    }
                    0 -> {
                        i1 = decoder1.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<IncomeLineResponse>?>, i1)
                        i0 = i0 or 1
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        decoder1.endStructure(descriptor)
        return ChurchAssetIncomeLines(i0, i1)
    }

    override fun serialize(encoder: Encoder, value: ChurchAssetIncomeLines) {
        val descriptor = descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        val z = encoder1.shouldEncodeElementDefault(descriptor, 0)
        // Comparison is by list equality, so lines = [] is omitted while a list with one line is
        // written, unless defaults are requested.
        val eb: List<IncomeLineResponse> = emptyList()
        val v = value.lines
        if (z || v != eb) {
            encoder1.encodeSerializableElement(descriptor, 0, ChurchAssetIncomeLines.serializers[0] as KSerializer<List<IncomeLineResponse>>, v)
        }
        encoder1.endStructure(descriptor)
    }

    /**
     * Delegates to the interface default, as ChurchAssetIncomeLines takes no type arguments.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
