// Stand-in for Minecraft's class_332 (draw context): prints each fill, text and tooltip with its
// place and colour instead of drawing it. A formatting colour replaces a text's RGB but keeps the
// given alpha, and text with zero alpha is not drawn.
package net.minecraft;

import java.util.List;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d #%08x%n", x1, y1, x2, y2, color);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(renderer, text.getString(), x, y, text.formatting != null ? color & 0xFF000000 | text.formatting.color & 0xFFFFFF : color, shadow);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 != 0) System.out.printf("text \"%s\" %d %d #%08x%s%n", text, x, y, color, shadow ? " shadow" : "");
    }

    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        for (class_2561 line : lines) {
            int color = line.formatting != null ? line.formatting.color : 0xFFFFFFFF;
            System.out.printf("tooltip \"%s\" %d %d #%08x%n", line.getString(), x, y, color);
        }
    }
}
