package app.tango.crypto;

public final class AsciiStrings {
    private AsciiStrings() {
    }

    // One byte per char: the low eight bits of each char.
    public static byte[] toByteArray(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) text.charAt(i);
        }
        return bytes;
    }
}
