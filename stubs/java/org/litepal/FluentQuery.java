/*
 * Stand-in for LitePal's query (org.litepal): the rows of a class's table that match the where
 * conditions (a clause with ? and its parameters), in the order they were stored.
 */
package org.litepal;

import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.read(modelClass, LitePal.database(modelClass).query(modelClass.getSimpleName(), null,
                LitePal.clause(conditions), LitePal.args(conditions), null, null, null));
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(this, modelClass);
    }
}
