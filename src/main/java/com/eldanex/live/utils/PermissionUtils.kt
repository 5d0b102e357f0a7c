/*
 * Groups permission helpers: bit flags mapped to Android permission names, request and check calls
 * forwarded to the aliased PermissionHelper companion, probes that actually open the camera or
 * microphone, OK/Cancel dialogs, and launchers for system settings screens. A request returns true
 * only when every permission is already held; otherwise it starts a system request whose result
 * reaches onRequestPermissionsResult. The flag fields are mutable vars, so PERMISSION_NAMES keeps
 * whatever values they held when the object was first initialised.
 */
package com.eldanex.live.utils

import android.Manifest
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat
import com.eldanex.live.lib.widget.ui.ConfirmDialog
import com.eldanex.live.permissionlibrary.helper.PermissionHelper
import com.eldanex.live.permissionlibrary.permission.PermissionHelper.Companion as ConversationListCallback
import com.eldanex.live.sdk.ui.dialog.DialogFactory

/**
 * 权限工具类
 */
object PermissionUtils {

    /**
     * Each flag is one bit: LOCATION 0x1, STORAGE 0x2, PHONE_STATE 0x4, CAMERA 0x8, and MICROPHONE
     * 0x20 because it shifts CAMERA by two, so 0x10 belongs to no flag.
     */
    @JvmField
    var LOCATION = 0x1
    @JvmField
    var STORAGE = LOCATION shl 1
    @JvmField
    var PHONE_STATE = STORAGE shl 1
    @JvmField
    var CAMERA = PHONE_STATE shl 1
    @JvmField
    var MICROPHONE = CAMERA shl 2
    /**
     * A flags value of 0 selects every mapped permission rather than none.
     */
    @JvmField
    val ALL = 0x00


    private val PERMISSION_NAMES = mapOf(
            LOCATION to Manifest.permission.ACCESS_COARSE_LOCATION,
            STORAGE to Manifest.permission.WRITE_EXTERNAL_STORAGE,
            PHONE_STATE to Manifest.permission.READ_PHONE_STATE,
            CAMERA to Manifest.permission.CAMERA,
            MICROPHONE to Manifest.permission.RECORD_AUDIO
    )

    /**
     * Only single-flag keys resolve, so a combined value such as 0x3 returns null.
     */
    fun getPermissionName(flag: Int): String? {
        return PERMISSION_NAMES[flag]
    }

    fun requestPermissionsByFlags(host: Any, rationale: String, requestCode: Int, flags: Int): Boolean {
        return requestPermissions(host, rationale, requestCode, *getPermissionsByFlags(flags))

    }

    private fun getPermissionsByFlags(flags: Int): Array<String> {
        val list = mutableListOf<String>()
        // With flags 0 every mapped name is added, and each bit test below then fails because x
        // and 0 is 0, so nothing is added twice; for flags 0x9 only LOCATION and CAMERA pass, in
        // that order.
        if (flags == ALL) {
            for (entry in PERMISSION_NAMES.entries) {
                list.add(entry.value)
            }
        }
        if (LOCATION and flags == LOCATION) {
            list.add(PERMISSION_NAMES[LOCATION]!!)
        }
        if (STORAGE and flags == STORAGE) {
            list.add(PERMISSION_NAMES[STORAGE]!!)
        }
        if (PHONE_STATE and flags == PHONE_STATE) {
            list.add(PERMISSION_NAMES[PHONE_STATE]!!)
        }
        if (CAMERA and flags == CAMERA) {
            list.add(PERMISSION_NAMES[CAMERA]!!)
        }
        if (MICROPHONE and flags == MICROPHONE) {
            list.add(PERMISSION_NAMES[MICROPHONE]!!)
        }
        return list.toTypedArray()
    }

    fun requestPermissions(host: Any, rationale: String, requestCode: Int, vararg perms: String): Boolean {
        return requestPermissionsInternal(host, rationale, requestCode, *perms)

    }

    private fun requestPermissionsInternal(`object`: Any, rationale: String, requestCode: Int,
                                           vararg perms: String): Boolean {
        // The host must be a platform Activity, a platform Fragment or a support Fragment; any
        // other type, or a fragment whose activity is null, makes the !! throw a
        // NullPointerException.
        val context = when (`object`) {
            is Activity -> `object`
            is Fragment -> `object`.activity
            is android.support.v4.app.Fragment -> `object`.activity
            else -> null
        }!!
        // False means a request was started, not that it was refused; the grant outcome comes
        // later through the result callback.
        if (!ConversationListCallback.hasPermissions(context, *perms)) {
            ConversationListCallback.requestPermissions(`object`, rationale, requestCode, *perms)
            return false
        }
        return true

    }

    /**
     * Passes the system callback unchanged to the aliased helper and does no handling of its own.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        ConversationListCallback.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun hasPermissions(host: Any, permissions: List<String>): Boolean {
        return ConversationListCallback.checkPermissions(host, permissions)

    }

    fun shouldShowRationale(host: Activity, perms: List<String>): Boolean {
        return ConversationListCallback.shouldShowRationale(host, perms)
    }


    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        val mNotificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
        return mNotificationManagerCompat.areNotificationsEnabled()
    }


    /**
     * showRationaleDialog, showSettingsDialog and showDeniedDialog build the same dialog from the
     * given text and differ only in the listener object passed to it.
     */
    @JvmStatic
    fun showRationaleDialog(activity: Activity, rationale: String): ConfirmDialog {
        return DialogFactory.showConfirmDialog(activity,
                rationale,
                activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel),
                RequestPermissionListener(activity))
    }

    fun openSettingsWithFallback(activity: Activity) {
        // On the model "MI 6" the app details page opens directly; elsewhere the notification
        // settings page is tried first, and any exception while starting it, such as no activity
        // handling the action, falls back to the app details page.
        if ("MI 6" == Build.MODEL) {
            openAppDetailsSettings(activity)
        } else {
            try {
                openNotificationSettings(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                openAppDetailsSettings(activity);
            }
        }
    }

    /**
     * @param activity
     * @Description: 打开应用通知设置
     */
    private fun openNotificationSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.applicationInfo.uid)
        intent.putExtra("app_package", activity.packageName);
        intent.putExtra("app_uid", activity.applicationInfo.uid);
        activity.startActivity(intent)
    }

    /**
     * @param activity
     * @Description: 进入app开启
     */
    private fun openAppDetailsSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        intent.data = Uri.fromParts("package", activity.packageName, null)
        intent.putExtra("package", activity.packageName)
        activity.startActivity(intent)
    }

    /**
     * 检测摄像头是否可用
     */
    fun isCameraAvailable(): Boolean {
        var mCamera: Camera? = null
        try {
            // Opening camera 0 and starting a preview makes a camera that is in use or blocked
            // throw here, and any exception reports the camera as unavailable.
            mCamera = Camera.open(0)
            mCamera!!.setDisplayOrientation(90)
            mCamera.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // Whenever the camera was opened, it is stopped and released on both the success and
            // failure paths; errors during this cleanup are only logged.
            if (mCamera != null) {
                try {
                    mCamera.stopPreview()
                    mCamera.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return true
    }

    /**
     * 检测录音是否可用
     */
    fun isMicrophoneAvailable(): Boolean {

        val lockObj = java.lang.Object()
        // Uses 16-bit PCM at 44100 Hz with the smallest buffer the device allows, and the same
        // bufferSize serves as the array length and the read size.
        val bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT)
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        try {
            audioRecord.startRecording()
            if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                return false
            }
            var i = 0
            val buffers = ShortArray(bufferSize)
            var bBreak = true
            while (bBreak) {
                i++
                if (i++ > 10) {
                    bBreak = false
                }
                val readLen = audioRecord.read(buffers, 0, bufferSize)
                var vol = 0L
                // Sums squared samples as a rough energy; an all-zero buffer gives 0, so the
                // microphone counts as available only after a read returns data with at least one
                // nonzero sample.
                for (s in buffers) {
                    vol += (s * s).toLong()
                }
                if (vol > 0 && readLen > 0) {
                    return true
                }
                // Pauses 5 ms between reads; if the loop ends without any nonzero read, the method
                // falls through to false.
                synchronized(lockObj){
                    try {
                        lockObj.wait(5);
                    } catch (e:InterruptedException ){
                      e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // Stop and release run on every exit path, including the early returns inside the
            // loop.
            try {
                audioRecord.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            audioRecord.release()

        }
        return false
    }

    fun showSettingsDialog(activity: Activity, rationale: String): ConfirmDialog {
        return DialogFactory.showConfirmDialog(activity,
                rationale,
                activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel),
                OpenAppSettingsListener(activity))
    }

    fun showDeniedDialog(activity: Activity, rationale: String): ConfirmDialog {
        return DialogFactory.showConfirmDialog(activity,
                rationale,
                activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel),
                ShowPermissionGuideListener(activity))
    }

    fun requestOverlayPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the overlay settings screen for this package is launched directly,
            // while older versions go through the helper library's own overlay request.
            activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
        } else {
            PermissionHelper.requestOverlayPermission(activity)
        }
    }
}
