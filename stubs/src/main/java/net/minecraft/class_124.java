// Stand-in for Minecraft's class_124 (text formatting): the two colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060(0xFF55FF55), // green
    field_1080(0xFFAAAAAA); // gray

    public final int color;

    class_124(int color) {
        this.color = color;
    }
}
