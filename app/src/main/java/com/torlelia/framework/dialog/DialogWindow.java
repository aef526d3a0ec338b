/*
 * Builds and shows a full-screen, title-less dialog around a content view. Set the options and the
 * content first, since show reads them; dismiss needs show to have run.
 */
package com.torlelia.framework.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

public class DialogWindow {
    private boolean mCancelable = true;
    private View mContentView;
    private Dialog mDialog;

    public DialogWindow setCanCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public DialogWindow setContentView(View view) {
        mContentView = view;
        return this;
    }

    public DialogWindow show(Activity activity) {
        // Each show creates a new Dialog, so dismiss then closes only the latest one.
        mDialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(mCancelable);
        mDialog.setContentView(mContentView);
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
