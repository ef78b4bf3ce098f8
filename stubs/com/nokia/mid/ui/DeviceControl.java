package com.nokia.mid.ui;

/*
 * Stand-in for the Nokia UI API's DeviceControl, a device's backlight control,
 * which no registry serves. It holds only what the program calls and does
 * nothing, as the emulator has no backlight.
 */
public class DeviceControl {

	/**
	 * Nokia's setLights sets light num to level 0..100, while this stub changes nothing.
	 */
	public static void setLights(int num, int level) {
	}
}
