/*
 * Converts PFBudget to and from any kotlinx.serialization format by hand, addressing its five
 * elements by the fixed indices set in the descriptor. deserialize reads elements either in one
 * sequential pass or through an index loop and records each one read in a bitmask. It then rejects
 * input lacking category or limitMinor and fills a missing id or updatedAt with a fresh value.
 * serialize always writes category and limitMinor and writes the other elements only under the
 * conditions shown.
 */
package app.finance.model

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BudgetSerializer : GeneratedSerializer<PFBudget> {
    override val descriptor: SerialDescriptor
    init {
        // Indices follow the order of the addElement calls: id 0, category 1, subcategory 2,
        // limitMinor 3, updatedAt 4. The flag marks an element optional, so only category and
        // limitMinor are required.
        val serialDesc = PluginGeneratedSerialDescriptor("com.melvaza.churchos.personal.finance.model.PFBudget", this@BudgetSerializer, 5)
        serialDesc.addElement("id", true)
        serialDesc.addElement("category", false)
        serialDesc.addElement("subcategory", true)
        serialDesc.addElement("limitMinor", false)
        serialDesc.addElement("updatedAt", true)
        descriptor = serialDesc
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries must stay in descriptor index order, and index 2 is nullable to match the
        // optional subcategory.
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer().nullable, Long.serializer(), Long.serializer())
    }
    override fun deserialize(decoder: Decoder): PFBudget {
        val decoder2 = decoder.beginStructure(descriptor)
        // Bit n is set once element n is decoded; reading only id and limitMinor gives 1 or 8 = 9.
        var seen = 0
        var id: String? = null
        var category: String? = null
        var subcategory: String? = null
        var limit: Long = 0
        var updated: Long = 0
        // Only formats that promise every element in order take this branch, so all five are read
        // and the mask is set to 31, bits 0 to 4.
        if (decoder2.decodeSequentially()) {
            id = decoder2.decodeStringElement(descriptor, 0)
            category = decoder2.decodeStringElement(descriptor, 1)
            subcategory = decoder2.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            limit = decoder2.decodeLongElement(descriptor, 3)
            updated = decoder2.decodeLongElement(descriptor, 4)
            seen = 31
        } else {
            var loop = true
            while (loop) {
                // Elements may arrive in any order or be absent, and an index outside 0 to 4
                // throws UnknownFieldException.
                val index = decoder2.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        id = decoder2.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        category = decoder2.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        subcategory = decoder2.decodeNullableSerializableElement(descriptor, 2, String.serializer(), subcategory)
                        seen = seen or 4
                    }
                    3 -> {
                        limit = decoder2.decodeLongElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        updated = decoder2.decodeLongElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder2.endStructure(descriptor)
        // "category" and "limitMinor" are the required elements; missing optional ones take their defaults.
        if ((seen and 0b1010) != 0b1010) {
            // With seen = 9, 9 and 10 gives 8, not 10, so the missing category is reported.
            throwMissingFieldException(seen, 0b1010, descriptor)
        }
        // category is non-null here because bit 1 passed the check above. A missing id becomes a
        // new random UUID string, and a missing updatedAt becomes the current time.
        return PFBudget(
            if ((seen and 1) == 0) UUID.randomUUID().toString() else id!!,
            category!!,
            subcategory,
            limit,
            if ((seen and 0x10) == 0) System.currentTimeMillis() else updated,
        )
    }
    override fun serialize(encoder: Encoder, value: PFBudget) {
        val output = encoder.beginStructure(descriptor)
        val default = value.id
        if (output.shouldEncodeElementDefault(descriptor, 0) || default != UUID.randomUUID().toString()) {
            output.encodeStringElement(descriptor, 0, default)
        }
        // category and limitMinor are the required elements and are written unconditionally.
        output.encodeStringElement(descriptor, 1, value.category)
        // A null subcategory is left out unless the encoder asks for default values.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.subcategory != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.subcategory)
        }
        output.encodeLongElement(descriptor, 3, value.limitMinor)
        val l = 4
        val l2 = value.updatedAt
        if (output.shouldEncodeElementDefault(descriptor, l) || l2 != System.currentTimeMillis()) {
            output.encodeLongElement(descriptor, l, l2)
        }
        // Closes the structure opened by beginStructure, so every element write must come before
        // it.
        output.endStructure(descriptor)
    }
}
