// Stand-in for Minecraft's class_2507 (NBT file I/O): an uncompressed file in the NBT layout, a
// root compound of byte (id 1) and byte-array (id 7) tags closed by an end tag (id 0).
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class class_2507 {
    public static class_2487 method_10633(Path path) throws IOException {
        try (DataInputStream in = new DataInputStream(Files.newInputStream(path))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a compound");
            in.readUTF();
            class_2487 nbt = new class_2487();
            // Only byte and byte-array tags are read; any other type throws IOException, where
            // Minecraft's reader accepts every NBT type.
            for (byte type = in.readByte(); type != 0; type = in.readByte()) {
                String key = in.readUTF();
                if (type == 1) {
                    nbt.tags.put(key, in.readByte());
                } else if (type == 7) {
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    nbt.tags.put(key, bytes);
                } else {
                    throw new IOException("Unknown tag type " + type);
                }
            }
            return nbt;
        }
    }

    public static void method_10630(class_2487 nbt, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(path))) {
            out.writeByte(10);
            out.writeUTF("");
            for (Map.Entry<String, Object> tag : nbt.tags.entrySet()) {
                out.writeByte(tag.getValue() instanceof Byte ? 1 : 7);
                out.writeUTF(tag.getKey());
                if (tag.getValue() instanceof Byte b) {
                    out.writeByte(b);
                } else {
                    byte[] bytes = (byte[]) tag.getValue();
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
            }
            out.writeByte(0);
        }
    }
}
