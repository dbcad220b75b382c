// Stand-in for Minecraft's class_634 (client connection): the integrated server and the player
// that stands for this client there.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    public final MinecraftServer server;
    public final class_3222 serverPlayer;

    public class_634(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
    }
}
