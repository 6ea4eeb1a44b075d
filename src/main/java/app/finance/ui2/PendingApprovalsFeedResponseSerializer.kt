/*
 * Converts PendingApprovalsFeedResponse to and from any kotlinx.serialization format through the
 * library's internal generated-serializer API, which the file-level suppressions and opt-ins make
 * reachable. The descriptor fixes three optional elements by index, and deserialize and serialize
 * both address elements only by those indices. Reading fills an absent element with an empty list,
 * an empty map or zero. Writing skips an element equal to that same value unless the encoder asks
 * for defaults, so what is skipped on write comes back unchanged on read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PendingApprovalsFeedResponseSerializer : GeneratedSerializer<PendingApprovalsFeedResponse> {
    /**
     * The serial name is a fixed string that does not follow this file's package, so any format
     * that writes or matches type names sees that string, not this class's location; the 3 must
     * equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ui.screens.PendingApprovalsFeedResponse",
        this,
        3,
    ).apply {
            // Declaration order sets the indices 0, 1 and 2 that deserialize, serialize and
            // childSerializers rely on; marking each optional lets input omit any key without a
            // missing-field error.
            addElement("items", isOptional = true)
            addElement("counts", isOptional = true)
            addElement("membershipRenewalsDue", isOptional = true)
        }

        /**
         * Entries must line up with the element indices above: list of feed items at 0,
         * string-to-int map at 1, plain int at 2.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                ListSerializer(ApprovalsFeedItem.serializer()),
                MapSerializer(String.serializer(), Int.serializer()),
                Int.serializer(),
            )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): PendingApprovalsFeedResponse {
            val dec = decoder.beginStructure(descriptor)
            // Fresh serializer instances are built on every call and used for both decoding paths
            // below.
            val itemsSerializer = ListSerializer(ApprovalsFeedItem.serializer())
            val countsSerializer = MapSerializer(String.serializer(), Int.serializer())
            var seen0 = 0
            var items: List<ApprovalsFeedItem>? = null
            var counts: Map<String, Int>? = null
            // Starts at 0 rather than null, so an absent element leaves the count at 0 with no
            // fallback needed at construction.
            var renewalsDue = 0
            // When the format promises every element in descriptor order, all three are read by
            // fixed index with no key lookup; otherwise the loop below accepts keys in any order.
            if (dec.decodeSequentially()) {
                // The current local is passed as the previous value, which on this path is always
                // null.
                items = dec.decodeSerializableElement(descriptor, 0, itemsSerializer, items)
                seen0 = seen0 or 0x1
                counts = dec.decodeSerializableElement(descriptor, 1, countsSerializer, counts)
                seen0 = seen0 or 0x2
                renewalsDue = dec.decodeIntElement(descriptor, 2)
                seen0 = seen0 or 0x4
            } else {
                while (true) {
                    // Loops until DECODE_DONE; an index outside 0..2 that the decoder reports
                    // throws UnknownFieldException instead of being skipped.
                    val index = dec.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            items = dec.decodeSerializableElement(descriptor, 0, itemsSerializer, items)
                            seen0 = seen0 or 0x1
                        }
                        1 -> {
                            counts = dec.decodeSerializableElement(descriptor, 1, countsSerializer, counts)
                            seen0 = seen0 or 0x2
                        }
                        2 -> {
                            renewalsDue = dec.decodeIntElement(descriptor, 2)
                            seen0 = seen0 or 0x4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure after all elements are consumed so the decoder can finish the
            // enclosing object.
            dec.endStructure(descriptor)
            // An element whose bit is clear (never read) takes the constructor's default.
            return PendingApprovalsFeedResponse(
                items ?: emptyList(),
                counts ?: emptyMap(),
                renewalsDue,
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: PendingApprovalsFeedResponse) {
            val enc = encoder.beginStructure(descriptor)
            val itemsSerializer = ListSerializer(ApprovalsFeedItem.serializer())
            val countsSerializer = MapSerializer(String.serializer(), Int.serializer())
            // Each element is written only if the encoder wants defaults or the value differs from
            // the read-side fallback; for example, membershipRenewalsDue of 0 with defaults off is
            // omitted and read back as 0, while 3 is written.
            if (enc.shouldEncodeElementDefault(descriptor, 0) || value.items != emptyList<ApprovalsFeedItem>()) {
                enc.encodeSerializableElement(descriptor, 0, itemsSerializer, value.items)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 1) || value.counts != emptyMap<String, Int>()) {
                enc.encodeSerializableElement(descriptor, 1, countsSerializer, value.counts)
            }
            if (enc.shouldEncodeElementDefault(descriptor, 2) || value.membershipRenewalsDue != 0) {
                enc.encodeIntElement(descriptor, 2, value.membershipRenewalsDue)
            }
            enc.endStructure(descriptor)
        }
}
