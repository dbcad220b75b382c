// Stand-in for Minecraft's class_6599 (key binds screen): lists each registered key binding under
// its category with its key; closing returns to its parent.
package net.minecraft;

public class class_6599 extends class_437 {
    private final class_437 parent;

    public class_6599(class_437 parent, class_315 options) {
        super(class_2561.method_43471("controls.keybinds.title"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int y = 20;
        for (class_304 binding : class_304.ALL) {
            class_2960 category = binding.category.id();
            String line = class_2561.method_43471("key.category." + category.namespace() + "." + category.path()).getString()
                    + " / " + class_2561.method_43471(binding.translationKey).getString()
                    + ": " + class_2561.method_43471(binding.boundKey.method_1441()).getString();
            context.method_51433(field_22793, line, 10, y += 12, 0xFFFFFFFF, false);
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
