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
 * Nine crafter slot flags, all enabled by default. Valid indexes are 0 to GRID_SIZE - 1; anything
 * outside that reads as false and is ignored on write.
 */
public class CrafterSlotConfig {

    public static final int GRID_SIZE = 9;
    private static final String CONFIG_FILE = "crafter_setup_slots.dat";
    private static final String NBT_KEY = "EnabledSlots";

    private final BitSet enabledSlots = new BitSet(GRID_SIZE);

    public CrafterSlotConfig() {
        enabledSlots.set(0, GRID_SIZE);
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
     * Always two bytes, in BitSet order: slot i is bit i % 8 of byte i / 8. With all nine enabled
     * this gives {0xFF, 0x01}. Nine slots never need more than two bytes.
     */
    public byte[] toByteArray() {
        byte[] bits = enabledSlots.toByteArray();
        byte[] result = new byte[2];
        System.arraycopy(bits, 0, result, 0, Math.min(2, bits.length));
        return result;
    }

    /**
     * Does nothing for null, for an object that is not a CrafterBlockEntity, or on any reflective
     * failure.
     */
    public void applyToCrafter(Object crafterObj) {
        if (crafterObj == null) return;
        try {
            Class<?> cbe = Class.forName("net.minecraft.block.entity.CrafterBlockEntity");
            if (!cbe.isInstance(crafterObj)) return;
            Method setSlotEnabled = cbe.getMethod("setSlotEnabled", int.class, boolean.class);
            for (int i = 0; i < GRID_SIZE; i++) {
                setSlotEnabled.invoke(crafterObj, i, enabledSlots.get(i));
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * A missing file, a missing key or an empty array keeps the current flags. An IOException is
     * logged and also keeps them, because clearing only happens after a successful read.
     */
    public void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        if (Files.exists(path)) {
            try {
                class_2487 nbt = class_2507.method_10633(path);
                if (nbt != null && nbt.method_10545(NBT_KEY)) {
                    byte[] bytes = nbt.method_10547(NBT_KEY).orElse(new byte[0]);
                    if (bytes.length > 0) {
                        enabledSlots.clear();
                        for (int i = 0; i < GRID_SIZE && i < bytes.length * 8; i++) {
                            int byteIdx = i / 8;
                            int bitIdx = i % 8;
                            if (byteIdx < bytes.length && ((bytes[byteIdx] >> bitIdx) & 1) != 0) {
                                enabledSlots.set(i);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                CrafterSetupMod.LOGGER.warn("Failed to load crafter setup config", e);
            }
        }
    }

    public void save() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        try {
            class_2487 nbt = new class_2487();
            byte[] bytes = enabledSlots.toByteArray();
            // With every slot disabled the BitSet gives an empty array, so one zero byte is
            // written instead. Load then sees a non-empty array and restores all nine slots as
            // disabled.
            nbt.method_10570(NBT_KEY, bytes.length > 0 ? bytes : new byte[1]);
            class_2507.method_10630(nbt, path);
        } catch (IOException e) {
            CrafterSetupMod.LOGGER.warn("Failed to save crafter setup config", e);
        }
    }
}
