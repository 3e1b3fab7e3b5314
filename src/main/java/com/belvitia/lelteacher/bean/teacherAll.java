package com.belvitia.lelteacher.bean;

/**
 * A teacher of a class as ClassPersonInfo lists it (teachers, teacher).
 */
public class teacherAll {
}
