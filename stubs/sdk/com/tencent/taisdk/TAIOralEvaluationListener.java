// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

/**
 * Evaluation events. The app's screens use two generations of this interface (with and without
 * the TAIError argument); every method has an empty default and the stand-in calls both forms.
 */
public interface TAIOralEvaluationListener {
    /** Each audio fragment, with the evaluation so far; the last one has data.bEnd. */
    default void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error) {
    }

    default void onFinalEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error) {
    }

    default void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result) {
    }

    default void onFinalEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result) {
    }

    default void onEvaluationError(TAIOralEvaluationData data, TAIError error) {
    }

    /** Voice activity detection heard the speaker stop (isSpeak: something was said). */
    default void onEndOfSpeech(boolean isSpeak) {
    }

    default void onVolumeChanged(int volume) {
    }
}
