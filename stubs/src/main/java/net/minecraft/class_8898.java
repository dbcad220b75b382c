// Stand-in for Minecraft's class_8898 (crafter screen).
package net.minecraft;

/**
 * Crafter screen over its menu; its setup only runs the parent's.
 */
public class class_8898 extends class_465<class_8881> {
    public class_8898(class_8881 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }
}
