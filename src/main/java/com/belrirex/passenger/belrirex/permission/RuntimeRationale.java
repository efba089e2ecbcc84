/*
 * Implements the permission library's Rationale hook. When a request needs explaining, it builds a
 * message listing the requested permissions as readable text, one per line, and shows a dialog
 * that back and outside taps can't dismiss. The positive button lets the request go on through the
 * executor, and the negative button cancels it, so the request ends only through one of the two
 * buttons.
 */
package com.belrirex.passenger.belrirex.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.belrirex.passenger.belrirex.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        // Permission.transformText turns permission names into display text, and joining them with
        // newlines puts each one on its own line inside the string resource's placeholder.
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
