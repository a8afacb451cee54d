// Stand-in for LiteOrm (com.litesuits.orm): a query on the table of one class. whereEquals adds
// a "column = ?" condition (several are joined with AND); the value is passed as a parameter,
// never written into the SQL.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private final StringBuilder where = new StringBuilder();
    private final List<String> whereArgs = new ArrayList<>();

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(column).append("\" = ?");
        whereArgs.add(String.valueOf(value));
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /**
     * The WHERE clause without the keyword, or null when there is no condition.
     */
    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    /**
     * The values for the clause's "?" in order, or null when there is no condition.
     */
    public String[] getWhereArgs() {
        return whereArgs.isEmpty() ? null : whereArgs.toArray(new String[whereArgs.size()]);
    }
}
