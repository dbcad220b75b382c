// Stand-in for Minecraft's class_304 (key binding): its name, bound key, category and the presses
// not yet taken; the game presses the bindings registered in ALL.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings registered with the game, in order. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final class_3675.class_306 boundKey;
    public final class_11900 category;
    public int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.boundKey = type.method_1447(code);
        this.category = category;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
