package com.lanvedex.client.zhilin.module.exercise.vo;

/**
 * One option of a question, as shown in the answer list.
 */
public class AnswerBean {

    private final String answer;

    public AnswerBean(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }
}
