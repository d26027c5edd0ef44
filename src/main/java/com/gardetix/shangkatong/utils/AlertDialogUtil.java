/*
 * Builds and shows MaterialDialog prompts with fixed colors, up to two buttons and caller
 * callbacks. Every overload funnels into the eight-argument showDialog, filling in the title "提示",
 * an empty negative label that hides that button, and for the short forms the label "确定". The
 * static helpers create a fresh instance per call, so replacing a previous dialog only happens for
 * callers that keep one instance. Callbacks run only through the buttons or through cancellation,
 * and any failure while building or showing is logged rather than thrown.
 */
package com.gardetix.shangkatong.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.shangkatong.R;

public class AlertDialogUtil {

    private Context context;
    /**
     * The dialog this instance last showed; the next showDialog call on the same instance
     * dismisses it first.
     */
    private MaterialDialog dialog = null;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    public static void showDialog(Context context, String title, String content, String btnStr, AlertDialogCallBack positiveListener) {

        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(context);
        alertDialogUtil.showDialog(title, content, btnStr, positiveListener);
    }

    public static void showDialog(Context context, String content, String btnStr, AlertDialogCallBack positiveListener) {

        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(context);
        alertDialogUtil.showDialog("提示", content, btnStr, positiveListener);
    }
    /**
     * 显示自定义提示内容dialog
     * @param content 内容
     */
    public static void showDialog(Context context, String content) {

        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(context);
        alertDialogUtil.showDialog("提示", content);
    }

    public void showDialog(String content){

        // The one- and two-text forms show a single 确定 button with no callback and pass cancelable
        // as false, so back presses and outside taps do not close them and the button is the only
        // way out.
        showDialog("提示", content, "", null, "确定", null, false, null);
    }

    public void showDialog(String title, String content){

        showDialog(title, content, "", null, "确定", null, false, null);
    }

    public void showDialog(String content, String positiveBtnStr, AlertDialogCallBack positiveListener){

        showDialog("提示", content, "", null, positiveBtnStr, positiveListener, false, null);
    }
    /**
     * 显示弹窗
     */
    public void showDialog(String title, String content, String positiveBtnStr, AlertDialogCallBack positiveListener) {

        // Also not cancelable: with a callback on the only button, the user must press it to
        // leave.
        showDialog(title, content, "", null, positiveBtnStr, positiveListener, false, null);
    }

    public void showDialog(String title, String content, String negativeBtnStr, AlertDialogCallBack negativeListener, String positiveBtnStr, AlertDialogCallBack positiveListener){

        // Two-button forms pass cancelable as true, so back presses and outside taps close the
        // dialog and go through the cancel handling below.
        showDialog(title, content, negativeBtnStr, negativeListener, positiveBtnStr, positiveListener, true, null);
    }

    public void showDialog(String title, String content, String negativeBtnStr, AlertDialogCallBack negativeListener, String positiveBtnStr, AlertDialogCallBack positiveListener, DialogInterface.OnCancelListener cancelListener) {

        showDialog(title, content, negativeBtnStr, negativeListener, positiveBtnStr, positiveListener, true, cancelListener);
    }

    /**
     * 显示弹窗
     * @param title 标题（不显示）
     * @param content 内容
     * @param positiveBtnStr 右边按钮，为空则不显示
     * @param positiveListener 右边按钮事件
     * @param negativeBtnStr 左边按钮，为空则不显示
     * @param negativeListener 左边按钮事件，未设置cancelListener时取消弹窗也会触发
     * @param cancelable 点击返回键或弹窗外部是否可以取消
     * @param cancelListener 取消弹窗事件
     */
    public void showDialog(String title, String content, String negativeBtnStr, AlertDialogCallBack negativeListener
            , String positiveBtnStr, AlertDialogCallBack positiveListener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        try {
            // Dismissing first keeps at most one dialog from this instance on screen.
            if (dialog != null) {
                dialog.dismiss();
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.titleColorRes(R.color.biaoti);
            builder.contentColorRes(R.color.biaoti);
            builder.backgroundColorRes(R.color.baise);
            builder.positiveColorRes(R.color.colorTitle);
            builder.negativeColorRes(R.color.wenben);

            // An empty or null content leaves the dialog without body text.
            if (!TextUtils.isEmpty(content)) {
                builder.content(content);
            }

            if (!TextUtils.isEmpty(positiveBtnStr)) {
                builder.positiveText(positiveBtnStr);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // With a null listener the button just closes the dialog.
                        if (positiveListener != null) {
                            positiveListener.onClick();
                            dialog.setOnCancelListener(null);
                        }
                        dialog.dismiss();
                    }
                });
            }
            if (!TextUtils.isEmpty(negativeBtnStr)) {
                builder.negativeText(negativeBtnStr);
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (negativeListener != null) {
                            negativeListener.onClick();
                            dialog.setOnCancelListener(null);
                        }
                        dialog.dismiss();
                    }
                });
            }
            // The cancel listener is attached to the built dialog rather than the builder, and it
            // only fires when cancelable is true.
            dialog = builder.build();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    if(cancelListener != null){
                        cancelListener.onCancel(dialog);
                    }else if (negativeListener != null) {
                        negativeListener.onClick();
                    }
                }
            });
            // Both flags take the same value, so a dialog is closable either by back and outside
            // taps plus its buttons, or by its buttons only.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            dialog.show();
        } catch (Exception e) {
            // Any exception ends here: it is logged, no dialog appears and no callback runs.
            LogUtil.i("UIHelper showDialog()", e.getMessage());
        }
    }

    /**
     * Called on a button press or, for the negative button, also on cancellation when no cancel
     * listener was given.
     */
    public interface AlertDialogCallBack {
        void onClick();
    }
}
