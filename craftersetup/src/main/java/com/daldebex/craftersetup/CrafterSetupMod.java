/*
 * Runs common initialization: it loads the shared CONFIG from disk, registers the client-to-server
 * slot payload and its receiver, and drops a player's entry on disconnect. The server keeps one
 * CrafterSlotConfig per player UUID, and getConfigFor falls back to CONFIG for a null player or
 * for one who has not sent a payload yet. The client code edits this same static CONFIG instance.
 */
package com.daldebex.craftersetup;

import com.daldebex.craftersetup.network.CrafterSlotConfigPayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrafterSetupMod implements ModInitializer {
    public static final String MOD_ID = "crafter_setup";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    public static final CrafterSlotConfig CONFIG = new CrafterSlotConfig();

    /**
     * An entry lives from the player's first payload until disconnect, and each later payload
     * replaces it whole.
     */
    private static final Map<UUID, CrafterSlotConfig> PLAYER_CONFIGS = new ConcurrentHashMap<>();
    
    // Client-side notification display state
    // Used for "Crafter Setup On/Off" popup on toggle
    public static String notificationText;
    public static boolean notificationIsOn;
    
    @Override
    public void onInitialize() {
        // Loading here means the client's toggle key and join packet start from the saved state
        // rather than the constructor defaults.
        CONFIG.load();

        // The codec must be registered before any send, since sending encodes the payload with the
        // codec registered for its ID.
        PayloadTypeRegistry.playC2S().register(CrafterSlotConfigPayload.ID, CrafterSlotConfigPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(CrafterSlotConfigPayload.ID, (payload, context) -> {
            // The map write is deferred to a task run by the server rather than done inside the
            // receiver callback.
            context.server().execute(() -> {
                var player = context.player();
                if (player != null) {
                    CrafterSetupMod.setPlayerConfig(player.method_5667(), payload.toConfig());
                }
            });
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (handler.method_32311() != null) {
                // After a rejoin the player falls back to CONFIG until the client's join packet
                // arrives again.
                PLAYER_CONFIGS.remove(handler.method_32311().method_5667());
            }
        });

        LOGGER.info("Crafter Setup By Dana Reed initialized!");
    }

    /**
     * A null player or a UUID with no entry gets CONFIG; a player who sent a payload gets their
     * own copy.
     */
    public static CrafterSlotConfig getConfigFor(class_1657 player) {
        if (player == null) return CONFIG;
        CrafterSlotConfig pc = PLAYER_CONFIGS.get(player.method_5667());
        return pc != null ? pc : CONFIG;
    }

    public static void setPlayerConfig(UUID playerId, CrafterSlotConfig config) {
        // A null id or config is ignored without error, leaving any existing entry in place.
        if (playerId != null && config != null) {
            PLAYER_CONFIGS.put(playerId, config);
        }
    }
}
