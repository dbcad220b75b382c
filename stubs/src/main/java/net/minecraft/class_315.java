// Stand-in for Minecraft's class_315 (game options): the mod only hands it on.
package net.minecraft;

public class class_315 {
}
