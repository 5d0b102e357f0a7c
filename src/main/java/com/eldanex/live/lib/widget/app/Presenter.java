/*
 * Contract for a presenter bound to a view of type T: start, stop, refresh, destroy.
 */
package com.eldanex.live.lib.widget.app;

/**
 * 
 * Presenter 接口.
 * 
 * @param <T>
 */
public interface Presenter<T> {

  public void start();

  public void stop();

  public void refresh();

  public void destroy();

  public void setView(T view);

}
