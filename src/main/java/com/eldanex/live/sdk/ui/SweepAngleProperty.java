/*
 * Property adapter that exposes a CircularProgressView's current sweep angle as a Float, so an
 * animator can read it through get and write each animated value through set; getSweepAngle and
 * setSweepAngle do the same on the object passed in.
 */
package com.eldanex.live.sdk.ui;

import android.util.Property;

class SweepAngleProperty extends Property<CircularProgressView, Float> {

  final CircularProgressView view;

  SweepAngleProperty(final CircularProgressView progressView, Class<Float> type, String name) {
    super(type, name);
    view = progressView;
  }

  @Override public Float get(CircularProgressView object) {
    return object.getCurrentSweepAngle();
  }

  @Override public void set(CircularProgressView object, Float value) {
    object.setCurrentSweepAngle(value);
  }

  public Float getSweepAngle(CircularProgressView object) {
    return object.getCurrentSweepAngle();
  }

  public void setSweepAngle(CircularProgressView object, Float angle) {
    object.setCurrentSweepAngle(angle);
  }
}
