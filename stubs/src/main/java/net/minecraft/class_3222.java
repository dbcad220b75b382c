// Stand-in for Minecraft's class_3222 (server player).
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(UUID uuid) {
        super(uuid);
    }
}
