/*
 * Serializes and deserializes TodayRequests through the GeneratedSerializer interface, which
 * relies on kotlinx internals, hence the suppressions and opt-in. The descriptor declares three
 * optional elements: returned, waiting and items. deserialize reads them in sequential or indexed
 * order and fills missing ones with 0, 0 and an empty list. serialize writes the fields back and
 * leaves out values equal to those defaults unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object TodayRequestsSerializer : GeneratedSerializer<TodayRequests> {
    /**
     * The element order sets the indexes 0 to 2 used below. The true argument marks each element
     * optional, so a missing key does not fail decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ui.screens.TodayRequests",
        this,
        3
    ).apply {
        addElement("returned", true)
        addElement("waiting", true)
        addElement("items", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        ListSerializer(TodayRequestItem.serializer())
    )

    override fun deserialize(decoder: Decoder): TodayRequests {
        val descriptor = descriptor
        val decoder1 = decoder.beginStructure(descriptor)
        val itemsSerializer = ListSerializer(TodayRequestItem.serializer())
        var returned = 0
        var waiting = 0
        var items: kotlin.collections.List<app.finance.ui2.TodayRequestItem>? = null
        // Formats that report sequential decoding give all three elements in declaration order, so
        // they are read directly without asking for indexes.
        if (decoder1.decodeSequentially()) {
            returned = decoder1.decodeIntElement(descriptor, 0)
            waiting = decoder1.decodeIntElement(descriptor, 1)
            items = decoder1.decodeSerializableElement(descriptor, 2, itemsSerializer, null)
        } else {
            var loop = true
            while (loop) {
                // -1 signals the end of the structure; any index outside 0..2 throws
                // UnknownFieldException.
                val index = decoder1.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> loop = false
                    0 -> returned = decoder1.decodeIntElement(descriptor, 0)
                    1 -> waiting = decoder1.decodeIntElement(descriptor, 1)
                    // Passing items as the previous value hands any list already read for a
                    // repeated key to the list serializer.
                    2 -> items = decoder1.decodeSerializableElement(descriptor, 2, itemsSerializer, items)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder1.endStructure(descriptor)
        // A missing items becomes an empty list, and missing counts stay 0.
        return TodayRequests(returned, waiting, items ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: TodayRequests) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Each field is written when it differs from its default or when
        // shouldEncodeElementDefault asks for defaults. For example, returned = 0 is normally
        // skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.returned != 0) {
            composite.encodeIntElement(descriptor, 0, value.returned)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.waiting != 0) {
            composite.encodeIntElement(descriptor, 1, value.waiting)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.items != emptyList<app.finance.ui2.TodayRequestItem>()) {
            composite.encodeSerializableElement(
                descriptor,
                2,
                ListSerializer(TodayRequestItem.serializer()),
                value.items
            )
        }
        composite.endStructure(descriptor)
    }
}
