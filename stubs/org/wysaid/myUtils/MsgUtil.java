// Plain stand-in for the wysaid GL image-filter library (org.wysaid, android-gpuimage-plus), which no
// registry serves here; not the library: no GL, no native code. Only the members this app uses.
package org.wysaid.myUtils;

import android.content.Context;
import android.widget.Toast;

public class MsgUtil {

    public static void toastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
