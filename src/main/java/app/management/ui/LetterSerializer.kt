/*
 * Converts PlanningLetter to and from any kotlinx.serialization format through a hand-written
 * structure of twelve indexed elements, of which only planningYear is required. The descriptor,
 * childSerializers, deserialize and serialize all rely on the same index order, 0 to 11. Adding or
 * moving a field therefore means changing all four together. Decoding records which elements
 * arrived in a bit mask that goes to the constructor. Encoding skips fields still at their default
 * unless the format asks for defaults.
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

/**
 * Implements GeneratedSerializer, so formats can query childSerializers the same way they do for
 * plugin-produced serializers.
 */
object LetterSerializer : GeneratedSerializer<PlanningLetter> {
    /**
     * Formats read and write the serial name and element names given here, so renaming an element
     * stops data stored under the old key from matching.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.management.ui.PlanningLetterResponse.Letter",
        this,
        12,
    ).apply {
        // Element 0 is the only one not marked optional, which matches serialize writing
        // planningYear unconditionally.
        addElement("planningYear", isOptional = false)
        addElement("saved", isOptional = true)
        addElement("text", isOptional = true)
        addElement("deadline", isOptional = true)
        addElement("updatedAt", isOptional = true)
        addElement("announcementId", isOptional = true)
        addElement("announcementShownUntil", isOptional = true)
        addElement("publishedAt", isOptional = true)
        addElement("publishedByName", isOptional = true)
        addElement("lastPublishedAt", isOptional = true)
        addElement("notifiedCount", isOptional = true)
        addElement("shareMessage", isOptional = true)
    }

    /**
     * One nullable string serializer reused for the seven nullable slots, indexes 3 to 9, in
     * childSerializers.
     */
    private val nullableString = String.serializer().nullable

    /**
     * Order must match the descriptor indexes: 0 Int, 1 Boolean, 2 String, 3 to 9 nullable String,
     * 10 Int, 11 String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Boolean.serializer(),
        String.serializer(),
        nullableString,
        nullableString,
        nullableString,
        nullableString,
        nullableString,
        nullableString,
        nullableString,
        Int.serializer(),
        String.serializer(),
    )

    /**
     * Reads either every element in index order or keyed elements in any order, then builds
     * PlanningLetter from the decoded values plus fallbacks for anything absent.
     */
    override fun deserialize(decoder: Decoder): PlanningLetter {
        val input = decoder.beginStructure(descriptor)

        // Bit i is set when element i is decoded; for example, input holding only planningYear and
        // text gives 0x1 or 0x4 = 0x5.
        var seen = 0
        // These starting values are the fallbacks for absent elements and equal the values
        // serialize omits: false, empty string, null and 0.
        var planningYear = 0
        var saved = false
        var text = ""
        var deadline: String? = null
        var updatedAt: String? = null
        var announcementId: String? = null
        var announcementShownUntil: String? = null
        var publishedAt: String? = null
        var publishedByName: String? = null
        var lastPublishedAt: String? = null
        var notifiedCount = 0
        var shareMessage = ""

        // True only for formats that promise every element in index order, so each element is read
        // directly without asking for its index.
        if (input.decodeSequentially()) {
            planningYear = input.decodeIntElement(descriptor, 0)
            saved = input.decodeBooleanElement(descriptor, 1)
            text = input.decodeStringElement(descriptor, 2)
            deadline = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            updatedAt = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            announcementId = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            announcementShownUntil = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            publishedAt = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            publishedByName = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            lastPublishedAt = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
            notifiedCount = input.decodeIntElement(descriptor, 10)
            shareMessage = input.decodeStringElement(descriptor, 11)
            // All twelve elements are present
            seen = 0xFFF
        } else {
            // Keyed formats may send elements in any order or repeat one; a repeat overwrites the
            // earlier value, and nullable fields pass their current value in as the previous one.
            while (true) {
                // Any index outside 0 to 11 falls to the else branch and throws
                // UnknownFieldException, ending decoding before endStructure.
                when (val index = input.decodeElementIndex(descriptor)) {
                    // End of the object; elements never seen keep their starting values, and their
                    // bits in seen stay clear.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        planningYear = input.decodeIntElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        saved = input.decodeBooleanElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    2 -> {
                        text = input.decodeStringElement(descriptor, 2)
                        seen = seen or 0x4
                    }
                    3 -> {
                        deadline = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), deadline)
                        seen = seen or 0x8
                    }
                    4 -> {
                        updatedAt = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), updatedAt)
                        seen = seen or 0x10
                    }
                    5 -> {
                        announcementId = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), announcementId)
                        seen = seen or 0x20
                    }
                    6 -> {
                        announcementShownUntil = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), announcementShownUntil)
                        seen = seen or 0x40
                    }
                    7 -> {
                        publishedAt = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), publishedAt)
                        seen = seen or 0x80
                    }
                    8 -> {
                        publishedByName = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), publishedByName)
                        seen = seen or 0x100
                    }
                    9 -> {
                        lastPublishedAt = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), lastPublishedAt)
                        seen = seen or 0x200
                    }
                    10 -> {
                        notifiedCount = input.decodeIntElement(descriptor, 10)
                        seen = seen or 0x400
                    }
                    11 -> {
                        shareMessage = input.decodeStringElement(descriptor, 11)
                        seen = seen or 0x800
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Closed before building the result so the decoder can finish the structure; the
        // constructor is not reached if any element read threw.
        input.endStructure(descriptor)
        // The mask goes first, followed by the twelve values in descriptor order.
        return PlanningLetter(
            seen,
            planningYear,
            saved,
            text,
            deadline,
            updatedAt,
            announcementId,
            announcementShownUntil,
            publishedAt,
            publishedByName,
            lastPublishedAt,
            notifiedCount,
            shareMessage,
        )
    }

    /**
     * Always writes planningYear, and writes each other element only when it differs from its
     * default or the format asks for defaults. Decoding the output with deserialize therefore
     * restores the same values.
     */
    override fun serialize(
        encoder: Encoder,
        value: PlanningLetter,
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.planningYear)
        // Example: saved false, with defaults not requested, is skipped, and deserialize then
        // falls back to false for it.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.saved) {
            output.encodeBooleanElement(descriptor, 1, value.saved)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.text != "") {
            output.encodeStringElement(descriptor, 2, value.text)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.deadline != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.deadline)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.updatedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.updatedAt)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.announcementId != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.announcementId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.announcementShownUntil != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.announcementShownUntil)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.publishedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.publishedAt)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.publishedByName != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.publishedByName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.lastPublishedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.lastPublishedAt)
        }
        // A count of 0 is left out like the other defaults; a nonzero count such as 3 is written.
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.notifiedCount != 0) {
            output.encodeIntElement(descriptor, 10, value.notifiedCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.shareMessage != "") {
            output.encodeStringElement(descriptor, 11, value.shareMessage)
        }
        output.endStructure(descriptor)
    }
}
