/*
 * Encodes and decodes DanaOpeningRef by hand as a two-element structure: an Int amount at index 0
 * and an optional Boolean at index 1. Serialize writes the amount and writes the flag only when
 * needed. Deserialize reads the elements in fixed order or by index, records which ones arrived in
 * a bit mask, and passes that mask to the constructor.
 */
package app.finance.ui3

import kotlinx.serialization.builtins.serializer

// Serializer for DanaOpeningRef(amountCents: Int, allowNegative: Boolean = false)
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object DanaOpeningRefSerializer : kotlinx.serialization.KSerializer<DanaOpeningRef> {
    private val desc = kotlinx.serialization.descriptors.buildClassSerialDescriptor(
        "com.melvaza.churchos.finance.ui.DanaOpeningRef"
    ) {
        element("amountCents", Int.serializer().descriptor)
        element("allowNegative", Boolean.serializer().descriptor, isOptional = true)
    }

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
        get() = desc

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: DanaOpeningRef) {
        val composite = encoder.beginStructure(desc)
        composite.encodeIntElement(desc, 0, value.amountCents)
        // The flag is skipped when it holds its default false, unless the format asks for
        // defaults; true is always written.
        if (composite.shouldEncodeElementDefault(desc, 1) || value.allowNegative) {
            composite.encodeBooleanElement(desc, 1, value.allowNegative)
        }
        composite.endStructure(desc)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): DanaOpeningRef {
        val composite = decoder.beginStructure(desc)
        // Bit 1 marks that amountCents was read and bit 2 that allowNegative was; reading both
        // gives 3, and reading only the amount gives 1.
        var flags = 0
        var amountCents = 0
        var allowNegative = false
        // In sequential mode the format supplies every element in index order, so both are read
        // with no index lookup and the mask ends as 3.
        if (composite.decodeSequentially()) {
            amountCents = composite.decodeIntElement(desc, 0); flags = flags or 1
            allowNegative = composite.decodeBooleanElement(desc, 1); flags = flags or 2
        } else {
            var done = false
            while (!done) {
                when (val i = composite.decodeElementIndex(desc)) {
                    0 -> { amountCents = composite.decodeIntElement(desc, 0); flags = flags or 1 }
                    // A repeated index overwrites the earlier value, so the last one read wins.
                    1 -> { allowNegative = composite.decodeBooleanElement(desc, 1); flags = flags or 2 }
                    -1 -> done = true
                    else -> throw kotlinx.serialization.SerializationException("An unknown field for index $i")
                }
            }
        }
        composite.endStructure(desc)
        return DanaOpeningRef(flags, amountCents, allowNegative)
    }

    fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        Int.serializer(),
        Boolean.serializer(),
    )
}
