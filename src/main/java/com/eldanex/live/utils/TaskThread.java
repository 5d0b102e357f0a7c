/*
 * Runs the owning NameFilter's process() on its own thread once started.
 */
package com.eldanex.live.utils;

class TaskThread
        extends Thread {
    final NameFilter owner;

    TaskThread(NameFilter nameFilter) {
        owner = nameFilter;
    }


    @Override
    public void run() {
        owner.process();
    }
}
