/*
 * Receives server events as an AQServerListener and passes each one on to registered AQListener
 * and AQQuestionListener objects by reflection. Each on* method calls emitListenerCall with the
 * listener interface, the method name and the exact parameter types, and most then log through
 * Logger2. In container mode, the default, listeners are held in one Vector per interface and all
 * of them are called. With container mode off, only the single field listener for that interface
 * is called. Question events reach both interfaces: onSendQuestion maps to onQuestionShow,
 * onSendAnswer to onQuestionResult, and onAnswerQuestionResult keeps its own name.
 */
package com.eldanex.aqlib.inter.impl;

import com.eldanex.model.Prize;
import com.eldanex.model.Question;
import com.eldanex.protocol.AQServerListener;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.aqlib.AQListener;
import com.eldanex.aqlib.inter.AQQuestionListener;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AQListenerCallBack implements AQServerListener {
	private final String TAG = AQListenerCallBack.class.getSimpleName();
	/**
	 * Every set, remove and emit call reads this flag. Changing it leaves the listeners registered
	 * under the other mode unreachable until it is changed back.
	 */
	private boolean mCallFromContainer = true;

	/**
	 * Fields used in single mode. emitListenerCall always receives them but uses them only when
	 * container mode is off.
	 */
	private AQListener mAQListener;

	private AQQuestionListener mAQQuestionListener;

	private AQServerListener mAQServerListener;

	private Map mlisteners;

	/**
	 * Lists used in container mode. The contains check before each add keeps any listener,
	 * compared with equals, in a list at most once.
	 */
	private Vector<AQListener> mAQListeners = new Vector<AQListener>();
	private Vector<AQQuestionListener> mAQQuestionListeners = new Vector<AQQuestionListener>();
	private Vector<AQServerListener> mAQServerListeners = new Vector<AQServerListener>();

	@Override
	public void onLoginSuccess(boolean isManager, long onLineUsers) {
		// Method.invoke unboxes the Boolean and Long arguments so they fit the boolean.class and
		// long.class types used for the lookup.
		emitListenerCall(AQListener.class, mAQListener, "onLoginSuccess",
				new Object[] { isManager, onLineUsers }, boolean.class,
				long.class);
		Logger2.log(TAG, "onLoginSuccess: isManager:" + isManager
				+ ",onLineUsers:" + onLineUsers);
	}

	@Override
	public void onLoginFailure(String str) {
		emitListenerCall(AQListener.class, mAQListener, "onLoginFailure",
				new Object[] { str }, String.class);
		Logger2.log(TAG, "onLoginFailure");
	}

	@Override
	public void onServerDisconnect(String str) {
		emitListenerCall(AQListener.class, mAQListener, "onServerDisconnect",
				new Object[] { str }, String.class);
		Logger2.log(TAG, "onServerDisconnect");
	}

	@Override
	public void onOnlineUsersCount(long count) {
		emitListenerCall(AQListener.class, mAQListener, "onOnlineUsersCount",
				new Object[] { count }, long.class);
		Logger2.log(TAG, "onOnlineUsersCount:" + count);
	}

	@Override
	public void onRCoinsCount(long count) {
		emitListenerCall(AQListener.class, mAQListener, "onRCoinsCount",
				new Object[] { count }, long.class);
		Logger2.log(TAG, "onRCoinsCount:" + count);
	}

	@Override
	public void onSendQuestion(Question question) {
		emitListenerCall(AQListener.class, mAQListener, "onSendQuestion",
				new Object[] { question }, Question.class);
		emitListenerCall(AQQuestionListener.class, mAQQuestionListener,
				"onQuestionShow", new Object[] { question }, Question.class);
		// A null question is still passed to the listeners, and then the toString call in this log
		// line throws a NullPointerException.
		Logger2.log(TAG, "onSendQuestion:" + question.toString());
	}

	@Override
	public void onSendAnswer(Question question) {
		emitListenerCall(AQListener.class, mAQListener, "onSendAnswer",
				new Object[] { question }, Question.class);
		emitListenerCall(AQQuestionListener.class, mAQQuestionListener,
				"onQuestionResult", new Object[] { question }, Question.class);
		Logger2.log(TAG, "onSendAnswer:" + question.toString());

	}

	@Override
	public void onChatMsg(String name, String msg) {
		emitListenerCall(AQListener.class, mAQListener, "onChatMsg",
				new Object[] { name, msg }, String.class, String.class);
		Logger2.log(TAG, "onChatMsg:" + msg);

	}

	@Override
	public void onSessionResultUserList(List<Prize> prizeList,
			long allPrizeScore, boolean getUserListBySessionId, int anchorId) {
		// List.class is needed because erasure leaves getMethod only the raw List parameter type
		// to match.
		emitListenerCall(AQListener.class, mAQListener,
				"onSessionResultUserList", new Object[] { prizeList,
						allPrizeScore, getUserListBySessionId, anchorId },
				List.class, long.class, boolean.class, int.class);
		Logger2.log(TAG, "onSessionResultUserList");
	}

	@Override
	public void onStartTime(long startTime, long serverTime) {
		emitListenerCall(AQListener.class, mAQListener, "onStartTime",
				new Object[] { startTime, serverTime }, long.class, long.class);
		Logger2.log(TAG, "onStartTime:" + startTime);
	}

	@Override
	public void onPictureShow(boolean isRequire, String url) {
		emitListenerCall(AQListener.class, mAQListener, "onPictureShow",
				new Object[] { isRequire, url }, boolean.class, String.class);
		Logger2.log(TAG, "onPictureShow");
	}

	@Override
	public void onAnswerQuestionResult(boolean right, boolean remainQuestion) {
		emitListenerCall(AQListener.class, mAQListener,
				"onAnswerQuestionResult", new Object[] { right,
						remainQuestion }, boolean.class, boolean.class);
		emitListenerCall(AQQuestionListener.class, mAQQuestionListener,
				"onAnswerQuestionResult", new Object[] { right,
						remainQuestion }, boolean.class, boolean.class);
		Logger2.log(TAG, "onAnswerQuestionResult");
	}

	@Override
	public void onLate(boolean exceptBestMoment) {
		// This event and onIsManager are passed on without a log line.
		emitListenerCall(AQListener.class, mAQListener, "onLate",
				new Object[] {exceptBestMoment }, boolean.class);
	}

	@Override
	public void onIsManager(boolean IsManager) {
		emitListenerCall(AQListener.class, mAQListener, "onIsManager",
				new Object[] {IsManager }, boolean.class);
	}

	@Override
	public void onSysMessage(int type, List<String> msg) {
		emitListenerCall(AQListener.class, mAQListener, "onSysMessage",
				new Object[] {type,msg }, int.class,List.class);
		Logger2.log(TAG, "onSysMessage");
	}

	@Override
	public void onLoginTimeout() {
		// With no parameter types, getMethod finds the no-argument method, and Method.invoke
		// accepts null args for it.
		emitListenerCall(AQListener.class, mAQListener, "onLoginTimeout", null);
		Logger2.log(TAG, "onLoginTimeout");
	}

	public void Deconstuctor() {

	}

	public void removeAQListener(AQListener mListener) {
		// Removal happens only in container mode. With it off, this does nothing and the
		// single-field listener stays set.
		if (mCallFromContainer) {
			if (mAQListeners.contains(mListener))
				mAQListeners.remove(mListener);
		}
	}

	public void removeAQServerListener(AQServerListener mListener) {
		if (mCallFromContainer) {
			if (mAQServerListeners.contains(mListener))
				mAQServerListeners.remove(mListener);
		}
	}

	public void removeAQQuestionListener(AQQuestionListener mListener) {
		if (mCallFromContainer) {
			if (mAQQuestionListeners.contains(mListener))
				mAQQuestionListeners.remove(mListener);
		}
	}

	/**
	 * Set this before registering listeners, because the set methods store into the Vectors or
	 * into the single fields according to the mode at the time of each call.
	 */
	public void setSupportContainerCallBack(boolean iscontainer) {
		mCallFromContainer = iscontainer;
	}

	/**
	 * In container mode a null listener can be added once, and the notify loop skips null entries.
	 * With container mode off, this overwrites the single field, so passing null clears it.
	 */
	public void setAQListener(AQListener mListener) {
		if (mCallFromContainer) {
			if (!mAQListeners.contains(mListener)) {
				mAQListeners.add(mListener);
			}
		} else {
			this.mAQListener = mListener;
		}
	}

	public void setAQServerListener(AQServerListener mListener) {
		if (mCallFromContainer) {
			if (!mAQServerListeners.contains(mListener)) {
				mAQServerListeners.add(mListener);
			}
		} else {
			this.mAQServerListener = mListener;
		}
	}

	/**
	 * Only the container Vectors are cleared; the single-mode fields keep their listeners.
	 */
	public void removeAllListeners() {
		if (mAQQuestionListeners != null && mAQQuestionListeners.size() > 0) {
			mAQQuestionListeners.clear();
		}
		if (mAQListeners != null && mAQListeners.size() > 0) {
			mAQListeners.clear();
		}
		if (mAQServerListeners != null && mAQServerListeners.size() > 0) {
			mAQServerListeners.clear();
		}
	}

	/**
	 * listenerObj is ignored in container mode and listenerClass in single mode. A null in the one
	 * that is used drops the event.
	 */
	public void emitListenerCall(Class listenerClass, Object listenerObj,
			String eventType, Object[] args, Class... param) {
		if (mCallFromContainer) {
			if (listenerClass != null) {
				notifyListenersFromContainer(listenerClass, eventType, args,
						param);
			}
		} else {
			if (listenerObj != null) {
				notifySingleListener(listenerObj, eventType, args, param);
			}
		}
	}

	public void setAQQuestionListener(AQQuestionListener mListener) {
		if (mCallFromContainer) {
			if (!mAQQuestionListeners.contains(mListener)) {
				mAQQuestionListeners.add(mListener);
			}
		} else {
			this.mAQQuestionListener = mListener;
		}
	}

	/**
	 * 
	 * @param listenerClazz
	 *            监听回调接口的Class
	 * @param eventType
	 *            回调的具体事件类型
	 * @param args
	 *            回调方法中的参数
	 * @param param
	 *            method中参数类型
	 */
	private void notifyListenersFromContainer(Class listenerClazz,
			String eventType, Object[] args, Class... param) {
		try {
			if (mCallFromContainer) {
				Vector mListeners = null;
				// Classes are matched by simple name: AQListener.class gives "AQListener", which
				// selects mAQListeners. Any other class leaves mListeners null, so nothing is
				// called.
				if (listenerClazz.getSimpleName().equals(
						AQListener.class.getSimpleName())) {
					mListeners = mAQListeners;
				} else if (listenerClazz.getSimpleName().equals(
						AQServerListener.class.getSimpleName())) {
					mListeners = mAQServerListeners;
				} else if (listenerClazz.getSimpleName().equals(
						AQQuestionListener.class.getSimpleName())) {
					mListeners = mAQQuestionListeners;
				}

				if (mListeners != null && mListeners.size() > 0) {
					// The loop runs over a copy of the Vector, so listeners added or removed
					// during the call do not end it. A listener that throws is reported and the
					// loop goes on to the next one.
					for (Object mListener : mListeners.toArray()) {
						if (mListener != null) {
							// getMethod looks for a public method on the listener's runtime class
							// with exactly these parameter types. The inner try does not cover it,
							// so a NoSuchMethodException goes to the outer catch and the remaining
							// listeners miss this event.
							Method method = mListener.getClass().getMethod(
									eventType, param);
							if (method != null) {
								try {
									method.invoke(mListener, args);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单监听实现回调
	 * 
	 * @param listener
	 *            监听器
	 * @param eventType
	 *            事件类型（事件名称）
	 * @param args
	 *            参数集合
	 * @param param
	 *            参数集合类型
	 */
	private void notifySingleListener(Object listener, String eventType,
			Object[] args, Class... param) {
		try {
			// The lookup needs the same exact types as in the container path. Any exception from
			// the lookup or from the listener is printed and swallowed, so it does not reach the
			// server code that made the callback.
			Method method = listener.getClass().getMethod(eventType, param);
			if (method != null) {
				method.invoke(listener, args);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
