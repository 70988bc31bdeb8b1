// Stand-in for the help-desk SDK's pair of values.
package com.helpshift.util;

public class ValuePair<F, S> {
    public final F first;
    public final S second;

    public ValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
