package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * Homework lesson handed to LessonControllerActivity inside LessonIntoData (workS).
 */
public class MyLesson implements Serializable {
}
