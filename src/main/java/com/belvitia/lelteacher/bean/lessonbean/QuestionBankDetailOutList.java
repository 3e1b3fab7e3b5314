package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;

/**
 * One option of a choice question, as the server sends it inside apiQuestion's
 * questionBankDetailOutList: optionKeyType is the letter ("A", "B" ...), optionValueType the text of
 * the option, or its picture address when the options are pictures.
 * serial_number and select are kept on the client only: ChooseFragment numbers the options
 * itself, SparkPraMoreAdapter marks taps with select.
 */
public class QuestionBankDetailOutList implements Serializable {

    private String optionKeyType;
    private String optionValueType;
    private String serial_number;
    private boolean select;

    public String getOptionKeyType() {
        return optionKeyType;
    }

    public void setOptionKeyType(String optionKeyType) {
        this.optionKeyType = optionKeyType;
    }

    public String getOptionValueType() {
        return optionValueType;
    }

    public void setOptionValueType(String optionValueType) {
        this.optionValueType = optionValueType;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
