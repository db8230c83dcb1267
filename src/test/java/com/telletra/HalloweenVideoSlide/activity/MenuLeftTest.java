/*
 * Drives the menu's more-app lists against a local MockWebServer, whose URL is put in the
 * moreapp.server system property for each test. It checks the drawer list (installed apps dropped,
 * an ad row added), the strip under the buttons, the exit-suggest dialog filled by a late
 * response, and the update prompt on a higher server versionCode. It also checks the
 * RELOAD_MENU_LEFT counter that picks between the JSON cached in SHARE_PREFS_MORE_APP and a new
 * request.
 */
package com.telletra.HalloweenVideoSlide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bazooka.networklibs.core.model.MoreApp;
import com.raltavan.fragment.MoreAppSuggestDialog;
import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import mylibsutil.util.SharePrefUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The drawer's list of more apps from the more-app server, and MenuLeft's reload counter. */
public class MenuLeftTest extends AppTest {
    /**
     * The same list with the first app renamed, so a first item of "Witch Hat" shows that the list
     * came from the server and not from the cache.
     */
    private static final String SERVER_APPS_JSON = MenuTest.APPS_JSON.replace("Pumpkin Cam", "Witch Hat");
    private final MockWebServer server = new MockWebServer();
    private String configuredServer;

    @Before
    public void startServer() throws Exception {
        server.start();
        // The previous value is kept so stopServer can put it back after each test.
        configuredServer = System.getProperty("moreapp.server");
        System.setProperty("moreapp.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.setProperty("moreapp.server", configuredServer);
        server.shutdown();
    }

    /**
     * Makes every request answer with the given status and a body that wraps listMoreApp under a
     * data key; passing "null" gives {"data":null}.
     */
    private void answer(final int code, final String listMoreApp) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(code).setBody("{\"data\":" + listMoreApp + "}");
            }
        });
    }

    /**
     * Polls with waitUntil until the drawer ListView has an adapter and returns it, so callers
     * never read the list before it is filled.
     */
    private static ListAdapter drawerList(MenuActivity menu) throws InterruptedException {
        ListView list = menu.findViewById(R.id.list_slider_menu);
        waitUntil(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    @Test
    public void drawerListsTheAppsNotInstalledWithAnAdRowAndOpensTheirPages() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.bat";
        // com.example.bat is the third app in APPS_JSON; marking it installed should drop it,
        // which leaves two apps plus the ad row, hence a count of 3.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        answer(200, MenuTest.APPS_JSON);
        MenuActivity menu = startMenu(false);
        ListAdapter apps = drawerList(menu);
        assertTrue(server.takeRequest().getPath().startsWith("/moreapp?package=com.telletra.HalloweenVideoSlide"));
        assertEquals(3, apps.getCount());
        assertEquals("Pumpkin Cam", ((MoreApp) apps.getItem(0)).getName());
        assertEquals("Ghost Stickers", ((MoreApp) apps.getItem(1)).getName());
        // The ad row has a null item; with two apps in positions 0 and 1, the click on position 2
        // below is expected to start nothing.
        assertNull(apps.getItem(AppConst.INDEX_ADS_LIST_APP_MENU_LEFT));

        ListView list = menu.findViewById(R.id.list_slider_menu);
        // An app with an empty urlTarget opens its market page by package name; one with a
        // urlTarget opens that URL instead.
        list.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.pumpkin", shadowOf(menu).getNextStartedActivity().getDataString());
        list.performItemClick(null, 1, 1);
        assertEquals("https://example.com/ghost", shadowOf(menu).getNextStartedActivity().getDataString());
        list.performItemClick(null, 2, 2);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void stripUnderTheButtonsListsTheAppsDarkOnLightAndOpensTheirPages() throws Exception {
        answer(200, MenuTest.APPS_JSON);
        MenuActivity menu = startMenu(false);
        ViewGroup row = menu.findViewById(R.id.layout_more_app_row);
        waitUntil(() -> row.getChildCount() > 0);
        TextView name = row.getChildAt(0).findViewById(R.id.text_name_app);
        assertEquals("Pumpkin Cam", name.getText().toString());
        int strip = ((ColorDrawable) menu.findViewById(R.id.layoutListMore).getBackground()).getColor();
        // Requires the strip's background to be more than 0.5 brighter in luminance than the app
        // name's text, that is, dark text on a light strip.
        assertTrue(Color.luminance(strip) - Color.luminance(name.getCurrentTextColor()) > 0.5f);
        row.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.pumpkin", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void suggestListArrivingAfterTheDialogClosedStillFillsIt() throws Exception {
        // The dispatcher blocks on this latch, so the response can arrive only after the dialog
        // has been cancelled.
        final CountDownLatch dialogClosed = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                dialogClosed.await();
                return new MockResponse().setBody("{\"data\":" + MenuTest.APPS_JSON + "}");
            }
        });
        MenuActivity menu = startMenu(false);
        menu.onBackPressed();
        idle();
        DialogFragment suggest = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(MoreAppSuggestDialog.class.getCanonicalName());
        // The list view is captured before the dialog closes; the late response must still give it
        // an adapter whose first item is the app name string.
        ListView list = suggest.getDialog().findViewById(R.id.list_suggest_app);
        suggest.getDialog().findViewById(R.id.button_cancel).performClick();
        idle();
        dialogClosed.countDown();
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("Pumpkin Cam", list.getAdapter().getItem(0));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdatePrompt() throws Exception {
        // Only versionCode differs from APPS_JSON, and the higher value is expected to bring up a
        // dialog with the update message.
        answer(200, MenuTest.APPS_JSON.replace("\"versionCode\":1", "\"versionCode\":2"));
        MenuActivity menu = startMenu(false);
        drawerList(menu);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        TextView message = prompt.findViewById(android.R.id.message);
        assertEquals(menu.getString(R.string.message_update_new_version_app), message.getText().toString());
    }

    @Test
    public void reloadCounterDecidesBetweenCacheAndServer() throws Exception {
        // Seeds the cache with the Pumpkin Cam list while the server would answer Witch Hat, so
        // the first item tells which source was used.
        SharePrefUtils.putString("SHARE_PREFS_MORE_APP", MenuTest.APPS_JSON);
        answer(200, SERVER_APPS_JSON);
        // unchanged counter: the cache, no request
        assertEquals("Pumpkin Cam", ((MoreApp) drawerList(startMenu(false)).getItem(0)).getName());
        assertEquals(0, server.getRequestCount());

        // changed counter: a new request, cached, and the counter stored
        SharePrefUtils.putInt("RELOAD_MENU_LEFT", 0);
        assertEquals("Witch Hat", ((MoreApp) drawerList(startMenu(false)).getItem(0)).getName());
        assertEquals(1, server.getRequestCount());
        assertEquals(1, SharePrefUtils.getInt("RELOAD_MENU_LEFT", 0));

        // a failed request falls back to the cache and leaves the counter, so the next launch asks again
        SharePrefUtils.putInt("RELOAD_MENU_LEFT", 0);
        // A 500 with null data: the list still shows Witch Hat, cached by the previous successful
        // request. The counter stays 0, and it is read with default 1 so that a kept 0 differs
        // from a missing key.
        answer(500, "null");
        assertEquals("Witch Hat", ((MoreApp) drawerList(startMenu(false)).getItem(0)).getName());
        assertEquals(2, server.getRequestCount());
        assertEquals(0, SharePrefUtils.getInt("RELOAD_MENU_LEFT", 1));
    }
}
