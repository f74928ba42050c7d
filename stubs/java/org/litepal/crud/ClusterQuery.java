// Stand-in for LitePal 1.x (not served by Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal.crud;

import java.util.List;

/**
 * A query built by DataSupport.where/order and run by find.
 */
public class ClusterQuery {

    String[] mConditions;
    String mOrderBy;
    String mLimit;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, mOrderBy, mLimit);
    }
}
