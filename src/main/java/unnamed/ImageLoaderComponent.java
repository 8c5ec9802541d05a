package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/** The image loader's decoder, logging what it decodes when asked to. */
public class ImageLoaderComponent extends BaseImageDecoder {

    public ImageLoaderComponent(boolean loggingEnabled, Context context) {
        super(loggingEnabled);
    }
}
