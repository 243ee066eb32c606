package com.mm.android.mobilecommon.widget.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The group avatar layout: one tile fills the picture, two to four tiles make a 2x2 grid, five to
 * nine a 3x3 grid. When the last row is not full it is the top row, centred, and the rows as a
 * whole are centred vertically.
 */
public class WechatLayoutManager {

    /**
     * One square picture of size pixels: the background in gapColor, the tiles laid out with gap
     * pixels between them and around them.
     */
    public Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        int count = Math.min(bitmaps.length, 9);
        if (count == 0) {
            return result;
        }
        int columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        int rows = (count + columns - 1) / columns;
        int subSize = (size - gap * (columns + 1)) / columns;
        int top = (size - rows * subSize - (rows - 1) * gap) / 2;
        int firstRow = count - (rows - 1) * columns;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRow : columns;
            int left = (size - inRow * subSize - (inRow - 1) * gap) / 2;
            for (int column = 0; column < inRow; column++, index++) {
                Bitmap tile = bitmaps[index];
                if (tile == null) {
                    continue;
                }
                int x = left + column * (subSize + gap);
                int y = top + row * (subSize + gap);
                canvas.drawBitmap(tile, null, new Rect(x, y, x + subSize, y + subSize), null);
            }
        }
        return result;
    }
}
