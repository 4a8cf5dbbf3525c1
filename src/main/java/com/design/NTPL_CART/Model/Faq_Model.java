/*
 * Pairs a question with its answer as two strings, each null until set, with no logic of its own.
 */
package com.design.NTPL_CART.Model;

/**
 * One question and its answer.
 */
public class Faq_Model {

    String question;
    String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
