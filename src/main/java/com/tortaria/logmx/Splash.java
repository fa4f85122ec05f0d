package com.tortaria.logmx;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.SplashScreen;

import javax.swing.ImageIcon;

import unnamed.LogMxMetalTheme;
import unnamed.UiHelper;

/**
 * Splash screen helper, used to draw the version text and
 * the spinner frames on the AWT splash screen.
 *
 */
public final class Splash
{
    /** Splash screen. */
    private static SplashScreen splash = null;
    /** Splash screen graphics context, saved in order we don't have to get it
     * when redrawing the screen. */
    private static Graphics2D graphics = null;

    /**
     * Show the splash screen with LogMX logo.
     */
    public static void showSplash()
    {
        // getSplashScreen returns null when the JVM was started without a splash image; every
        // method here then does nothing.
        splash = SplashScreen.getSplashScreen();
        if (splash != null)
        {
            // The graphics context is kept so the spinner frames draw onto the same overlay.
            graphics = splash.createGraphics();
            
            // draw logo
            graphics.drawImage(logo, 544, 175, 552, 183, 0, 0, 8, 8, null);
    
            // draw versions
            graphics.setColor(Color.BLACK);
            graphics.setFont(LogMxMetalTheme.defaultFont.deriveFont(10f));
            graphics.setRenderingHints(hints);
            graphics.drawString("v2.1.1   Copyright \u00a9 2011 Example Corp", 208, 190);
            splash.update();
        }
    }
    
    /**
     * Redraws the splash screen with the spinner on the first position.
     */
    public static void drawSpinnerFrame1()
    {
        if (splash != null)
        {
            // Each frame copies a different quarter of the 16x16 logo beside the one drawn in
            // showSplash, e.g. source (8,0)-(15,8) to destination (552,175)-(559,183).
            graphics.drawImage(logo, 552, 175, 559, 183, 8, 0, 15, 8, null);
            splash.update();
        }
    };
    
    /**
     * Simply redraws the splash screen with the spinner on the second position.
     */
    public static void drawSpinnerFrame2()
    {
        if (splash != null)
        {
            graphics.drawImage(logo, 551, 183, 559, 190, 7, 8, 15, 15, null);
            splash.update();
        }
    }
    
    /**
     * Simply redraws the splash screen with the spinner on the third position.
     */
    public static void drawSpinnerFrame3()
    {
        if (splash != null)
        {
            graphics.drawImage(logo, 544, 183, 551, 190, 0, 8, 7, 15, null);
            splash.update();
        }
    }
    /**
     * Close the splash screen with logo.
     */
    public static void closeSplash()
    {
        if (splash != null)
        {
            // The draw methods must not run after this, since update() on a closed SplashScreen
            // throws IllegalStateException.
            splash.close();
        }
    }
    
    /**
     * Resolved when the class is first used, so the pics path must already be set by then.
     */
    public static final Image logo = new ImageIcon(UiHelper.picPath("logmx_logo_16x16.png")).getImage();
    
    public static final RenderingHints hints;
    
    // quality, antialiasing and text antialiasing hints
    static
    {
        hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY); 
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 
        hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON); 
    }
}
