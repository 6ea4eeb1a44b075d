/*
 * A hand-written kotlinx.serialization serializer for ChurchAssetAttentionResponse with three
 * optional elements: a canView flag and the overdue and dueSoon item lists. The file-level
 * suppression and the opt-in let it implement the internal GeneratedSerializer interface. The
 * descriptor fixes element indices 0 to 2, and childSerializers, deserialize and serialize all
 * rely on those same indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object ChurchAssetAttentionResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<ChurchAssetAttentionResponse> {
    /**
     * Each addElement call passes true, which marks the element optional, so a decoder accepts
     * input that omits it.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetAttentionResponse", this, 3)
        .apply {
            addElement("canView", true)
            addElement("overdue", true)
            addElement("dueSoon", true)
        }

    /**
     * The entries at 1 and 2 serialize List<ChurchAssetAttentionItem>, which the casts below
     * assume.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        ListSerializer(ChurchAssetAttentionItem.serializer()),
        ListSerializer(ChurchAssetAttentionItem.serializer())
    )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ChurchAssetAttentionResponse {
        val d = descriptor
        val c = decoder.beginStructure(d)
        var canView = false
        var overdue: List<ChurchAssetAttentionItem>? = null
        var dueSoon: List<ChurchAssetAttentionItem>? = null
        // Sequential formats promise the elements in descriptor order, so all three are read
        // without asking for indices.
        if (c.decodeSequentially()) {
            canView = c.decodeBooleanElement(d, 0)
            overdue = c.decodeSerializableElement(d, 1, childSerializers()[1] as KSerializer<List<ChurchAssetAttentionItem>>, null)
            dueSoon = c.decodeSerializableElement(d, 2, childSerializers()[2] as KSerializer<List<ChurchAssetAttentionItem>>, null)
        } else {
            // Otherwise elements may arrive in any order or be absent, and the loop dispatches on
            // each index until the decoder returns DECODE_DONE (-1).
            while (true) {
                val i = c.decodeElementIndex(d)
                when (i) {
                    0 -> canView = c.decodeBooleanElement(d, 0)
                    // The list decoded so far is handed over as the previous value, so a repeated
                    // key is decoded with the earlier list available.
                    1 -> overdue = c.decodeSerializableElement(d, 1, childSerializers()[1] as KSerializer<List<ChurchAssetAttentionItem>>, overdue)
                    // An index outside 0..2 is an element this descriptor lacks, and the throw in
                    // the else branch aborts the whole decode.
                    2 -> dueSoon = c.decodeSerializableElement(d, 2, childSerializers()[2] as KSerializer<List<ChurchAssetAttentionItem>>, dueSoon)
                    -1 -> break
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }
        }
        c.endStructure(d)
        // Missing elements fall back to their defaults.
        return ChurchAssetAttentionResponse(canView, overdue ?: emptyList(), dueSoon ?: emptyList())
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ChurchAssetAttentionResponse) {
        val d = descriptor
        val c = encoder.beginStructure(d)
        // Elements equal to their defaults are written only when the format asks for defaults.
        if (c.shouldEncodeElementDefault(d, 0) || value.canView) {
            c.encodeBooleanElement(d, 0, value.canView)
        }
        // Lists compare by contents, so a non-empty overdue list is always written.
        if (c.shouldEncodeElementDefault(d, 1) || value.overdue != emptyList<ChurchAssetAttentionItem>()) {
            c.encodeSerializableElement(d, 1, childSerializers()[1] as KSerializer<List<ChurchAssetAttentionItem>>, value.overdue)
        }
        if (c.shouldEncodeElementDefault(d, 2) || value.dueSoon != emptyList<ChurchAssetAttentionItem>()) {
            c.encodeSerializableElement(d, 2, childSerializers()[2] as KSerializer<List<ChurchAssetAttentionItem>>, value.dueSoon)
        }
        c.endStructure(d)
    }
}
