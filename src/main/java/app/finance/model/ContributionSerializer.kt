/*
 * Converts PFContribution to and from a structured encoding by hand. It uses a five-element class
 * descriptor whose element order fixes the indices 0–4 that both directions use. Decoding records
 * each element it meets in a bit mask and rejects input lacking goalId, date or amountMinor. It
 * fills a missing id with a fresh random UUID and a missing note with an empty string. Encoding
 * always writes the three required elements and writes the note only when it is non-empty or the
 * format asks for defaults.
 */
package app.finance.model

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ContributionSerializer : KSerializer<PFContribution> {

    /**
     * Element positions here are the indices read and written below and also the bit positions in
     * the presence mask, so reordering elements changes both.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.melvaza.churchos.personal.finance.model.PFContribution") {
            element<String>("id", isOptional = true)
            element<String>("goalId")
            element<Long>("date")
            element<Long>("amountMinor")
            element<String>("note", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): PFContribution {
        var id: String? = null
        var goalId = ""
        var dateMillis = 0L
        var amountMinor = 0L
        var note: String? = null
        // Bit mask of the elements that were present
        var seen = 0
        with(decoder.beginStructure(descriptor)) {
            // Formats that decode sequentially hand over every element in descriptor order, so all
            // five are read and the mask is set to 31, marking each as present.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                goalId = decodeStringElement(descriptor, 1)
                dateMillis = decodeLongElement(descriptor, 2)
                amountMinor = decodeLongElement(descriptor, 3)
                note = decodeStringElement(descriptor, 4)
                seen = 31
            } else {
                // Otherwise elements may arrive in any order or be absent, and each index read
                // sets its own bit: id 1, goalId 2, date 4, amountMinor 8, note 0x10.
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            goalId = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            dateMillis = decodeLongElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            amountMinor = decodeLongElement(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            note = decodeStringElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            endStructure(descriptor)
        }
        // goalId, date and amountMinor are required
        if (seen and 0xe != 0xe) {
            // 0xe is the goalId, date and amountMinor bits together; input with only goalId and
            // date gives seen 6, and 6 and 0xe is 6, not 0xe, so decoding fails here.
            throwMissingFieldException(seen, 0xe, descriptor)
        }
        // Absent optional elements get their defaults here, so input without an id gets a new
        // random UUID on every decode.
        return PFContribution(
            id = id ?: UUID.randomUUID().toString(),
            goalId = goalId,
            date = dateMillis,
            amountMinor = amountMinor,
            note = note ?: "",
        )
    }

    override fun serialize(encoder: Encoder, value: PFContribution) {
        with(encoder.beginStructure(descriptor)) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != UUID.randomUUID().toString()) {
                encodeStringElement(descriptor, 0, value.id)
            }
            encodeStringElement(descriptor, 1, value.goalId)
            encodeLongElement(descriptor, 2, value.date)
            encodeLongElement(descriptor, 3, value.amountMinor)
            // An empty note is skipped unless the format requires defaults, matching the
            // empty-string default applied when decoding.
            if (shouldEncodeElementDefault(descriptor, 4) || value.note != "") {
                encodeStringElement(descriptor, 4, value.note)
            }
            endStructure(descriptor)
        }
    }
}
