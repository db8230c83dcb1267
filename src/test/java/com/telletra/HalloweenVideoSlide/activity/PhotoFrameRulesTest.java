/*
 * Checks MenuActivity.autoRotateBitmap against EXIF orientation tags and cropCenterBitmap's square
 * crop, using 300x200 and 200x300 photos and reading colours at known points.
 */
package com.telletra.HalloweenVideoSlide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;

import org.junit.Test;

import java.io.File;

/** The EXIF rotation and centre crop that turn a picked photo into a frame. */
public class PhotoFrameRulesTest extends AppTest {
    /**
     * Names a pixel RED, BLUE or GREEN when that channel is above 200 and the other two are below
     * 60, and returns 0 otherwise, so JPEG noise does not break the checks.
     */
    private static int dominant(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return r > 200 && g < 60 && b < 60 ? Color.RED : b > 200 && r < 60 && g < 60 ? Color.BLUE : g > 200 && r < 60 && b < 60 ? Color.GREEN : 0;
    }

    private Bitmap rotated(MenuActivity menu, String orientation) throws Exception {
        // Writes the tag into the EXIF data of a 300x200 photo and decodes the pixels without it,
        // so the returned bitmap shows only what autoRotateBitmap applied.
        File file = photo(new File("mnt/rotate/" + orientation + ".jpg"), 300, 200);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
        exif.saveAttributes();
        return menu.autoRotateBitmap(BitmapFactory.decodeFile(file.getPath()), file.getPath());
    }

    @Test
    public void exifOrientationTurnsThePhotoUpright() throws Exception {
        MenuActivity menu = startMenu(false);
        Bitmap normal = rotated(menu, "1");
        assertEquals(300, normal.getWidth());
        assertEquals(Color.RED, dominant(normal.getPixel(5, 100)));

        Bitmap right = rotated(menu, "6"); // 90 degrees clockwise: the left end goes to the top
        assertEquals(200, right.getWidth());
        assertEquals(300, right.getHeight());
        assertEquals(Color.RED, dominant(right.getPixel(100, 5)));

        Bitmap upsideDown = rotated(menu, "3");
        assertEquals(300, upsideDown.getWidth());
        // Tag 3 turns the photo 180 degrees, so the red left edge at x=5 ends up at x=295 of 300.
        assertEquals(Color.RED, dominant(upsideDown.getPixel(295, 100)));

        Bitmap left = rotated(menu, "8");
        assertEquals(200, left.getWidth());
        // Tag 8 turns it the other way from tag 6, so the left end goes to the bottom, at y=295 of
        // 300.
        assertEquals(Color.RED, dominant(left.getPixel(100, 295)));
    }

    @Test
    public void centreCropKeepsTheMiddleSquare() throws Exception {
        MenuActivity menu = startMenu(false);
        for (int[] size : new int[][]{{300, 200}, {200, 300}}) {
            File file = photo(new File("mnt/crop.jpg"), size[0], size[1]);
            Bitmap square = menu.cropCenterBitmap(BitmapFactory.decodeFile(file.getPath()));
            assertEquals(200, square.getWidth());
            assertEquals(200, square.getHeight());
            // Both orientations crop to 200x200, and all four corners of that square must be
            // green.
            for (int[] corner : new int[][]{{2, 2}, {197, 2}, {2, 197}, {197, 197}}) {
                assertEquals(Color.GREEN, dominant(square.getPixel(corner[0], corner[1])));
            }
        }
        Bitmap alreadySquare = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // A square bitmap comes back as the same object, not as a copy.
        assertSame(alreadySquare, menu.cropCenterBitmap(alreadySquare));
    }
}
