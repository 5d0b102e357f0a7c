/*
 * Declares the callbacks a player receives as its host screen is created, started, resumed,
 * paused, stopped and destroyed, plus one for a home-key press.
 */
package com.eldanex.medialibrary.ijklive;

public interface IActivityLiftCycle {


    public void onActivityCreate();

    public void onActivityStart();

    public void onActivityResume();

    public void onActivityPause();

    public void onActivityStop();

    public void onActivityDestroy();

    public void onActivityHomeKeyPressed();

}
