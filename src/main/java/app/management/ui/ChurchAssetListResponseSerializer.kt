/*
 * Reads and writes AssetListResponse as a four-element structure: assets, filters, can and
 * readOnly, all optional. Decoding takes every element in order when the decoder supports
 * sequential reading; otherwise it loops over whatever indices the input reports and records each
 * one in a presence mask. That mask is handed to the AssetListResponse constructor along with the
 * decoded values. Encoding writes an element only when it differs from its default or the encoder
 * asks for defaults. The element indices, the childSerializers order and the mask bits must stay
 * aligned.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChurchAssetListResponseSerializer : GeneratedSerializer<AssetListResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.melvaza.churchos.management.ui.ChurchAssetListResponse",
        this,
        elementsCount = 4,
    ).apply {
        addElement(name = "assets", isOptional = true)
        addElement(name = "filters", isOptional = true)
        addElement(name = "can", isOptional = true)
        addElement(name = "readOnly", isOptional = true)
    }

    /**
     * Entries follow element-index order; the list serializer for assets comes from slot 0 of
     * AssetListResponse.serializers, the same one used for element 0 when decoding and encoding.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AssetListResponse.serializers
        return arrayOf(
            serializers[0],
            ChurchAssetListFiltersSerializer,
            ChurchAssetListCanSerializer,
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): AssetListResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = AssetListResponse.serializers
        var reading = true
        // Bit mask of the elements that were present in the input.
        var seen = 0
        var localAssets: List<AssetDto>? = null
        var localFilters: ChurchAssetListFilters? = null
        var localCan: ChurchAssetListCan? = null
        var localReadOnly = false

        // In sequential mode the decoder supplies all four elements in declaration order, so no
        // index lookup happens and the mask is set to 15, meaning bits 1, 2, 4 and 8 are all
        // present.
        if (compositeDecoder.decodeSequentially()) {
            localAssets = compositeDecoder.decodeSerializableElement(descriptor, 0, serializers[0], null)
            localFilters = compositeDecoder.decodeSerializableElement(descriptor, 1, ChurchAssetListFiltersSerializer, null)
            localCan = compositeDecoder.decodeSerializableElement(descriptor, 2, ChurchAssetListCanSerializer, null)
            localReadOnly = compositeDecoder.decodeBooleanElement(descriptor, 3)
            seen = 15
        } else {
            // Index -1 means the input is finished, and any index outside 0 to 3 raises
            // UnknownFieldException. Passing the previous local value lets a repeated key merge
            // into or replace what was read before.
            while (reading) {
                val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> reading = false
                    // Mask bits are assets 1, filters 2, can 4 and readOnly 8, so input holding
                    // only assets and readOnly leaves seen at 9.
                    0 -> { localAssets = compositeDecoder.decodeSerializableElement(descriptor, 0, serializers[0], localAssets); seen = seen or 1 }
                    1 -> { localFilters = compositeDecoder.decodeSerializableElement(descriptor, 1, ChurchAssetListFiltersSerializer, localFilters); seen = seen or 2 }
                    2 -> { localCan = compositeDecoder.decodeSerializableElement(descriptor, 2, ChurchAssetListCanSerializer, localCan); seen = seen or 4 }
                    3 -> { localReadOnly = compositeDecoder.decodeBooleanElement(descriptor, 3); seen = seen or 8 }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return AssetListResponse(seen, localAssets, localFilters, localCan, localReadOnly)
    }

    override fun serialize(encoder: Encoder, value: AssetListResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Each element is skipped when it equals its default unless the encoder asks to encode
        // defaults. The defaults are an empty list, default filters and can objects, and false;
        // for example, readOnly false is left out when defaults are not encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) ||
            value.assets != emptyList<AssetDto>()
        ) {
            compositeEncoder.encodeSerializableElement(descriptor, 0, AssetListResponse.serializers[0], value.assets)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) ||
            value.filters != ChurchAssetListFilters()
        ) {
            compositeEncoder.encodeSerializableElement(descriptor, 1, ChurchAssetListFiltersSerializer, value.filters)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) ||
            value.can != ChurchAssetListCan()
        ) {
            compositeEncoder.encodeSerializableElement(descriptor, 2, ChurchAssetListCanSerializer, value.can)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.readOnly) {
            compositeEncoder.encodeBooleanElement(descriptor, 3, value.readOnly)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
