/*
 * Supplies the image loader with a DhFileImageDecoder built from the scheme, passed through
 * DhFileImageDecoder.passThrough, and the separator. Each call returns a new decoder, and init and
 * uninit do nothing.
 */
package app.provider3;

import android.content.Context;

import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

import app.common.util.DhFileImageDecoder;
import app.provider2.ImageDecoderProvider;

public class FileImageDecoderProvider implements ImageDecoderProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void uninit() {

    }

    @Override
    public FileImageDecoder getImageDecoder(String scheme, String separator) {
        return new DhFileImageDecoder(DhFileImageDecoder.passThrough(scheme), separator);
    }
}
