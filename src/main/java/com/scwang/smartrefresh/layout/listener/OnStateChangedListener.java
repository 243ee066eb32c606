/*
 * A refresh layout calls this on each move from one refresh state to the next, passing itself and
 * both states, none null. RestrictTo keeps calls within the library, its group and subclasses.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnStateChangedListener {

    /**
     * 状态改变事件
     *
     * @param refreshLayout 刷新布局
     * @param oldState      旧的状态
     * @param newState      新的状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
