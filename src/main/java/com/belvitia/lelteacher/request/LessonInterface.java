/*
 * Declares one callback, showQuestionImg, receiving a string key.
 */
package com.belvitia.lelteacher.request;

public interface LessonInterface {

    void showQuestionImg(String alParametersKey);
}
