// Stand-in for Minecraft's class_6880 (registry entry): holds its value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
