package com.eldanex.live.lib.widget.app;

/**
 * 监听接口.
 */
public interface Listener {

  /**
   * 确认.
   */
  void onConfirm();

  /**
   * 选择.
   *
   * @param index 索引
   */
  void onSelect(int index);

  /**
   * 输入.
   *
   * @param message 信息
   */
  void onInput(String message);
}
