// Stand-in for Minecraft's class_2561 (text): a translation key, its arguments and a formatting,
// translated through the lang files that the loader stand-in reads.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    /** The loaded en_us translations, by key. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;
    public class_124 formatting;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public String getString() {
        Object[] values = args.clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof class_2561 text) values[i] = text.getString();
        }
        return String.format(LANGUAGE.getOrDefault(key, key), values);
    }
}
