/*
 * Hooks the end of method_25426 on class_8898 screens. The first time it runs with a ready client
 * and the shared CrafterSetupMod.CONFIG enabled, it sends each slot's effective enabled state
 * through field_1761.method_54634, tagged with the handler's sync id. Later runs on the same
 * screen instance send nothing.
 */
package com.daldebex.craftersetup.mixin;

import com.daldebex.craftersetup.CrafterSetupMod;
import com.daldebex.craftersetup.CrafterSlotConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_465;
import net.minecraft.class_8881;
import net.minecraft.class_8898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_8898.class)
public abstract class CrafterScreenMixin extends class_465<class_8881> {
    /**
     * Set only once every check has passed, so a call that returns early leaves later calls free
     * to try again.
     */
    @Unique
    private boolean crafterSetup$appliedSlots;

    public CrafterScreenMixin(class_8881 handler, class_1661 playerInventory, class_2561 title) {
        super(handler, playerInventory, title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void crafterSetupApplySlots(CallbackInfo ci) {
        // Each object checked here is used below, so a missing one ends the call without sending
        // anything.
        if (this.crafterSetup$appliedSlots || this.field_22787 == null || this.field_22787.field_1761 == null || this.field_22787.method_1562() == null) {
            return;
        }

        CrafterSlotConfig config = CrafterSetupMod.CONFIG;
        if (!config.isEnabled()) {
            return;
        }

        this.crafterSetup$appliedSlots = true;
        // Read once because the same sync id goes with every slot update.
        int syncId = this.field_2797.field_7763;
        // Send the configured enabled state of each of the nine crafter slots
        for (int i = 0; i < CrafterSlotConfig.GRID_SIZE; i++) {
            // The loop index, from 0 to GRID_SIZE minus one, is passed as the slot index.
            this.field_22787.field_1761.method_54634(i, syncId, config.getEffectiveSlotEnabled(i));
        }
    }
}
