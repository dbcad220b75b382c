// Stand-in for Minecraft's class_636 (client interaction manager): a slot change goes straight to
// the integrated server's player and sets that slot on the menu it has open with that sync id.
package net.minecraft;

public class class_636 {
    private final class_3222 serverPlayer;

    public class_636(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void method_54634(int slot, int syncId, boolean enabled) {
        System.out.println("slot " + slot + " " + enabled + " sync " + syncId);
        if (serverPlayer.field_7512 instanceof class_8881 menu && menu.field_7763 == syncId) {
            menu.setSlotEnabled(slot, enabled);
        }
    }
}
