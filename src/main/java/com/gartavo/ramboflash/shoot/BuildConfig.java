package com.gartavo.ramboflash.shoot;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
