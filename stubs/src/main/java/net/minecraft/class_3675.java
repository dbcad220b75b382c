// Stand-in for Minecraft's class_3675 (input util): keys by GLFW's names, read from the constants
// of LWJGL's GLFW class file, so that its natives are never loaded.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

public class class_3675 {
    /** "f9", "grave.accent", "escape", ...: GLFW_KEY_ names in lower case with '.' for '_'. */
    private static final Map<String, Integer> KEYS = new LinkedHashMap<>();

    static {
        try (InputStream in = class_3675.class.getClassLoader().getResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                    if (name.startsWith("GLFW_KEY_") && !name.equals("GLFW_KEY_LAST") && value instanceof Integer code) {
                        KEYS.put(name.substring(9).toLowerCase().replace('_', '.'), code);
                    }
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The code of the key with this name or, failing that, whose name starts with it and a '.'; -1 for none. */
    public static int code(String name) {
        if (KEYS.containsKey(name)) return KEYS.get(name);
        return KEYS.entrySet().stream().filter(key -> key.getKey().startsWith(name + "."))
                .map(Map.Entry::getValue).findFirst().orElse(-1);
    }

    public enum class_307 {
        field_1668;

        public class_306 method_1447(int code) {
            return new class_306(code);
        }
    }

    public record class_306(int code) {
        public String method_1441() {
            return KEYS.entrySet().stream().filter(key -> key.getValue() == code)
                    .map(key -> "key.keyboard." + key.getKey()).findFirst().orElse("key.keyboard.unknown");
        }
    }
}
