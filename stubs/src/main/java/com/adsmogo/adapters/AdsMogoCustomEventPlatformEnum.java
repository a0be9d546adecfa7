/*
 * Stand-in for the AdsMogo banner SDK's list of custom ad platforms, which cannot be had here: this
 * app registers none.
 */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
