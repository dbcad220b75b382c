/*
 * Registers two key bindings, a HUD notification renderer, an end-of-tick handler and a join
 * handler for the client. Each tick drains both bindings: the open key shows CrafterSetupScreen,
 * and the toggle key flips the enabled flag of the shared CrafterSetupMod.CONFIG, saves it at once
 * and, unless silent mode is on, shows a notification and plays a sound. On joining a game the
 * nine slot flags of that same CONFIG are packed into a payload and sent to the server.
 */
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
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side initializer for Crafter Setup. It also sends the saved slot flags to the
 * server on every join.
 */
@Environment(EnvType.CLIENT)
public class CrafterSetupClient implements ClientModInitializer {
    
    /**
     * Both bindings share this category, built from the identifier crafter_setup:keybinds.
     */
    public static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("crafter_setup", "keybinds"));
    public static class_304 OPEN_CONFIG_KEY;
    /**
     * Assigned only in onInitializeClient; CrafterSetupScreen reads it to label its key button, so
     * both fields stay null until client init has run.
     */
    public static class_304 TOGGLE_MOD_KEY;
    
    @Override
    public void onInitializeClient() {
        // The helper returns the binding it was given, and it is kept in a static field so the
        // tick handler can poll it; the default key is the grave accent.
        OPEN_CONFIG_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.crafter_setup.open",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_GRAVE_ACCENT,
            CATEGORY
        ));
        
        TOGGLE_MOD_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.crafter_setup.toggle",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_F9,
            CATEGORY
        ));
        
        HudRenderCallback.EVENT.register(new CrafterSetupNotification());
        
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 returns true; the screen is built only when field_1724 is
            // non-null, so a true result with no player opens nothing.
            while (OPEN_CONFIG_KEY.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(new CrafterSetupScreen(
                        class_2561.method_43471("gui.crafter_setup.title")
                    ));
                }
            }
            
            while (TOGGLE_MOD_KEY.method_1436()) {
                if (client.field_1724 != null) {
                    var config = CrafterSetupMod.CONFIG;
                    // Unlike edits made in the screen, a toggle is saved right away, and save
                    // writes the current slot flags along with the new enabled flag.
                    config.setEnabled(!config.isEnabled());
                    config.save();
                    
                    // Silent mode suppresses both the notification and the sound; the flip and the
                    // save still happen.
                    if (!config.isSilentMode()) {
                        boolean isOn = config.isEnabled();
                        // The translation key is resolved to a plain String before it is handed to
                        // the notification.
                        String msg = isOn
                                ? "gui.crafter_setup.toggled_on"
                                : "gui.crafter_setup.toggled_off";
                        CrafterSetupNotification.show(
                                class_2561.method_43471(msg).getString(),
                                isOn
                        );
                        
                        // Play a sound matching the new state
                        if (client.field_1687 != null) {
                            // On plays at volume 1.0 and pitch 1.2, off at volume 0.9 and pitch
                            // 0.8; no sound plays while field_1687 is null.
                            if (isOn) {
                                client.field_1687.method_55116(client.field_1724, class_3417.field_14622.comp_349(), class_3419.field_15250, 1.0F, 1.2F);
                            } else {
                                client.field_1687.method_55116(client.field_1724, class_3417.field_14624.comp_349(), class_3419.field_15250, 0.9F, 0.8F);
                            }
                        }
                    }
                }
            }
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (client.field_1724 != null) {
                // The server keeps these per player and uses its own CONFIG until this packet
                // arrives.
                boolean[] slots = new boolean[CrafterSlotConfig.GRID_SIZE];
                // Only the nine per-slot flags go into the payload; the enabled and silentMode
                // flags never leave the client here.
                for (int i = 0; i < CrafterSlotConfig.GRID_SIZE; i++) {
                    slots[i] = CrafterSetupMod.CONFIG.isSlotEnabled(i);
                }
                ClientPlayNetworking.send(new CrafterSlotConfigPayload(
                        CrafterSlotConfigPayload.toByteArray(slots)
                ));
            }
        });
    }
}
