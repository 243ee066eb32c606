/*
 * Wraps one message of type T in a public, directly assigned field.
 */
package app.message;

import com.mm.android.mobilecommon.entity.message.UniMessageInfo;

/**
 * 保存一起维护的数据
 */
public class MessageHolder<T extends UniMessageInfo> {
    public T data;
}
