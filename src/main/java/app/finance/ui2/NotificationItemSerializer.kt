/*
 * Converts NotificationItem to and from a nine-field serialized structure by hand, in the shape
 * the kotlinx serialization plugin generates. The file-level suppressions let it use internal
 * library members such as throwMissingFieldException. The descriptor's element order gives the
 * index used by childSerializers, deserialize and serialize, so all three must change together.
 * Decoding either reads every element in order or loops over the indices the format reports,
 * recording each field it sees in a bit mask. Encoding always writes the required fields and skips
 * optional ones that hold their default, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the library's internal API.
 */
@OptIn(InternalSerializationApi::class)
object NotificationItemSerializer : GeneratedSerializer<NotificationItem> {
    /**
     * The serial name string identifies the type to formats that record names, and 9 is the number
     * of elements added below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.NotificationItem", NotificationItemSerializer, 9)
            .apply {
                // A true second argument marks an element that may be absent from the input. These
                // are exactly the fields that deserialize fills with a default.
                addElement("id", false)
                addElement("kind", true)
                addElement("title", false)
                addElement("body", false)
                addElement("url", true)
                addElement("itemType", true)
                addElement("itemId", true)
                addElement("readAt", true)
                addElement("createdAt", false)
            }

    /**
     * Entries follow descriptor index order: plain strings for the five non-null fields, and
     * nullable strings for url, itemType, itemId and readAt.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
        )
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): NotificationItem {
        // Bit i is set once element i has been decoded, and the mask decides the required fields
        // and kind's default. A field seen twice overwrites the earlier value and sets the same bit
        // again.
        var flags = 0
        // A starting value is kept only when its field is absent. The nullable fields stay null,
        // kind is replaced by its default, and a missing required field throws before
        // construction.
        var id = ""
        var kind = ""
        var title = ""
        var body = ""
        var url: String? = null
        var itemType: String? = null
        var itemId: String? = null
        var readAt: String? = null
        var createdAt = ""
        val localDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode the format supplies all nine elements in index order, so each one is
        // read once and the mask is set to 511, with all nine bits set.
        if (localDecoder.decodeSequentially()) {
            id = localDecoder.decodeStringElement(descriptor, 0)
            kind = localDecoder.decodeStringElement(descriptor, 1)
            title = localDecoder.decodeStringElement(descriptor, 2)
            body = localDecoder.decodeStringElement(descriptor, 3)
            // The current value is passed as the previous value for the nullable decode.
            url = localDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), url)
            itemType = localDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), itemType)
            itemId = localDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), itemId)
            readAt = localDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), readAt)
            createdAt = localDecoder.decodeStringElement(descriptor, 8)
            flags = 511
        } else {
            // Despite its name, done stays true while the loop should continue. The
            // end-of-structure index -1 sets it to false.
            var done = true
            while (done) {
                when (val index = localDecoder.decodeElementIndex(descriptor)) {
                    -1 -> done = false
                    0 -> {
                        id = localDecoder.decodeStringElement(descriptor, 0)
                        flags = flags or 0b1
                    }
                    1 -> {
                        kind = localDecoder.decodeStringElement(descriptor, 1)
                        flags = flags or 0b10
                    }
                    2 -> {
                        title = localDecoder.decodeStringElement(descriptor, 2)
                        flags = flags or 0b100
                    }
                    3 -> {
                        body = localDecoder.decodeStringElement(descriptor, 3)
                        flags = flags or 0b1000
                    }
                    4 -> {
                        url = localDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), url)
                        flags = flags or 0b10000
                    }
                    5 -> {
                        itemType = localDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), itemType)
                        flags = flags or 0b100000
                    }
                    6 -> {
                        itemId = localDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), itemId)
                        flags = flags or 0b1000000
                    }
                    7 -> {
                        readAt = localDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), readAt)
                        flags = flags or 0b10000000
                    }
                    8 -> {
                        createdAt = localDecoder.decodeStringElement(descriptor, 8)
                        flags = flags or 0b100000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the required-field check, so a missing field is reported
        // only after the whole object has been read.
        localDecoder.endStructure(descriptor)
        // id, title, body and createdAt (bits 0, 2, 3 and 8) are required.
        if ((flags and 0b100001101) != 0b100001101) throwMissingFieldException(flags, 0b100001101, descriptor)
        // If bit 1 was never set, kind becomes "general". For example, a mask of exactly
        // 0b100001101, meaning only the required fields, gives kind "general".
        return NotificationItem(id, if ((flags and 0b10) != 0) kind else "general", title, body, url, itemType, itemId, readAt, createdAt)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: NotificationItem) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        // kind is left out when it equals "general", the same value that deserialize fills in, so
        // the round trip gives back the same kind.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.kind != "general") {
            output.encodeStringElement(descriptor, 1, value.kind)
        }
        output.encodeStringElement(descriptor, 2, value.title)
        output.encodeStringElement(descriptor, 3, value.body)
        // A null url is not written unless the format asks for defaults. On decode it comes back
        // as null, because that is the starting value.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.url != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.url)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.itemType != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.itemType)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.itemId != null) output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.itemId)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.readAt != null) output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.readAt)
        // createdAt is required, so it is always written, as the last element.
        output.encodeStringElement(descriptor, 8, value.createdAt)
        output.endStructure(descriptor)
    }
}
