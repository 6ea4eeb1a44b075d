/*
 * Reads and writes ServerParsedStatement by hand as a structure of 13 indexed elements, using the
 * kotlinx.serialization encoder and decoder API. The descriptor fixes each element's name and
 * index, and childSerializers gives one serializer per index in the same order. Both deserialize
 * and serialize address elements by those indices, so all four must change together. Decoding
 * accepts any absent element except id, filling in an empty string, zero, false, an empty list or
 * null. Encoding skips any element still at that same default unless the format asks for defaults,
 * so a round trip restores the same values.
 */
package app.finance.api

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object ServerParsedStatementSerializer : kotlinx.serialization.internal.GeneratedSerializer<ServerParsedStatement> {
    /**
     * The order of elements here sets the index each one uses in childSerializers, deserialize and
     * serialize; only id, at index 0, is required, and the count argument 13 must match the number
     * of addElement calls.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.data.ServerParsedStatement", this, 13).also {
        it.addElement("id", isOptional = false)
        it.addElement("bank", isOptional = true)
        it.addElement("accountLast4", isOptional = true)
        it.addElement("statementDate", isOptional = true)
        it.addElement("monthLabel", isOptional = true)
        it.addElement("openingBalance", isOptional = true)
        it.addElement("closingBalance", isOptional = true)
        it.addElement("totalDebit", isOptional = true)
        it.addElement("totalCredit", isOptional = true)
        it.addElement("transactions", isOptional = true)
        it.addElement("reconciled", isOptional = true)
        it.addElement("variance", isOptional = true)
        it.addElement("ledgerAccountId", isOptional = true)
    }
    /**
     * Returns one serializer per descriptor index, in that order; only ledgerAccountId, at index
     * 12, is wrapped as nullable.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        // Only index 9 of this array is read, for the transactions list, here, in both decode
        // paths and in serialize.
        val s = ServerParsedStatement.fieldSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Double.serializer(),
            Double.serializer(),
            Double.serializer(),
            Double.serializer(),
            s[9] as kotlinx.serialization.KSerializer<List<ServerTransaction>>,
            Boolean.serializer(),
            Double.serializer(),
            String.serializer().nullable
        )
    }
    /**
     * Reads elements into locals first, then builds the statement after the structure is closed,
     * applying defaults to anything the input left out.
     */
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ServerParsedStatement {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val s = ServerParsedStatement.fieldSerializers
        // Bitmask of decoded elements: bit i is set once element i is read. For input with only id
        // and bank, seen0 is 1 or 2 = 3.
        var seen0 = 0
        // String locals start as null so an absent element can be detected and replaced by its
        // default, or, for id, rejected.
        var f0: String? = null
        var f1: String? = null
        var f2: String? = null
        var f3: String? = null
        var f4: String? = null
        // Primitive locals start at the same values that serialize treats as defaults, so an
        // absent balance and an explicit 0.0 produce the same result.
        var f5: Double = 0.0
        var f6: Double = 0.0
        var f7: Double = 0.0
        var f8: Double = 0.0
        var f9: List<ServerTransaction>? = null
        var f10: Boolean = false
        var f11: Double = 0.0
        var f12: String? = null
        // Formats that report sequential decoding supply every element, so this path needs no
        // index loop and no presence tracking.
        if (composite.decodeSequentially()) {
            // All elements arrive in declaration order
            f0 = composite.decodeStringElement(descriptor, 0)
            f1 = composite.decodeStringElement(descriptor, 1)
            f2 = composite.decodeStringElement(descriptor, 2)
            f3 = composite.decodeStringElement(descriptor, 3)
            f4 = composite.decodeStringElement(descriptor, 4)
            f5 = composite.decodeDoubleElement(descriptor, 5)
            f6 = composite.decodeDoubleElement(descriptor, 6)
            f7 = composite.decodeDoubleElement(descriptor, 7)
            f8 = composite.decodeDoubleElement(descriptor, 8)
            // Null is passed as the previous value because each element is read exactly once on
            // this path.
            f9 = composite.decodeSerializableElement(descriptor, 9, s[9] as kotlinx.serialization.KSerializer<List<ServerTransaction>>, null)
            f10 = composite.decodeBooleanElement(descriptor, 10)
            f11 = composite.decodeDoubleElement(descriptor, 11)
            f12 = composite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), null)
            // 8191 has the low 13 bits set, marking every element as seen.
            seen0 = 8191
        } else {
            var done = false
            while (!done) {
                // The decoder returns element indices in any order until -1 signals the end; an
                // index outside 0 to 12 throws UnknownFieldException.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    -1 -> done = true
                    0 -> {
                        f0 = composite.decodeStringElement(descriptor, 0)
                        seen0 = seen0 or 1
                    }
                    1 -> {
                        f1 = composite.decodeStringElement(descriptor, 1)
                        seen0 = seen0 or 2
                    }
                    2 -> {
                        f2 = composite.decodeStringElement(descriptor, 2)
                        seen0 = seen0 or 4
                    }
                    3 -> {
                        f3 = composite.decodeStringElement(descriptor, 3)
                        seen0 = seen0 or 8
                    }
                    4 -> {
                        f4 = composite.decodeStringElement(descriptor, 4)
                        seen0 = seen0 or 16
                    }
                    5 -> {
                        f5 = composite.decodeDoubleElement(descriptor, 5)
                        seen0 = seen0 or 32
                    }
                    6 -> {
                        f6 = composite.decodeDoubleElement(descriptor, 6)
                        seen0 = seen0 or 64
                    }
                    7 -> {
                        f7 = composite.decodeDoubleElement(descriptor, 7)
                        seen0 = seen0 or 128
                    }
                    8 -> {
                        f8 = composite.decodeDoubleElement(descriptor, 8)
                        seen0 = seen0 or 256
                    }
                    9 -> {
                        // Unlike the sequential path, the list read so far is passed as the
                        // previous value, since a key may repeat within this loop.
                        f9 = composite.decodeSerializableElement(descriptor, 9, s[9] as kotlinx.serialization.KSerializer<List<ServerTransaction>>, f9)
                        seen0 = seen0 or 512
                    }
                    10 -> {
                        f10 = composite.decodeBooleanElement(descriptor, 10)
                        seen0 = seen0 or 1024
                    }
                    11 -> {
                        f11 = composite.decodeDoubleElement(descriptor, 11)
                        seen0 = seen0 or 2048
                    }
                    12 -> {
                        f12 = composite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), f12)
                        seen0 = seen0 or 4096
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }
        }
        // The structure is closed before any default substitution or missing-field check runs.
        composite.endStructure(descriptor)
        // Only a missing id throws MissingFieldException; for example, input holding just id "a1"
        // yields a statement with empty strings, zero amounts, reconciled false, no transactions
        // and a null ledgerAccountId.
        return ServerParsedStatement(
            id = f0 ?: throw kotlinx.serialization.MissingFieldException("id", descriptor.serialName),
            bank = f1 ?: "",
            accountLast4 = f2 ?: "",
            statementDate = f3 ?: "",
            monthLabel = f4 ?: "",
            openingBalance = f5,
            closingBalance = f6,
            totalDebit = f7,
            totalCredit = f8,
            transactions = f9 ?: emptyList(),
            reconciled = f10,
            variance = f11,
            ledgerAccountId = f12
        )
    }
    /**
     * Always writes id, and writes every other element only when it differs from the default that
     * deserialize would substitute, or when the encoder reports that defaults should be encoded.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ServerParsedStatement) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.bank != "") composite.encodeStringElement(descriptor, 1, value.bank)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.accountLast4 != "") composite.encodeStringElement(descriptor, 2, value.accountLast4)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.statementDate != "") composite.encodeStringElement(descriptor, 3, value.statementDate)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.monthLabel != "") composite.encodeStringElement(descriptor, 4, value.monthLabel)
        // Double.compareTo is used instead of ==, so -0.0 compares as different from 0.0 and is
        // written, while exactly 0.0 is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.openingBalance.compareTo(0.0) != 0) composite.encodeDoubleElement(descriptor, 5, value.openingBalance)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.closingBalance.compareTo(0.0) != 0) composite.encodeDoubleElement(descriptor, 6, value.closingBalance)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.totalDebit.compareTo(0.0) != 0) composite.encodeDoubleElement(descriptor, 7, value.totalDebit)
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.totalCredit.compareTo(0.0) != 0) composite.encodeDoubleElement(descriptor, 8, value.totalCredit)
        // List equality compares contents, so any empty transactions list is omitted, whatever its
        // concrete type.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.transactions != emptyList<Any>()) composite.encodeSerializableElement(descriptor, 9, ServerParsedStatement.fieldSerializers[9] as kotlinx.serialization.KSerializer<List<ServerTransaction>>, value.transactions)
        // reconciled is written only when true, because false is its decoded default.
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.reconciled) composite.encodeBooleanElement(descriptor, 10, value.reconciled)
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.variance.compareTo(0.0) != 0) composite.encodeDoubleElement(descriptor, 11, value.variance)
        // A null ledgerAccountId is left out, and an absent element decodes back to null.
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.ledgerAccountId != null) composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.ledgerAccountId)
        composite.endStructure(descriptor)
    }
}
