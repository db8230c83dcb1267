/*
 * Follows a slideshow from picking to saving. The menu opens the picker with a limit of 3 to 60
 * photos. The picked paths reach VideoEditorActivity once each photo has been written as a
 * WIDTH_IMAGE square frame. Saving writes one timestamped MP4 with one frame per photo, two
 * seconds each, then opens My Video.
 */
package com.telletra.HalloweenVideoSlide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;
import com.telletra.HalloweenVideoSlide.RequestCode;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoSlideTest extends AppTest {
    @Test
    public void pickedPhotosBecomeSquareFramesForTheEditor() throws Exception {
        File gallery = Environment.getExternalStorageDirectory();
        List<String> photos = Arrays.asList(photo(new File(gallery, "wide.jpg"), 300, 200).getPath(),
                photo(new File(gallery, "tall.jpg"), 200, 300).getPath(), photo(new File(gallery, "square.png"), 250, 250).getPath());
        MenuActivity menu = startMenu(false);
        tap(menu.findViewById(R.id.linear_video_slide));
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(RequestCode.PICK_IMAGE, pick.requestCode);
        assertEquals(3, pick.intent.getIntExtra("KEY_LIMIT_MIN_IMAGE", 0));
        assertEquals(60, pick.intent.getIntExtra("KEY_LIMIT_MAX_IMAGE", 0));

        PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, pick.intent).setup().get();
        // The done button and the photo list are reached by their positions, 0 and 1, under the
        // content root.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (String path : photos.subList(0, 2)) choose(list, path);
        root.getChildAt(0).performClick();
        // Two photos are below the minimum of 3, so the picker stays open and shows the limit
        // toast.
        assertFalse(picker.isFinishing());
        assertEquals("Choose from 3 to 60 photos", ShadowToast.getTextOfLatestToast());
        choose(list, photos.get(2));
        root.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(photos, result.getStringArrayListExtra("KEY_DATA_RESULT"));

        dropStartedActivities(menu);
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Intent[] editor = new Intent[1];
        // Polls until the menu starts an activity and keeps it in editor[0], since a lambda can
        // assign only to an array element, not to a local variable.
        waitUntil(() -> (editor[0] = shadowOf(menu).getNextStartedActivity()) != null);
        assertEquals(VideoEditorActivity.class.getName(), editor[0].getComponent().getClassName());
        assertEquals(photos, editor[0].getStringArrayListExtra(AppConst.BUNDLE_KEY_LIST_IMG_PICK));
        for (int i = 1; i <= 3; i++) {
            // Frames are read from .Image1.jpg to .Image3.jpg in the temp folder, and each must be
            // a WIDTH_IMAGE square.
            Bitmap frame = BitmapFactory.decodeFile(AppConst.OUT_IMAGE_TEMP_FOLDER + "/.Image" + i + ".jpg");
            assertEquals(AppConst.WIDTH_IMAGE, frame.getWidth());
            assertEquals(AppConst.WIDTH_IMAGE, frame.getHeight());
        }
    }

    /**
     * Clicks the row whose item equals the path, so photos are chosen by path rather than by
     * position.
     */
    private static void choose(ListView list, String path) {
        for (int i = 0; i < list.getCount(); i++) {
            if (path.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
    }

    @Test
    public void saveMakesAnMp4OfTheFramesTwoSecondsEach() throws Exception {
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Files already named like the menu's frames are handed straight to the editor,
            // without the picker.
            picked.add(photo(new File(AppConst.OUT_IMAGE_TEMP_FOLDER, ".Image" + i + ".jpg"), 100, 100).getPath());
        }
        Intent intent = new Intent().putStringArrayListExtra(AppConst.BUNDLE_KEY_LIST_IMG_PICK, picked);
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        editor.findViewById(R.id.button_save).performClick();
        waitUntil(() -> editor.isFinishing());
        assertEquals(MyVideoActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        File[] videos = new File(AppConst.OUT_VIDEO_FOLDER).listFiles();
        assertEquals(1, videos.length);
        // Name pattern: Video_ followed by year, month, day, hour, minute, second and AM or PM,
        // separated by underscores.
        assertTrue(videos[0].getName().matches("Video_\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d_[AP]M\\.mp4"));
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(videos[0]));
        assertEquals(3, demuxer.getVideoTrack().getMeta().getTotalFrames());
        // Three frames at two seconds each give 6.0 s of video, within 0.01 s.
        assertEquals(6.0, demuxer.getVideoTrack().getMeta().getTotalDuration(), 0.01);
    }
}
