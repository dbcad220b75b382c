// Stand-in for Minecraft's integrated server: one crafter, and tasks run at once on the caller's
// thread, which is the only game thread here.
package net.minecraft.server;

import net.minecraft.class_8887;

public class MinecraftServer {
    public final class_8887 crafter = new class_8887();

    public void execute(Runnable task) {
        task.run();
    }
}
