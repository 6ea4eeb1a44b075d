/*
 * Converts FinanceSettingsDto to and from a two-element structure: fiscalYearStartMonth as an Int
 * at index 0 and canManage as a Boolean at index 1, both optional. deserialize collects whichever
 * elements appear, tracks them in a bit mask, and passes the mask and values to the class's
 * three-argument constructor. serialize writes each element in index order and leaves out a value
 * that matches the checked default when the format does not force defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FinanceSettingsDtoSerializer : GeneratedSerializer<FinanceSettingsDto> {

    /**
     * The count 2 must match the number of addElement calls, and the order here fixes the indices
     * that both decoding and encoding use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.FinanceSettingsDto", this, 2).apply {
        addElement("fiscalYearStartMonth", true)
        addElement("canManage", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order matches the descriptor's indices: Int for 0, Boolean for 1.
        return arrayOf(Int.serializer(), Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): FinanceSettingsDto {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var fiscalYearStartMonth = 0
        var canManage = false
        // Bit 1 marks fiscalYearStartMonth as seen and bit 2 marks canManage; for example, reading
        // only canManage leaves the mask at 2.
        var index = 0

        if (compositeDecoder.decodeSequentially()) {
            fiscalYearStartMonth = compositeDecoder.decodeIntElement(descriptor, 0)
            canManage = compositeDecoder.decodeBooleanElement(descriptor, 1)
            // Both elements were read, so both bits are set: 1 or 2 is 3.
            index = 3
        } else {
            var decodeElementIndex = true
            while (decodeElementIndex) {
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)

                if (elementIndex == -1) {
                    decodeElementIndex = false
                } else if (elementIndex == 0) {
                    fiscalYearStartMonth = compositeDecoder.decodeIntElement(descriptor, 0)
                    index = index or 1
                } else if (elementIndex == 1) {
                    canManage = compositeDecoder.decodeBooleanElement(descriptor, 1)
                    index = index or 2
                } else {
                    // An index beyond 1 has no element in the descriptor and aborts decoding.
                    throw UnknownFieldException(elementIndex)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        return FinanceSettingsDto(index, fiscalYearStartMonth, canManage)
    }

    override fun serialize(encoder: Encoder, value: FinanceSettingsDto) {
        val descriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        val shouldEncodeFiscalYear = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        // A month of 1 counts as the default here; for example, month 1 with canManage true and
        // defaults not forced writes only canManage.
        val defaultFiscalYear = value.fiscalYearStartMonth == 1
        if (!shouldEncodeFiscalYear) {
            if (defaultFiscalYear) {
            } else {
                compositeEncoder.encodeIntElement(descriptor, 0, value.fiscalYearStartMonth)
            }
        } else {
            compositeEncoder.encodeIntElement(descriptor, 0, value.fiscalYearStartMonth)
        }

        val shouldEncodeCanManage = compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        // For canManage, false counts as the default and is omitted unless defaults are forced.
        val defaultCanManage = !value.canManage
        if (!shouldEncodeCanManage) {
            if (defaultCanManage) {
            } else {
                compositeEncoder.encodeBooleanElement(descriptor, 1, value.canManage)
            }
        } else {
            compositeEncoder.encodeBooleanElement(descriptor, 1, value.canManage)
        }

        compositeEncoder.endStructure(descriptor)
    }
}
