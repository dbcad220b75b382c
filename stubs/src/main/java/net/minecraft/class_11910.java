// Stand-in for Minecraft's class_11910 (mouse input): the button.
package net.minecraft;

public record class_11910(int comp_4801) {
}
