// Stand-in for Minecraft's class_2487 (NBT compound): named byte and byte-array tags.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return tags.containsKey(key);
    }

    public Optional<byte[]> method_10547(String key) {
        return tags.get(key) instanceof byte[] bytes ? Optional.of(bytes) : Optional.empty();
    }

    /**
     * Only byte tags count here; Minecraft also reads other numeric tags.
     */
    public Optional<Boolean> method_10577(String key) {
        return tags.get(key) instanceof Byte b ? Optional.of(b != 0) : Optional.empty();
    }

    public void method_10570(String key, byte[] value) {
        tags.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }
}
