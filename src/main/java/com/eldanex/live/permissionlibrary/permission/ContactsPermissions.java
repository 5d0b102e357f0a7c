/*
 * Kotlin Function0 singleton that returns READ_CONTACTS, WRITE_CONTACTS and GET_ACCOUNTS together
 * in a new array per call, so whoever uses this group checks or requests the account permission
 * alongside the contacts pair.
 */
package com.eldanex.live.permissionlibrary.permission;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactsPermissions extends Lambda<String[]> implements Function0<String[]> {
    @Override
    public String[] invoke() {
        return getPermissions();
    }

    public final String[] getPermissions() {
        return new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};
    }

    ContactsPermissions() {
        super(0);
    }
    public static final ContactsPermissions INSTANCE = new ContactsPermissions();
}
