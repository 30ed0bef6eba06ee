/*
 * Image loader handed to the Unicorn customer-service SDK; loadImage returns without calling the
 * listener, and loadImageSync returns null.
 */
package soldavio.consult;

import android.graphics.Bitmap;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * <p>
 *   用于客服的图片加载实现
 * </p>
 *
 */
public final class ConsultImageLoader implements UnicornImageLoader {
    @Override
    public void loadImage(String url, int width, int height, ImageLoaderListener listener) {
    }

    @Override
    public Bitmap loadImageSync(String url, int width, int height) {
        return null;
    }
}
