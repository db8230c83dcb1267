/* Stand-in for the outside mylibsutil library (no registry serves it): lets go of an activity's views when it is destroyed. */
package mylibsutil.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void clearActivity(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).removeAllViews();
        }
    }
}
