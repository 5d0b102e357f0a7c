/*
 * Property adapter that exposes a CircularProgressView's current global angle as a Float, so an
 * animator can read it through get and write each animated value through set; getGlobalAngle and
 * setGlobalAngle do the same on the object passed in.
 */
package com.eldanex.live.sdk.ui;

import android.util.Property;

class GlobalAngleProperty extends Property<CircularProgressView, Float> {

  final CircularProgressView view;

  GlobalAngleProperty(final CircularProgressView progressView, Class<Float> type, String name) {
    super(type, name);
    view = progressView;
  }

  @Override public Float get(CircularProgressView object) {
    return object.getCurrentGlobalAngle();
  }

  @Override public void set(CircularProgressView object, Float value) {
    object.setCurrentGlobalAngle(value);
  }

  public Float getGlobalAngle(CircularProgressView object) {
    return object.getCurrentGlobalAngle();
  }

  public void setGlobalAngle(CircularProgressView object, Float angle) {
    object.setCurrentGlobalAngle(angle);
  }
}
