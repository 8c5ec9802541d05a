package com.xmiles.tool.base.live;

import androidx.lifecycle.MutableLiveData;

/** A view model's observable value, set from its owner on the main thread. */
public class Live<T> extends MutableLiveData<T> {
}
