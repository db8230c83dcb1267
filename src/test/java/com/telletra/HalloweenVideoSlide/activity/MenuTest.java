/*
 * Exercises MenuActivity as a user would: the screen-sized layout, the store buttons, the My Video
 * entry and its storage permission answer, back handling through the drawer and the exit-suggest
 * dialog, and the full-screen banner. APPS_JSON is the more-app payload shared with MenuLeftTest.
 * Tests that need the banner first seed it into SHARE_PREFS_MORE_APP so the banner has an app to
 * show.
 */
package com.telletra.HalloweenVideoSlide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavan.fragment.MoreAppFullBannerDialog;
import com.raltavan.fragment.MoreAppHorizontalFragment;
import com.raltavan.fragment.MoreAppSuggestDialog;
import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mylibsutil.util.SharePrefUtils;

public class MenuTest extends AppTest {
    /**
     * Three apps: the first has no urlTarget and so opens its market page, the second has one, and
     * MenuLeftTest marks the third's package installed; versionCode 1 is raised there to trigger
     * the update prompt.
     */
    static final String APPS_JSON = "{\"appInfo\":{\"versionCode\":1,\"forceUpdate\":\"no\",\"urlSwitch\":\"\",\"acc\":\"STUDIO\"},"
            + "\"listMoreApp\":[{\"name\":\"Pumpkin Cam\",\"packageName\":\"com.example.pumpkin\",\"urlTarget\":\"\"},"
            + "{\"name\":\"Ghost Stickers\",\"packageName\":\"com.example.ghost\",\"urlTarget\":\"https://example.com/ghost\"},"
            + "{\"name\":\"Bat Frames\",\"packageName\":\"com.example.bat\",\"urlTarget\":\"\"}]}";

    @Test
    public void menuOpensWithViewsSizedFromTheScreen() {
        MenuActivity menu = startMenu(false);
        DisplayMetrics metrics = menu.getResources().getDisplayMetrics();
        // Both image sizes take the screen width, so frames are square; a 720 px wide screen gives
        // 720 x 720.
        assertEquals(metrics.widthPixels, AppConst.WIDTH_IMAGE);
        assertEquals(metrics.widthPixels, AppConst.HEIGHT_IMAGE);
        View imageTop = menu.findViewById(R.id.image_top);
        assertEquals(metrics.widthPixels, imageTop.getLayoutParams().width);
        // The top image keeps a width to height ratio of 720:467; at 1080 px wide its height is
        // 1080*467/720 = 700 with integer division.
        assertEquals(metrics.widthPixels * 467 / 720, imageTop.getLayoutParams().height);
        View bigIcon = menu.findViewById(R.id.image_video_slide);
        View smallIcon = menu.findViewById(R.id.image_crop_photo);
        assertEquals(bigIcon.getLayoutParams().width, bigIcon.getLayoutParams().height);
        // The small icon's width is 70/159 of the big icon's side, allowing 1 px for rounding; a
        // 318 px big icon gives 140.
        assertEquals(bigIcon.getLayoutParams().width * 70 / 159, smallIcon.getLayoutParams().width, 1);
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.layout_menu_ads).getVisibility());
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.layoutListMore) instanceof MoreAppHorizontalFragment);
    }

    @Test
    public void storeButtonsOpenTheirStorePages() {
        MenuActivity menu = startMenu(false);
        // The two arrays are matched by position: tapping buttons[i] must start an ACTION_VIEW
        // intent for pages[i].
        int[] buttons = {R.id.linear_photo_editor, R.id.linear_rate_us, R.id.linear_crop_photo, R.id.linear_flower_crown,
                R.id.linear_extra_video_slide, R.id.linear_more_app};
        String[] pages = {"market://details?id=" + AppConst.PACKAGE_NAME_CAT_FACE, "market://details?id=" + menu.getPackageName(),
                "market://details?id=" + AppConst.PACKAGE_NAME_CROP, "market://details?id=" + AppConst.PACKAGE_NAME_FLOWER_CROWN,
                "market://details?id=" + AppConst.PACKAGE_NAME_VIDEO_SLIDE, "market://search?q=pub:BEST+FREE+APPS"};
        for (int i = 0; i < buttons.length; i++) {
            tap(menu.findViewById(buttons[i]));
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(pages[i], started.getDataString());
        }
    }

    @Test
    public void myVideoSaysSoWhenThereIsNoVideoAndOpensTheListWhenThereIs() throws Exception {
        MenuActivity menu = startMenu(false);
        tap(menu.findViewById(R.id.linear_my_video));
        // The tap creates the output folder even when it holds no video, then shows the no-video
        // toast and starts nothing.
        assertTrue(new File(AppConst.OUT_VIDEO_FOLDER).isDirectory());
        assertEquals(menu.getString(R.string.message_no_video_my_video), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        File video = new File(AppConst.OUT_VIDEO_FOLDER, "Video_1.mp4");
        assertTrue(video.createNewFile());
        tap(menu.findViewById(R.id.linear_my_video));
        Intent started = shadowOf(menu).getNextStartedActivity();
        // The intent the menu started is fed to a real MyVideoActivity, which must list the file
        // by name and play its absolute path with ACTION_VIEW.
        MyVideoActivity myVideo = Robolectric.buildActivity(MyVideoActivity.class, started).setup().get();
        ListView list = myVideo.findViewById(R.id.list_my_video);
        assertEquals("Video_1.mp4", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(myVideo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(video.getAbsolutePath(), play.getData().getPath());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        MenuActivity menu = startMenu(false);
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        tap(menu.findViewById(R.id.linear_left_menu));
        // The drawer animates, so settle advances the clock before its state is read.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        menu.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // With the drawer closed, back opens the suggest dialog: cancel keeps the menu, and exit
        // finishes it. The fragment is looked up again because the first one was dismissed.
        menu.onBackPressed();
        idle();
        DialogFragment suggest = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(MoreAppSuggestDialog.class.getCanonicalName());
        assertNotNull(suggest);
        suggest.getDialog().findViewById(R.id.button_cancel).performClick();
        idle();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        idle();
        suggest = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(MoreAppSuggestDialog.class.getCanonicalName());
        suggest.getDialog().findViewById(R.id.button_exit).performClick();
        assertTrue(menu.isFinishing());
    }

    /**
     * Runs 60 frames of 16 ms each, about one second of main-looper time, and calls computeScroll
     * on every frame so the drawer's scroller moves on.
     */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void fullBannerShowsTheFirstAppAndBackWaitsForItsClose() {
        // The cached list gives the banner its content, so the first app's name must appear in it.
        SharePrefUtils.putString("SHARE_PREFS_MORE_APP", APPS_JSON);
        MenuActivity menu = startMenu(true);
        MoreAppFullBannerDialog banner = (MoreAppFullBannerDialog) menu.getSupportFragmentManager()
                .findFragmentByTag(MoreAppFullBannerDialog.class.getCanonicalName());
        TextView name = banner.getDialog().findViewById(R.id.text_full_banner_name);
        assertEquals("Pumpkin Cam", name.getText().toString());
        // While the banner is showing, back must not open the suggest dialog; after the banner is
        // closed, it does.
        menu.onBackPressed();
        idle();
        assertEquals(null, menu.getSupportFragmentManager().findFragmentByTag(MoreAppSuggestDialog.class.getCanonicalName()));

        banner.getDialog().findViewById(R.id.button_close).performClick();
        idle();
        assertFalse(banner.isAdded());
        menu.onBackPressed();
        idle();
        assertNotNull(menu.getSupportFragmentManager().findFragmentByTag(MoreAppSuggestDialog.class.getCanonicalName()));
    }

    @Test
    public void recreatedMenuKeepsItsDialogsWorkingAndShowsNoSecondBanner() {
        SharePrefUtils.putString("SHARE_PREFS_MORE_APP", APPS_JSON);
        // Starts with the banner flag set directly. The banner is dismissed and the suggest dialog
        // opened before recreate, so after recreation the dialog must be back with a working exit
        // button, and no second banner may appear.
        Intent intent = new Intent().putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", true);
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, intent).setup();
        idle();
        String bannerTag = MoreAppFullBannerDialog.class.getCanonicalName();
        ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(bannerTag)).dismiss();
        idle();
        controller.get().onBackPressed();
        idle();
        controller.recreate();
        idle();
        MenuActivity menu = controller.get();
        assertNull(menu.getSupportFragmentManager().findFragmentByTag(bannerTag));
        DialogFragment suggest = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(MoreAppSuggestDialog.class.getCanonicalName());
        suggest.getDialog().findViewById(R.id.button_exit).performClick();
        assertTrue(menu.isFinishing());
    }

    /**
     * A granted answer for REQUEST_CODE_NEXT_MY_VIDEO opens MyVideoActivity, with a video file
     * present. A denied answer opens this app's details page in Settings, addressed as
     * package:<name>.
     */
    @Test
    public void storagePermissionAnswerOpensMyVideoOrTheSettings() throws Exception {
        MenuActivity menu = startMenu(false);
        new File(AppConst.OUT_VIDEO_FOLDER).mkdirs();
        new File(AppConst.OUT_VIDEO_FOLDER, "Video_1.mp4").createNewFile();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(menu.getApplication()).grantPermissions(permissions);
        menu.onRequestPermissionsResult(MenuActivity.REQUEST_CODE_NEXT_MY_VIDEO, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MyVideoActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        shadowOf(menu.getApplication()).denyPermissions(permissions);
        menu.onRequestPermissionsResult(MenuActivity.REQUEST_CODE_NEXT_MY_VIDEO, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + menu.getPackageName(), settings.getDataString());
    }
}
