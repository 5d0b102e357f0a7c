/*
 * Maps a permission name to the index of the slot that holds it in a fixed 70-slot table, or to -1
 * for names the table lacks. The static initializer builds the singleton, fills the table, checks
 * its length and then indexes every non-blank slot into a hash map. After that, getOpCode is a
 * single lookup, and it depends on that setup having finished. A table of the wrong length throws
 * during class initialization, so no lookup can ever run against a partly built map.
 */
package com.eldanex.live.permissionlibrary.permission;

import android.text.TextUtils;

import java.util.HashMap;

public final class AppOpsPermissionMap {
    private static final int OP_CODE_1 = 1;
    private static final int OP_CODE_2 = 2;
    private static final int OP_CODE_3 = 3;
    private static final int OP_CODE_4 = 4;
    private static final int OP_CODE_5 = 5;
    private static final int OP_CODE_8 = 8;
    private static final int OP_CODE_9 = 9;
    private static final int OP_CODE_10 = 10;
    private static final int OP_CODE_11 = 11;
    private static final int OP_CODE_12 = 12;
    private static final int OP_CODE_23 = 23;
    private static final int OP_CODE_24 = 24;
    private static final int OP_CODE_25 = 25;
    private static final int OP_CODE_26 = 26;
    private static final int OP_CODE_27 = 27;
    private static final int OP_CODE_28 = 28;
    private static final int OP_CODE_29 = 29;
    private static final int OP_CODE_30 = 30;
    private static final int OP_CODE_31 = 31;
    private static final int OP_CODE_32 = 32;
    private static final int OP_CODE_33 = 33;
    private static final int OP_CODE_34 = 34;
    private static final int OP_CODE_35 = 35;
    private static final int OP_CODE_36 = 36;
    private static final int OP_CODE_37 = 37;
    private static final int OP_CODE_38 = 38;
    private static final int OP_CODE_39 = 39;
    private static final int OP_CODE_40 = 40;
    private static final int OP_CODE_41 = 41;
    private static final int OP_CODE_42 = 42;
    private static final int OP_CODE_43 = 43;
    private static final int OP_CODE_44 = 44;
    private static final int OP_CODE_45 = 45;
    private static final int OP_CODE_46 = 46;
    private static final int OP_CODE_47 = 47;
    private static final int OP_CODE_48 = 48;
    private static final int OP_CODE_49 = 49;
    private static final int OP_CODE_50 = 50;
    private static final int OP_CODE_51 = 51;
    private static final int OP_CODE_55 = 55;
    private static final int OP_CODE_56 = 56;
    private static final int OP_CODE_57 = 57;
    private static final int OP_CODE_58 = 58;
    private static final int OP_CODE_59 = 59;
    private static final int OP_CODE_60 = 60;
    private static final int OP_CODE_61 = 61;
    private static final int OP_CODE_62 = 62;
    private static final int OP_CODE_63 = 63;
    private static final int OP_CODE_64 = 64;
    private static final int OP_CODE_65 = 65;
    private static final int OP_CODE_66 = 66;
    private static final int OP_CODE_67 = 67;
    private static final int OP_CODE_68 = 68;
    private static final int OP_CODE_69 = 69;
    /**
     * Expected table length; the static block assigns the same value again before the length check
     * compares against it.
     */
    private static int opCount = 70;
    /**
     * Returned by getOpCode for any name with no slot, including null, which HashMap.get accepts
     * and simply misses.
     */
    private static int unknownOp = -1;
    // indexed by app-op code
    private static final String[] opPermissions;
    /**
     * Reverse index of opPermissions, built once in the static block and only read afterwards.
     */
    private static final HashMap<String, Integer> opCodeByPermission;
    public static final AppOpsPermissionMap INSTANCE;

    private AppOpsPermissionMap() {
    }

    /**
     * Example: ACCESS_COARSE_LOCATION sits in slot 0, so it returns 0; a name found nowhere in the
     * table returns -1.
     */
    public final int getOpCode(String perm) {
        Integer opCode = opCodeByPermission.get(perm);
        return opCode == null?unknownOp:opCode.intValue();
    }

    static {
        // The singleton is created first, but it holds no state of its own; every lookup goes
        // through the static map.
        AppOpsPermissionMap instance = new AppOpsPermissionMap();
        INSTANCE = instance;
        unknownOp = -1;
        opCount = 70;
        opPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "", "android.permission.VIBRATE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR", "android.permission.ACCESS_WIFI_STATE", "", "", "android.permission.CALL_PHONE", "android.permission.READ_SMS", "", "android.permission.RECEIVE_SMS", "", "android.permission.RECEIVE_MMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.SEND_SMS", "android.permission.READ_SMS", "", "android.permission.WRITE_SETTINGS", "android.permission.SYSTEM_ALERT_WINDOW", "", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "", "", "", "", "", "", "", "", "", "", "", "", "android.permission.WAKE_LOCK", "", "", "android.permission.PACKAGE_USAGE_STATS", "", "", "", "", "", "", "", "android.permission.READ_PHONE_STATE", "com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.USE_FINGERPRINT", "android.permission.BODY_SENSORS", "", "", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "", "android.permission.GET_ACCOUNTS", "", "", "android.permission.READ_PHONE_NUMBERS", "android.permission.REQUEST_INSTALL_PACKAGES", "", "android.permission.INSTANT_APP_FOREGROUND_SERVICE", "android.permission.ANSWER_PHONE_CALLS"};
        opCodeByPermission = new HashMap();
        // The check runs before any indexing, so a table edited to the wrong length makes class
        // loading fail with an IllegalStateException instead of yielding shifted codes.
        if(opPermissions.length != opCount) {
            throw new IllegalStateException("sOpPerms length " + opPermissions.length + " should be " + opCount);
        } else {
            // Blank slots are skipped. A name found in two slots keeps the later one, since put
            // overwrites: READ_SMS appears in slots 14 and 21 and maps to 21.
            for(int i = 0; i < opCount; ++i) {
                if(!TextUtils.isEmpty((CharSequence)opPermissions[i])) {
                    opCodeByPermission.put(opPermissions[i], Integer.valueOf(i));
                }
            }

        }
    }
}
