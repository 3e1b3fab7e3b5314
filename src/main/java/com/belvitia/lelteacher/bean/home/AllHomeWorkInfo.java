package com.belvitia.lelteacher.bean.home;

/**
 * All the parts of a homework being assigned in AddWorkActivity.
 */
public class AllHomeWorkInfo {
}
