package com.tellato.android.common;

/**
 * The logo that BaseSplashScreenActivity shows.
 */
public enum LogoType {
    /**
     * Each value stands for one logo, so a new logo needs a new constant here.
     */
    MAIN, ENTERTAINMENT, GAMES, WALLPAPERS
}
