/*
 * Builds the archive-related dialogs on top of AlertDialogBuilder, each with a fixed style id from
 * StyleIds. The loading dialog is only created and handed back unshown, while the compress and
 * decompress dialogs are shown before they are returned. The two decompress builders choose their
 * item list in the same way: a two-entry list built from the archive path, or a fixed array
 * resource. Every Cancel button calls one of the static hooks at the end of the class, and each of
 * those hooks has an empty body.
 */
package app.fastscroll;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.media2.DialogStyleHelper;
import app.resources.ArrayRes;
import app.resources.StringIds;
import app.resources.StyleIds;

import v2.AlertDialogBuilder;

/**
 * 对话框工具类，封装压缩、解压等对话框的创建逻辑
 */
public class DialogHelper {

    /**
     * 创建进度对话框
     */
    public static Dialog createProgressDialog(Activity activity) {
        // Reads the title from the activity's own resources and delegates, so the caller gets a
        // non-cancelable loading dialog that has not been shown yet.
        return createLoadingDialog(activity, activity.getResources().getString(StringIds.tagprogressbar));
    }

    /**
     * 创建加载对话框
     *
     * @param context 上下文
     * @param title   对话框标题
     * @return 对话框实例
     */
    public static Dialog createLoadingDialog(Context context, String title) {
        // The rotating style gives this dialog its spinning-progress look, which sets it apart
        // from the bottom-sheet style used by the option dialogs.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, StyleIds.COUIAlertDialog_Rotating);
        // setCancelable(false) means the dialog cannot be dismissed by the user, so the caller has
        // to dismiss it itself once the work finishes.
        alertDialogBuilder.setTitle(title)
                .setCancelable(false);

        // create() rather than show() leaves the caller free to decide when the dialog appears.
        return alertDialogBuilder.create();
    }

    /**
     * 创建压缩选项对话框
     *
     * @param context       上下文
     * @param clickListener 点击监听器
     * @return 对话框实例
     */
    public static AlertDialog createCompressDialog(
            Context context,
            DialogInterface.OnClickListener clickListener) {

        // Gravity and animation come from DialogStyleHelper with null and false arguments. The
        // items come from the compress_dialog array, and clickListener receives the index of the
        // tapped entry.
        return new AlertDialogBuilder(context, StyleIds.COUIAlertDialog_Bottom)
                .setDialogGravity(DialogStyleHelper.getDialogGravity(context, null))
                .setDialogAnimationStyle(
                        DialogStyleHelper.getDialogAnimationStyle(context, false, null)
                )
                .setItems(ArrayRes.compress_dialog, clickListener)
                .setNegativeButton(StringIds.dialog_cancel, (dialog, which) -> {
                    // The hook it calls does nothing, so any effect of pressing Cancel comes from
                    // the dialog itself.
                    onCompressCancel(dialog, which);
                })
                .show();
    }

    /**
     * Empty hook for the compress dialog's Cancel button.
     */
    public static void onCompressCancel(DialogInterface dialog, int which) {
    }

    /**
     * 创建解压选项对话框
     *
     * @param context          上下文
     * @param hasMultipleFiles 是否有多个文件
     * @param clickListener    点击监听器
     * @param compressFilePath 压缩文件路径
     * @return 对话框实例
     */
    public static AlertDialog createDecompressDialog(
            Context context,
            boolean hasMultipleFiles,
            DialogInterface.OnClickListener clickListener,
            String compressFilePath) {

        AlertDialogBuilder builder = new AlertDialogBuilder(context, StyleIds.COUIAlertDialog_Bottom)
                .setDialogGravity(DialogStyleHelper.getDialogGravity(context, null))
                .setDialogAnimationStyle(
                        DialogStyleHelper.getDialogAnimationStyle(context, false, null)
                )
                .setNegativeButton(StringIds.dialog_cancel, (dialog, which) -> {
                    // Routes to an empty hook, just as the compress dialog does.
                    onDecompressCancel(dialog, which);
                });

        // 根据情况设置选项
        if (hasMultipleFiles && !TextUtils.isEmpty(compressFilePath)) {
            // Used only when there are several files and a path is present. Entry 0 shows the
            // archive path through a format string and entry 1 offers a target-path choice, so
            // clickListener sees which 0 or 1.
            builder.setItems(new String[]{
                            context.getResources().getString(StringIds.decompress_compress_file_path, compressFilePath),
                            context.getResources().getString(StringIds.select_target_path)
                    },
                    clickListener);
        } else {
            // Used when hasMultipleFiles is false or the path is null or empty, since
            // TextUtils.isEmpty is true for both.
            builder.setItems(ArrayRes.decompress_dialog, clickListener);
        }

        // Shows the dialog and returns the same instance, so the caller can dismiss it later.
        return builder.show();
    }

    /**
     * 带消息的解压对话框
     *
     * @param context          上下文
     * @param hasMultipleFiles 是否有多个文件
     * @param clickListener    点击监听器
     * @param compressFilePath 压缩文件路径
     * @param message          对话框消息
     * @return 对话框实例
     */
    public static AlertDialog createDecompressDialogWithMessage(
            Context context,
            boolean hasMultipleFiles,
            DialogInterface.OnClickListener clickListener,
            String compressFilePath,
            String message) {

        // Unlike createDecompressDialog, this sets no gravity or animation style, so the builder's
        // defaults for the bottom style apply.
        AlertDialogBuilder builder = new AlertDialogBuilder(context, StyleIds.COUIAlertDialog_Bottom)
                .setNegativeButton(StringIds.dialog_cancel, (dialog, which) -> {
                    onMessageCancel(dialog, which);
                });

        // 设置消息
        builder.setMessage(message);

        // 根据情况设置选项
        if (hasMultipleFiles && !TextUtils.isEmpty(compressFilePath)) {
            // Same two-entry rule as createDecompressDialog, shown here beneath the message.
            builder.setItems(new String[]{
                            context.getResources().getString(StringIds.decompress_compress_file_path, compressFilePath),
                            context.getResources().getString(StringIds.select_target_path)
                    },
                    clickListener);
        } else {
            // Falls back to the fixed array when the two-entry condition fails.
            builder.setItems(ArrayRes.decompress_dialog, clickListener);
        }

        return builder.show();
    }

    // 取消回调方法
    public static void onDecompressCancel(DialogInterface dialog, int which) {
    }

    /**
     * Empty hook for the Cancel button of the message variant.
     */
    public static void onMessageCancel(DialogInterface dialog, int which) {
    }
}
