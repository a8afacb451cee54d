// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.core): base of search answers; error
// tells whether the search found anything.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }

    public enum ERRORNO {
        NO_ERROR,
        /**
         * The search could not be answered from what it was given (e.g. a node without a valid
         * location).
         */
        RESULT_NOT_FOUND
    }
}
