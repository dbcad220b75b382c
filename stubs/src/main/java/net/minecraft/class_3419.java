// Stand-in for Minecraft's class_3419 (sound category): the one the mod uses.
package net.minecraft;

public enum class_3419 {
    field_15250
}
