/*
 * Runs the mod end to end in a separately started game, whose folder is a new temporary one for
 * each test. Tests may save a config there first; play then starts the game with the agent and
 * classpath given as system properties, types commands into its input and returns what it printed.
 * loadConfig reads the file back after the game has exited.
 */
package com.daldebex.craftersetup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Path;
import java.util.regex.Pattern;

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
        // A new config starts with all nine slots on, so they are cleared first, and
        // saveConfig(true) with no slots saves every slot off.
        for (int i = 0; i < 9; i++) config.setSlotEnabled(i, false);
        for (int slot : onSlots) config.setSlotEnabled(slot, true);
        config.setEnabled(enabled);
        config.save();
        return config;
    }

    /** Starts the game with the mod, types the commands and returns all it printed. */
    String play(String... commands) throws Exception {
        // Standard error is merged into the output, so a stack trace printed there also fails the
        // "Exception" check.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("game.agent"), "-cp", System.getProperty("game.classpath"),
                "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()).redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream())) {
            in.write(String.join("\n", commands) + "\n");
        }
        // readAllBytes returns only once the game closes its output, so this waits for the run to
        // end before the exit code is read.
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
        // The join handler reads isSlotEnabled, which ignores the global switch, so the flags are
        // sent even with the mod off; 11 01 is slots 0 and 4 in the first byte and slot 8 in the
        // second.
        assertTrue(out.contains("joined\npayload crafter_setup:crafter_config 02 11 01\n"), out);
        // The mod is off on the client, so its screen sends nothing: the slots are the server's doing.
        assertFalse(out.contains("slot "), out);
        assertTrue(out.contains("crafter slots 1 0 0 0 1 0 0 0 1"), out);
    }

    static int count(String out, String line) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts;
        // pieces minus one is the number of matches.
        return out.split(Pattern.quote(line), -1).length - 1;
    }

    static CrafterSlotConfig loadConfig() {
        CrafterSlotConfig config = new CrafterSlotConfig();
        config.load();
        return config;
    }

    @Test
    void openKeyOpensTheSetupScreenOnlyInAWorldAndAPressWithNoPlayerIsUsedUp() throws Exception {
        // The first press comes before join, with no player, so it opens nothing and is used up.
        String out = play("press grave", "join", "press grave");
        assertEquals(1, count(out, "screen Crafter Setup"), out);
        assertTrue(out.indexOf("joined") < out.indexOf("screen Crafter Setup"), out);
    }

    @Test
    void gridClickTogglesOnlyTheSlotUnderItAndTheTogglesFlip() throws Exception {
        // Slot 0 spans x 160-183, y 100-123; slot 1 starts at x 188; the toggles are at y 28 and 50.
        String out = play("join", "press grave", "click 182 112", "click 186 112", "click 210 112 1",
                "click 201 30", "click 201 55", "render 210 112");
        // 182 is inside slot 0, 186 is in the gap before slot 1, and the click at 210 uses button
        // 1, so only slot 0 turns grey.
        assertEquals(1, count(out, "#ff9e9e9e"), out);
        assertTrue(out.contains("fill 161 101 183 123 #ff9e9e9e"), out);
        assertTrue(out.contains("widget 150 28 100 20 \"Mod: OFF\"\nwidget 150 50 100 20 \"Silent Mode: ON\""), out);
        assertTrue(out.contains("fill 188 100 212 101 #ffffffff"), out);
        assertTrue(out.contains("tooltip \"Enabled\" 210 112"), out);
        assertTrue(out.contains("text \"Click a slot to enable or disable it\" 92 88 #ffaaaaaa"), out);
    }

    @Test
    void keyButtonNamesTheToggleKeyAndOpensTheKeyBindsWithBothKeysUnderTheModsCategory() throws Exception {
        // The key button spans y 72 to 92, so the click at y 82 opens the key binds; escape
        // returns to their parent, the setup screen.
        String out = play("join", "press grave", "render", "click 201 82", "render", "press escape");
        assertTrue(out.contains("widget 150 72 100 20 \"Set Toggle Key: F9\""), out);
        assertTrue(out.contains("screen Key Binds\n"), out);
        assertTrue(out.contains("text \"Crafter Setup / Open Crafter Setup: `\""), out);
        assertTrue(out.contains("text \"Crafter Setup / Toggle Crafter Setup: F9\""), out);
        assertTrue(out.endsWith("screen Crafter Setup\n"), out);
    }

    @Test
    void doneSavesSendsAndClosesWhileEscapeSavesNothing() throws Exception {
        // Escape closes the screen without Done, so the slot 0 click is never saved and the load
        // finds the all-on default.
        play("join", "press grave", "click 182 112", "press escape");
        assertTrue(loadConfig().isSlotEnabled(0));

        String out = play("join", "press grave", "click 182 112", "click 201 210");
        // Sending comes before closing; fe 01 is slots 1 to 8 on with slot 0 off.
        assertTrue(out.contains("payload crafter_setup:crafter_config 02 fe 01\nscreen none"), out);
        SlotFlagsTest.assertSlots("011111111", loadConfig());
    }

    @Test
    void toggleKeyFlipsAndSavesAtOnceWithPopupAndSoundUnlessSilent() throws Exception {
        // A fresh folder starts enabled, so the first press turns the mod off and the second turns
        // it back on.
        assertTrue(play("join", "press f9").contains("sound field_14624 field_15250 0.9 0.8"));
        assertFalse(loadConfig().isEnabled());
        assertTrue(play("join", "press f9").contains("sound field_14622 field_15250 1.0 1.2"));
        assertTrue(loadConfig().isEnabled());

        // Silent mode is written to the file so the next run starts silent; that press draws no
        // popup and plays no sound but still saves the mod as off.
        CrafterSlotConfig silent = loadConfig();
        silent.setSilentMode(true);
        silent.save();
        String out = play("join", "press f9", "render");
        assertFalse(out.contains("sound") || out.contains("fill"), out);
        assertFalse(loadConfig().isEnabled());
    }

    @Test
    void popupIsDrawnInPlaceHalfWayThroughItsTwoSecondsAndGoneAfter() throws Exception {
        saveConfig(true);
        // "Crafter Setup Off" is 102 px wide: a 110 px box, 6 px from the right of the 400 px window.
        String out = play("join", "press f9", "wait 1000", "render", "wait 1100", "render");
        assertTrue(out.contains("fill 284 6 394 20 #551a1a2e\nfill 284 6 394 7 #ffdd5555"), out);
        assertTrue(out.contains("text \"Crafter Setup Off\" 288 9 #ffdd5555 shadow"), out);
        // The second render comes 2100 ms after the press, so only the first draws the box.
        assertEquals(1, count(out, "fill 284 6 394 20"), out);
    }
}
