/*
 * Shows a short on/off notice on the HUD. show() stores a start time and an end time, and writes
 * the message and flag into static fields on CrafterSetupMod. onHudRender reads those fields on
 * each call. While inside the 2000 ms window, it derives a slide offset and an alpha from the
 * elapsed fraction. It then draws a box, a four-edge border and shadowed text in the top-right
 * corner. Because the timing state is static, a new show() call replaces the text and restarts the
 * animation.
 */
package com.daldebex.craftersetup;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Small notification display for the Crafter Setup mod toggle
 */
@Environment(EnvType.CLIENT)
public class CrafterSetupNotification implements HudRenderCallback {
    
    /**
     * Starting at 0 means the time check in onHudRender returns at once until show() is first
     * called.
     */
    private static long showUntilTime = 0;
    private static long showStartTime = 0;
    private static final int DURATION_MS = 2000;
    
    private static final int MARGIN = 6;
    private static final int PADDING = 4;
    private static final int BOX_HEIGHT = 14;
    private static final int MIN_BOX_WIDTH = 90;
    private static final int COLOR_ON = 0xFF55DD55; // Green for ON
    private static final int COLOR_OFF = 0xFFDD5555; // Red for OFF
    
    public static void show(String message, boolean isOn) {
        showUntilTime = System.currentTimeMillis() + DURATION_MS;
        showStartTime = System.currentTimeMillis();
        // Set the static notification state
        CrafterSetupMod.notificationText = message;
        CrafterSetupMod.notificationIsOn = isOn;
    }
    
    /**
     * Ease-out-cubic for smooth slide-in
     */
    private static float easeOutCubic(float t) {
        // At t = 0.5 this gives 1 - 0.125 = 0.875, so most of the slide happens early.
        return 1 - (1 - t) * (1 - t) * (1 - t);
    }
    
    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        // Outside the window nothing is read or drawn, so stale text stays stored but unseen.
        if (System.currentTimeMillis() >= showUntilTime) {
            return;
        }
        
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;
        if (CrafterSetupMod.notificationText == null) return;
        
        int width = client.method_22683().method_4486();
        // Null text is rejected just above, and empty text falls back to a default label.
        String messageStr = CrafterSetupMod.notificationText.isEmpty() ? "Crafter Setup" : CrafterSetupMod.notificationText;
        int textWidth = client.field_1772.method_1727(messageStr);
        // The extra 8 covers PADDING on both sides; for example, 50 px of text still gets the 90
        // px minimum.
        int boxWidth = Math.max(textWidth + 8, MIN_BOX_WIDTH);
        
        int y = MARGIN;
        boolean isOn = CrafterSetupMod.notificationIsOn;
        
        // Calculate animation progress (0.0 - 1.0)
        long elapsed = System.currentTimeMillis() - showStartTime;
        // Elapsed 300 ms gives 0.15, the end of the slide-in phase.
        float progress = (float) elapsed / DURATION_MS;
        
        // Easing: fast in (15%), hold (70%), fast out (15%)
        float visible;
        if (progress < 0.15f) {
            // Slide in with ease-out-cubic
            visible = easeOutCubic(progress / 0.15f);
        } else if (progress > 0.85f) {
            // Slide out with ease-out-cubic
            visible = 1.0f - easeOutCubic((progress - 0.85f) / 0.15f);
        } else {
            // Fully visible
            visible = 1.0f;
        }
        
        // Fade in/out quickly
        int alpha;
        if (progress < 0.12f) {
            // At progress 0.06 this gives 127, about half opacity.
            alpha = (int) (255.0f * progress / 0.12f);
        } else if (progress > 0.88f) {
            alpha = (int) (255.0f * (1.0f - progress) / 0.12f);
        } else {
            alpha = 255;
        }
        // The clamp keeps alpha within one byte before it is shifted into the colour's top bits.
        alpha = Math.max(0, Math.min(255, alpha));
        
        // Slide animation: slide from right edge smoothly to actual position
        int targetX = width - boxWidth - MARGIN;
        // With width 400 and box 90, targetX is 304 and startX is 490, so visible 0.5 places x at
        // 397.
        int startX = width + boxWidth; // Start fully off-screen to the right
        int x = (int) (startX + (targetX - startX) * visible);
        
        // Background
        int bgColor = (alpha / 3) << 24 | 0x1A1A2E; // Dark translucent
        int accentColor = isOn ? COLOR_ON : COLOR_OFF;
        // The border follows the full fade, while the background above uses a third of alpha, at
        // most 85.
        int borderColor = (alpha << 24) | (accentColor & 0x00FFFFFF);
        
        // Draw background box
        drawContext.method_25294(x, y, x + boxWidth, y + BOX_HEIGHT, bgColor);
        
        // Draw accent border (top, bottom, left, right)
        drawContext.method_25294(x, y, x + boxWidth, y + 1, borderColor);
        drawContext.method_25294(x, y + BOX_HEIGHT - 1, x + boxWidth, y + BOX_HEIGHT, borderColor);
        drawContext.method_25294(x, y, x + 1, y + BOX_HEIGHT, borderColor);
        drawContext.method_25294(x + boxWidth - 1, y, x + boxWidth, y + BOX_HEIGHT, borderColor);
        
        // Draw text with shadow
        int textX = x + PADDING;
        // Offset 3 places the text inside the 14-pixel box height.
        int textY = y + 3;
        int textColor = (alpha << 24) | (accentColor & 0x00FFFFFF);
        drawContext.method_51433(client.field_1772, messageStr, textX, textY, textColor, true);
    }
}
