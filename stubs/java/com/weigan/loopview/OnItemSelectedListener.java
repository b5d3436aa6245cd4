/* Stand-in for weigan's loop view listener (com.weigan.loopview): hears the index picked in a LoopView. */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
