package com.uc.minigame.relax;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.uc.minigame.relax";
	public static final String BUILD_TYPE = "release";
	/** 版本号 */
	public static final int VERSION_CODE = 200080;
	/** 版本名称 */
	public static final String VERSION_NAME = "1.0.80";
}
