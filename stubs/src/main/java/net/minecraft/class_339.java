// Stand-in for Minecraft's class_339 (clickable widget): its bounds and label; a left click inside
// presses it; drawing prints it.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    protected abstract String label();

    protected abstract void onPress();

    void render() {
        System.out.printf("widget %d %d %d %d \"%s\"%n", x, y, width, height, label());
    }

    boolean mouseClicked(class_11909 click) {
        double mx = click.comp_4798();
        double my = click.comp_4799();
        if (click.comp_4800().comp_4801() != 0 || mx < x || mx >= x + width || my < y || my >= y + height) return false;
        onPress();
        return true;
    }
}
