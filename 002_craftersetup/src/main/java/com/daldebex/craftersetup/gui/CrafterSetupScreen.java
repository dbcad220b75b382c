package com.daldebex.craftersetup.gui;

import com.daldebex.craftersetup.CrafterSetupMod;
import com.daldebex.craftersetup.CrafterSlotConfig;
import com.daldebex.craftersetup.network.CrafterSlotConfigPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Edits CrafterSetupMod.CONFIG in place, so toggles take effect in memory at once. Only the Done
 * button writes the file and sends the flags to the server.
 */
@Environment(EnvType.CLIENT)
public class CrafterSetupScreen extends class_437 {

    private static final int SLOT_SIZE = 24;
    private static final int GRID_PADDING = 4;
    private static final int GRID_OFFSET_X = 88;
    private static final int GRID_OFFSET_Y = 35;
    private static final int ENABLED_COLOR = 0xFF4CAF50;
    private static final int DISABLED_COLOR = 0xFF9E9E9E;
    private final CrafterSlotConfig config;

    public CrafterSetupScreen(class_2561 title) {
        super(title);
        this.config = CrafterSetupMod.CONFIG;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        // Places the button just below the grid: 35 + 3 * (24 + 4) + 20 = 139.
        int buttonY = GRID_OFFSET_Y + 3 * (SLOT_SIZE + GRID_PADDING) + 20;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.crafter_setup.done"),
                button -> {
                    // Save first, then send. The screen closes even when sending is skipped.
                    config.save();
                    syncConfigToServer();
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(null);
                    }
                }
        ).method_46434(centerX - 100, buttonY, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_51439(
                this.field_22793,
                this.field_22785,
                this.field_22789 / 2 - this.field_22793.method_27525(this.field_22785) / 2,
                15,
                0xFFFFFF,
                true
        );

        class_2561 instruct = class_2561.method_43471("gui.crafter_setup.instructions");
        context.method_51439(
                this.field_22793,
                instruct,
                this.field_22789 / 2 - this.field_22793.method_27525(instruct) / 2,
                GRID_OFFSET_Y - 15,
                0xA0A0A0,
                false
        );

        // The grid is 3 * 24 + 2 * 4 = 80 px wide, so subtracting 40 centers it. method_25402
        // repeats this geometry, so change both together.
        int startX = this.field_22789 / 2 - 40;
        int startY = GRID_OFFSET_Y;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int slot = row * 3 + col;
                int x = startX + col * (SLOT_SIZE + GRID_PADDING);
                int y = startY + row * (SLOT_SIZE + GRID_PADDING);

                boolean enabled = config.isSlotEnabled(slot);
                int color = enabled ? ENABLED_COLOR : DISABLED_COLOR;

                context.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFF1A1A1A);
                // Inset by one pixel so the dark fill underneath shows as a border around the
                // state color.
                context.method_25294(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, color);

                // Half-open bounds, the same test the click handler uses, so the highlighted slot
                // is the one a click toggles. The 4 px gaps belong to no slot.
                if (mouseX >= x && mouseX < x + SLOT_SIZE &&
                        mouseY >= y && mouseY < y + SLOT_SIZE) {
                    context.method_25294(x, y, x + SLOT_SIZE, y + 1, 0xFFFFFFFF);
                    context.method_25294(x, y + SLOT_SIZE - 1, x + SLOT_SIZE, y + SLOT_SIZE, 0xFFFFFFFF);
                    context.method_25294(x, y, x + 1, y + SLOT_SIZE, 0xFFFFFFFF);
                    context.method_25294(x + SLOT_SIZE - 1, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFFFFFFFF);

                    class_2561 status = class_2561.method_43471(
                            enabled ? "gui.crafter_setup.enabled" : "gui.crafter_setup.disabled"
                    ).method_27692(enabled ? class_124.field_1060 : class_124.field_1080);
                    context.method_51438(this.field_22793, status, mouseX, mouseY);
                }
            }
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean propagateToChildren) {
        // Only button 0 toggles a slot. Other buttons, and clicks outside the grid, go to super so
        // the Done button still receives them.
        if (click.comp_4800().comp_4801() == 0) {
            double mouseX = click.comp_4798();
            double mouseY = click.comp_4799();

            int startX = this.field_22789 / 2 - 40;
            int startY = GRID_OFFSET_Y;

            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    int slot = row * 3 + col;
                    int x = startX + col * (SLOT_SIZE + GRID_PADDING);
                    int y = startY + row * (SLOT_SIZE + GRID_PADDING);

                    if (mouseX >= x && mouseX < x + SLOT_SIZE &&
                            mouseY >= y && mouseY < y + SLOT_SIZE) {
                        config.toggleSlot(slot);
                        // Consume the click so it does not also reach child widgets.
                        return true;
                    }
                }
            }
        }
        return super.method_25402(click, propagateToChildren);
    }

    private void syncConfigToServer() {
        // Without a client, player or connection nothing is sent. The server keeps its last copy
        // until the flags are sent again, as happens on the next join.
        if (this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.method_1562() != null) {
            boolean[] slots = new boolean[9];
            for (int i = 0; i < 9; i++) {
                slots[i] = config.isSlotEnabled(i);
            }
            ClientPlayNetworking.send(new CrafterSlotConfigPayload(
                    CrafterSlotConfigPayload.toByteArray(slots)
            ));
        }
    }
}
