/*
 * Tests that the crafter slot config persists and travels over the wire. The first test saves the
 * slot flags, the enabled flag and silent mode to the config file, then reloads them into new
 * objects. The second packs nine slot flags into two bytes, rebuilds a config from a payload, and
 * runs the payload codec both ways.
 */
package com.daldebex.craftersetup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldebex.craftersetup.network.CrafterSlotConfigPayload;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_9129;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 13 and 14: the config file and the slot flags on the wire. */
class SlotFlagsTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void pointTheGameFolderAtATemporaryOne() {
        // FabricLoader resolves its config folder under this field, so each test starts in a
        // fresh, empty folder.
        FabricLoader.getInstance().gameDir = gameDir;
    }

    static void assertSlots(String expected, CrafterSlotConfig config) {
        StringBuilder actual = new StringBuilder();
        // Slot 0 comes first, so a config with slots 0 and 8 off reads as "011111110".
        for (int i = 0; i < 9; i++) actual.append(config.isSlotEnabled(i) ? '1' : '0');
        assertEquals(expected, actual.toString());
    }

    @Test
    void saveThenLoadKeepsSlotsOnOffAndSilentModeAndNoFileKeepsDefaults() {
        CrafterSlotConfig fresh = new CrafterSlotConfig();
        fresh.load();
        assertSlots("111111111", fresh);
        assertTrue(fresh.isEnabled());
        assertFalse(fresh.isSilentMode());

        CrafterSlotConfig config = new CrafterSlotConfig();
        config.toggleSlot(0);
        config.toggleSlot(8);
        config.setEnabled(false);
        config.setSilentMode(true);
        config.save();
        CrafterSlotConfig loaded = new CrafterSlotConfig();
        loaded.load();
        assertSlots("011111110", loaded);
        assertFalse(loaded.isEnabled());
        assertTrue(loaded.isSilentMode());

        for (int i = 0; i < 9; i++) config.setSlotEnabled(i, false);
        config.save();
        // Reloading the same object checks that load replaces the earlier flags rather than
        // keeping them.
        loaded.load();
        assertSlots("000000000", loaded);
    }

    @Test
    void flagsPackIntoTwoBytesAndTheCodecCarriesThem() {
        // Slot i sets bit i % 8 of byte i / 8: slots 0 and 3 give 1 + 8 = 0x09, and slot 8 gives
        // 0x01 in the second byte.
        boolean[] slots = {true, false, false, true, false, false, false, false, true};
        assertArrayEquals(new byte[] {0x09, 0x01}, CrafterSlotConfigPayload.toByteArray(slots));
        CrafterSlotConfig config = new CrafterSlotConfigPayload(new byte[] {0x09, 0x01}).toConfig();
        assertSlots("100100001", config);
        assertArrayEquals(new byte[] {0x09, 0x01}, config.toByteArray());

        class_9129 buf = new class_9129();
        CrafterSlotConfigPayload.CODEC.encode(buf, new CrafterSlotConfigPayload(config.toByteArray()));
        // The codec writes the array length, 2, before the two flag bytes.
        assertEquals("02 09 01", buf.toString());
        assertArrayEquals(new byte[] {0x09, 0x01}, CrafterSlotConfigPayload.CODEC.decode(buf).slotData());

        // One byte carries slots 0 to 7 only; slot 8 keeps its default.
        assertSlots("000000001", new CrafterSlotConfigPayload(new byte[] {0}).toConfig());
    }
}
