// Stand-in for Minecraft's client start: a single-player game with one client, an integrated
// server, one player and one crafter. It reads commands from standard input, one a line, and
// prints a line for each thing the game is made to do; end of input ends the game.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.standin.ModLoader;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8881;
import net.minecraft.class_8898;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Drives the game from standard input in place of Minecraft's window and game loop. Each command
 * fires the same Fabric events the game would, such as join, disconnect, tick and HUD render. A
 * bad or missing argument prints the usage instead of ending the run.
 */
public class Main {
    private static final String USAGE = "usage: join | leave | crafter | press <key> | click <x> <y> [button]"
            + " | render [<x> <y>] | wait <ms>";
    private static final UUID PLAYER = UUID.nameUUIDFromBytes("Player".getBytes());
    private static int syncId;

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        MinecraftServer server = new MinecraftServer();
        ModLoader.start(Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "join" -> join(client, server);
                    case "leave" -> leave(client, server);
                    case "crafter" -> crafter(client, server);
                    case "press" -> press(client, words[1]);
                    case "click" -> {
                        int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                        class_11909 click = new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2]), new class_11910(button));
                        if (client.field_1755 != null) client.field_1755.method_25402(click, false);
                    }
                    case "render" -> {
                        class_332 context = new class_332();
                        for (var listener : HudRenderCallback.EVENT.listeners()) listener.onHudRender(context, new class_9779() { });
                        int x = words.length > 2 ? Integer.parseInt(words[1]) : -1;
                        int y = words.length > 2 ? Integer.parseInt(words[2]) : -1;
                        if (client.field_1755 != null) client.field_1755.method_25394(context, x, y, 0);
                    }
                    case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                    case "" -> { }
                    default -> System.out.println(USAGE);
                }
            } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
                System.out.println(USAGE);
            }
        }
    }

    private static void join(class_310 client, MinecraftServer server) {
        if (client.connection != null) return;
        class_3222 serverPlayer = new class_3222(PLAYER);
        client.field_1724 = new class_746(PLAYER);
        client.field_1687 = new class_638();
        client.field_1761 = new class_636(serverPlayer);
        client.connection = new class_634(server, serverPlayer);
        System.out.println("joined");
        for (var listener : ClientPlayConnectionEvents.JOIN.listeners()) {
            listener.onPlayReady(client.connection, new PacketSender() { }, client);
        }
    }

    private static void leave(class_310 client, MinecraftServer server) {
        if (client.connection == null) return;
        for (var listener : ServerPlayConnectionEvents.DISCONNECT.listeners()) {
            listener.onPlayDisconnect(new class_3244(client.connection.serverPlayer), server);
        }
        client.field_1724 = null;
        client.field_1687 = null;
        client.field_1761 = null;
        client.connection = null;
        if (client.field_1755 != null) client.method_1507(null);
        System.out.println("left");
    }

    /** Each binding bound to the key counts a press (escape closes the open screen), then one tick runs. */
    private static void press(class_310 client, String key) {
        int code = class_3675.code(key);
        if (code < 0) throw new IllegalArgumentException(key);
        if (code == GLFW.GLFW_KEY_ESCAPE && client.field_1755 != null) {
            client.field_1755.method_25419();
        } else {
            for (class_304 binding : class_304.ALL) {
                if (binding.boundKey.code() == code) binding.timesPressed++;
            }
        }
        // Runs a single end-of-tick pass per press, where Minecraft ticks the client by itself
        // about twenty times a second.
        for (var listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(client);
    }

    private static void crafter(class_310 client, MinecraftServer server) {
        if (client.connection == null) {
            System.out.println("not in a world");
            return;
        }
        // Sync ids here grow by one from 1 with no limit, unlike Minecraft's server player, which
        // cycles them through 1 to 100.
        syncId++;
        class_3222 player = client.connection.serverPlayer;
        class_1703 menu = server.crafter.method_5465(syncId, new class_1661(player));
        player.field_7512 = menu;
        client.method_1507(new class_8898(new class_8881(syncId, null), new class_1661(client.field_1724), class_2561.method_43471("container.crafter")));
        System.out.println(server.crafter);
    }
}
