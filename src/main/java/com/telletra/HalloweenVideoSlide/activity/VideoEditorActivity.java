/*
 * Builds a slideshow video from numbered frame files. onCreate keeps each frame file that exists
 * and shows a thumbnail of it. Save shows a progress dialog and runs encodeVideo in the
 * background. encodeVideo decodes each frame at full size, stretches it to the video size,
 * converts it to a jcodec RGB Picture and encodes it. After the background work, the progress
 * dialog closes, My Video opens and this screen finishes.
 */
package com.telletra.HalloweenVideoSlide.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telletra.HalloweenVideoSlide.AppConst;
import com.telletra.HalloweenVideoSlide.R;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

/**
 * Shows the square frames MenuActivity prepared for the picked photos; Save makes them, in order,
 * into a slideshow video in OUT_VIDEO_FOLDER and opens My Video.
 */
public class VideoEditorActivity extends AppCompatActivity {
    private static final String TAG = "VideoEditorActivity";
    /**
     * Filled in onCreate and read on the background thread by encodeVideo. The order of this list
     * is the order of the frames in the video.
     */
    private final List<File> frames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        ArrayList<String> pathList = getIntent().getStringArrayListExtra(AppConst.BUNDLE_KEY_LIST_IMG_PICK);
        LinearLayout layoutFrames = findViewById(R.id.layout_frames);
        BitmapFactory.Options thumbnail = new BitmapFactory.Options();
        // inSampleSize 4 decodes every fourth pixel in each direction. A 1080x1080 frame shows as
        // 270x270 and uses one sixteenth of the memory.
        thumbnail.inSampleSize = 4;
        // Only the count of picked paths is used. Frame i is looked up by its number, and a number
        // with no file is skipped, so frames can end up shorter than the list of paths. A null
        // list shows nothing.
        for (int i = AppConst.NUMBER_START_IMAGE; pathList != null && i <= pathList.size(); i++) {
            File frame = new File(AppConst.OUT_IMAGE_TEMP_FOLDER, AppConst.PREFIX_OUT_IMAGE + i + AppConst.FORMAT_OUT_IMAGE);
            if (frame.exists()) {
                frames.add(frame);
                ImageView imageView = new ImageView(this);
                imageView.setImageBitmap(BitmapFactory.decodeFile(frame.getPath(), thumbnail));
                layoutFrames.addView(imageView);
            }
        }
        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVideo();
            }
        });
    }

    private void saveVideo() {
        UtilLib.getInstance().showLoadingProgress(this, getString(R.string.message_saving_video));
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isCancelled) {
                // An exception is caught and only logged, so onDoBackGround returns normally.
                try {
                    encodeVideo();
                } catch (Exception e) {
                    L.e(TAG, "saveVideo e = " + e);
                }
            }

            @Override
            public void onCompleted() {
                UtilLib.getInstance().hideLoadingDownload();
                MyVideoActivity.startActivity(VideoEditorActivity.this);
                finish();
            }
        });
    }

    /**
     * Each frame is shown DEFAULT_INTERVAL_IMAGE seconds, at WIDTH_VIDEO x HEIGHT_VIDEO.
     */
    private void encodeVideo() throws Exception {
        File folder = new File(AppConst.OUT_VIDEO_FOLDER);
        folder.mkdirs();
        // Locale.US keeps the timestamp's digits ASCII whatever the device's locale.
        String name = AppConst.OUT_VIDEO_PREFIX + new SimpleDateFormat(AppConst.OUT_VIDEO_NAME_FORMAT, Locale.US).format(new Date()) + ".mp4";
        // The frame rate is 1 over the interval. An interval of "3" gives 1/3 frame per second, so
        // each frame lasts 3 s.
        SequenceEncoder encoder = SequenceEncoder.createWithFps(NIOUtils.writableChannel(new File(folder, name)),
                Rational.R(1, Integer.parseInt(AppConst.DEFAULT_INTERVAL_IMAGE)));
        // A single buffer is reused for every frame. getPixels fills it row by row with ARGB ints.
        int[] pixels = new int[AppConst.WIDTH_VIDEO * AppConst.HEIGHT_VIDEO];
        for (int i = 0; i < frames.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(frames.get(i).getPath());
            // Frames of any size are stretched to exactly WIDTH_VIDEO x HEIGHT_VIDEO, which the
            // pixel buffer and the Picture both assume.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, AppConst.WIDTH_VIDEO, AppConst.HEIGHT_VIDEO, true);
            scaled.getPixels(pixels, 0, AppConst.WIDTH_VIDEO, 0, 0, AppConst.WIDTH_VIDEO, AppConst.HEIGHT_VIDEO);
            Picture picture = Picture.create(AppConst.WIDTH_VIDEO, AppConst.HEIGHT_VIDEO, ColorSpace.RGB);
            // Plane 0 of an RGB Picture packs three bytes per pixel, in R, G, B order.
            byte[] rgb = picture.getPlaneData(0);
            for (int p = 0; p < pixels.length; p++) {
                // jcodec stores samples as signed bytes shifted by 128, so 0..255 becomes
                // -128..127. Example: pixel 0xFF336699 gives R 51 stored as -77, G 102 stored as
                // -26, and B 153 stored as 25. Alpha is dropped.
                rgb[3 * p] = (byte) (((pixels[p] >> 16) & 0xff) - 128);
                rgb[3 * p + 1] = (byte) (((pixels[p] >> 8) & 0xff) - 128);
                rgb[3 * p + 2] = (byte) ((pixels[p] & 0xff) - 128);
            }
            encoder.encodeNativeFrame(picture);
            // Percent done after this frame. With 4 frames it reports 25, 50, 75 and 100.
            UtilLib.getInstance().updateDialogProgress((i + 1) * 100 / frames.size());
        }
        // finish completes the MP4 file. An exception thrown earlier leaves the file without it.
        encoder.finish();
    }
}
