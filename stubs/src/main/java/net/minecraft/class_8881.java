// Stand-in for Minecraft's class_8881 (crafter menu): on the server it sets the crafter's slots;
// the client's copy has no crafter.
package net.minecraft;

public class class_8881 extends class_1703 {
    private final class_8887 crafter;

    public class_8881(int syncId, class_8887 crafter) {
        super(syncId);
        this.crafter = crafter;
    }

    public void setSlotEnabled(int slot, boolean enabled) {
        if (crafter != null) crafter.method_54480(slot, enabled);
    }
}
