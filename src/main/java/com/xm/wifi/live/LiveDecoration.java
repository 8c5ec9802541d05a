package com.xm.wifi.live;

import androidx.lifecycle.MutableLiveData;

/** A view model's value that its view observes; set from any thread with postValue. */
public class LiveDecoration<T> extends MutableLiveData<T> {
}
