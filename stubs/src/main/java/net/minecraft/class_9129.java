// Stand-in for Minecraft's class_9129 (packet byte buffer): bytes written at the end, read from
// the front; reading past the end throws IndexOutOfBoundsException.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public void method_52997(int value) {
        written.write(value);
    }

    public void method_52980(byte[] bytes, int offset, int length) {
        written.write(bytes, offset, length);
    }

    public byte readByte() {
        return written.toByteArray()[readIndex++];
    }

    public void method_52979(byte[] target) {
        System.arraycopy(written.toByteArray(), readIndex, target, 0, target.length);
        readIndex += target.length;
    }

    /** All bytes written, as hex pairs. */
    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : written.toByteArray()) hex.append(String.format(" %02x", b));
        return hex.toString().trim();
    }
}
