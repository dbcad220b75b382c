/*
 * Drives the server side in this process: the mod is initialized, one player's encoded flags go
 * through the registered receiver, and getConfigFor is checked for that player, for a player who
 * sent nothing, and after the disconnect listeners run.
 */
package com.daldebex.craftersetup;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.daldebex.craftersetup.network.CrafterSlotConfigPayload;

import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 11: the server keeps each player's flags until the player leaves. */
class ServerConfigTest {
    @Test
    void serverKeepsAPlayersFlagsUntilDisconnectThenFallsBackToItsOwn(@TempDir Path gameDir) {
        FabricLoader.getInstance().gameDir = gameDir;
        // Registers the receiver and disconnect listener and loads CONFIG from the empty temporary
        // folder.
        new CrafterSetupMod().onInitialize();
        // Random UUIDs keep these players clear of any entries other tests left in the static map.
        class_3222 player = new class_3222(UUID.randomUUID());
        class_3222 other = new class_3222(UUID.randomUUID());
        class_9129 buf = new class_9129();
        // 0x01 in the first byte sets only slot 0.
        CrafterSlotConfigPayload.CODEC.encode(buf, new CrafterSlotConfigPayload(new byte[] {0x01, 0x00}));
        ServerPlayNetworking.receive(new MinecraftServer(), player, CrafterSlotConfigPayload.ID, buf);

        SlotFlagsTest.assertSlots("100000000", CrafterSetupMod.getConfigFor(player));
        assertSame(CrafterSetupMod.CONFIG, CrafterSetupMod.getConfigFor(other));
        // Calls every registered disconnect listener for this player; the mod's listener reads
        // only the handler, not the server.
        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(new class_3244(player), null));
        assertSame(CrafterSetupMod.CONFIG, CrafterSetupMod.getConfigFor(player));
    }
}
