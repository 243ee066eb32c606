// Stand-in for the FileImageDecoder hook of the Universal Image Loader copy the app was built with
// (not in the served universal-image-loader 1.9.5): turns a stored image file into one the loader
// can decode, e.g. by decrypting it.
package com.nostra13.universalimageloader.core.decode;

import java.io.File;

public interface FileImageDecoder {

    /** The readable image for the given file: the file itself, a decoded copy, or null. */
    File fileImageDecode(File imageFile);
}
