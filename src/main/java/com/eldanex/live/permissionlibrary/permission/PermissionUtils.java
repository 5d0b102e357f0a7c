/*
 * Decides whether a runtime permission is really usable by pairing a probe of the guarded resource
 * with the support library's self-permission check. checkPermission sends each known permission to
 * a probe, and most probes try an operation that needs it, such as a query, opening the camera or
 * writing a file, and return false when that throws. When the probe succeeds, the answer comes
 * from hasPermission, so the grant must hold as well. Permissions without a probe go straight to
 * hasPermission.
 */
package com.eldanex.live.permissionlibrary.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class PermissionUtils {


    /**
     * Grouped cases share one probe, but the final grant check uses the exact string passed in;
     * for example, GET_ACCOUNTS runs the phone-contacts query and then checks GET_ACCOUNTS itself.
     */
    public static boolean checkPermission(Context context, String permission) {

        switch (permission) {
            case Manifest.permission.CAMERA:
                return checkCamera(context);
            case Manifest.permission.RECORD_AUDIO:
                return checkAudio(context);
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return checkCalendar(context, permission);

            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return checkContacts(context, permission);
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                boolean resLocation = checkLocation(context, permission);
                return resLocation;
            case Manifest.permission.READ_PHONE_STATE:
                boolean res = PermissionUtils.checkPhoneState(context, permission);
                return res;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return checkStorage(context, permission);
            case Manifest.permission.BODY_SENSORS:
                return checkSensor(context);
            // Any other permission, with no probe, is decided by the grant check alone.
            default:
                return hasPermission(context, permission);
        }
    }

    /**
     * getDeviceId throws when access is refused, and the catch also covers a null
     * TelephonyManager; either case gives false without consulting the grant check.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static boolean checkPhoneState(Context context, String permission) {
        TelephonyManager mTManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            mTManager.getDeviceId();
            return hasPermission(context, permission);
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * If opening the marker file fails, the result is false; the file is deleted only after a
     * successful open. An IOException from flush is only logged, and the result then comes from
     * the grant check at the end, after finally has closed the stream.
     */
    public static boolean checkStorage(Context context, String permission) {
        // probe write access by creating a marker file on external storage
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "permission.ymt");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.flush();
            file.delete();
            return hasPermission(context, permission);
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return hasPermission(context, permission);
    }

    /**
     * A throw from the calendar events query means false; a query that returns a null cursor still
     * passes on to the grant check. The cursor is closed in finally on both paths.
     */
    public static boolean checkCalendar(Context context, String permission) {
        Cursor cursor = null;
        try {
            Uri calendarEvents = Uri.parse("content://com.android.calendar/events");
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(calendarEvents, null, null, null, null);
        } catch (Exception ignore) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasPermission(context, permission);
    }

    /**
     * Opens the default camera and writes its parameters back, which fails when the camera cannot
     * be used; Camera.open returns null on devices without a back camera, and the following call
     * then throws. From M on, the private mHasPermission flag read by reflection is returned
     * directly, without the grant check. Any exception, including a missing field, releases the
     * camera and falls back to the grant check, as do API levels below M.
     */
    public static boolean checkCamera(Context context) {
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters param = mCamera.getParameters();
            mCamera.setParameters(param);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mCamera == null) {
                    mCamera = Camera.open();
                }
                // read the camera's hidden grant flag
                Field declaredField = mCamera.getClass().getDeclaredField("mHasPermission");
                declaredField.setAccessible(true);
                Boolean hasPermission = (Boolean) declaredField.get(mCamera);
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
                return hasPermission;
            }
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * All three contact permissions are probed with the phone-data query; a throw is logged and
     * yields false.
     */
    public static boolean checkContacts(Context context, String permission) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasPermission(context, permission);
    }

    public static boolean checkLocation(Context context, String permission) {
        try {
            LocationManager mLocManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            mLocManager.getAllProviders();
        } catch (Exception e) {
            return false;
        }
        return hasPermission(context, permission);
    }

    public static boolean checkAudio(Context context) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.getMode();
        } catch (Exception e) {
            return false;
        }
        return hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkSensor(Context context) {
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Exception e) {
            return false;
        }
        return hasPermission(context, Manifest.permission.BODY_SENSORS);
    }

    /**
     * PermissionChecker also accounts for app-ops, so PERMISSION_DENIED_APP_OP counts as not
     * granted here.
     */
    public static boolean hasPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

}
