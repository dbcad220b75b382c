package com.daldebex.craftersetup.network;

import com.daldebex.craftersetup.CrafterSlotConfig;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Custom payload carrying a crafter slot config.
 * 2 bytes: 9 bits for crafter slots (3x3 grid), remaining bits padding.
 * Bit i = 1 means slot i is enabled.
 */
public record CrafterSlotConfigPayload(byte[] slotData) implements class_8710 {

    /** Packet type identifier. */
    public static final class_8710.class_9154<CrafterSlotConfigPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("crafter_setup", "crafter_config"));

    /** Codec for serialization/deserialization. */
    public static final class_9139<class_9129, CrafterSlotConfigPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> {
                // Write a length prefix of 2 followed by up to two bytes of slot data
                buf.method_52997(2);
                buf.method_52980(payload.slotData(), 0, Math.min(2, payload.slotData().length));
            },
            buf -> {
                // Masking reads the prefix as unsigned, giving 0–255.
                int len = buf.readByte() & 0xFF;
                // Capped at 2 so the array never exceeds two bytes whatever the prefix says.
                byte[] data = new byte[Math.min(len, 2)];
                buf.method_52979(data);
                return new CrafterSlotConfigPayload(data);
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * Packs slot states into a byte array.
     *
     * @param slots enabled state per slot; only the first 9 are used
     * @return the packed 2-byte array
     */
    public static byte[] toByteArray(boolean[] slots) {
        byte[] data = new byte[2];
        for (int i = 0; i < Math.min(CrafterSlotConfig.GRID_SIZE, slots.length); i++) {
            if (slots[i]) {
                // Slot 8 lands in data[1] bit 0; slot 3 sets data[0] bit 3 (0x08).
                data[i / 8] |= (1 << (i % 8));
            }
        }
        return data;
    }

    /**
     * Converts from payload to config object.
     */
    public CrafterSlotConfig toConfig() {
        CrafterSlotConfig config = new CrafterSlotConfig();
        // Stopping at slotData.length * 8 keeps a 0- or 1-byte payload from indexing past the
        // array; with 1 byte only slots 0–7 are set here.
        for (int i = 0; i < CrafterSlotConfig.GRID_SIZE && i < slotData.length * 8; i++) {
            // Shift happens before the & 1 mask, so sign extension of a negative byte never
            // affects the result.
            boolean enabled = (slotData[i / 8] >> (i % 8) & 1) != 0;
            config.setSlotEnabled(i, enabled);
        }
        return config;
    }
}
