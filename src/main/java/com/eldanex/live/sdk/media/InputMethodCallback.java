package com.eldanex.live.sdk.media;

/**
 * 评论框回调
 */
public interface InputMethodCallback
{

    /**
     * 输入框首个按钮点击
     */
    void onPrimaryClick();

    /**
     * 输入框第2个按钮点击
     */
    void onSecondaryClick();

    /**
     * 取消按钮
     */
    void onCancelClick();

    /**
     * 评论按钮
     */
    void onCommentClick();

    /**
     * 输入框输入完成监听
     */
    boolean onEnterPressed();

    /**
     * 评论框选取的图片取消
     */
    void onPhotoCancel();
}
