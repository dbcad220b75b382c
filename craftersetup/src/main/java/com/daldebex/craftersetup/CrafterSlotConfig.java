/*
 * Holds nine slot flags in a BitSet plus a global enabled flag and a silent-mode flag, persisted
 * as NBT in a file in the config folder. A new instance has every slot on, enabled set and silent
 * mode off, and load overwrites only the keys present in the file. Index-taking methods treat an
 * index outside 0..8 as false or as a no-op instead of throwing. getEffectiveSlotEnabled combines
 * the global flag with the slot bit, while toByteArray and applyToCrafter use the raw slot bits
 * only.
 */
package com.daldebex.craftersetup;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.BitSet;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.class_2507;

/**
 * Configuration for which slots are enabled/disabled in the crafter grid
 */
public class CrafterSlotConfig {
    /**
     * A 3x3 grid; the screen numbers slots as row * 3 + col.
     */
    public static final int GRID_SIZE = 9;
    
    private static final String CONFIG_FILE = "crafter_setup_slots.dat";
    private static final String NBT_KEY = "EnabledSlots";
    private static final String NBT_ENABLED = "Enabled";
    private static final String NBT_SILENT = "SilentMode";
    
    /**
     * Bit i is slot i; only bits 0..8 are ever set, since every setter and load check the range.
     */
    private final BitSet enabledSlots;
    private boolean enabled;
    private boolean silentMode;

    public CrafterSlotConfig() {
        this.enabledSlots = new BitSet(GRID_SIZE);
        this.enabled = true;
        this.silentMode = false;
        // The end index is exclusive, so this sets bits 0 through 8.
        this.enabledSlots.set(0, GRID_SIZE);
    }
    
    public boolean isSlotEnabled(int slot) {
        if (slot < 0 || slot >= GRID_SIZE) return false;
        return enabledSlots.get(slot);
    }
    
    public void setSlotEnabled(int slot, boolean enabled) {
        if (slot < 0 || slot >= GRID_SIZE) return;
        enabledSlots.set(slot, enabled);
    }

    public void toggleSlot(int slot) {
        if (slot < 0 || slot >= GRID_SIZE) return;
        enabledSlots.flip(slot);
    }

    /**
     * @return true if slot is enabled AND mod is globally enabled
     */
    public boolean getEffectiveSlotEnabled(int slot) {
        // With enabled false every slot reads false, whatever its bit holds.
        if (slot < 0 || slot >= GRID_SIZE || !enabled) return false;
        return enabledSlots.get(slot);
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean isSilentMode() {
        return silentMode;
    }
    
    public void setSilentMode(boolean silent) {
        this.silentMode = silent;
    }

    /**
     * Always returns two bytes, slot i at bit i % 8 of byte i / 8; BitSet drops trailing zero
     * bytes, so the copy pads with zeros. For example, only slot 0 on gives bits {0x01} and a
     * result of {0x01, 0x00}, and all slots off gives {0x00, 0x00}.
     */
    public byte[] toByteArray() {
        byte[] bits = enabledSlots.toByteArray();
        byte[] result = new byte[2];
        System.arraycopy(bits, 0, result, 0, Math.min(2, bits.length));
        return result;
    }

    /**
     * Does nothing for null, for an object that is not a CrafterBlockEntity (class_8887), or on
     * any reflective failure.
     */
    public void applyToCrafter(Object crafterObj) {
        if (crafterObj == null) return;
        try {
            Class<?> cbe = Class.forName("net.minecraft.class_8887");
            if (!cbe.isInstance(crafterObj)) return;
            // The method is looked up by name on each call; a failure part way through leaves the
            // earlier slots already set.
            Method setSlotEnabled = cbe.getMethod("method_54480", int.class, boolean.class);
            for (int i = 0; i < GRID_SIZE; i++) {
                // All nine slots are written, disabled ones included, so the crafter ends up
                // matching the stored bits exactly.
                setSlotEnabled.invoke(crafterObj, i, enabledSlots.get(i));
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        // With no file the current values, normally the constructor defaults, stay as they are.
        if (!Files.exists(path)) return;

        try {
            class_2487 nbt = class_2507.method_10633(path);
            if (nbt == null) return;
            
            if (nbt.method_10545(NBT_KEY)) {
                // An empty or missing array leaves the slot bits untouched.
                byte[] bytes = nbt.method_10547(NBT_KEY).orElse(new byte[0]);
                if (bytes.length > 0) {
                    // A non-empty array replaces all nine flags, so any slot whose bit is absent
                    // ends up off.
                    enabledSlots.clear();
                    // Reads bit i % 8 of byte i / 8, the layout BitSet.toByteArray writes; for
                    // example {0x05} turns on slots 0 and 2, and slot 8 stays off because the loop
                    // stops at i < 8.
                    for (int i = 0; i < GRID_SIZE && i < bytes.length * 8; i++) {
                        int byteIndex = i / 8;
                        int bitIndex = i % 8;
                        if (byteIndex < bytes.length && ((bytes[byteIndex] >> bitIndex) & 1) != 0) {
                            enabledSlots.set(i);
                        }
                    }
                }
            }
            if (nbt.method_10545(NBT_ENABLED)) {
                // The fallbacks match the constructor defaults.
                this.enabled = nbt.method_10577(NBT_ENABLED).orElse(true);
            }
            if (nbt.method_10545(NBT_SILENT)) {
                this.silentMode = nbt.method_10577(NBT_SILENT).orElse(false);
            }
        } catch (IOException e) {
            CrafterSetupMod.LOGGER.warn("Failed to load crafter setup config", e);
        }
    }
    
    public void save() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);

        try {
            class_2487 nbt = new class_2487();
            byte[] bytes = enabledSlots.toByteArray();
            // With every slot off, BitSet.toByteArray is empty, so one zero byte is written
            // instead; load then sees a non-empty array and clears all slots rather than skipping
            // it and keeping the all-on defaults.
            nbt.method_10570(NBT_KEY, bytes.length > 0 ? bytes : new byte[1]);
            nbt.method_10556(NBT_ENABLED, enabled);
            nbt.method_10556(NBT_SILENT, silentMode);
            class_2507.method_10630(nbt, path);
        } catch (IOException e) {
            CrafterSetupMod.LOGGER.warn("Failed to save crafter setup config", e);
        }
    }
}
