/*
 * Shows the result of an image lookup in the owner's image view. A resolved Uri is displayed
 * directly, while an error displays the drawable resource id passed with it.
 */
package soldavio.login;

import android.net.Uri;

import soldavio.background.UriResultListener;

public class ImageViewTarget implements UriResultListener {

    public final UpdateDialogListener owner;

    public ImageViewTarget(UpdateDialogListener dialogListener) {
        owner = dialogListener;
    }

    @Override
    public void onResult(Uri path) {
        // 设置图片
        owner.imageView.setImageURI(path);
    }

    @Override
    public void onError(int drawableId) {
        owner.imageView.setImageResource(drawableId);
    }

}
