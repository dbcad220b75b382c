// Stand-in for Minecraft's class_1703 (menu): only its sync id.
package net.minecraft;

public class class_1703 {
    public final int field_7763;

    public class_1703(int syncId) {
        this.field_7763 = syncId;
    }
}
