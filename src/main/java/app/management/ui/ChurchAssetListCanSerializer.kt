/*
 * Converts ChurchAssetListCan to and from any kotlinx.serialization format through a four-element
 * descriptor. deserialize starts from defaults (false, false, an empty list, null) and overwrites
 * only what the input carries, either in fixed order or key by key. serialize writes a field only
 * when it differs from that default or the encoder asks for defaults. The descriptor,
 * childSerializers and both methods share indices 0 to 3 and the list serializer at position 2 of
 * ChurchAssetListCan.SERIALIZERS, so they must change together.
 */
package app.management.ui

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

object ChurchAssetListCanSerializer : GeneratedSerializer<ChurchAssetListCan> {
    /**
     * All four elements are optional, so input may omit any of them, and the index each addElement
     * call assigns is the index every decode and encode call below relies on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetListCan", this, 4).apply {
        addElement("create", isOptional = true)
        addElement("wholeChurch", isOptional = true)
        addElement("ownerUnits", isOptional = true)
        addElement("fixedOwnerUnitId", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), Boolean.serializer(), ChurchAssetListCan.SERIALIZERS[2], String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ChurchAssetListCan {
        val simpleName = ChurchAssetListCan.SERIALIZERS
        val composite = decoder.beginStructure(descriptor)
        // Fields missing from the input keep their defaults.
        var create = false
        var wholeChurch = false
        var ownerUnits = emptyList<Boolean>()
        var fixedOwnerUnitId: String? = null
        // This path runs only when the decoder promises every element in declaration order, so
        // each index is read once with no previous value.
        if (composite.decodeSequentially()) {
            create = composite.decodeBooleanElement(descriptor, 0)
            wholeChurch = composite.decodeBooleanElement(descriptor, 1)
            ownerUnits = composite.decodeSerializableElement(descriptor, 2, simpleName[2], null)
            fixedOwnerUnitId = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
        } else {
            var j = true
            while (j) {
                // On the keyed path, indices arrive in input order until DECODE_DONE; a key that
                // appears twice is decoded again with the value read so far passed as the previous
                // value.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> j = false
                    0 -> create = composite.decodeBooleanElement(descriptor, 0)
                    1 -> wholeChurch = composite.decodeBooleanElement(descriptor, 1)
                    2 -> ownerUnits = composite.decodeSerializableElement(descriptor, 2, simpleName[2], ownerUnits)
                    3 -> fixedOwnerUnitId = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), fixedOwnerUnitId)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        return ChurchAssetListCan(create = create, wholeChurch = wholeChurch, ownerUnits = ownerUnits, fixedOwnerUnitId = fixedOwnerUnitId)
    }

    override fun serialize(encoder: Encoder, value: ChurchAssetListCan) {
        val composite = encoder.beginStructure(descriptor)
        // Unless the format requests defaults, a value with both flags false, an empty list and a
        // null id writes an empty structure, and setting create to true writes only that element.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.create) composite.encodeBooleanElement(descriptor, 0, value.create)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.wholeChurch) composite.encodeBooleanElement(descriptor, 1, value.wholeChurch)
        // Structural equality is used here, so any empty list counts as the default and is
        // skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.ownerUnits != emptyList<Boolean>()) composite.encodeSerializableElement(descriptor, 2, ChurchAssetListCan.SERIALIZERS[2], value.ownerUnits)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.fixedOwnerUnitId != null) composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.fixedOwnerUnitId)
        composite.endStructure(descriptor)
    }
}
