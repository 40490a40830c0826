// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a message made of elements.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();

    public void addElement(TIMElem elem) {
        elements.add(elem);
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }
}
