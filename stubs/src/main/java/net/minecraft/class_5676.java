// Stand-in for Minecraft's class_5676 (cycling button) for on/off values: labelled
// "<text>: ON" or "<text>: OFF"; a press flips it and calls its callback.
package net.minecraft;

/**
 * On/off button whose state words here are fixed English "ON" and "OFF", where Minecraft uses
 * translated texts.
 */
public class class_5676 extends class_339 {
    private final class_2561 text;
    private final class_5679 callback;
    private boolean value;

    private class_5676(int x, int y, int width, int height, class_2561 text, boolean value, class_5679 callback) {
        super(x, y, width, height);
        this.text = text;
        this.value = value;
        this.callback = callback;
    }

    public static class_5677 method_32614(boolean initial) {
        return new class_5677(initial);
    }

    @Override
    protected String label() {
        return text.getString() + ": " + (value ? "ON" : "OFF");
    }

    @Override
    protected void onPress() {
        value = !value;
        callback.onValueChange(this, value);
    }

    public interface class_5679 {
        void onValueChange(class_5676 button, boolean value);
    }

    public static class class_5677 {
        private final boolean initial;

        class_5677(boolean initial) {
            this.initial = initial;
        }

        public class_5676 method_32617(int x, int y, int width, int height, class_2561 text, class_5679 callback) {
            return new class_5676(x, y, width, height, text, initial, callback);
        }
    }
}
