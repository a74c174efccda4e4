// Stand-in for SwipyRefreshLayout's SwipyRefreshLayoutDirection: the edge of the list that was pulled.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    /**
     * SwipyRefreshLayout's enum also has BOTH.
     */
    TOP, BOTTOM
}
