/*
 * Provider contract that supplies a Universal Image Loader file decoder for an image path and a
 * slave address.
 */
package app.provider2;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

public interface ImageDecoderProvider extends IBaseProvider {
    FileImageDecoder getImageDecoder(String imagePath, String slaveAddress);
}
