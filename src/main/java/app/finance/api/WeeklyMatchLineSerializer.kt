/*
 * Converts a ReportLineEntry to and from a five-element structure. category and amount are
 * required; subcategory, needsDestination and typedDestination are optional, with defaults of
 * null, false and null. deserialize uses a bit mask in the same way as the other generated
 * serializers: each element read sets its bit, missing required bits throw, and clear optional
 * bits fall back to defaults. Both string fields that may be null use a nullable serializer, so an
 * explicit null in the input and an absent key both end as null.
 */
package app.finance.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object WeeklyMatchLineSerializer : GeneratedSerializer<ReportLineEntry> {
    /**
     * The order of these elements fixes indices 0–4, which childSerializers, deserialize and
     * serialize all rely on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.data.WeeklyMatchLine", this, 5).also { pluginClassDesc ->
            pluginClassDesc.addElement("category", isOptional = false)
            pluginClassDesc.addElement("subcategory", isOptional = true)
            pluginClassDesc.addElement("amount", isOptional = false)
            pluginClassDesc.addElement("needsDestination", isOptional = true)
            pluginClassDesc.addElement("typedDestination", isOptional = true)
        }

    /**
     * Entries 1 and 4 are nullable, so those elements accept an explicit null value.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, Double.serializer(), Boolean.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ReportLineEntry {
        // Bits: 1 is category, 2 is subcategory, 4 is amount, 8 is needsDestination and 16 is
        // typedDestination.
        var bitMask0 = 0
        var category: String? = null
        var subcategory: String? = null
        var amount: Double = 0.0
        var needsDestination: Boolean = false
        var typedDestination: String? = null
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                category = decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0.or(1)
                // Reading an explicit null still sets bit 2, and the null value is kept as is.
                subcategory = decodeNullableSerializableElement(descriptor, 1, String.serializer(), subcategory)
                bitMask0 = bitMask0.or(2)
                amount = decodeDoubleElement(descriptor, 2)
                bitMask0 = bitMask0.or(4)
                needsDestination = decodeBooleanElement(descriptor, 3)
                bitMask0 = bitMask0.or(8)
                typedDestination = decodeNullableSerializableElement(descriptor, 4, String.serializer(), typedDestination)
                bitMask0 = bitMask0.or(16)
            } else {
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    // Any index outside 0–4 throws UnknownFieldException.
                    when (index) {
                        0 -> {
                            category = decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0.or(1)
                        }
                        1 -> {
                            subcategory = decodeNullableSerializableElement(descriptor, 1, String.serializer(), subcategory)
                            bitMask0 = bitMask0.or(2)
                        }
                        2 -> {
                            amount = decodeDoubleElement(descriptor, 2)
                            bitMask0 = bitMask0.or(4)
                        }
                        3 -> {
                            needsDestination = decodeBooleanElement(descriptor, 3)
                            bitMask0 = bitMask0.or(8)
                        }
                        4 -> {
                            typedDestination = decodeNullableSerializableElement(descriptor, 4, String.serializer(), typedDestination)
                            bitMask0 = bitMask0.or(16)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // category and amount are required.
        if (bitMask0.and(5) != 5) {
            // 5 combines bits 1 and 4. Example: input with only category and subcategory gives a
            // mask of 3, and 3 and 5 is 1, so the call throws because amount is missing.
            throwMissingFieldException(bitMask0, 5, descriptor)
        }
        // The check above proves category was read. Optional fields whose bits are clear take null
        // or false, the same values their variables started with.
        return ReportLineEntry(
            category = category!!,
            subcategory = if (bitMask0.and(2) == 0) null else subcategory,
            amount = amount,
            needsDestination = if (bitMask0.and(8) == 0) false else needsDestination,
            typedDestination = if (bitMask0.and(16) == 0) null else typedDestination,
        )
    }

    override fun serialize(encoder: Encoder, value: ReportLineEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.category)
            // A null subcategory is skipped unless defaults are requested, so an explicit null and
            // an absent key serialize the same way.
            if (shouldEncodeElementDefault(descriptor, 1) || value.subcategory != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.subcategory)
            }
            // amount is written in all cases, placed between the optional elements in descriptor
            // index order.
            encodeDoubleElement(descriptor, 2, value.amount)
            if (shouldEncodeElementDefault(descriptor, 3) || value.needsDestination != false) {
                encodeBooleanElement(descriptor, 3, value.needsDestination)
            }
            // typedDestination follows the same rule as subcategory, and a reader rebuilds it as
            // null when the key is absent.
            if (shouldEncodeElementDefault(descriptor, 4) || value.typedDestination != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.typedDestination)
            }
        }
    }
}
