/*
 * Reads and writes WrongTransferCan as a structure of nine optional boolean flags, from decide at
 * index 0 to removeSlip at index 8. Deserializing records which flags were present in a nine-bit
 * mask and passes that mask, with the flag values, to the WrongTransferCan constructor; absent
 * flags default to false. Serializing writes a flag only when it is true or the format asks for
 * defaults, so false flags are normally left out and read back as false. The element order in the
 * descriptor, the indexes used in both methods and the bit for each index must stay in step.
 */
package app.finance.ui3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object WrongTransferCanSerializer : KSerializer<WrongTransferCan> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.melvaza.churchos.finance.ui.WrongTransferCan",
        )
            {
                // Marking each element optional tells the format that any flag may be absent from
                // the input.
                element("decide", Boolean.serializer().descriptor, isOptional = true)
                element("edit", Boolean.serializer().descriptor, isOptional = true)
                element("withdraw", Boolean.serializer().descriptor, isOptional = true)
                element("link", Boolean.serializer().descriptor, isOptional = true)
                element("pay", Boolean.serializer().descriptor, isOptional = true)
                element("uploadSlip", Boolean.serializer().descriptor, isOptional = true)
                element("addProof", Boolean.serializer().descriptor, isOptional = true)
                element("removeProof", Boolean.serializer().descriptor, isOptional = true)
                element("removeSlip", Boolean.serializer().descriptor, isOptional = true)
            }

    /**
     * Returns one boolean serializer per descriptor element, in the same order.
     */
    fun childSerializers(): Array<KSerializer<*>> {
        val booleanSerializer = Boolean.serializer()
        return arrayOf(
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): WrongTransferCan {
        val serialDescriptor = descriptor
        var decide: Boolean
        var edit: Boolean
        var withdraw: Boolean
        var link: Boolean
        var pay: Boolean
        var uploadSlip: Boolean
        var addProof: Boolean
        var removeProof: Boolean
        var removeSlip: Boolean
        // Bit mask of the elements present in the input.
        var mutableBitField = 0
        val input = decoder.beginStructure(serialDescriptor)
        // Formats that decode sequentially supply every element in index order, so all nine are
        // read directly and none can be absent.
        if (input.decodeSequentially()) {
            decide = input.decodeBooleanElement(serialDescriptor, 0)
            edit = input.decodeBooleanElement(serialDescriptor, 1)
            withdraw = input.decodeBooleanElement(serialDescriptor, 2)
            link = input.decodeBooleanElement(serialDescriptor, 3)
            pay = input.decodeBooleanElement(serialDescriptor, 4)
            uploadSlip = input.decodeBooleanElement(serialDescriptor, 5)
            addProof = input.decodeBooleanElement(serialDescriptor, 6)
            removeProof = input.decodeBooleanElement(serialDescriptor, 7)
            removeSlip = input.decodeBooleanElement(serialDescriptor, 8)
            // 511 is the nine low bits all set, one per element, since every flag was read.
            mutableBitField = 511
        } else {
            var elementIndex: Int
            // These defaults stay in place for any flag that never appears in the input.
            decide = false
            edit = false
            withdraw = false
            link = false
            pay = false
            uploadSlip = false
            addProof = false
            removeProof = false
            removeSlip = false
            var readingElements = true
            while (readingElements) {
                // -1 ends the loop. Each known index sets bit 1 shl index, so input holding only
                // edit and pay leaves the mask at 2 or 16 = 18. A repeated flag keeps its last
                // value, and its bit stays set. Any other index throws SerializationException.
                elementIndex = input.decodeElementIndex(serialDescriptor)
                when (elementIndex) {
                    -1 -> readingElements = false
                    0 -> {
                        decide = input.decodeBooleanElement(serialDescriptor, 0)
                        mutableBitField = 1 or mutableBitField
                    }

                    1 -> {
                        edit = input.decodeBooleanElement(serialDescriptor, 1)
                        mutableBitField = 2 or mutableBitField
                    }

                    2 -> {
                        withdraw = input.decodeBooleanElement(serialDescriptor, 2)
                        mutableBitField = 4 or mutableBitField
                    }

                    3 -> {
                        link = input.decodeBooleanElement(serialDescriptor, 3)
                        mutableBitField = 8 or mutableBitField
                    }

                    4 -> {
                        pay = input.decodeBooleanElement(serialDescriptor, 4)
                        mutableBitField = 16 or mutableBitField
                    }

                    5 -> {
                        uploadSlip = input.decodeBooleanElement(serialDescriptor, 5)
                        mutableBitField = 32 or mutableBitField
                    }

                    6 -> {
                        addProof = input.decodeBooleanElement(serialDescriptor, 6)
                        mutableBitField = 64 or mutableBitField
                    }

                    7 -> {
                        removeProof = input.decodeBooleanElement(serialDescriptor, 7)
                        mutableBitField = 128 or mutableBitField
                    }

                    8 -> {
                        removeSlip = input.decodeBooleanElement(serialDescriptor, 8)
                        mutableBitField = 256 or mutableBitField
                    }

                    else -> throw SerializationException("An unknown field for index $elementIndex")
                }
            }
        }
        // Runs after both branches and closes the structure that beginStructure opened.
        input.endStructure(serialDescriptor)
        // The mask goes first, ahead of the nine values in descriptor order.
        return WrongTransferCan(
            mutableBitField,
            decide,
            edit,
            withdraw,
            link,
            pay,
            uploadSlip,
            addProof,
            removeProof,
            removeSlip,
        )
    }

    override fun serialize(encoder: Encoder, value: WrongTransferCan) {
        val serialDescriptor = descriptor
        val output = encoder.beginStructure(serialDescriptor)
        // shouldEncodeElementDefault lets the format force output of false flags; otherwise only
        // true flags are written. For example, with defaults off, a value where only pay is true
        // writes just pay.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.decide) {
            output.encodeBooleanElement(serialDescriptor, 0, value.decide)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.edit) {
            output.encodeBooleanElement(serialDescriptor, 1, value.edit)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.withdraw) {
            output.encodeBooleanElement(serialDescriptor, 2, value.withdraw)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.link) {
            output.encodeBooleanElement(serialDescriptor, 3, value.link)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.pay) {
            output.encodeBooleanElement(serialDescriptor, 4, value.pay)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 5) || value.uploadSlip) {
            output.encodeBooleanElement(serialDescriptor, 5, value.uploadSlip)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 6) || value.addProof) {
            output.encodeBooleanElement(serialDescriptor, 6, value.addProof)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 7) || value.removeProof) {
            output.encodeBooleanElement(serialDescriptor, 7, value.removeProof)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 8) || value.removeSlip) {
            output.encodeBooleanElement(serialDescriptor, 8, value.removeSlip)
        }
        // Closes the structure after all nine flags have been checked, which ends the output for
        // this value.
        output.endStructure(serialDescriptor)
    }

    /**
     * WrongTransferCan takes no type parameters, so this array is empty.
     */
    fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
