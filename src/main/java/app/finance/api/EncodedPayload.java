package app.finance.api;

public final class EncodedPayload {
    public final String checksum;
    public final byte[] data;
    public final String name;

    public EncodedPayload(String name, String checksum, byte[] data) {
        this.name = name;
        // data keeps the caller's array itself, so later changes show here.
        this.data = data;
        this.checksum = checksum;
    }
}
