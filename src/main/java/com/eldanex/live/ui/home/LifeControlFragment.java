/*
 * Base fragment that records in a bit mask which lifecycle stage it is in, caches its content view
 * across view recreations, and holds queues of Runnables to run later on the main thread. Each
 * lifecycle override logs the event, sets the bit for the stage just entered and clears the bit of
 * its opposite stage. A main-looper FragmentHandler drives the queues. onCreateView posts a
 * message that drains the queue keyed 4 after the view is returned, onDestroy clears all queues,
 * and onDetach drops any messages not yet handled.
 */
package com.eldanex.live.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.SafeHandler;
import com.eldanex.live.ui.LiveBaseFragment;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LifeControlFragment extends LiveBaseFragment
        implements LiveBaseFragment.FragmentCallback {

    /**
     * 各标志所代表的fragment生命周期状态：
     * <ul>
     * <li>0x1	{@link android.support.v4.app.Fragment#onAttach(Activity) onAttach}</li>
     * <li>0x2	{@link android.support.v4.app.Fragment#onCreate(Bundle) onCreate}</li>
     * <li>0x4	{@link android.support.v4.app.Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle) onCreateView}</li>
     * <li>0x10	{@link android.support.v4.app.Fragment#onStart() onStart}</li>
     * <li>0x20	{@link android.support.v4.app.Fragment#onResume() onResume}</li>
     * <li>0x40	{@link android.support.v4.app.Fragment#onPause() onPause}</li>
     * <li>0x80 {@link android.support.v4.app.Fragment#onStop() onStop}</li>
     * <li>0x100 {@link android.support.v4.app.Fragment#onDestroyView() onDestroyView}</li>
     * <li>0x200 {@link android.support.v4.app.Fragment#onDestroy() onDestroy}</li>
     * <li>0x400 {@link android.support.v4.app.Fragment#onDetach() onDetach}</li>
     * </ul>
     */
    private int lifeFlags = 0;
    protected boolean loadedOnce = false;
    /**
     * When true, which is the default, onCreateView reuses one content view for the fragment's
     * whole life instead of calling createContentView each time; a subclass that sets it false
     * before onCreateView gets a fresh view on every call.
     */
    protected boolean cacheViews = true;
    private FragmentHandler handler;
    private View rootView;
    /**
     * 在fragment创建后无法立刻执行，但需要立即执行的任务
     */
    private SparseArray<Queue<Runnable>> pendingTasks;
    /**
     * Single unkeyed queue, drained by EXECUTE_PENDING messages and kept apart from the per-key
     * lists in pendingTasks.
     */
    private Queue<Runnable> pendingQueue;

    public String logTag = "LifeControlFragment";

    /**
     * Static and concurrent, so one map is shared by every instance of every subclass and across
     * threads.
     */
    public static Map<String, LifeControlFragment> instances = new ConcurrentHashMap<String, LifeControlFragment>();

    /**
     * 在{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)
     * onCreateView()}中返回该方法中创建的视图
     *
     * @return fragment显示的内容
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState);

    public LifeControlFragment() {
        // 还原全部生命周期标志
        resetLifeFlags();
        pendingTasks = new SparseArray<>();
        pendingQueue = new LinkedList<>();
        // Bound to the main looper, so queued tasks run on the UI thread even if the fragment is
        // constructed on another thread.
        handler = new FragmentHandler(this, Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标志该实例已经创建
        updateLifeFlags(0x2, 0x200);
        logLifeEvent("onCreate");
    }

    @Override
    public void onPause() {
        logLifeEvent("onPause");
        updateLifeFlags(0x40, 0x20);
        super.onPause();
    }

    @Override
    public void onResume() {
        logLifeEvent("onResume");
        updateLifeFlags(0x20, 0x40);
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logLifeEvent("onCreateView");
        // Sets the onCreateView bit and clears the onDestroyView bit; after attach, create and
        // this call the mask is 0x1|0x2|0x4 = 0x7.
        updateLifeFlags(0x4, 0x100);
        View contentView;
        if (cacheViews) {
            // 没有内容需要显示，重新调用createContentView创建
            if (rootView == null) {
                rootView = createContentView(inflater, container, savedInstanceState);
            }
            // 缓存的视图仍挂在旧的父布局上时先将其移除
            ViewParent parent = rootView.getParent();
            // A cached view may still be attached to the container from the previous view pass. A
            // view that already has a parent cannot be added again, and the framework throws
            // IllegalStateException, so it is detached first.
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
            contentView = rootView;
        } else {
            contentView = createContentView(inflater, container, savedInstanceState);
        }
        // A what of 0 with arg1 of 4 makes the handler drain the queue keyed 4; because the
        // message is posted, that happens after this method has returned the view, not during it.
        handler.obtainMessage(FragmentHandler.EXECUTE_PENDING_LIVEROOM_REQUEST, 4, 0)
                .sendToTarget();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifeEvent("onViewCreated");
    }

    @Override
    public void onStart() {
        logLifeEvent("onStart");
        updateLifeFlags(0x10, 0x80);
        super.onStart();
    }

    @Override
    public void onStop() {
        logLifeEvent("onStop");
        updateLifeFlags(0x80, 0x10);
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        logLifeEvent("onAttach");
        resetLifeFlags();
        // Clearing first drops bits left from a previous attach of the same instance, so the mask
        // starts again at just 0x1.
        updateLifeFlags(0x1, 0x400);
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifeEvent("onActivityCreated");
    }

    @Override
    public void onDestroy() {
        logLifeEvent("onDetach");
        updateLifeFlags(0x200, 0x2);
        // 摧毁fragment后，挂起的任务就可以被清除了
        releaseTasks();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        logLifeEvent("onDestroyView");
        updateLifeFlags(0x100, 0x4);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Logger2.log(logTag, "onDetach");
        updateLifeFlags(0x400, 0x1);
        // A null token removes every pending message and callback, so an execute message posted by
        // onCreateView cannot run after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {

    }

    /**
     * 更新生命周期标志
     *
     * @param addLifeFlags 有些事件会标识多个生命周期状态，这里设置进标志中
     * @param clearLifeFlags 已知的之前的生命周期状态，这里清除相关标志
     */
    private void updateLifeFlags(int addLifeFlags, int clearLifeFlags) {
        // The set happens before the clear, so a bit present in both arguments ends up cleared.
        // Example: from 0x17 after onStart, onResume(0x20, 0x40) gives 0x37, and onPause(0x40,
        // 0x20) then gives 0x57.
        lifeFlags |= addLifeFlags;
        lifeFlags &= ~clearLifeFlags;
    }

    private void resetLifeFlags() {
        lifeFlags &= 0x0;
    }

    /**
     * 执行挂起的所有任务
     */
    private void runPendingTasks() {
        ensureTaskQueue();
        Runnable runnable = null;
        // Polls until the queue is empty, so a task that adds another task here also gets run in
        // the same pass.
        while ((runnable = pendingQueue.poll()) != null) {
            runnable.run();
        }
    }

    private void runPendingTasks(int what) {
        // Creates an empty queue for the key if none exists, so the get below never returns null
        // and an unknown key simply runs nothing.
        ensureTaskList(what);
        Queue<Runnable> pendingQueue = pendingTasks.get(what);
        Runnable runnable = null;
        while ((runnable = pendingQueue.poll()) != null) {
            runnable.run();
        }
    }

    /**
     * 重设fragment，摧毁挂起的任务
     */
    private void releaseTasks() {
        // The ensure calls recreate any null field, so clear() is never invoked on null.
        ensureTaskQueue();
        ensureTaskMap();
        pendingTasks.clear();
        pendingQueue.clear();
    }

    private void ensureTaskMap() {
        if (pendingTasks == null) {
            pendingTasks = new SparseArray<Queue<Runnable>>();
        }
    }

    private void ensureTaskQueue() {
        if (pendingQueue == null) {
            pendingQueue = new LinkedList<Runnable>();
        }
    }

    private void ensureTaskList(int what) {
        ensureTaskMap();
        Queue<Runnable> tasks = pendingTasks.get(what);
        if (tasks == null) {
            tasks = new LinkedList<Runnable>();
            pendingTasks.put(what, tasks);
        }
    }

    protected void logLifeEvent(String msg) {
        // Prefixes the runtime subclass name; for example, a subclass FooFragment logs
        // "FooFragment onStart" under logTag.
        Logger2.log(logTag, String.format("%s %s", getSimpleClassName(), msg));
    }

    String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    private static class FragmentHandler extends SafeHandler {

        private static final int EXECUTE_PENDING_LIVEROOM_REQUEST = 0;
        private static final int DESTROY_PENDING_REQUEST = 1;
        private static final int EXECUTE_PENDING = 3;

        public FragmentHandler(LifeControlFragment inst, Looper looper) {
            super(inst, looper);
        }

        @Override
        protected void handleMessage(Object inst, Message msg) {
            dispatchMessage((LifeControlFragment) inst, msg);
        }

        protected void dispatchMessage(LifeControlFragment inst, Message msg) {
            // Dispatches on what: 0 drains the queue keyed by arg1, 1 clears every queue, and 3
            // drains the unkeyed queue; any other value is ignored.
            switch (msg.what) {
                case DESTROY_PENDING_REQUEST:
                    inst.releaseTasks();
                    break;
                case EXECUTE_PENDING_LIVEROOM_REQUEST:
                    inst.runPendingTasks(msg.arg1);
                    break;
                case EXECUTE_PENDING:
                    inst.runPendingTasks();
                    break;
            }
        }
    }
}
