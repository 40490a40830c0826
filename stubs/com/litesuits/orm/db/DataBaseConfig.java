// Stand-in for LiteOrm (com.litesuits.orm): the database settings LiteOrm.newCascadeInstance reads.
package com.litesuits.orm.db;

import android.content.Context;

public class DataBaseConfig {

    public Context context;
    public String dbName;
    public int dbVersion = 1;
    public boolean debugged;
    /** No migration runs in this stand-in; the field is kept for callers that clear it. */
    public OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context) {
        this.context = context;
    }

    public interface OnUpdateListener {
    }
}
