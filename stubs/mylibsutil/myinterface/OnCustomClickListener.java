/* Stand-in for the outside mylibsutil library (no registry serves it): a tap on a view that scales while pressed. */
package mylibsutil.myinterface;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {
    void OnCustomClick(View v, MotionEvent m);
}
