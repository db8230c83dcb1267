/*
 * Shared constants for the sticker feature: server URL patterns for sticker images and tab icons,
 * preference and remote config keys for its reload cache, grid and paging sizes, local save paths
 * and Bundle keys passed between screens.
 */
package com.welvavik;

public class AppConstWelvaVik {
    public static final String LINK_ROOT = "http://203.0.113.10/App";
    /**
     * Formatted with a folder name and an index, for example "Cats" and 2, which gives the folder
     * path ending in /Cats/image_2.png.
     */
    public static final String URL_IMAGE_STICKER = LINK_ROOT + "/PhotoEditor/Stickers/%s/image_%d.png";
    public static final String URL_TAB_STICKER_ICON = LINK_ROOT + "/PhotoEditor/Stickers/Sticker_Icon/%s";

    public static final int COLUMNS_STATUS = 3;

    public static final String DEFAULT_ID = "DEFAULT_ID";

    public static final String KEY_RELOAD = "KEY_RELOAD";
    public static final String SHARE_CACHED_RELOAD_LIST_STICKER = "RELOAD_LIST_STICKER";
    public static final String SHARE_CACHE_STICKER = "CACHE_STICKER";
    public static final String SHARE_CACHE_STICKER_COUNTER = "CACHE_STICKER_COUNTER";
    public static final int RELOAD_STICKER_TIME_POINT = 10;
    public static final int LIMIT_STICKER_PAGE_LOAD = 3;
    public static final int COLUMNS_GRID_STICKER = 3;

    /**
     * Not final, but the paths built from it are fixed when the class initialises, so a later
     * change does not reach them.
     */
    public static String PATH_FILE_SAVE_PHOTO = "mnt/sdcard/Pictures_CatFace/";
    public static final String TEMP_PHOTO = PATH_FILE_SAVE_PHOTO + ".IMG/";

    public static final String ROOT_SAVE_STICKER = TEMP_PHOTO + "Stickers";
    /**
     * Mirrors the server pattern, but the file name starts with a dot, for example ".image_2.png"
     * under Stickers/Cats.
     */
    public static final String SAVE_STICKER_PATH = ROOT_SAVE_STICKER + "/%s/.image_%d.png";


    public static final String DOT = ".";
    public static final String BUNDLE_KEY_IS_SORT_TAB = "IS_SORT_TAB";
    public static final String BUNDLE_KEY_FIRST_TAB_NAME = "BUNDLE_KEY_FIRST_TAB_NAME";
    public static final String BUNDLE_KEY_STICKER_PATH = "BUNDLE_KEY_STICKER_PATH";
    public static final String BUNDLE_KEY_COLOR_ITEMS = "BUNDLE_KEY_COLOR_ITEMS";
    public static final String BUNDLE_KEY_NATIVE_ADMOB = "BUNDLE_KEY_NATIVE_ADMOB";
    public static final String BUNDLE_KEY_URL_STICKER = "BUNDLE_KEY_URL_STICKER";
    public static final String BUNDLE_KEY_FULL_BANNER_ADMOB = "BUNDLE_KEY_FULL_BANNER_ADMOB";

}
