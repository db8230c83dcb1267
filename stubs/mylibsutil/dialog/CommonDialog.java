/* Stand-in for the outside mylibsutil library (no registry serves it): confirm and info alert dialogs. */
package mylibsutil.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class CommonDialog {
    public static void showDialogConfirm(Activity activity, int messageId, String positive, String negative,
                                         DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(activity).setMessage(messageId)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .show();
    }

    public static void showInfoDialog(Activity activity, int messageId, String positive, DialogInterface.OnClickListener onPositive) {
        new AlertDialog.Builder(activity).setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(positive, onPositive)
                .show();
    }
}
