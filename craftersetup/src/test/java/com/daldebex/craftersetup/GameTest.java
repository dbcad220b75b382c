package com.daldebex.craftersetup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs as the game's start runs them, with the mixins applied by the loader's agent. */
class GameTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void pointTheGameFolderAtATemporaryOne() {
        FabricLoader.getInstance().gameDir = gameDir;
    }

    /** Saves a config with only these slots on, as the game folder's file. */
    static CrafterSlotConfig saveConfig(boolean enabled, int... onSlots) {
        CrafterSlotConfig config = new CrafterSlotConfig();
        for (int i = 0; i < 9; i++) config.setSlotEnabled(i, false);
        for (int slot : onSlots) config.setSlotEnabled(slot, true);
        config.setEnabled(enabled);
        config.save();
        return config;
    }

    /** Starts the game with the mod, types the commands and returns all it printed. */
    String play(String... commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("game.agent"), "-cp", System.getProperty("game.classpath"),
                "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()).redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream())) {
            in.write(String.join("\n", commands) + "\n");
        }
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        assertFalse(out.contains("Exception"), out);
        return out;
    }

    @Test
    void startLoadsTheSavedConfigAndTheCrafterScreenSetsEachSlot() throws Exception {
        saveConfig(true, 0, 4, 8);
        String out = play("join", "crafter");
        assertTrue(out.contains("Crafter Setup By Dana Reed initialized!"), out);
        assertTrue(out.contains("slot 0 true sync 1\nslot 1 false sync 1\n"), out);
        assertTrue(out.contains("slot 8 true sync 1\nscreen Crafter\ncrafter slots 1 0 0 0 1 0 0 0 1\n"), out);
    }

    @Test
    void joinSendsTheSavedFlagsAndTheServerAppliesThemToTheCrafter() throws Exception {
        saveConfig(false, 0, 4, 8);
        String out = play("join", "crafter");
        assertTrue(out.contains("joined\npayload crafter_setup:crafter_config 02 11 01\n"), out);
        // The mod is off on the client, so its screen sends nothing: the slots are the server's doing.
        assertFalse(out.contains("slot "), out);
        assertTrue(out.contains("crafter slots 1 0 0 0 1 0 0 0 1"), out);
    }
}
