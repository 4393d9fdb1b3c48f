/*
 * An EditText that adds nothing beyond its context constructor.
 */
package com.dorravia.mathnotes;

import android.content.Context;
import android.widget.EditText;

/**
 * One editable cell of a matrix grid.
 */
public class GridViewItem extends EditText {

    public GridViewItem(Context context) {
        super(context);
    }
}
