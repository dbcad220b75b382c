// Stand-in for Minecraft's class_1657 (player): its UUID and the menu it has open.
package net.minecraft;

import java.util.UUID;

public class class_1657 {
    private final UUID uuid;
    public class_1703 field_7512;

    public class_1657(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }
}
