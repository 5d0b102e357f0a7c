package com.eldanex.live.sdk.ui;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Window;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.StickerBean;
import com.eldanex.live.sdk.bean.StickerInfo;
import com.eldanex.live.sdk.bean.StickerUtils;
import com.eldanex.live.sdk.personal.StickerPresenter;
import com.eldanex.live.sdk.view.TextStickerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 贴纸添加页面。
 * @see {@link TextStickerView}
 */
public class StickerActivity extends BaseFragmentActivity implements StickerPresenter.StickerPanelCallback {
    private StickerPresenter presenter;
    /**
     * Sticker being edited, from the intent or from the event.
     */
    private StickerInfo selectedLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        lightStatusBar = false;
        setContentView(R.layout.activity_sticker);

        presenter = new StickerPresenter();
        presenter.bindActivity(this);
        selectedLabel = (StickerInfo) getIntent().getSerializableExtra("Label");
        initLabel();
    }

    /**
     * 使用传入的贴纸信息,没有时按当前用户ID加载
     */
    private void initLabel() {
        if (selectedLabel != null) {
            applyLabel(selectedLabel);
        } else {
            presenter.loadStickerById(LiveSdkManager.getInstance().getUid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetLable(StickerInfo bean) {
        // Beans with materialId 0 or less are ignored.
        if (bean.materialId > 0) {
            selectedLabel = bean;
            applyLabel(selectedLabel);
        }
    }

    /**
     * 根据贴纸ID 在屏幕上预设贴纸信息以进行编辑
     */
    private void applyLabel(StickerInfo label) {
        // A materialId of 0 or less leaves the screen unchanged.
        if (label.materialId > 0) {
            Matrix matrix = new Matrix();
            float[] values = new float[9];
            float left = label.left;
            float top = label.top;
            // Left and top are fractions of the screen: 0.25 on a 1080 px wide screen gives l =
            // 270 px.
            float l = left * NetworkUtils.getScreenWidth();
            float t = top * NetworkUtils.getScreenHeight();
            float zoom = label.zoom;
            float angle = label.angle;

            StickerBean sticker = StickerUtils.findSticker(getApplicationContext(), label.materialId);
            // Looks up the sticker resource for the id and gives it the stored title as text.
            sticker.setText(label.title);

            // 只解码图片边界,获取图片高宽
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
            // kept.
            BitmapFactory.decodeResource(getResources(), sticker.imageRes, opt);
            // 获取宽、高, 在缩放和旋转操作之前调用
            int width = opt.outHeight;
            int height = opt.outWidth;
            matrix.postScale(zoom, zoom, height / 2, width / 2);// 执行缩放
            // postRotate follows postScale, so the sticker is scaled first and then rotated, both
            // about the centre.
            matrix.postRotate(angle, height / 2, width / 2);// 执行旋转

            matrix.getValues(values);// 将矩阵里面的值导入到数组，坐标点如下，只有平移的时候会发生变化
            // |x |   |ScaleX  Skew_X  X |  |x|
            // |y | = |Skew_Y  ScaleY  Y |  |y|
            // |z |   |Per_x   Per_y   S |  |1|
            // x,y是要改变的(这里)
            values[2] = l;// 最小x
            values[5] = t;// 最小y
            matrix.setValues(values);// 将值重新赋值给矩阵

            presenter.updateSticker(label.materialId, sticker.getContent(), matrix);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        // Stickers are cleared before the presenter reference is dropped.
        presenter.clearStickers();
        presenter = null;
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onSelect() {
        // Switches the presenter to its sticker list mode.
        presenter.setMode(StickerPresenter.StickerMode.STICKER_LIST);
    }

    @Override
    public void onDone(TextStickerView currentSticker) {
        finish();
    }

    @Override
    public Window getWindow2() {
        return getWindow();
    }
}
