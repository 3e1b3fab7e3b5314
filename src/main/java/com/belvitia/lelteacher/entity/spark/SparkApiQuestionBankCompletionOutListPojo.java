package com.belvitia.lelteacher.entity.spark;

import java.io.Serializable;

/**
 * One segment of a fill-blank question's text as the question bank sends it
 * (FillBlankQ.apiQuestionBankCompletionOutList, one list per line). No screen reads a segment's
 * members, so it has none; it is Serializable because FillBlankQ is.
 */
public class SparkApiQuestionBankCompletionOutListPojo implements Serializable {
}
