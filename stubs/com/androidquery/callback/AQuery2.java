// Stand-in for the AQuery2 class that android-query's package lacks: all work is android-query's.
package com.androidquery.callback;

import android.app.Activity;

import com.androidquery.AbstractAQuery;

public class AQuery2 extends AbstractAQuery<AQuery2> {
    public AQuery2(Activity act) {
        super(act);
    }
}
