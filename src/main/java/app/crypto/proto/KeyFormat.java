/*
 * Holds a key size and a version as a protobuf-lite message on the shaded Tink runtime. One
 * default instance, created and registered in the static block, backs newBuilder, parseFrom and
 * several cases of i. By index, i returns a builder, a fresh instance, that default instance or a
 * parser shared across calls. Only keySize_ has a getter here, and setKeySize writes it straight
 * onto a given instance.
 */
package app.crypto.proto;

import common.StringBuilderFactory;

public final class KeyFormat extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    private static final KeyFormat DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    /**
     * Set lazily in case 6 of i; volatile so a parser published by one thread is seen fully built
     * by the others.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 3;
    /**
     * Backing field for wire field KEY_SIZE_FIELD_NUMBER.
     */
    private int keySize_;
    private int version_;

    static {
        // Assigned before registration so every later path that reads DEFAULT_INSTANCE finds it
        // non-null.
        KeyFormat defaultInstance = new KeyFormat();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyFormat.class, defaultInstance);
    }

    /**
     * Writes keySize_ on the passed object itself, not through a builder, so every reference to
     * that object sees the new value.
     */
    public static void setKeySize(KeyFormat format, int keySize) {
        format.keySize_ = keySize;
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) KeyFormat.DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormat parseFrom(com.google.crypto.tink.shaded.protobuf.h_2 data, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        return (KeyFormat)com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(KeyFormat.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object i(int method) {
        // The index passes through StringBuilderFactory.ordinal; any result other than 0 to 6
        // throws UnsupportedOperationException.
        switch (StringBuilderFactory.ordinal(method)) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Lists keySize_ then version_, the order the two fields are described in.
                return new com.google.crypto.tink.shaded.protobuf.RawMessageInfo(KeyFormat.DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            }
            case 3: {
                return new KeyFormat();
            }
            case 4: {
                return new KeyFormatBuilder(KeyFormat.DEFAULT_INSTANCE);
            }
            case 5: {
                return KeyFormat.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the unlocked read skips the lock once PARSER is set, and
                // the re-read under the class lock stops two threads from each creating one.
                com.google.crypto.tink.shaded.protobuf.Parser parser = KeyFormat.PARSER;
                if(parser == null) {
                    synchronized(KeyFormat.class) {
                        parser = PARSER;
                        if(parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.u_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final int getKeySize() {
        return keySize_;
    }
}
