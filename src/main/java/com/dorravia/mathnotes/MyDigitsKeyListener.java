/*
 * Extends the DigitsKeyListener filter by adding the comma to the accepted characters, so a number
 * can be typed with either decimal separator.
 */
package com.dorravia.mathnotes;

import android.text.method.DigitsKeyListener;

/**
 * Digits, with a sign and a decimal point as asked, and the comma too: checkSeparatorAndSpaces
 * turns it into a point.
 */
public class MyDigitsKeyListener extends DigitsKeyListener {

    public MyDigitsKeyListener(boolean sign, boolean decimal) {
        super(sign, decimal);
    }

    @Override
    protected char[] getAcceptedChars() {
        return (new String(super.getAcceptedChars()) + ",").toCharArray();
    }
}
