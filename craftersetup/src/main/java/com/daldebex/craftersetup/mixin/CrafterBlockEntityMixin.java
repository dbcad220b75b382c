package com.daldebex.craftersetup.mixin;

import com.daldebex.craftersetup.CrafterSetupMod;
import com.daldebex.craftersetup.CrafterSlotConfig;

import net.minecraft.class_1661;
import net.minecraft.class_1703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin that hooks into crafter menu creation.
 * Before the menu is created, looks up the player's saved slot config
 * and applies it to the block entity.
 */
@Mixin(targets = "net/minecraft/class_8887")
public class CrafterBlockEntityMixin {

    /**
     * Hook into menu creation, which is called when a player opens the crafter UI.
     * At this point the player object is available, so we can look up their config and apply it.
     */
    @Inject(method = "method_5465", at = @At("HEAD"))
    private void crafterSetupApplySlots(int syncId, class_1661 playerInventory, CallbackInfoReturnable<class_1703> cir) {
        // Get the player's config and apply it before the menu is created
        CrafterSlotConfig config = CrafterSetupMod.getConfigFor(playerInventory.field_7546);
        // Apply to this block entity
        config.applyToCrafter(this);
    }
}
