// Stand-in for the vendor player component, which cannot be had: the buttons a cell window shows over its video.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum ControlType {
    Control_Open, Control_Reflash, Control_Replay
}
