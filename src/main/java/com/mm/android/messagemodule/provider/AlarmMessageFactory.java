package com.mm.android.messagemodule.provider;

/**
 * The alarm message page cache MessageManager holds next to the other message kinds; alarm
 * messages themselves are kept by AlarmMessageManager.
 */
public class AlarmMessageFactory {
}
