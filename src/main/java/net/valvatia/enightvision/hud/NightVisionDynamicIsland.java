package net.valvatia.enightvision.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Animation state is held in static fields. startNano == 0 means hidden. Any other value is the
 * start of the current show, which runs enter, hold and exit over TOTAL_DURATION_SEC.
 */
public class NightVisionDynamicIsland {
    private static long startNano = 0;
    private static boolean activeState = false;

    // Accent colors for the on and off states
    public static final int COLOR_ON  = 0x00D2FF;  // Neon cyan / aqua
    public static final int COLOR_OFF = 0xFF5555;  // Soft red

    // Tracking variables for smooth color morphing, external triggers, and bounce
    private static long lastToggleNano = 0;
    private static int prevColor = COLOR_ON;
    private static int targetColor = COLOR_ON;

    // Sequence durations in seconds
    private static final double TOTAL_DURATION_SEC = 2.80;
    private static final double ENTER_DURATION_SEC = 0.35;
    private static final double EXIT_DURATION_SEC  = 0.35;
    private static final double PULSE_DURATION_SEC = 0.30;
    private static final double COLOR_MORPH_DURATION_SEC = 0.16;

    public static void trigger(boolean isActive) {
        long now = System.nanoTime();
        activeState = isActive;
        
        // Record previous status color so we can smoothly transition/morph
        prevColor = getCurrentStatusColor(now);
        targetColor = isActive ? COLOR_ON : COLOR_OFF;
        lastToggleNano = now;

        // If it's already showing and not yet exiting, skip the enter animation instead of restarting it
        if (startNano != 0) {
            double elapsedSec = (now - startNano) / 1_000_000_000.0;
            if (elapsedSec < TOTAL_DURATION_SEC - EXIT_DURATION_SEC) {
                // Place the start just past the enter animation so the island stays fully expanded
                startNano = now - (long) (ENTER_DURATION_SEC * 1_000_000_000L);
                return;
            }
        }
        startNano = now;
    }

    private static int getCurrentStatusColor(long now) {
        // Before any toggle this returns targetColor, which is COLOR_ON.
        if (lastToggleNano == 0) return targetColor;
        double elapsedMorph = (now - lastToggleNano) / 1_000_000_000.0;
        if (elapsedMorph >= COLOR_MORPH_DURATION_SEC) {
            return targetColor;
        }
        float t = (float)(elapsedMorph / COLOR_MORPH_DURATION_SEC);
        // Smoothstep ease-in-out interpolation
        float easeT = t * t * (3.0f - 2.0f * t);
        return lerpColor(prevColor, targetColor, easeT);
    }

    /**
     * Blends RGB only; alpha bits are dropped. Each channel is truncated toward zero, so the
     * output is always a 24-bit color.
     */
    private static int lerpColor(int colorA, int colorB, float t) {
        int rA = (colorA >> 16) & 0xFF;
        int gA = (colorA >> 8) & 0xFF;
        int bA = colorA & 0xFF;

        int rB = (colorB >> 16) & 0xFF;
        int gB = (colorB >> 8) & 0xFF;
        int bB = colorB & 0xFF;

        int r = (int)(rA + (rB - rA) * t);
        int g = (int)(gA + (gB - gA) * t);
        int b = (int)(bA + (bB - bA) * t);

        return (r << 16) | (g << 8) | b;
    }

    public static void render(GuiGraphicsExtractor graphicsExtractor) {
        if (startNano == 0) return;

        long now = System.nanoTime();
        double elapsedSec = (now - startNano) / 1_000_000_000.0;

        // Hides the island once the full sequence has elapsed.
        if (elapsedSec > TOTAL_DURATION_SEC) {
            startNano = 0;
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.getWindow() == null || mc.font == null) return;

        float progress;
        if (elapsedSec < ENTER_DURATION_SEC) {
            double t = elapsedSec / ENTER_DURATION_SEC;
            // Ease-out with a slight overshoot bounce
            double overshoot = Math.sin(t * Math.PI) * 0.12;
            // The overshoot peaks mid-enter, and the cap keeps it at 1. At t = 0.5 the value is
            // 0.875 + 0.12 = 0.995.
            progress = (float)Math.min(1.0, (1.0 - Math.pow(1.0 - t, 3.0)) + overshoot);
        } else if (elapsedSec > TOTAL_DURATION_SEC - EXIT_DURATION_SEC) {
            // t runs from 1 down to 0 across the exit phase.
            double t = (TOTAL_DURATION_SEC - elapsedSec) / EXIT_DURATION_SEC;
            // Smooth retracting accelerator
            progress = (float)Math.max(0.0, Math.pow(t, 2.5));
        } else {
            progress = 1.0f;
        }

        // Skips drawing while the island is almost fully retracted.
        if (progress <= 0.01f) return;

        // Spring-damped dynamic pulse/stretch when changing state
        float widthStretch = 0.0f;
        float heightSquash = 0.0f;
        float yBounce = 0.0f;
        float flashAlphaFactor = 0.0f;
        float badgePop = 0.0f;

        if (lastToggleNano != 0) {
            double pulseElapsed = (now - lastToggleNano) / 1_000_000_000.0;
            if (pulseElapsed < PULSE_DURATION_SEC) {
                double pt = pulseElapsed / PULSE_DURATION_SEC;
                // Damped spring squish/stretch
                float spring = (float)(Math.sin(pt * Math.PI * 2.0) * Math.exp(-pt * 3.8));
                widthStretch = spring * 22f;             // Expand horizontally like a spring
                heightSquash = -spring * 3f;              // Squash vertically
                yBounce = (float)(Math.sin(pt * Math.PI) * 4.0); // Vertical pop drop/jump
                // The flash fades out over 0.24 s, before the 0.30 s pulse ends.
                flashAlphaFactor = (float) Math.max(0.0, 1.0 - (pulseElapsed / (PULSE_DURATION_SEC * 0.8)));
                badgePop = (float)(Math.sin(pt * Math.PI) * 3.0); // Label pops out slightly
            }
        }

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int centerX = screenWidth / 2;

        // Compact width/height metrics
        int baseTargetWidth = activeState ? 148 : 156; 
        int targetHeight = 24;
        int minWidth = 42;
        int minHeight = 12;

        // Calculate smooth dimensions with pulse distortion
        int width = (int)(minWidth + (baseTargetWidth - minWidth) * Math.min(1.0f, progress) + widthStretch);
        int height = (int)(minHeight + (targetHeight - minHeight) * Math.min(1.0f, progress) + heightSquash);

        // Slide down from above with drop-bounce offsets
        int targetY = 10;
        // The start position is height + 6 above the screen top, so it slides in from off-screen.
        int startY = -height - 6;
        int y = (int)(startY + (targetY - startY) * progress + yBounce);

        // Integer halves: an odd width renders 1 px narrower.
        int left = centerX - width / 2;
        int right = centerX + width / 2;
        int top = y;
        int bottom = y + height;

        // Alpha follows the animation progress
        int alpha = Math.min(255, (int)(progress * 250f)) & 0xFF;
        if (alpha < 15) return;

        int statusColor = getCurrentStatusColor(now);

        // ARGB is packed with alpha in the top byte. statusColor never carries alpha bits, so the
        // OR is exact.
        int bgMain = (alpha << 24) | 0x07070b;             // Deep near-black background
        int borderColor = ((int)(alpha * 0.60f) << 24) | statusColor;
        int borderGlow  = ((int)(alpha * 0.22f) << 24) | statusColor;

        // Status change flash glow
        if (flashAlphaFactor > 0.01f) {
            int flashAlpha = (int)(flashAlphaFactor * 130f) & 0xFF;
            int flashGlowColor = (flashAlpha << 24) | statusColor;
            graphicsExtractor.fill(left - 3, top - 3, right + 3, bottom + 3, flashGlowColor);
            graphicsExtractor.fill(left - 2, top - 2, right + 2, bottom + 2, flashGlowColor);
        }

        // Main soft glowing border wrapper
        graphicsExtractor.fill(left - 1, top - 1, right + 1, bottom + 1, borderGlow); 
        
        // Sharp minimalist 1px accent outline
        graphicsExtractor.fill(left + 2, top - 1, right - 2, top, borderColor); // Top
        graphicsExtractor.fill(left + 2, bottom, right - 2, bottom + 1, borderColor); // Bottom
        graphicsExtractor.fill(left - 1, top + 2, left, bottom - 2, borderColor); // Left
        graphicsExtractor.fill(right, top + 2, right + 1, bottom - 2, borderColor); // Right

        // Snipped corners for a rounded look
        graphicsExtractor.fill(left, top, left + 2, top + 2, borderColor);
        graphicsExtractor.fill(right - 2, top, right, top + 2, borderColor);
        graphicsExtractor.fill(left, bottom - 2, left + 2, bottom, borderColor);
        graphicsExtractor.fill(right - 2, bottom - 2, right, bottom, borderColor);

        // Fill interior background
        graphicsExtractor.fill(left + 1, top, right - 1, bottom, bgMain);
        graphicsExtractor.fill(left, top + 1, right, bottom - 1, bgMain);

        if (progress > 0.50f) {
            Font font = mc.font;
            float textProgress = (progress - 0.50f) / 0.50f;
            int textAlpha = Math.min(255, (int)(textProgress * 255f)) & 0xFF;
            
            // Vertically centers text that is assumed to be 8 px tall.
            int contentY = top + (height - 8) / 2;
            
            // Star / circle state indicator
            String icon = activeState ? "✦" : "○";
            int iconColor = (textAlpha << 24) | statusColor;
            graphicsExtractor.text(font, Component.literal(icon), left + 10, contentY, iconColor, false);

            // Title text
            int titleColor = (textAlpha << 24) | 0xF5F5FA;
            graphicsExtractor.text(font, Component.literal("eNightVision"), left + 24, contentY, titleColor, false);

            // Status capsule label with Pop-Animation
            String badgeText = activeState ? "ON" : "OFF";
            int badgeTextWidth = font.width(badgeText);
            int badgeWidth = (int)(badgeTextWidth + 10f + badgePop); // Expands on pop
            
            // The badge is right-aligned 7 px inside the island's right edge.
            int badgeLeft = right - 7 - badgeWidth;
            int badgeRight = right - 7;
            // At the peak, a badgePop of 3 grows the badge by about 0.9 px at top and bottom,
            // truncated to whole pixels.
            int badgeTop = (int)(top + 4 - badgePop * 0.3f); // Pops top
            int badgeBottom = (int)(bottom - 4 + badgePop * 0.3f); // Pops bottom

            // Badge colors follow the current status color
            int badgeBg = ((int)(textAlpha * 0.32f) << 24) | statusColor;
            int badgeBorder = ((int)(textAlpha * 0.55f) << 24) | statusColor;
            int badgeTextColor = (textAlpha << 24) | statusColor;

            // Pill-shaped background
            graphicsExtractor.fill(badgeLeft, badgeTop, badgeRight, badgeBottom, badgeBg);
            graphicsExtractor.fill(badgeLeft, badgeTop - 1, badgeRight, badgeTop, badgeBorder);
            graphicsExtractor.fill(badgeLeft, badgeBottom, badgeRight, badgeBottom + 1, badgeBorder);
            graphicsExtractor.fill(badgeLeft - 1, badgeTop, badgeLeft, badgeBottom, badgeBorder);
            graphicsExtractor.fill(badgeRight, badgeTop, badgeRight + 1, badgeBottom, badgeBorder);

            // Center the status text in the badge
            int textX = badgeLeft + (badgeWidth - badgeTextWidth) / 2;
            graphicsExtractor.text(font, Component.literal(badgeText), textX, contentY, badgeTextColor, false);
        }
    }
}
