/*
 * Converts ChurchAssetListFilters to and from kotlinx.serialization formats as three optional
 * elements: a list of unit options, a boolean flag and a list of location strings. The descriptor
 * fixes each element's name and index, and childSerializers supplies the matching element
 * serializer at that same index. Both deserialize and serialize open a composite structure with
 * beginStructure, work through the elements by index, and close it with endStructure. When
 * decoding, an absent element takes its default (an empty list or false). When encoding, an
 * element equal to its default is skipped unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ChurchAssetListFiltersSerializer : GeneratedSerializer<ChurchAssetListFilters> {
    /**
     * The names and indices given here must match childSerializers and the index branches in
     * deserialize and serialize. All three elements are optional, so the input may leave any of
     * them out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetListFilters", this, 3).apply {
            addElement("units", isOptional = true)
            addElement("hasWholeChurchItems", isOptional = true)
            addElement("locations", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This array must stay in element order.
        return arrayOf<KSerializer<*>>(ListSerializer(ChurchAssetUnitOption.serializer()), BooleanSerializer, ListSerializer(String.serializer()))
    }

    override fun deserialize(decoder: Decoder): ChurchAssetListFilters {
        var units: Any?
        var hasWholeChurchItems: Boolean
        var locations: Any?
        // Bit mask of the elements present in the input
        var seen: Int
        val serialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = childSerializers()
        // The sequential path reads all three elements by fixed index with no index lookups, so
        // every bit of the mask is set.
        if (composite.decodeSequentially()) {
            units = composite.decodeSerializableElement(serialDescriptor, 0, serializers[0], null)
            hasWholeChurchItems = composite.decodeBooleanElement(serialDescriptor, 1)
            locations = composite.decodeSerializableElement(serialDescriptor, 2, serializers[2], null)
            seen = 7
        } else {
            var reading = true
            seen = 0
            units = null
            locations = null
            // These placeholders are only filler: a list left null takes its default below, and
            // false is the default of hasWholeChurchItems.
            hasWholeChurchItems = false
            // Elements may arrive in any order, or not at all. decodeElementIndex returns -1 at
            // the end of the structure, and any index other than 0, 1 or 2 throws. For example,
            // input holding only locations sets seen to 4 and leaves units null.
            while (reading) {
                when (val index = composite.decodeElementIndex(serialDescriptor)) {
                    -1 -> reading = false
                    0 -> {
                        // The value read so far is handed to the decoder as the previous value.
                        // Whether a repeated element then replaces it or is merged into it is up
                        // to the format.
                        units = composite.decodeSerializableElement(serialDescriptor, 0, serializers[0], units)
                        seen = seen or 1
                    }
                    1 -> {
                        hasWholeChurchItems = composite.decodeBooleanElement(serialDescriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        locations = composite.decodeSerializableElement(serialDescriptor, 2, serializers[2], locations)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(serialDescriptor)
        // An absent list is still null here and becomes an empty list. The unchecked casts rely on
        // serializers[0] and serializers[2] producing exactly these list types.
        return ChurchAssetListFilters(units as List<ChurchAssetUnitOption>? ?: emptyList(), hasWholeChurchItems, locations as List<String>? ?: emptyList())
    }

    override fun serialize(encoder: Encoder, instance: ChurchAssetListFilters) {
        val serialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val emptyValue = emptyList<Any?>()
        val serializers = childSerializers()
        // An element is written if the format asks for defaults or the value differs from its
        // default. For example, with empty units and defaults off, nothing is written at index 0,
        // and decoding gives the empty list back.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || instance.units != emptyValue) {
            composite.encodeSerializableElement(serialDescriptor, 0, serializers[0] as KSerializer<Any?>, instance.units)
        }
        // Because false is the default, only true is written unless the format asks for defaults.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || instance.hasWholeChurchItems) {
            composite.encodeBooleanElement(serialDescriptor, 1, instance.hasWholeChurchItems)
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || instance.locations != emptyValue) {
            composite.encodeSerializableElement(serialDescriptor, 2, serializers[2] as KSerializer<Any?>, instance.locations)
        }
        composite.endStructure(serialDescriptor)
    }

    /**
     * This uses the interface's default implementation unchanged.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
