/*
 * Reads and writes AgmNoticeReadOnly as a two-element structure, a nullable "meeting" and an
 * "agendaItems" list, through kotlinx.serialization's encoder and decoder interfaces. The
 * descriptor, childSerializers and both methods use the same element order, index 0 for the
 * meeting and index 1 for the list, so adding or reordering an element means changing all of them
 * together. On read, deserialize either takes both elements in order when the decoder allows
 * sequential decoding, or loops over whatever indices the input supplies. On write, serialize
 * leaves out an element that equals its default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Each field is optional on read; absent ones take the class's defaults.
 */
object AgmNoticeReadOnlySerializer : GeneratedSerializer<AgmNoticeReadOnly> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.AgmNoticeReadOnly",
            this,
            2).apply {
            // The second argument marks the element as optional, so input that lacks the key is
            // accepted instead of rejected as missing.
            addElement("meeting", true)
            addElement("agendaItems", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Meeting.serializer().nullable, ListSerializer(AgendaItem.serializer()))

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AgmNoticeReadOnly {
        var reading: Boolean = true
        var meeting: Meeting? = null
        // Bit 0 marks "meeting" as read, bit 1 marks "agendaItems" as read.
        var seenMask: Int = 0
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // The cast lets each element serializer read into an untyped slot; only serializers[1] is
        // used, for the list.
        val serializers: Array<KSerializer<Any?>> = childSerializers() as Array<KSerializer<Any?>>
        var agendaItems: Any? = null
        // Sequential mode means the format delivers every element in descriptor order, so both are
        // read once without asking for indices, and the mask is set to 3 as if both keys were
        // seen.
        if (composite.decodeSequentially()) {
            val decodedMeeting: Meeting? =
                composite.decodeNullableSerializableElement(descriptor, 0, Meeting.serializer(), null)
            agendaItems = composite.decodeSerializableElement(descriptor, 1, serializers[1], null)
            seenMask = 3
            meeting = decodedMeeting
        } else {
            var loopMask: Int = 0
            var loopMeeting: Meeting? = null
            while (reading) {
                val decodeElementIndex: Int = composite.decodeElementIndex(descriptor)
                // -1 is the decoder's end-of-structure marker, which ends the loop.
                if (decodeElementIndex == -1) {
                    reading = false
                } else if (decodeElementIndex == 0) {
                    // The value read so far is passed as the previous value, so a repeated
                    // "meeting" key is decoded against it rather than from scratch.
                    loopMeeting = composite.decodeNullableSerializableElement(descriptor,
                        0,
                        Meeting.serializer(),
                        loopMeeting)
                    loopMask = loopMask or 1
                } else if (decodeElementIndex == 1) {
                    agendaItems = composite.decodeSerializableElement(descriptor, 1, serializers[1], agendaItems)
                    loopMask = loopMask or 2
                } else throw UnknownFieldException(decodeElementIndex)
            }
            meeting = loopMeeting
            seenMask = loopMask
        }
        composite.endStructure(descriptor)
        // An absent "agendaItems" leaves the slot null, which becomes an empty list; an absent
        // "meeting" stays null.
        return AgmNoticeReadOnly(meeting, agendaItems as List<AgendaItem>? ?: emptyList())
    }

    override fun serialize(encoder: Encoder, self: AgmNoticeReadOnly) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // For example, a null meeting under a format that does not encode defaults writes no
        // "meeting" key, and reading that output back yields null again.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || self.meeting != null) {
            composite.encodeNullableSerializableElement(descriptor,
                0,
                Meeting.serializer(),
                self.meeting)
        }
        // An empty list is likewise omitted and comes back as an empty list on read.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || self.agendaItems != emptyList<AgendaItem>()) {
            composite.encodeSerializableElement(descriptor,
                1,
                childSerializers()[1] as KSerializer<List<AgendaItem>>,
                self.agendaItems)
        }
        composite.endStructure(descriptor)
    }
}
