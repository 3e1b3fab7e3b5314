/*
 * Holds one selectable piece of text: the words string, a choice flag, a float array of locations
 * and an int array, all reached through plain accessors; unlike the other beans here it is not
 * Serializable.
 */
package com.belvitia.lelteacher.bean.student;

public class WordsOut {
    private boolean isChoiced;
    private String words;
    /**
     * Both arrays are kept by reference: setters store the caller's array and getters return it,
     * so later writes to it show through.
     */
    private float[] wordsLocation;
    private int[] wordsList;

    public int[] getWordsList() {
        return wordsList;
    }

    public void setWordsList(int[] in) {
        wordsList = in;
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public float[] getWordsLocation() {
        return wordsLocation;
    }

    public void setWordsLocation(float[] wordsLocation) {
        this.wordsLocation = wordsLocation;
    }

}
