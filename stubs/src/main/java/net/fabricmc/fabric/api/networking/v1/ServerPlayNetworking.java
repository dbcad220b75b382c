// Stand-in for Fabric API's ServerPlayNetworking: a received payload is printed with its bytes,
// decoded with its registered codec and handed to the receiver of its id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    @SuppressWarnings("unchecked")
    public static void receive(MinecraftServer server, class_3222 player, class_8710.class_9154<?> id, class_9129 buf) {
        System.out.println("payload " + id.id() + " " + buf);
        class_8710 payload = PayloadTypeRegistry.playC2S().codec(id).decode(buf);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) handler.receive(payload, new Context(server, player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Unlike Fabric API's Context, which also gives a response sender, this holds only the server
     * and player.
     */
    public record Context(MinecraftServer server, class_3222 player) {
    }
}
