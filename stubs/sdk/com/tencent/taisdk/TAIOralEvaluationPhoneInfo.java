// Stand-in for the Tencent speech evaluation SDK (com.tencent.taisdk, not served by any registry): only the members this app uses; it scores what it hears against the reference text.
package com.tencent.taisdk;

import java.io.Serializable;

/** One sound (here: one letter) of an evaluated word. */
public class TAIOralEvaluationPhoneInfo implements Serializable {
    public String phone;
    public double pronAccuracy;
}
