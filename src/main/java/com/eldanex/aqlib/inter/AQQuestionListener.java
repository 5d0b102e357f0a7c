/*
 * Question-level callbacks. AQListenerCallBack sends the question-shown, question-result and
 * answer-result events here as well as to AQListener.
 */
package com.eldanex.aqlib.inter;

import com.eldanex.model.Question;

public interface AQQuestionListener {

	public void onQuestionResult(Question question);

	public void onQuestionShow(Question question);
	
	public void onAnswerQuestionResult(boolean right, boolean remainQuestion);
}
