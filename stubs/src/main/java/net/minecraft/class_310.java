// Stand-in for Minecraft's class_310 (the client): its window, text renderer, options, and, while
// in a world, the player, world, interaction manager and connection; setting a screen prints it.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    private final class_1041 window = new class_1041(400, 240);
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_634 connection;
    public class_437 field_1755;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return connection;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
        System.out.println("screen " + (screen == null ? "none" : screen.field_22785.getString()));
    }
}
