package com.daldebex.craftersetup;

import com.daldebex.craftersetup.gui.CrafterSetupScreen;
import com.daldebex.craftersetup.network.CrafterSlotConfigPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client side: registers the key that opens the slot screen, and sends the saved slot flags to the
 * server on every join.
 */
@Environment(EnvType.CLIENT)
public class CrafterSetupClient implements ClientModInitializer {

    public static class_304 OPEN_CONFIG_KEY;

    @Override
    public void onInitializeClient() {
        OPEN_CONFIG_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.crafter_setup.open_config",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_GRAVE_ACCENT, // ` key
                        class_304.class_11900.field_62556
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every press queued within one tick, opening the screen for each one. Nothing
            // opens while client.field_1724 is null.
            while (OPEN_CONFIG_KEY.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(new CrafterSetupScreen(
                            class_2561.method_43471("gui.crafter_setup.title")
                    ));
                }
            }
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (client.field_1724 != null) {
                // The server keeps these per player and uses its own CONFIG until this packet
                // arrives. The 9 must stay equal to CrafterSlotConfig.GRID_SIZE.
                boolean[] slots = new boolean[9];
                for (int i = 0; i < 9; i++) {
                    slots[i] = CrafterSetupMod.CONFIG.isSlotEnabled(i);
                }
                ClientPlayNetworking.send(new CrafterSlotConfigPayload(
                        CrafterSlotConfigPayload.toByteArray(slots)
                ));
            }
        });
    }
}
