// Stand-in for Minecraft's class_8887 (crafter block entity): nine slot states, all enabled at
// first, and the menu it opens.
package net.minecraft;

import java.util.Arrays;

public class class_8887 {
    private final boolean[] enabled = new boolean[9];

    public class_8887() {
        Arrays.fill(enabled, true);
    }

    public void method_54480(int slot, boolean enabled) {
        this.enabled[slot] = enabled;
    }

    public class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return new class_8881(syncId, this);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("crafter slots");
        for (boolean slot : enabled) out.append(slot ? " 1" : " 0");
        return out.toString();
    }
}
