/*
 * Converts a Prayer to and from kotlinx.serialization's structured form as seven elements at fixed
 * indices. The descriptor, childSerializers and the index branches in deserialize and serialize
 * all use the same index order, so changing one means changing all of them. deserialize reads
 * either the whole structure in order or element by element, recording which elements it saw in a
 * bitmask. It then checks the required fields and builds the Prayer. serialize always writes text
 * and createdAt, and writes each optional element only when it differs from its default or when
 * the encoder asks for defaults.
 */
package app.screens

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

@OptIn(InternalSerializationApi::class)
object PeribadiPrayerSerializer : GeneratedSerializer<Prayer> {
    /**
     * The boolean on each element marks it optional, meaning it may be missing from input; text
     * and createdAt are the only required ones.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.personal.vault.PeribadiPrayer", this, 7).apply {
        addElement("id", true)
        addElement("text", false)
        addElement("createdAt", false)
        addElement("answeredAt", true)
        addElement("answerNote", true)
        addElement("archived", true)
        addElement("sharedAt", true)
    }

    /**
     * Array position equals element index; elements 3, 4 and 6 are nullable strings, matching
     * their nullable decode and encode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        return arrayOf(
            s,
            s,
            s,
            s.nullable,
            s.nullable,
            Boolean.serializer(),
            s.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Prayer {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var text: String? = null
        var createdAt: String? = null
        var answeredAt: String? = null
        var answerNote: String? = null
        var archived = false
        var sharedAt: String? = null
        // Bit n is set once element n is decoded, so seeing only text and createdAt leaves
        // 0b0000110.
        var seen = 0
        // When the format promises every element in order, all seven are read directly and every
        // bit is marked as seen.
        if (dec.decodeSequentially()) {
            id = dec.decodeStringElement(descriptor, 0)
            text = dec.decodeStringElement(descriptor, 1)
            createdAt = dec.decodeStringElement(descriptor, 2)
            val s = String.serializer()
            answeredAt = dec.decodeNullableSerializableElement(descriptor, 3, s, null)
            answerNote = dec.decodeNullableSerializableElement(descriptor, 4, s, null)
            archived = dec.decodeBooleanElement(descriptor, 5)
            sharedAt = dec.decodeNullableSerializableElement(descriptor, 6, s, null)
            seen = 0b1111111
        } else {
            var go = true
            while (go) {
                // An index of -1 means the structure is finished; any index outside 0..6 is
                // rejected.
                val i = dec.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> go = false
                    0 -> { id = dec.decodeStringElement(descriptor, 0); seen = seen or 0b0000001 }
                    1 -> { text = dec.decodeStringElement(descriptor, 1); seen = seen or 0b0000010 }
                    2 -> { createdAt = dec.decodeStringElement(descriptor, 2); seen = seen or 0b0000100 }
                    // The current value is passed as the previous one, so a repeated key simply
                    // overwrites it.
                    3 -> { answeredAt = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), answeredAt); seen = seen or 0b0001000 }
                    4 -> { answerNote = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), answerNote); seen = seen or 0b0010000 }
                    5 -> { archived = dec.decodeBooleanElement(descriptor, 5); seen = seen or 0b0100000 }
                    6 -> { sharedAt = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), sharedAt); seen = seen or 0b1000000 }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        // text and createdAt are required; a missing id gets a fresh one, as the class default does
        if ((seen and 0b0000110) != 0b0000110) throwMissingFieldException(seen, 0b0000110, descriptor)
        return Prayer(
            id = id ?: VaultUtils.newId(),
            text = text!!,
            createdAt = createdAt!!,
            answeredAt = answeredAt,
            answerNote = answerNote,
            archived = archived,
            sharedAt = sharedAt,
        )
    }

    override fun serialize(encoder: Encoder, value: Prayer) {
        val enc: CompositeEncoder = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.id != VaultUtils.newId()) {
            enc.encodeStringElement(descriptor, 0, value.id)
        }
        enc.encodeStringElement(descriptor, 1, value.text)
        enc.encodeStringElement(descriptor, 2, value.createdAt)
        // A null value is left out unless defaults are requested; on reading, a missing element
        // keeps its null default, so the round trip holds.
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.answeredAt != null) {
            enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.answeredAt)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.answerNote != null) {
            enc.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.answerNote)
        }
        // False is the default and is omitted, which matches the false that deserialize starts
        // with.
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.archived) {
            enc.encodeBooleanElement(descriptor, 5, value.archived)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.sharedAt != null) {
            enc.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.sharedAt)
        }
        enc.endStructure(descriptor)
    }
}
