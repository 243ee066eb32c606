package com.mm.buss.cctv.encode;

import app.encode.ResolutionUtil;

import java.util.Comparator;

/** Orders resolution names from the largest picture to the smallest. */
public class ResolutionComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        return Integer.compare(pixels(second), pixels(first));
    }

    private static int pixels(String name) {
        int[] size = ResolutionUtil.getResolutionSize(name, 0);
        return size[0] * size[1];
    }
}
