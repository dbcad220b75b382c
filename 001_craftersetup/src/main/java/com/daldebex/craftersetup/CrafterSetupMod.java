package com.daldebex.craftersetup;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrafterSetupMod implements ModInitializer {
    public static final String MOD_ID = "crafter_setup";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /**
     * Created with defaults (all slots on, enabled, not silent) when the class loads. onInitialize
     * then overwrites it from disk.
     */
    public static final CrafterSlotConfig CONFIG = new CrafterSlotConfig();
    
    // Client-side notification display state
    // Used for "Crafter Setup On/Off" popup on toggle
    public static String crafterSetup$notificationText;
    /**
     * Written by CrafterSetupNotification.show and read by its HUD renderer. A null text means
     * nothing has been shown yet.
     */
    public static boolean crafterSetup$notificationIsOn;
    
    @Override
    public void onInitialize() {
        CONFIG.load();
        LOGGER.info("Crafter Setup By Dana Reed initialized!");
    }
}
