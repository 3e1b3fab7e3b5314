package com.belvitia.lelteacher.utils.view;

import androidx.fragment.app.Fragment;

/**
 * A page of a unit. The screens that show such pages implement CallBackValue to receive the
 * page's tag.
 */
public class UnitPageFragment extends Fragment {

    public interface CallBackValue {
        void SendMessageValue(int Value);
    }
}
