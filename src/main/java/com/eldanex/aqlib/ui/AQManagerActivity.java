/*
 * Host-side control screen for a quiz round driven by the AQController singleton. onCreate reads
 * connection extras, registers itself as the controller's listener and builds the views. The
 * controller's onSendQuestion/onSendAnswer callbacks fill in the question and three options and
 * restart a 10-second countdown. While it runs, delayPassed blocks the main action button, and
 * CountdownFinishListener clears the flag when it ends. That button's label records the next step
 * of the round, and onPictureShow and onSessionResultUserList change the buttons' state in
 * response to controller events.
 */
package com.eldanex.aqlib.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldanex.aqlib.AQController;
import com.eldanex.aqlib.AQListener;
import com.eldanex.aqlib.R;
import com.eldanex.aqlib.data.AQItem;
import com.eldanex.aqlib.view.AQCircleProgressbar;
import com.eldanex.aqlib.view.AQProgressView;
import com.eldanex.model.Prize;
import com.eldanex.model.Question;
import com.eldanex.model.QuestionItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class AQManagerActivity extends Activity implements AQListener , HeadAdapter.OnItemClickListener {

	private String serverIp;
	private int serverPort;
	private long userId;
	private long roomId;
	private String userName;
	private String token;
	private AQController aqManager;

	private TextView questionView;
	private TextView countdownView;
	/**
	 * Package-private so CountdownTickListener can write the remaining seconds onto it.
	 */
	AQCircleProgressbar countdownBar;

	private AQProgressView optionA;
	private AQProgressView optionB;
	private AQProgressView optionC;
	private TextView firstButton;
	private TextView secondButton;

	private RecyclerView headList;
	private LinearLayoutManager layoutManager;
	private List<AQItem> heads;
	private HeadAdapter headAdapter;

	private AlertDialog.Builder exitDialogBuilder;

	/**
	 * Package-private so CountdownFinishListener can hide it when the countdown ends.
	 */
	RelativeLayout startLayout;
	private CardView startCard;
	private CardView unstartCard;
	/**
	 * Built once in initViews and reused by each back press.
	 */
	AlertDialog exitDialog;

	CompositeDisposable session = new CompositeDisposable();

	/**
	 * Seconds the tick listener counts down from; it matches the 10000 ms given to the progress
	 * bar.
	 */
	int countdownSeconds = 10;
	/**
	 * False from each question or answer broadcast until the countdown ends; while false,
	 * onBtn2Click refuses to act.
	 */
	boolean delayPassed = true;

	/**
	 * Set once the session result arrives; after that, onBtn2Click only shows a toast.
	 */
	private boolean sessionEnded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aq_activity_aqmanager);

		Intent intent = getIntent();
		serverIp = intent.getStringExtra("serverip");
		serverPort = intent.getIntExtra("serverport", 0);
		userId = intent.getLongExtra("userid", 0);
		roomId = intent.getLongExtra("roomid", 0);
		userName = intent.getStringExtra("username");
		token = intent.getStringExtra("token");
		// The activity is finished if the server address or token is empty, or if the port, user
		// id or room id is not positive; the user name is not checked.
		if(TextUtils.isEmpty(serverIp) || serverPort <= 0 || userId <= 0 || roomId <= 0 || TextUtils.isEmpty(token)) {
			finish();
		}

		aqManager = AQController.getInstance();
		// Registers on the shared controller, so every AQListener callback below arrives at this
		// activity.
		aqManager.setAQLinstener(this);

		initViews();
	}

	private void initViews() {
		startCard = (CardView) findViewById(R.id.cv_start);
		unstartCard = (CardView) findViewById(R.id.cv_unstart);

		startLayout = (RelativeLayout) findViewById(R.id.rl_start);
		// The question area stays hidden until the first question or answer arrives.
		startLayout.setVisibility(View.GONE);

		countdownView = (TextView) findViewById(R.id.tv_countdown);

		questionView = (TextView) findViewById(R.id.tvQuestion);

		optionA = (AQProgressView) findViewById(R.id.aqSelectItemA);
		optionB = (AQProgressView) findViewById(R.id.aqSelectItemB);
		optionC = (AQProgressView) findViewById(R.id.aqSelectItemC);

		firstButton = (TextView) findViewById(R.id.tv_btn1);
		secondButton = (TextView) findViewById(R.id.tv_btn2);

		headList = (RecyclerView) findViewById(R.id.rv_head);
		layoutManager = new LinearLayoutManager(AQManagerActivity.this);
		layoutManager.setOrientation(LinearLayout.HORIZONTAL);
		headList.setLayoutManager(layoutManager);

		countdownBar = (AQCircleProgressbar) findViewById(R.id.aqCircleProgressbar);
		countdownBar.setProgressType(AQCircleProgressbar.ProgressType.COUNT);
		countdownBar.setTimeMillis(10000L);
		// Disabled here; the bar is started only through restart() in the question and answer
		// callbacks.
		countdownBar.setEnabled(false);
		countdownBar.setCountdownProgressListener(new CountdownTickListener(this));
		countdownBar.setCountDownOverListener(new CountdownFinishListener(this));

		heads = new ArrayList<AQItem>();
		// The adapter holds this same list, so code here mutates heads and then calls
		// notifyDataSetChanged.
		headAdapter = new HeadAdapter(heads);
		headList.setAdapter(headAdapter);


		exitDialogBuilder = new AlertDialog.Builder(AQManagerActivity.this);
		exitDialogBuilder.setTitle(R.string.aq_manager_exit_title);
		exitDialogBuilder.setPositiveButton(R.string.aq_manager_exit_ok, new ExitConfirmListener(this));
		exitDialogBuilder.setNegativeButton(R.string.aq_manager_exit_cancle, new ExitCancelListener(this));
		exitDialogBuilder.setCancelable(true);
		exitDialog = exitDialogBuilder.create();
	}

	/**
	 * Acts only on the label that onPictureShow last set: "show picture" mutes the controller,
	 * "cancel picture" unmutes it, and any other label does nothing.
	 */
	public void onBtn1Click(View view){
		String btn1Text = firstButton.getText().toString();
		if(btn1Text.equals(getString(R.string.aq_show_picture))){
			AQController.getInstance().setMute(true);
		}

		if(btn1Text.equals(getString(R.string.aq_cancle_picture))){
			AQController.getInstance().setMute(false);
		}

	}

	public void onBtn2Click(View view){
		if(sessionEnded){
			Toast.makeText(AQManagerActivity.this, R.string.aq_manager_session_end, Toast.LENGTH_SHORT).show();
			return;
		}

		if(!delayPassed) {
			Toast.makeText(AQManagerActivity.this, R.string.aq_delay_to_short, Toast.LENGTH_SHORT).show();
			return;
		}

		// The button text tells which step of the round comes next
		String btn2Text = secondButton.getText().toString();

		if(btn2Text.equals(getString(R.string.aq_show_answer))){
			AQController.getInstance().logout();
			secondButton.setText(R.string.aq_send_question);
		}

		if(btn2Text.equals(getString(R.string.aq_send_question))){
			AQController.getInstance().login();
			secondButton.setText(R.string.aq_show_answer);
		}

		if(btn2Text.equals(getString(R.string.aq_show_result))){
			AQController.getInstance().startWatch();
			secondButton.setText(R.string.aq_send_question);
		}

	}

	/**
	 * Signature fits an XML android:onClick binding, like the two button handlers above.
	 */
	public void resetClick(View view){
		AQController.getInstance().reset();
	}

	@Override
	public void onItemClick(int position) {

		for (int i = 0; i < heads.size(); i++) {
			if (position == i) {
				heads.get(i).flag = true;
			} else {
				heads.get(i).flag = false;
			}
		}

		headAdapter.notifyDataSetChanged();
	}

	@Override
	public void onLoginSuccess(boolean success, long id) {
	}

	@Override
	public void onLoginFailure(String errorInfo) {
	}

	@Override
	public void onLoginTimeout() {

	}

	@Override
	public void onStartTime(long startTime, long servertime) {
	}

	@Override
	public void onServerDisconnect(String errorInfo) {

	}

	@Override
	public void onOnlineUsersCount(long count) {
	}

	@Override
	public void onRCoinsCount(long count) {

	}

	@Override
	public void onSendQuestion(Question question) {
		// The cards and text are updated for any non-null question. The options, countdown and
		// picture are handled only when at least three items exist.
		if(question == null) {
			return;
		}

		unstartCard.setVisibility(View.GONE);
		startCard.setVisibility(View.VISIBLE);
		startLayout.setVisibility(View.VISIBLE);

		if(questionView != null) {
			// Duration is prefixed with a dot, so duration 3 and desc "Q" show as "3.Q".
			String content = String.valueOf(question.duration) + "." + question.desc;
			questionView.setText(content);
		}
		if(question.items != null && question.items.size() >= 3) {
			QuestionItem item1 = question.items.get(0);
			QuestionItem item2 = question.items.get(1);
			QuestionItem item3 = question.items.get(2);

			optionA.setQuestionItem(item1);
			optionB.setQuestionItem(item2);
			optionC.setQuestionItem(item3);

			delayPassed = false;
			countdownBar.restart();

			// A non-empty picture replaces the whole head list with one unselected item and
			// enables the picture button. Otherwise the button is disabled and the list is left as
			// it was.
			if (!TextUtils.isEmpty(question.pic)) {
				heads.clear();
				heads.add(new AQItem(question.pic, false));
				headAdapter.notifyDataSetChanged();
                firstButton.setClickable(true);
                firstButton.setEnabled(true);
            }else{
                firstButton.setClickable(false);
                firstButton.setEnabled(false);
			}
		}
	}

	@Override
	public void onSendAnswer(Question question) {

		if(question == null){
			return ;
		}

		unstartCard.setVisibility(View.GONE);
		startCard.setVisibility(View.VISIBLE);
		startLayout.setVisibility(View.VISIBLE);

		if(questionView != null) {
			String content = String.valueOf(question.duration) + "." + question.desc;
			questionView.setText(content);
		}
		if(question.items != null && question.items.size() >= 3) {
			QuestionItem item1 = question.items.get(0);
			QuestionItem item2 = question.items.get(1);
			QuestionItem item3 = question.items.get(2);

			// Each option is bound with the combined score of all three. With scores 2, 3 and 5,
			// every option receives 10, against which it can scale its own share.
			long totalScore = item1.score + item2.score + item3.score;
			optionA.bindQuestion(item1, totalScore);
			optionB.bindQuestion(item2, totalScore);
			optionC.bindQuestion(item3, totalScore);

			// The correct option is found by text equality with question.answer. Every option
			// whose text matches gets marked.
			if(question.answer.equals(item1.text)){
				optionA.setAnswerResult(true);
			}
			if(question.answer.equals(item2.text)){
				optionB.setAnswerResult(true);
			}
			if(question.answer.equals(item3.text)){
				optionC.setAnswerResult(true);
			}

			delayPassed = false;
			countdownBar.restart();
			optionA.updateCounter();
			optionB.updateCounter();
			optionC.updateCounter();

			if(secondButton != null) {
				// On the last question, the next tap of the main button goes to the show-result
				// step instead of sending another question.
				if(question.isLastQuestion){
					secondButton.setText(R.string.aq_show_result);
				}
			}
		}
	}

	@Override
	public void onIsManager(boolean isManager) {
	}

	@Override
	public void onAnswerQuestionResult(boolean isCorrect, boolean isMyself) {

	}

	@Override
	public void onLate(boolean isLate) {

	}

	@Override
	public void onPictureShow(boolean isShow, String pic) {
		// Works only on the first head item, the one onSendQuestion inserts.
		if(heads == null || heads.size() <= 0) {
			return;
		}

		AQItem headShow = heads.get(0);
		if(headShow == null) {
			return;
		}

		// Showing the picture locks the main button and greys it out; hiding it restores the blue
		// background and enables the button again. The picture button's label flips so that
		// onBtn1Click toggles mute the other way.
		if(isShow) {
			if(firstButton != null) {
				firstButton.setText(R.string.aq_cancle_picture);
			}
			if(secondButton != null) {
				secondButton.setEnabled(false);
				secondButton.setBackgroundColor(getResources().getColor(R.color.aq_color_9B9B9B));
			}
			headShow.flag = true;
		} else {
			if(firstButton != null) {
				firstButton.setText(R.string.aq_show_picture);
			}
			if(secondButton != null) {
				secondButton.setEnabled(true);
				secondButton.setBackgroundColor(
						getResources().getColor(R.color.aq_bg_button_blue));
			}

			headShow.flag = false;
		}

		headAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSysMessage(int priority, List<String> strList) {
		// Only priority 0 messages are shown, and only their first non-empty string, as a long
		// toast.
		if(priority != 0) {
			return;
		}

		if(strList != null && strList.size() > 0) {
			String content = strList.get(0);
			if(!TextUtils.isEmpty(content)) {
				Toast.makeText(AQManagerActivity.this, content, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onChatMsg(String userName, String text) {
	}

	@Override
	public void onSessionResultUserList(List<Prize> prizeList,
										long allRcoinCount, boolean isAllUserTop, int restWinUserCount) {
		Toast.makeText(AQManagerActivity.this, getString(R.string.aq_send_question_success), Toast.LENGTH_SHORT).show();

		if(secondButton != null) {
			// sessionEnded is set only when secondButton exists; it then blocks further round
			// steps in onBtn2Click.
			sessionEnded = true;
			secondButton.setEnabled(false);
			secondButton.setBackgroundColor(
					getResources().getColor(R.color.aq_color_9B9B9B));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(session != null) {
			// clear() disposes every Disposable held in session and leaves the container usable.
			session.clear();
		}
	}

	@Override
	public void onBackPressed() {
		// The back key opens the exit confirmation instead of finishing the activity;
		// ExitConfirmListener does the actual release and finish.
		if(exitDialog != null) {
			exitDialog.show();
		}
	}
}
