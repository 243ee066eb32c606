// Stand-in for the vendor player component, which cannot be had: the directions of a window's PTZ and scroll gestures.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum Direction {
    Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down, Unkown_Value
}
