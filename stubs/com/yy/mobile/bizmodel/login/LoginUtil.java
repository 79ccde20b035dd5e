// Stand-in for the host's sign-in: signed in once the host sets a uid; a plain login dialog.
package com.yy.mobile.bizmodel.login;

import android.app.Activity;
import android.app.AlertDialog;

public final class LoginUtil {
    public static long uid;

    public static long getUid() {
        return uid;
    }

    public static boolean isLogined() {
        return uid > 0;
    }

    public static void showLoginDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Login").show();
    }
}
