/*
 * Holds the app's shared constants: image and video sizes, toolbox column counts, temp and output
 * file names and folders, asset URIs, preference, bundle and remote-config keys, photo selection
 * limits and ad unit ids. Nearly every value is static final and read directly by other classes.
 * WIDTH_IMAGE and HEIGHT_IMAGE are not final, so any code can reassign them. Several strings are
 * joined from other constants, and RELATIVE_TEMP_FOLDER is computed once, when the class first
 * initializes.
 */
package com.telletra.HalloweenVideoSlide;

import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class AppConst {
    /**
     * GlobalApplication passes this to L.setDEBUG at startup.
     */
    public static final boolean DEV_MODE = false;
    public static final float DEFAULT_OPACITY = 0.6f;
    /**
     * Not final, unlike WIDTH_VIDEO and HEIGHT_VIDEO, so these two can change at run time while
     * the video sizes stay fixed at 720.
     */
    public static int WIDTH_IMAGE = 720;
    public static int HEIGHT_IMAGE = 720;
    public static final int WIDTH_VIDEO = 720;
    public static final int HEIGHT_VIDEO = 720;
    public static final int TOOLBOX_COLUMNS_FILTER_COUNT = 6;
    public static final int TOOLBOX_COLUMNS_BORDER_COUNT = 6;
    public static final int TOOLBOX_COLUMNS_EFFECT_COUNT = 6;
    /**
     * A leading dot, as in this and the temp names below, hides the file from normal directory
     * listings on Android's Linux file system.
     */
    public static final String PREFIX_OUT_IMAGE = ".Image";
    public static final String FORMAT_OUT_IMAGE = ".jpg";
    public static final int CURRENT_CROP_VERSION = 2;
    public static final int EFFECT_DEFAULT_DURATION = 14;
    public static final String FOLDER_SAVED_VIDEO = "HalloweenVideoSlide";
    public static final String MEDIA_TEXT_TEMP = "MY_LIST.txt";
    public static final String AUDIO_COPY_TEMP = ".TempAudioCopy";
    public static final String AUDIO_LOOP_TEMP = ".AudioLoop";
    public static final String EFFECT_LOOP_TEMP = ".EffectLoop";
    public static final String VIDEO_TEMP_NAME = ".VideoTemp";
    public static final String VIDEO_WITH_AUDIO_TEMP_NAME = ".VideoTempAudio";
    public static final String VIDEO_WITH_FILTER_TEMP = ".VideoFilterTemp";
    public static final String VIDEO_WITH_BORDER_TEMP = ".VideoBorderTemp";
    public static final String VIDEO_WITH_EFFECT_TEMP = ".VideoEffectTemp";
    public static final String FILTER_TEMP_NAME = "Filter.png";
    public static final String NAME_STORE = "EXAMPLE+STUDIO";
    public static final String NAME_STORE_GAME = "EXAMPLEGAMES";
    public static final String BASE_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    public static final String SERVER_ENDPOINT = "http://203.0.113.10/";
    public static final String URL_STICKER = "App/PhotoEditor/Stickers/HalloweenVideoSlide_EXAMPLE_Stickers.php";
    public static final String PACKAGE_NAME_CAT_FACE = "com.BestPhotoEditor.CatFace.PhotoEditor";
    public static final String PACKAGE_NAME_CROP = "com.telletra.photocropeditor";
    public static final String PACKAGE_NAME_FLOWER_CROWN = "com.telletra.FlowerCrownHairstyle";
    public static final String PACKAGE_NAME_VIDEO_SLIDE = "com.telletra.videoslidemakerwithmusic";
    public static final String ACTION_INTENT_FILTER_PHOTO_CROP = "com.BestPhotoEditor.CropPhoto.COMPLETED";
    /**
     * These hard-coded folders all sit under ROOT_FOLDER, and the temp work folders sit under
     * TEMP_FOLDER.
     */
    public static final String OUT_VIDEO_FOLDER = "mnt/sdcard/HalloweenVideoSlide/HalloweenVideoSlide";
    public static final String NO_MEDIA_NAME = ".nomedia";
    /**
     * A .nomedia file in Temp tells the Android media scanner to skip that folder, so temp images
     * and videos stay out of the gallery.
     */
    public static final String OUR_NO_MEDIA = "mnt/sdcard/HalloweenVideoSlide/Temp/.nomedia";
    public static final String ROOT_FOLDER = "mnt/sdcard/HalloweenVideoSlide/";
    public static final String TEMP_FOLDER = "mnt/sdcard/HalloweenVideoSlide/Temp/";
    public static final String OUT_VIDEO_PREFIX = "Video_";
    /**
     * In date pattern letters, hh is the 12-hour clock and a is the AM/PM marker, so a time such
     * as 9 pm gives 09 and PM.
     */
    public static final String OUT_VIDEO_NAME_FORMAT = "yyyy_MM_dd_hh_mm_ss_a";
    public static final String OUT_IMAGE_TEMP_FOLDER = "mnt/sdcard/HalloweenVideoSlide/Temp/Image";
    public static final String OUT_VIDEO_TEMP_FOLDER = "mnt/sdcard/HalloweenVideoSlide/Temp/Video";
    public static final String OUT_AUDIO_TEMP = ".AudioCopyTemp";
    public static final String OUT_FILTER_TEMP_FOLDER = "mnt/sdcard/HalloweenVideoSlide/Temp/Filter";
    public static final String OUT_BORDER_TEMP_FOLDER = "mnt/sdcard/HalloweenVideoSlide/Temp/Border";
    public static final String OUT_LOOP_MEDIA_TEMP_FOLDER = "mnt/sdcard/HalloweenVideoSlide/Temp/Loop";
    public static final String FORMAT_FILTER = ".png";
    public static final int DEFAULT_DURATION_SELECT_INDEX = 3;
    public static final int NUMBER_START_IMAGE = 1;
    public static final int PUSH_NO_LONGER_USER_DAY = 3;
    /**
     * BaseActivityAndengine.saveOpenApp turns this into milliseconds: 24 × 60 × 60 × 1000 =
     * 86,400,000.
     */
    public static final int HOUR_EVERY_CHECK_OPEN_APP_INTERVAL = 24;
    public static final int INDEX_ADS_LIST_APP_MENU_LEFT = 2;
    public static final int IGNORE_PERCENT_LOOP = 5;
    public static final String BUNDLE_KEY_LIST_IMG_PICK = "LIST_IMG_PICK";
    public static final String BUNDLE_KEY_VIDEO_URL = "VIDEO_URL";
    public static final String BUNDLE_KEY_VIDEO_OPEN_FROM_MY_VIDEO = "VIDEO_OPEN_FROM_MY_VIDEO";
    public static final String BUNDLE_KEY_HOME = "BACK_HOME";

    public static final String FORMAT_DATE_DEFAULT = "yyyy/MM/dd";
    public static final String FORMAT_DATE_VN = "dd/MM/yyyy";

    /**
     * Full asset URI of the effect video whose file name is EFFECT_DEFAULT_NAME. The two are
     * written out separately, so renaming that asset means editing both.
     */
    public static final String FULL_ASSET_EFFECT0_VIDEO = "file:///android_asset/effect/video/effect0.mp4";

    public static final String SHARE_PREFS_LAST_OPEN_APP = "LAST_OPEN_APP";
    public static final String SHARE_PREFS_MORE_APP = "MORE_APP";

    public static final String SHARE_PREFS_JSON_EFFECT = "JSON_EFFECT";

    /**
     * Each remote request key is FBASE_ROOT plus a suffix. FBASE_MORE_APP_SUGGEST, for example,
     * becomes HALLOWEENVIDEOSLIDE_REQUEST_MORE_APP_SUGGEST. Changing the root renames all four
     * keys.
     */
    public static final String FBASE_ROOT = "HALLOWEENVIDEOSLIDE_";
    public static final String FBASE_MORE_APP_SUGGEST = FBASE_ROOT + "REQUEST_MORE_APP_SUGGEST";
    public static final String FBASE_MORE_APP_FULL = FBASE_ROOT + "REQUEST_MORE_APP_FULL";
    public static final String FBASE_MENU_LEFT = FBASE_ROOT + "REQUEST_LIST_APP_MENU_LEFT";
    public static final String FBASE_LIST_STICKER = FBASE_ROOT + "REQUEST_LIST_STICKER";

    public static final int MIN_SIZE_SELECT_PHOTO = 3;
    public static final int MAX_SIZE_SELECT_PHOTO = 60;

    /**
     * Kept as a string, not a number, so a caller that needs a number must parse it.
     */
    public static final String DEFAULT_INTERVAL_IMAGE = "2";

    public static final String MP3_ZING_FOLDER = "ZingMp3";
    public static final String MP3_ZING_FOLDER1 = "Zing MP3";

    public static final String ANALYTICS_TRACKING_ID = "YOUR_ANALYTICS_TRACKING_ID";
    public static final String ADMOB_ADS_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String KEY_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";//Banner
    public static final String KEY_ADMOB_FULL_BANNER = "YOUR_ADMOB_FULL_BANNER_UNIT_ID";//FullBanner
    public static final String KEY_ADMOB_NATIVE = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static final String KEY_ADMOB_NATIVE_MENU = "YOUR_ADMOB_NATIVE_MENU_UNIT_ID";
    public static final String KEY_ADMOB_NATIVE_LIST_APP_MENU_LEFT = "YOUR_ADMOB_NATIVE_LIST_APP_MENU_LEFT_UNIT_ID";

    public static final String DOT = ".";
    public static final String EFFECT_NONE_NAME = "NONE";
    public static final String ASSET_FILTER_NAME = "filter_video";
    public static final String ASSET_FOLDER_BORDER_NAME = "overlay_border";
    public static final String ASSET_FOLDER_EFFECT_NAME = "effect";
    public static final String EFFECT_DEFAULT_NAME = "effect0.mp4";
    public static final String ASSET_PREFIX_FILTER_NAME = "filter";
    public static final String ASSETS = "file:///android_asset";
    public static final String ASSET_FOLDER_EFFECT_VIDEO_NAME = "effect/video";
    public static final String FULL_ASSET_FOLDER_FILTER_NAME = ASSETS + "/" + ASSET_FILTER_NAME;
    public static final String FULL_ASSET_FOLDER_BORDER_NAME = ASSETS + "/" + ASSET_FOLDER_BORDER_NAME;
    public static final String FULL_ASSET_FOLDER_EFFECT_FOLDER = ASSETS + "/" + ASSET_FOLDER_EFFECT_NAME;
    /**
     * Built from SERVER_ENDPOINT, so changing the endpoint also moves this remote folder.
     */
    public static final String FOLDER_FILTER = SERVER_ENDPOINT + "App/VideoEditor/Filter/";
    /**
     * Same text as ASSET_FOLDER_BORDER_NAME but a separate constant, so editing one does not
     * change the other.
     */
    public static final String FOLDER_THEME = "overlay_border";
    /**
     * Read from Environment once, at class initialization. Because the value ends in a slash,
     * names are appended directly, for example the Audio folder becomes
     * .../HalloweenVideoSlide/Temp/Audio.
     */
    public static final String RELATIVE_TEMP_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HalloweenVideoSlide/Temp/";
    public static final String OUT_AUDIO_TEMP_FOLDER = RELATIVE_TEMP_FOLDER + "Audio";
    public static final String OUT_EFFECT_TEMP_FOLDER = RELATIVE_TEMP_FOLDER + "Effect";
    public static final String FULL_ASSET_EFFECT0_THUMB = ASSETS + "/" + "effect/thumb/thumb0.png";
    /**
     * Arrays.asList returns a fixed-size list: elements can be set, but adding or removing throws
     * UnsupportedOperationException.
     */
    public static final List<String> LIST_PERMISSION_REQUEST = Arrays.asList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
}
