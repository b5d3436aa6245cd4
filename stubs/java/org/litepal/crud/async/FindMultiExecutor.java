/*
 * Stand-in for LitePal's async find (org.litepal.crud.async): runs the query and hands the rows to
 * the callback on the main thread.
 */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.FluentQuery;
import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;

public class FindMultiExecutor<T> {
    private final FluentQuery query;
    private final Class<T> modelClass;

    public FindMultiExecutor(FluentQuery query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    public void listen(final FindMultiCallback<T> callback) {
        final List<T> rows = query.find(modelClass);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(rows);
            }
        });
    }
}
