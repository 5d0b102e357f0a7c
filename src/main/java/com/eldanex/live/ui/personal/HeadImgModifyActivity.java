/*
 * Lets the user replace their avatar by picking an album image or taking a photo, cropping it
 * through FileStorage, and uploading the cropped file with UploadUserUtils. Control moves through
 * onActivityResult: a camera or album return starts a crop, and the crop return uploads the file
 * kept in imagePath. handleUploadResult then parses the server reply and updates LoginManager's
 * login info and the shown image. Permission-gated actions run right away when
 * requestPermissionsByFlags returns true, or later from onPermissionsGranted, keyed by request
 * codes 1, 2 and 3. cameraImagePath and imagePath survive recreation through the saved instance
 * state.
 */
package com.eldanex.live.ui.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.FileStorage;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.TaskEntry;
import com.eldanex.live.permissionlibrary.permission.PermissionCallback;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.ui.dialog.DialogFactory;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.utils.PermissionUtils;
import com.eldanex.live.utils.UploadUserUtils;
import com.eldanex.live.utils.camera.CameraActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心，修改头像页面;
 */
public class HeadImgModifyActivity extends LiveBaseFragmentActivity implements View.OnClickListener, PermissionCallback {

    private static final String TAG = "HeadImgModifyActivity";
    private SimpleDraweeView headImage;
    private Button selectFileButton;
    private Button cameraButton;
    /**
     * 上传头像的参数实体类
     */
    private TaskEntry uploadParams;
    Handler handler;
    /**
     * 用户拍照保存的图片路径
     */
    private String cameraImagePath;
    /**
     * 裁剪后的头像在本地的路径
     */
    private String imagePath;

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.info(TAG, "CLASS " + TAG + "FUNC onCreate() RUN...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_head_img_modify);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        addLeftButton(R.drawable.li_btn_back);
        setTitle(getString(R.string.li_room_personal_set_head));
        handler = new Handler();
        // Restores the two paths written by onSaveInstanceState. The activity can be recreated
        // while the camera or crop screen is in front, and onActivityResult still reads these
        // fields when the result arrives.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            imagePath = savedInstanceState.getString("imagePath");
        }
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 1 comes from openCamera, 3 from startCamera's own check and 2 from the
        // album button. Codes 1 and 3 both lead to startCamera, which runs its checks again.
        switch (requestCode) {
            case 1:
            case 3:
                startCamera();
                break;
            case 2:
                FileStorage.openAlbum(this);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void initViews() {
        selectFileButton = (Button) findViewById(R.id.btn_headmodify_set_head_file);
        selectFileButton.setOnClickListener(this);
        cameraButton = (Button) findViewById(R.id.btn_headmodify_set_head_camera);
        cameraButton.setOnClickListener(this);
        headImage = (SimpleDraweeView) findViewById(R.id.sdv_headmodify_user_head);
        //保存头像的参数
        uploadParams = new TaskEntry();
        // One task object is built here and reused for every upload; later only its path changes,
        // plus its size after a local-camera shot. The size field is filled with the user id, as
        // it stands.
        uploadParams.name = "imgBig";
        uploadParams.size = LoginManager.getUid();
        uploadParams.attachment = new HeadImgUploadCallback(this);

        // The current medium avatar is shown only when one is set, so an empty URL never reaches
        // Uri.parse.
        if (!TextUtils.isEmpty(LoginManager.getLoginInfo().headImgMid)) {
            headImage.setImageURI(Uri.parse(LoginManager.getLoginInfo().headImgMid));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_headmodify_set_head_file:
                // Request code 2 here is the one onPermissionsGranted maps back to opening the
                // album.
                if (PermissionUtils.INSTANCE.requestPermissionsByFlags(this,
                        getString(R.string.li_grant_storage_permission), 2, 2)) {
                    FileStorage.openAlbum(this);
                }
                break;
            case R.id.btn_headmodify_set_head_camera://拍一张
                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * 1、结果回调，上传头像及更新本地的头像;
     */
    void handleUploadResult(String result) {
        Logger2.info(TAG, "CLASS " + TAG + ",FUNC uploadResult(),result:" + result);
        hideLoading();
        // An empty reply only hides the loading state; no toast is shown.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                // A reply without retcode is ignored without a message. retcode 0 counts as
                // success, and any other value shows the failure toast.
                if (jsonObj.has("retcode")) { //正常时返回
                    if (jsonObj.getInt("retcode") == 0) {
                        ToastUtils.showToast(this, R.string.li_app_modify_user_head_success);
                        if (jsonObj.has("result")) {
                            // Each of the three URLs is copied into the login info only when it is
                            // present and non-empty, so a partial result keeps the older values
                            // for the missing sizes. Only the small one is also pushed to
                            // LiveSdkManager.
                            JSONObject objJson = jsonObj.getJSONObject("result");
                            if (objJson.has("imgSmall")) {
                                String headImgSmall = objJson.getString("imgSmall");
                                if (!TextUtils.isEmpty(headImgSmall)) {
                                    LoginManager.getLoginInfo().headImgSmall = headImgSmall;
                                    LiveSdkManager.getInstance().setUserHead(headImgSmall);//同时更新refreshUser中的头像
                                }
                            }
                            if (objJson.has("imgMid")) {
                                String headImgMid = objJson.getString("imgMid");
                                if (!TextUtils.isEmpty(headImgMid)) {
                                    LoginManager.getLoginInfo().headImgMid = headImgMid;
                                }
                            }
                            if (objJson.has("imgBig")) {
                                String headImgBig = objJson.getString("imgBig");
                                if (!TextUtils.isEmpty(headImgBig)) {
                                    LoginManager.getLoginInfo().headImgBig = headImgBig;
                                }
                            }
                            Logger2.info(TAG, "CLASS " + TAG + ",FUNC uploadResult(),UserManager:headImgMid:" + LoginManager.getLoginInfo().headImgMid);
                            // The view is refreshed from the login info rather than from the
                            // reply, so it keeps showing the previous medium URL if the reply had
                            // none.
                            headImage.setImageURI(Uri.parse(LoginManager.getLoginInfo().headImgMid));
                        }

                    } else {
                        ToastUtils.showToast(this, R.string.li_app_modify_user_head_fail);
                    }
                }
            } catch (JSONException e) {
                // A malformed reply is only logged. Loading was already hidden above, so the user
                // sees no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.info(TAG, "CLASS " + TAG + ",FUNC onActivityResult(),resultCode:" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101://相册
                    Logger2.info(TAG, "CLASS " + TAG + ",FUNC onActivityResult(),requestCode:" + requestCode + ",从相册选择图片返回！");
                    if (data != null && data.getData() != null) {
                        // The timestamped name, for example 1234567890123.png, is stored in
                        // imagePath before cropping, because the crop return reads the path from
                        // that field and not from the result intent.
                        String name = System.currentTimeMillis() + ".png";
                        imagePath = FileStorage.imageDir + File.separator + name;
                        try {
                            FileStorage.cropImage(this, data.getData(), 1, 1, 640, 640, FileStorage.imageDir, name);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(this, "Get Photo failed.");
                    }
                    break;
                case 103://裁剪返回
                    Logger2.info(TAG, "CLASS " + TAG + ",FUNC onActivityResult(),requestCode:" + requestCode + ",裁剪返回！" + ",data:" + data);
                    // The path is set before the network check, so the task keeps the
                    // cropped path even when offline.
                    uploadParams.path = imagePath;
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        ToastUtils.showToast(this, R.string.li_room_network_cut_error);
                        return;
                    }
                    // showLoading pairs with hideLoading in handleUploadResult. When offline, the
                    // method returns before either is called.
                    UploadUserUtils.uploadUserImage(uploadParams);
                    showLoading();
                    break;
                case 102:// 拍一张
                    Logger2.info(TAG, "CLASS " + TAG + ",FUNC onActivityResult()," + "case MediaUtils.REQUESTCODE_CAPTURE RUN...");
                    // Two routes produce the photo file. The in-app CameraActivity returns a file
                    // URI in the intent, while the system camera writes to the cameraImagePath
                    // chosen in startCamera.
                    File face;

                    // 使用本地封装的camera
                    if (startLocalCamera()) {
                        if (data != null && data.getData() != null) {
                            String filePath = data.getData().toString();
                            filePath = filePath.replace("file://", "");
                            uploadParams.path = filePath;
                            uploadParams.size = LoginManager.getUid();
                            Logger2.info(TAG, "CLASS " + TAG + ",FUNC onActivityResult(), case MediaUtils.REQUESTCODE_CAPTURE,isStartLocalCamera(),path:"
                                    + filePath);
                            face = new File(filePath);
                        } else {
                            ToastUtils.showToast(this, getString(R.string.li_app_take_photo_error));
                            return;
                        }
                    } else {
                        // 使用系统camera进行拍照
                        String path = cameraImagePath;
                        //增加对图片旋转的处理
                        int degree = FileStorage.readPictureDegree(path);
                        // A non-zero rotation, for example 90, produces a rotated copy under a new
                        // timestamped name. The crop then works on that copy, and the original
                        // file is left as it is.
                        if (degree != 0) {
                            Bitmap result = FileStorage.rotateBitmap(path, degree);
                            String cacheEdit = System.currentTimeMillis() + ".png";
                            String savedPath = FileStorage.imageDir + File.separator + cacheEdit;
                            FileStorage.saveBitmap(result, FileStorage.imageDir, cacheEdit);
                            face = new File(savedPath);
                        } else {
                            face = new File(path);
                        }
                    }
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT < 24) {
                        imageUri = Uri.fromFile(face);
                    } else {
                        // 7.0 起通过 FileProvider 提供图片 Uri
                        imageUri = FileProvider.getUriForFile(this, "com.eldanex.live.fileprovider", face);
                    }
                    // The crop output gets its own path in imagePath, which the crop return then
                    // uploads.
                    String name = System.currentTimeMillis() + ".png";
                    imagePath = FileStorage.imageDir + File.separator + name;
                    try {
                        FileStorage.cropImage(this, imageUri, 1, 1, 640, 640, FileStorage.imageDir, name);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Request code used when starting CameraActivity. The system camera route also lands in this
     * same case of onActivityResult.
     */
    private static final int REQUEST_CAMERA = 102;

    /**
     * 调用手机相机进行拍摄
     */
    public void openCamera() {
        // From Android M, the runtime permission request decides: a true return starts the camera
        // now, otherwise onPermissionsGranted starts it with code 1. Below M there is no runtime
        // request, so the camera is probed by actually opening it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.INSTANCE.requestPermissionsByFlags(this,
                    getString(R.string.li_grant_camera_permission), 1, 8)) {
                startCamera();
            }
        } else {
            if (checkCameraAvailable()) {
                startCamera();
            } else {
                showPermissionDialog(getString(R.string.li_room_allow_camera, getString(R.string.app_name)));
            }
        }
    }

    /**
     * The dialog's button handling lives in PermissionDialogClickListener.
     */
    private ConfirmDialog showPermissionDialog(String text) {
        return DialogFactory.showConfirmDialog(this, text,
                getString(android.R.string.ok), getString(android.R.string.cancel), new PermissionDialogClickListener(this));
    }


    private boolean checkCameraAvailable() {
        // Opens camera 0 and starts a preview as a test, and any exception marks the camera
        // unusable. The finally block stops and releases the camera whenever it was opened, so the
        // real capture can open it afterwards.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open(0);
            mCamera.setDisplayOrientation(90);
            if (mCamera == null) {
                canUse = false;
                Logger2.info(TAG, "checkCamera: camera is null");
            } else {
                mCamera.startPreview();
            }
        } catch (Exception e) {
            canUse = false;
            Logger2.info(TAG, "checkCamera: ex:" + e.getMessage());
        } finally {
            try {
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                }
            } catch (Exception e) {
                Logger2.info(TAG, "checkCamera: finally e:" + e.getMessage());
            }
            if (canUse) {
                Logger2.info(TAG, "checkCamera: camera is true");
            }
        }
        return canUse;
    }

    private void startCamera() {
        // Devices chosen by startLocalCamera use the in-app camera, and all others launch the
        // system camera through FileStorage.takePhoto.
        if (startLocalCamera()) {
            startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);

        } else {
            // From Android N a second permission check runs with request code 3. If it returns
            // false, the method stops here, and onPermissionsGranted calls it again once the
            // permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !PermissionUtils.INSTANCE.requestPermissionsByFlags(HeadImgModifyActivity.this, "",
                    3, 2)) {
                return;
            }
            String name = System.currentTimeMillis() + ".png";
            // cameraImagePath is set before the launch, so the result handler, and a recreated
            // instance, can find the photo.
            cameraImagePath = FileStorage.imageDir + File.separator + name;
            cameraUri = FileStorage.takePhoto(HeadImgModifyActivity.this, FileStorage.imageDir, name);
        }
    }

    /**
     * 是否使用封装的camera
     *
     * @return true:不使用系统相机 ; false:使用系统相机
     */
    private boolean startLocalCamera() {
        Logger2.info(TAG, "CLASS " + TAG + ",FUNC isStartLocalCamera(),RUN");
        // Returns true only when Build.MODEL exactly matches one of two hard-coded model names.
        // Every other device uses the system camera.
        boolean b = android.os.Build.MODEL.equals("HM 1SW")
                || android.os.Build.MODEL.equals("HONOR H30-L02");
        return b;
    }


}
