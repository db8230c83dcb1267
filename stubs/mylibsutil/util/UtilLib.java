/* Stand-in for the outside mylibsutil library (no registry serves it): bitmaps, threads, permissions, store links and touch scaling on Android's own API. */
package mylibsutil.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;

public class UtilLib {
    private static UtilLib instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Random random = new Random();
    private ProgressDialog progressDialog;

    public static UtilLib getInstance() {
        if (instance == null) instance = new UtilLib();
        return instance;
    }

    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public void handlerDelay(final IHandler handler, long delayMillis) {
        mainHandler.postDelayed(handler::doWork, delayMillis);
    }

    public void handlerDoWork(IHandler handler) {
        mainHandler.post(handler::doWork);
    }

    public void doBackGround(final IDoBackGround work) {
        background.execute(() -> {
            work.onDoBackGround(false);
            mainHandler.post(work::onCompleted);
        });
    }

    /** min and max both inclusive. */
    public int getRandomIndex(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public void showLoadingProgress(Activity activity, String message) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void updateDialogProgress(final int percent) {
        mainHandler.post(() -> {
            if (progressDialog != null) progressDialog.setProgress(percent);
        });
    }

    public void hideLoadingDownload() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Asks only for the permissions not granted yet. */
    public void requestAllPermission(Activity activity, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionAllow(activity, permission)) missing.add(permission);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        }
    }

    public boolean isPermissionAllow(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void openAppSettings(Activity activity, boolean isNewTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Explains why the permission is needed and asks again with the same request code; isFinish closes the activity on refusal. */
    public void showDenyDialog(final Activity activity, final String permission, final int requestCode, final boolean isFinish) {
        new AlertDialog.Builder(activity)
                .setMessage("This permission is needed: " + permission)
                .setPositiveButton("Allow", (dialog, which) -> ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
                .setNegativeButton("Deny", (dialog, which) -> {
                    if (isFinish) activity.finish();
                })
                .show();
    }

    /** Pressing scales the view down; releasing inside it restores the size and calls the listener. */
    public void setOnCustomTouchViewScale(final View view, final OnCustomClickListener listener) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setScaleX(0.9f);
                    v.setScaleY(0.9f);
                    return true;
                case MotionEvent.ACTION_UP:
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    if (new Rect(0, 0, v.getWidth(), v.getHeight()).contains((int) event.getX(), (int) event.getY())) {
                        listener.OnCustomClick(v, event);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    return true;
                default:
                    return true;
            }
        });
    }

    public void showDetailApp(Activity activity, String packageName) {
        ExtraUtils.openMarket(activity, packageName);
    }

    public void nextMyListAppOnGooglePlay(Activity activity, String publisher) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
        } catch (ActivityNotFoundException e) {
            ExtraUtils.openBrowser(activity, "https://play.google.com/store/search?q=pub:" + publisher);
        }
    }

    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean appInstalledOrNot(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
