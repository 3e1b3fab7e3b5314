/*
 * Base for the picture pages: subclasses fill the public detail object, and getData returns it to
 * callers.
 */
package com.belvitia.lelteacher.fragment.picfragment;

import androidx.fragment.app.Fragment;

import com.belvitia.lelteacher.bean.student.ApiQuestionBankDetail;

public class PicBaseFragment extends Fragment {
    public ApiQuestionBankDetail detail = null;

    public ApiQuestionBankDetail getData() {
        return detail;
    }
}
