// Stand-in for the vendor player component, which cannot be had: how a toolbar button of a cell flashes.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum FlashMode {
    Normal, Shining
}
