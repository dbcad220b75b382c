// Stand-in for Minecraft's class_638 (client world): playing a sound prints it.
package net.minecraft;

public class class_638 {
    public void method_55116(class_1657 source, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound.name() + " " + category + " " + volume + " " + pitch);
    }
}
