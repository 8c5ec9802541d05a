/*
 * data is untyped, so each consumer casts it to whatever its row expects.
 */
package com.xm.ark.debugtools.model.subitem;

/** One choice of a change row: the title shown and the value it stands for. */
public interface ExpandItem {
    String showTitle();

    Object data();
}
