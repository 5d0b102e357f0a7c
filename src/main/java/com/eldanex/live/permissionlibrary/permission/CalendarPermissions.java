/*
 * Kotlin Function0 singleton that returns the calendar permission pair, read then write, as a new
 * array on each invoke or getPermissions call, so callers may alter the result freely.
 */
package com.eldanex.live.permissionlibrary.permission;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CalendarPermissions extends Lambda<String[]> implements Function0<String[]> {
    @Override
    public String[] invoke() {
        return getPermissions();
    }

    public final String[] getPermissions() {
        return new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    }

    CalendarPermissions() {
        super(0);
    }
    public static final CalendarPermissions INSTANCE = new CalendarPermissions();
}
