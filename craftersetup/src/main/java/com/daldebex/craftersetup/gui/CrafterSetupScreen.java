/*
 * Draws a screen that edits the shared CrafterSetupMod.CONFIG in place: two cycling toggles, a
 * button that opens another screen for the toggle key, a Done button and a 3x3 grid of slot cells.
 * Render and click handling each rebuild the same grid layout from the screen width, so drawn
 * cells and hit areas always agree. A left click on a cell flips that slot in memory at once, and
 * the toggles write their flags the same way. Done saves the config and sends the slot flags to
 * the server.
 */
package com.daldebex.craftersetup.gui;

import com.daldebex.craftersetup.CrafterSetupClient;
import com.daldebex.craftersetup.CrafterSetupMod;
import com.daldebex.craftersetup.CrafterSlotConfig;
import com.daldebex.craftersetup.network.CrafterSlotConfigPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_6599;

/**
 * GUI screen for configuring which crafter slots are enabled
 */
@Environment(EnvType.CLIENT)
public class CrafterSetupScreen extends class_437 {
    
    /**
     * Cells are 24 px with 4 px gaps, so the grid is 3 * 28 - 4 = 80 px wide, and its top edge
     * sits at y = 100.
     */
    private static final int SLOT_SIZE = 24;
    private static final int GRID_PADDING = 4;
    private static final int GRID_OFFSET_Y = 100;
    
    /**
     * Opaque ARGB fill colours for enabled and disabled cells.
     */
    private static final int ENABLED_COLOR = 0xFF4CAF50;
    private static final int DISABLED_COLOR = 0xFF9E9E9E;
    
    private final CrafterSlotConfig config;
    
    public CrafterSetupScreen(class_2561 title) {
        super(title);
        // The shared instance is used, not a copy, so every edit also changes what the toggle key
        // and the server-side fallback see.
        this.config = CrafterSetupMod.CONFIG;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Rows are spaced 22 px apart (28, 50 and 72): 20 px buttons with 2 px gaps, all 100 px
        // wide and centred.
        int centerX = this.field_22789 / 2;
        
        // ON/OFF toggle at the top
        int toggleY = 28;
        // The starting value is taken from config, and each click writes the new value straight
        // back.
        this.method_37063(class_5676.method_32614(config.isEnabled())
            .method_32617(centerX - 50, toggleY, 100, 20,
                class_2561.method_43471("gui.crafter_setup.on_off"),
                (button, value) -> config.setEnabled(value)));
        
        // Silent mode toggle
        int silentY = 50;
        this.method_37063(class_5676.method_32614(config.isSilentMode())
            .method_32617(centerX - 50, silentY, 100, 20,
                class_2561.method_43471("gui.crafter_setup.silent_mode"),
                (button, value) -> config.setSilentMode(value)));

        // Set Toggle Key button
        int keyBtnY = 72;
        // The key label is read when the widgets are built, so it shows the binding as it was at
        // that moment.
        String keyName = KeyBindingHelper.getBoundKeyOf(CrafterSetupClient.TOGGLE_MOD_KEY).method_1441();
        this.method_37063(class_4185.method_46430(
                class_2561.method_43469("gui.crafter_setup.set_toggle_key", class_2561.method_43471(keyName)), 
                button -> {
                    if (this.field_22787 != null) {
                        // This screen is passed as the first argument, along with field_1690.
                        this.field_22787.method_1507(new class_6599(this, this.field_22787.field_1690));
                    }
                }
            ).method_46434(centerX - 50, keyBtnY, 100, 20).method_46431());
        
        // Done button at the bottom
        int doneButtonY = 200;
        // This is the only place screen edits (toggles and slot clicks) are written to disk and
        // sent to the server.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.crafter_setup.done"), button -> {
            config.save();
            syncConfigToServer();
            // Passing null to method_1507 closes the screen, and it does so only after the save
            // and the sync.
            if (this.field_22787 != null) this.field_22787.method_1507(null);
        }).method_46434(centerX - 50, doneButtonY, 100, 20).method_46431());
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent draws first, so the grid and tooltip are painted over it.
        super.method_25394(context, mouseX, mouseY, delta);
        
        int centerX = this.field_22789 / 2;
        int gridWidth = 3 * (SLOT_SIZE + GRID_PADDING) - GRID_PADDING;
        // For example, a width of 320 gives centerX 160 and startX 120, so cells start at x 120,
        // 148 and 176 and at y 100, 128 and 156; the grid ends at y 180, above Done at 200.
        int startX = centerX - gridWidth / 2;
        int startY = GRID_OFFSET_Y;
        
        // Title and instructions
        context.method_51439(this.field_22793, this.field_22785, centerX - this.field_22793.method_27525(this.field_22785) / 2, 10, 0xFFFFFFFF, true);
        class_2561 instruct = class_2561.method_43471("gui.crafter_setup.instructions").method_27692(class_124.field_1080);
        context.method_51439(this.field_22793, instruct, centerX - this.field_22793.method_27525(instruct) / 2, 88, 0xFFA0A0A0, false);
        
        // Draw the grid
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int slot = row * 3 + col;
                int x = startX + col * (SLOT_SIZE + GRID_PADDING);
                int y = startY + row * (SLOT_SIZE + GRID_PADDING);
                
                boolean enabled = config.isSlotEnabled(slot);
                int color = enabled ? ENABLED_COLOR : DISABLED_COLOR;
                
                // A dark square with the state colour inset by 1 px leaves a 1 px border; a 24 px
                // cell gets a 22 x 22 coloured area.
                context.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFF1A1A1A);
                context.method_25294(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, color);
                
                // Half-open ranges, [x, x + 24), the same test the click handler uses, so a
                // hovered cell is always the one a click would toggle.
                if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                    // Four 1 px white strips are drawn over the border: top, bottom, left and
                    // right.
                    context.method_25294(x, y, x + SLOT_SIZE, y + 1, 0xFFFFFFFF);
                    context.method_25294(x, y + SLOT_SIZE - 1, x + SLOT_SIZE, y + SLOT_SIZE, 0xFFFFFFFF);
                    context.method_25294(x, y, x + 1, y + SLOT_SIZE, 0xFFFFFFFF);
                    context.method_25294(x + SLOT_SIZE - 1, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFFFFFFFF);
                    
                    class_2561 status = class_2561.method_43471(enabled ? "gui.crafter_setup.enabled" : "gui.crafter_setup.disabled")
                            .method_27692(enabled ? class_124.field_1060 : class_124.field_1080);
                    List<class_2561> tooltip = new ArrayList<>();
                    tooltip.add(status);
                    context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
                }
            }
        }
    }
    
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only a click whose comp_4800().comp_4801() is 0 is hit-tested; any other goes straight
        // to super.
        if (click.comp_4800().comp_4801() == 0) {
            double mouseX = click.comp_4798();
            double mouseY = click.comp_4799();
            
            int centerX = this.field_22789 / 2;
            int gridWidth = 3 * (SLOT_SIZE + GRID_PADDING) - GRID_PADDING;
            int startX = centerX - gridWidth / 2;
            int startY = GRID_OFFSET_Y;
            
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    int slot = row * 3 + col;
                    int x = startX + col * (SLOT_SIZE + GRID_PADDING);
                    int y = startY + row * (SLOT_SIZE + GRID_PADDING);
                    
                    // For example, with width 320 a click at (150, 130) falls in col 1 (148 to
                    // 171) and row 1 (128 to 151), so slot 4; a click in a gap, such as x = 145,
                    // matches no cell and goes to super.
                    if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                        config.toggleSlot(slot);
                        // Returning true here keeps super from also handling the click.
                        return true;
                    }
                }
            }
        }
        
        return super.method_25402(click, doubled);
    }

    private void syncConfigToServer() {
        // Without a player or a connection nothing is sent, though Done has already saved the
        // edits to disk.
        if (this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.method_1562() != null) {
            boolean[] slots = new boolean[CrafterSlotConfig.GRID_SIZE];
            for (int i = 0; i < CrafterSlotConfig.GRID_SIZE; i++) {
                slots[i] = config.isSlotEnabled(i);
            }
            ClientPlayNetworking.send(new CrafterSlotConfigPayload(
                    CrafterSlotConfigPayload.toByteArray(slots)
            ));
        }
    }
}
